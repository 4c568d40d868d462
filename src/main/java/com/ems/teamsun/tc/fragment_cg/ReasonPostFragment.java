/*
 * Reads the typed reason and returns it to the calling activity as its result. onClick trims the
 * text and refuses empty input with a toast. Otherwise it sets RESULT_OK with the reason and
 * finishes, so the caller receives the reason in its result callback.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.utils.ToastUtils;

/**
 * 出具证明原因：填写申请出具证明的原因，确定后把原因（extra "reason"）交回启动本页的界面。
 */
public class ReasonPostFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_reason;

    @Override
    public int settingViewById() {
        return R.layout.fragment_reason_post;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_driver_reason_title;
    }

    @Override
    public void init() {
        et_reason = (EditText) getMainView().findViewById(R.id.et_reason);
        Button btn_sure = (Button) getMainView().findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // Because the text is trimmed first, input made only of spaces counts as empty and is
            // refused.
            String reason = et_reason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort(getContext(), "请先输入原因");
            } else {
                Intent data = new Intent();
                data.putExtra("reason", reason);
                // The result has to be set before finish for the caller to get it; leaving with
                // the back key instead returns no reason.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }
    }

    @Override
    public void close() {

    }
}
