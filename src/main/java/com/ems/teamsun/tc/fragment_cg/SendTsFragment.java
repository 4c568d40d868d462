/*
 * Shows the track of the order's second mail leg in a vertical RecyclerView. MailTrackAdapter
 * builds the rows from the model handed in through setModel, with the constant 2 passed to the
 * adapter.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.MailTrackAdapter;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OrderMailTrackModel;

/**
 * 二程邮件: the second mail leg's track (sendTs).
 */
public class SendTsFragment extends BaseFragment {

    private OrderMailTrackModel model;

    /**
     * Must be called before init, because init builds the adapter from this model.
     */
    public void setModel(OrderMailTrackModel m) {
        model = m;
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_return;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        RecyclerView rv = (RecyclerView) getMainView().findViewById(R.id.rv_return);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // model is read only here, so a model set after init never reaches the list.
        rv.setAdapter(new MailTrackAdapter(getContext(), model, 2));
    }

    @Override
    public void close() {

    }
}
