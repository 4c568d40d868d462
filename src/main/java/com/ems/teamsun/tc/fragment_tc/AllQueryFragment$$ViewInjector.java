/*
 * Binds AllQueryFragment's four view fields from a source view and unbinds them again. inject
 * looks up each required view by id, casts it and stores it, and connects the scan icon and the
 * query button to the shared onViewClicked. reset sets the same four fields back to null.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ems.teamsun.tc.R;

public class AllQueryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllQueryFragment target, Object source) {
    View view;
    // The description string names the field and the method in the failure raised when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etAll = (EditText) finder.findRequiredView(source, R.id.et_all, "field 'etAll'");
    view = finder.findRequiredView(source, R.id.bt_all_query, "field 'btAllQuery' and method 'onViewClicked'");
    target.btAllQuery = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.allQueryRv = (RecyclerView) finder.findRequiredView(source, R.id.all_query_rv, "field 'allQueryRv'");
  }

  /**
   * Clearing the fields drops the references to the destroyed view hierarchy.
   */
  public static void reset(AllQueryFragment target) {
    target.ivAll = null;
    target.etAll = null;
    target.btAllQuery = null;
    target.allQueryRv = null;
  }
}
