/*
 * Binds and clears MailTrailFragment's two annotated views for ButterKnife: inject finds each id
 * under source, casts it and stores it in the target's field, and reset sets both fields back to
 * null.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ems.teamsun.tc.R;

public class MailTrailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ems.teamsun.tc.fragment_tc.MailTrailFragment target, Object source) {
    View view;
    // The description names the field in the error ButterKnife raises if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_mail_num, "field 'tvMailNum'");
    target.tvMailNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_mail_result, "field 'rvMailResult'");
    target.rvMailResult = (RecyclerView) view;
  }

  public static void reset(com.ems.teamsun.tc.fragment_tc.MailTrailFragment target) {
    target.tvMailNum = null;
    target.rvMailResult = null;
  }
}
