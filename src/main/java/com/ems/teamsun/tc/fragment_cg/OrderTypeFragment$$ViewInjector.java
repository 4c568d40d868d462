/*
 * Connects OrderTypeFragment to its layout: inject looks up each of the four rows in source,
 * stores it in its field and gives it a listener that calls onViewClicked, so all rows share one
 * handler that switches on the view id. reset nulls the same fields and is reached from
 * onDestroyView through ButterKnife.reset.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ems.teamsun.tc.R;

/**
 * Binds OrderTypeFragment's views by id. All four are required, so a missing id fails here, and
 * the message names the field and the method.
 */
public class OrderTypeFragment$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it, so the listeners keep the
   * fragment reachable for as long as the views live.
   */
  public static void inject(ButterKnife.Finder finder, final com.ems.teamsun.tc.fragment_cg.OrderTypeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_mianqian, "field 'llMianqian' and method 'onViewClicked'");
    target.llMianqian = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_jdc, "field 'llJdc' and method 'onViewClicked'");
    target.llJdc = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xsz, "field 'llXsz' and method 'onViewClicked'");
    target.llXsz = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(com.ems.teamsun.tc.fragment_cg.OrderTypeFragment target) {
    target.llMianqian = null;
    target.llJdc = null;
    target.llXsz = null;
    target.llMyOrder = null;
  }
}
