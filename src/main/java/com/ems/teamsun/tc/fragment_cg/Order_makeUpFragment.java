/*
 * Takes a camera photo and submits it as a make-up file for one order, then asks the order lists
 * to refresh. init reads the order number and the optional bus key. getImage keeps the photo bytes
 * and shows the bitmap. The submit button sends the bytes Base64-encoded, with the order number as
 * the file name. repairSuccess, subscribed to the task's success tag, posts one refresh event and
 * finishes the activity.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.net.OrderRepairNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 补录证件照: the back office asked for one more ID photo of a six-year order (CONFIRM_REPLENISH).
 * The photo is taken with the camera, shown, and sent as Base64 JPEG. "orderNo" names the order;
 * "BusKey" is present when the all-orders list opened the screen, which list is then reloaded.
 */
public class Order_makeUpFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_photo;
    private String orderNo;
    private String busKey;
    /**
     * Null until a photo arrives, and submit refuses to send without it; the bitmap itself is not
     * kept.
     */
    private byte[] photoBytes;

    @Override
    public int settingViewById() {
        return R.layout.fragment_order_make_up;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_order_make_up_title;
    }

    @Override
    public void init() {
        orderNo = getActivity().getIntent().getStringExtra("orderNo");
        busKey = getActivity().getIntent().getStringExtra("BusKey");
        iv_photo = (ImageView) getMainView().findViewById(R.id.make_up_iv_photo);
        Button bt_submit = (Button) getMainView().findViewById(R.id.make_up_bt_submit);
        iv_photo.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    /**
     * The photo just taken, handed on by Order_MakeUpActivity.
     */
    public void getImage(Bitmap bitmap, byte[] bitmapBytes) {
        photoBytes = bitmapBytes;
        iv_photo.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_up_iv_photo:
                getBaseActivity().getImageFromCamera();
                break;
            case R.id.make_up_bt_submit:
                if (photoBytes == null) {
                    ToastUtils.showShort(getContext(), "请先拍摄证件照");
                    return;
                }
                OrderRepairNetTask task = new OrderRepairNetTask(getContext());
                task.setOrderNo(orderNo);
                // The order number doubles as the file name, and the suffix is always "jpg".
                task.setFileName(orderNo);
                task.setFileSuffix("jpg");
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                task.setFileBlob(Base64.encodeToString(photoBytes, Base64.NO_WRAP));
                task.execute();
                break;
        }
    }

    @Subscribe(tags = {@Tag(OrderRepairNetTask.BUS_KEY_ORDER_REPAIR_SUCCESS)})
    public void repairSuccess(OnlySuccessModle modle) {
        ToastUtils.showShort(getContext(), "证件照补录成功");
        // With a bus key, the all-orders refresh tag is posted with the key as payload; otherwise
        // KEY_GET_REFURBISH is posted with the order number. Every order list fragment subscribes
        // to both tags, so either one reloads each registered list.
        if (busKey != null) {
            RxBus.get().post("KEY_ALL_ORDER_REFURBISH", busKey);
        } else {
            RxBus.get().post("KEY_GET_REFURBISH", orderNo);
        }
        // The activity closes only after the refresh event is posted.
        getActivity().finish();
    }

    @Override
    public void close() {

    }
}
