/*
 * Binds the six TextView fields of MessageDetailFragment to views looked up by id in the given
 * source, and clears them again. inject finds each view through the finder and casts it into its
 * field, and reset nulls all six fields so the fragment drops its view references.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ems.teamsun.tc.R;

public class MessageDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderNo, "field 'orderNo'");
    target.orderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.auditTime, "field 'auditTime'");
    target.auditTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.uniqueId, "field 'uniqueId'");
    target.uniqueId = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.statusDes, "field 'statusDes'");
    target.statusDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.pushDesc, "field 'pushDesc'");
    target.pushDesc = (TextView) view;
  }

  /**
   * Mirrors inject field for field, so any field added there must also be nulled here.
   */
  public static void reset(MessageDetailFragment target) {
    target.orderNo = null;
    target.auditTime = null;
    target.uniqueId = null;
    target.status = null;
    target.statusDes = null;
    target.pushDesc = null;
  }
}
