/*
 * Shows a mail-tracking list for one order: the caller passes an OrderMailTrackModel to setModel,
 * and init then builds a vertical RecyclerView whose MailTrackAdapter shows that model with mode
 * 3.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.adapter.MailTrackAdapter;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OrderMailTrackModel;

public class ReturnTsFragment extends BaseFragment {

    private OrderMailTrackModel model;

    /**
     * Must be called before init, which builds the adapter from whatever model holds at that
     * moment.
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
        // Returns 0 rather than a string resource id for the title.
        return 0;
    }

    @Override
    public void init() {
        RecyclerView rv = (RecyclerView) getMainView().findViewById(R.id.rv_return);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        MailTrackAdapter adapter = new MailTrackAdapter(getContext(), model, 3);
        rv.setAdapter(adapter);
    }


    @Override
    public void close() {

    }
}
