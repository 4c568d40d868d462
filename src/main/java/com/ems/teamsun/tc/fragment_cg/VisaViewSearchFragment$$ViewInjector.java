/*
 * Binds the eight TextViews of the visa-interview search result screen onto
 * VisaViewSearchFragment, and connects its two action views to the fragment's click handler.
 * inject must run once the fragment's layout exists, because every view is looked up by id in
 * source. reset clears the same eight fields, so the fragment no longer holds the views after they
 * are destroyed.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ems.teamsun.tc.R;

public class VisaViewSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VisaViewSearchFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.visaview_search_state, "field 'visaviewSearchState'");
    target.visaviewSearchState = (TextView) view;
    view = finder.findRequiredView(source, R.id.visaview_search_orderno, "field 'visaviewSearchOrderno'");
    target.visaviewSearchOrderno = (TextView) view;
    view = finder.findRequiredView(source, R.id.visaview_search_idno, "field 'visaviewSearchIdno'");
    target.visaviewSearchIdno = (TextView) view;
    view = finder.findRequiredView(source, R.id.visaview_search_phoneno, "field 'visaviewSearchPhoneno'");
    target.visaviewSearchPhoneno = (TextView) view;
    view = finder.findRequiredView(source, R.id.visaview_search_name, "field 'visaviewSearchName'");
    target.visaviewSearchName = (TextView) view;
    view = finder.findRequiredView(source, R.id.visaview_search_receive_adrs, "field 'visaviewSearchReceiveAdrs'");
    target.visaviewSearchReceiveAdrs = (TextView) view;
    view = finder.findRequiredView(source, R.id.visaview_search_revise, "field 'visaviewSearchRevise' and method 'onViewClicked'");
    target.visaviewSearchRevise = (TextView) view;
    // Revise and cancel share one handler, and onViewClicked tells them apart by the clicked
    // view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.visaview_search_cancel, "field 'visaviewSearchCancel' and method 'onViewClicked'");
    target.visaviewSearchCancel = (TextView) view;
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
   * ButterKnife.reset reaches this from the fragment's onDestroyView, and the fields stay null
   * until inject runs again.
   */
  public static void reset(VisaViewSearchFragment target) {
    target.visaviewSearchState = null;
    target.visaviewSearchOrderno = null;
    target.visaviewSearchIdno = null;
    target.visaviewSearchPhoneno = null;
    target.visaviewSearchName = null;
    target.visaviewSearchReceiveAdrs = null;
    target.visaviewSearchRevise = null;
    target.visaviewSearchCancel = null;
  }
}
