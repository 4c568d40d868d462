/*
 * Shows one apply order, passed in the fragment arguments, through a data-binding layout, and
 * closes the activity if no order was passed.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.databinding.FragmentApplyOrderDetailBinding;
import com.ems.teamsun.tc.model.ApplyOrderManager;
import com.ems.teamsun.tc.utils.ToastUtils;

public class ApplyOrderDetailFragment extends BaseFragment {

    private FragmentApplyOrderDetailBinding binding;

    private ApplyOrderManager applyOrderManager;

    @Override
    public int settingViewById() {
        return R.layout.fragment_apply_order_detail;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        // Inflating through data binding here, instead of in the base class, keeps the binding
        // object; setMainView then makes its root the view the base class works with.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_apply_order_detail, container, false);
        View mainView = binding.getRoot();
        setMainView(mainView);
        return mainView;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.order_detial_title;
    }

    @Override
    public void init() {
        // The order must arrive as a Parcelable under this key; when it is absent, the user is
        // told and the activity is finished.
        applyOrderManager = getArguments().getParcelable("BUNDLE_APPLY_ORDER_MANAGER");
        if (applyOrderManager != null) {
            binding.setBean(applyOrderManager);
        } else {
            ToastUtils.showShort(getContext(), "订单信息不正确");
            getBaseActivity().finish();
        }
    }

    @Override
    public void close() {

    }
}
