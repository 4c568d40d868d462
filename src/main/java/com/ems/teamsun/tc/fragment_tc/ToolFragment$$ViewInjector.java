/*
 * Binds the four clickable rows of ToolFragment to their layout views and clears them again:
 * inject casts each found view to LinearLayout, and reset nulls the same four fields.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ems.teamsun.tc.R;

public class ToolFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ems.teamsun.tc.fragment_tc.ToolFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any row stops injection.
    view = finder.findRequiredView(source, R.id.pricequery_ll, "field 'pricequeryLl'");
    target.pricequeryLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rangequery_ll, "field 'rangequeryLl'");
    target.rangequeryLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.timequery_ll, "field 'timequeryLl'");
    target.timequeryLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.Order_ll, "field 'OrderLl'");
    target.OrderLl = (LinearLayout) view;
  }

  public static void reset(com.ems.teamsun.tc.fragment_tc.ToolFragment target) {
    target.pricequeryLl = null;
    target.rangequeryLl = null;
    target.timequeryLl = null;
    target.OrderLl = null;
  }
}
