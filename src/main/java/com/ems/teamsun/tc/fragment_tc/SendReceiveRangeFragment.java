/*
 * Lets the user pick a province, city and county, sends them to the range query task, and fills
 * the result block when the bus delivers the reply. The picker callback stores the three names in
 * fields, and the query button reads them later, so a pick must happen before a query can start.
 * Only county is checked as proof of a pick. The result block is hidden as each query starts and
 * made visible again only by querySuccess, so a reply with no response leaves it hidden.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.SendReceiveRange;
import com.ems.teamsun.tc.net.SendReceiveNetTask;
import com.ems.teamsun.tc.utils.AddressUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 收寄范围查询: a province, city and county (picked); shows whether mail is taken in and delivered
 * there.
 */
public class SendReceiveRangeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared address lists; the picker's three indexes point into its options1Items, options2Items
     * and options3Items.
     */
    private AddressUtils addressUtils;
    private TextView tvArea;
    private LinearLayout llResult;
    private TextView tvSend;
    private TextView tvReceive;
    private TextView tvRemark;
    /**
     * The picker callback sets prov, city and county together; all three stay null until the first
     * pick and keep the last pick afterwards.
     */
    private String prov;
    private String city;
    private String county;

    @Override
    public int settingViewById() {
        return R.layout.fragment_send_receive_range;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_range_title;
    }

    @Override
    public void init() {
        addressUtils = AddressUtils.getInstance(getContext());
        tvArea = (TextView) getMainView().findViewById(R.id.tv_range_area);
        llResult = (LinearLayout) getMainView().findViewById(R.id.ll_range_result);
        tvSend = (TextView) getMainView().findViewById(R.id.tv_range_send);
        tvReceive = (TextView) getMainView().findViewById(R.id.tv_range_receive);
        tvRemark = (TextView) getMainView().findViewById(R.id.tv_range_remark);

        tvArea.setOnClickListener(this);
        getMainView().findViewById(R.id.bt_range_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_range_area:
                showAreaPicker();
                break;
            case R.id.bt_range_query:
                // county is only ever set in the same callback as prov and city, so an empty
                // county means no area has been picked yet.
                if (TextUtils.isEmpty(county)) {
                    ToastUtils.showShort(getContext(), "请选择所在地区");
                    return;
                }
                // Hides the previous answer so it is not shown next to the new area while the
                // request runs.
                llResult.setVisibility(View.GONE);
                SendReceiveNetTask task = new SendReceiveNetTask(getContext(), true);
                // The task takes the three names as plain strings, exactly as the picker lists
                // hold them.
                task.setProv(prov);
                task.setCity(city);
                task.setCounty(county);
                task.execute();
                break;
        }
    }

    /**
     * Runs when SendReceiveNetTask posts a SendReceiveRange under SENDRECEIVE_BACK_SUCCESS; a
     * reply whose response is null leaves the screen as it was.
     */
    @Subscribe(tags = {@Tag(SendReceiveNetTask.SENDRECEIVE_BACK_SUCCESS)})
    public void querySuccess(SendReceiveRange range) {
        SendReceiveRange.ResponseBean response = range.getResponse();
        if (response == null) {
            return;
        }
        // Only the exact string "1" counts as yes; null, "0" or any other value shows the negative
        // text, and the same holds for isReceive below.
        tvSend.setText("1".equals(response.getIsSend()) ? "可收寄" : "不可收寄");
        tvReceive.setText("1".equals(response.getIsReceive()) ? "可投递" : "不可投递");
        tvRemark.setText(response.getRemark());
        llResult.setVisibility(View.VISIBLE);
    }

    // 省、市、区三级选择
    private void showAreaPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options2Items is indexed by province then city, and options3Items by
                        // province, city, then county; for example, indexes (2, 0, 3) take the
                        // fourth county of the first city of the third province.
                        prov = addressUtils.options1Items.get(options1).getPickerViewText();
                        city = addressUtils.options2Items.get(options1).get(options2);
                        county = addressUtils.options3Items.get(options1).get(options2).get(options3);
                        // The three names are joined with no separator for display only; the query
                        // uses the separate fields.
                        tvArea.setText(prov + city + county);
                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .build();
        // The three lists must be nested in the same order as the indexes read in the callback, or
        // the names stored would not match the rows shown.
        pvOptions.setPicker(addressUtils.options1Items, addressUtils.options2Items, addressUtils.options3Items);
        pvOptions.show();
    }

    /**
     * Nothing to release; the fragment holds no listener or task beyond its views.
     */
    @Override
    public void close() {

    }
}
