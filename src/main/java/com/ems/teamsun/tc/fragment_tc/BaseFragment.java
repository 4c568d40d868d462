/*
 * The order of the lifecycle calls matters to subclasses: the view is inflated in onCreateView,
 * then onActivityCreated registers the bus, applies the title and runs init(), and onDestroyView
 * unregisters before calling close(). Since the fragment is registered before init() runs, any
 * request a subclass starts in init() already has its @Subscribe methods listening. The host
 * activity must be a BaseActivity, which getBaseActivity casts to.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.hwangjr.rxbus.RxBus;

/**
 * Base of every screen's fragment: inflates settingViewById(), sets the host's title from
 * settingTitleTextById() (0 leaves it, -100 hides the title bar), registers the fragment on RxBus
 * and calls init() once the view exists and close() when it goes.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A title id of -100 hides the host's title bar instead of setting its text.
     */
    protected static final int TITLE_HIDE = -100;

    protected final String TAG = getClass().getSimpleName();

    private View mainView;

    public abstract int settingViewById();

    public abstract int settingTitleTextById();

    public abstract void init();

    public abstract void close();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setMainView(inflater.inflate(settingViewById(), container, false));
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before init() so replies to requests started inside init() are delivered.
        RxBus.get().register(this);
        int title = settingTitleTextById();
        if (title == TITLE_HIDE) {
            getBaseActivity().getTbTitleBar().setVisibility(View.GONE);
        } else if (title != 0) {
            getBaseActivity().getTbTitleBar().setVisibility(View.VISIBLE);
            getBaseActivity().setTitleText(getString(title));
        }
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching a fragment whose view fields belong to
        // a destroyed view.
        RxBus.get().unregister(this);
        close();
    }

    public View getMainView() {
        return mainView;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
