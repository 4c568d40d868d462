/*
 * Takes one photo and puts it on the request model that init asks MyApplication to post back under
 * BUS_KEY_GET_POST_PONE. getImage receives the camera result. onClick opens the camera, refuses
 * with a toast while there is no photo, or stores the photo and saves the model before finishing.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 出具证明(非京牌生): photo of the proof the army issued, stored as ArmyProveImg of the 延期换证
 * request saved under KEY_SAVE_MODEL_POST_PONE_CHANAGE; the screen then closes.
 */
public class ProveForAmyFragment extends BaseFragment implements View.OnClickListener {

    public static final String BUS_KEY_GET_POST_PONE = "ProveForAmyFragment_getPostPone";

    private ImageView iv_photo;
    private TextView tv_hint;
    private Bitmap bitmap;
    /**
     * Null until the bus answer arrives; if next is pressed before that, the screen still finishes
     * but nothing is saved.
     */
    private CarManagerPostPoneChangRequest request;

    @Override
    public int settingViewById() {
        return R.layout.fragment_prove_for_amy;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.label_prove_amy_page_title;
    }

    @Override
    public void init() {
        iv_photo = (ImageView) getMainView().findViewById(R.id.prove_amy_iv_photo);
        tv_hint = (TextView) getMainView().findViewById(R.id.prove_amy_tv_hint);
        iv_photo.setOnClickListener(this);
        getMainView().findViewById(R.id.prove_amy_btn_next).setOnClickListener(this);
        MyApplication.getModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", BUS_KEY_GET_POST_PONE);
    }

    /**
     * The photo just taken, handed on by ProveForAmyActivity.
     */
    public void getImage(Bitmap bitmap, byte[] imageBytes) {
        // Kept so that onClick can tell whether a photo exists; imageBytes is not used.
        this.bitmap = bitmap;
        iv_photo.setImageBitmap(bitmap);
        tv_hint.setVisibility(View.GONE);
    }

    @Subscribe(tags = {@Tag(BUS_KEY_GET_POST_PONE)})
    public void getModelPostPone(CarManagerPostPoneChangRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.prove_amy_iv_photo) {
            getBaseActivity().getImageFromCamera();
        } else if (bitmap == null) {
            ToastUtils.showShort(getContext(), R.string.label_prove_amy_missing);
        } else {
            if (request != null) {
                request.setArmyProveImg(bitmap);
                MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", request, null);
            }
            getBaseActivity().finish();
        }
    }

    @Override
    public void close() {
    }
}
