package com.ems.teamsun.tc.adapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.MyOrder_cancel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import java.util.List;

/**
 * Shows every kind of order in one list and listens on the RxBus for delete and confirm results
 * from many order types. Every handler ends by posting "KEY_ALL_ORDER_REFURBISH" so the list owner
 * reloads. Handlers only fire while this instance is registered on the bus.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {
    /**
     * This string is the payload of every refresh post. Receivers of "KEY_ALL_ORDER_REFURBISH" get
     * it as a String event, so changing its type or value changes what they receive.
     */
    private String BusKey="text";

    private BaseActivity activity;//Activity对象


    private List<AllOrderListModel.ResponseBean.DataBean> data;//全部订单集合



    /**
     * Tag strings must match the posting side character for character. A mismatch gives no error;
     * the event is simply never delivered here. The payload is ignored, and only the arrival of
     * the event matters.
     */
    public @Subscribe(tags = {@Tag("OrderDeleteNetTask_DeleteSuccessOne")})
    void getData(MyOrder_cancel modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ReplacelicenseplateDelete_SuccessTwo")})
    void deleteSuccess2(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ChangelicenseplateDelete_SuccessTwo")})
    void deleteSuccess3(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ReplacequalifymarkDelete_SuccessTwo")})
    void deleteSuccess4(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ReplacecarlicenseDeleteNetTask_SuccessTwo")})
    void deleteSuccess5(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ChangecarlicenseDeleteNetTask_SuccessTwo")})
    void deleteSuccess6(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverLossDeleteNetTask_SuccessTwo")})
    void deleteSuccess7(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverDamageDeleteNetTask_SuccessTwo")})
    void deleteSuccess8(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverExpirationDeleteNetTask_SuccessTwo")})
    void deleteSuccess9(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverOverageDeleteNetTask_SuccessTwo")})
    void deleteSuccess10(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("TempLicenseDelete_SuccessTwo")})
    void deleteSuccess11(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverRollinDeleteNetTask_SuccessTwo")})
    void deleteSuccess12(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverDelayDeleteNetTask_SuccessTwo")})
    void deleteSuccess13(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverCheckDeleteNetTask_SuccessTwo")})
    void deleteSuccess14(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverBodyDeleteNetTask_SuccessTwo")})
    void deleteSuccess15(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverInfoDeleteNetTask_SuccessTwo")})
    void deleteSuccess16(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverSafeDeleteNetTask_SuccessTwo")})
    void deleteSuccess17(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("CancellationDeleteNetTask_SuccessTwo")})
    void deleteSuccess18(OnlySuccessModle modle) {
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("SubPayDeleteNetTask_SuccessTwo")})
    void deleteSuccess19(OnlySuccessModle modle) {
        showDeleteDialog();
    }




    /**
     * 确认签收,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("OrderConfirmNetTask_ConfirmSuccessThree")})
    void confirmGet(OnlySuccessModle model) {
        // The toast needs a non-null activity as its context. A null activity here fails at the
        // moment the bus delivers the event.
        ToastUtils.showShort(activity, "\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        // The refresh is posted after the toast. The list is reloaded by whoever subscribes to
        // this tag, not by this adapter.
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
        LogUtils.i("2",2);
    }



    /**
     * 补领机动车号牌业务取完成，成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ReplacelicenseplateConfirm_SuccessTwo")})
    void confirmSuccess2(OnlySuccessModle model) {
        // Same pattern as the other confirm handlers: a short toast, then a refresh of all orders.
        // Only the tag and the message differ.
        ToastUtils.showShort(activity, "\u8865\u9886\u673a\u52a8\u8f66\u53f7\u724c\u4e1a\u52a1\u53d6\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 换领机动车号牌业务完成,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ChangelicenseplateConfirm_SuccessTwo")})
    void confirmSuccess3(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u6362\u9886\u673a\u52a8\u8f66\u53f7\u724c\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 补领检验合格标志业务确认,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ReplacequalifymarkConfirm_SuccessTwo")})
    void confirmSuccess4(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u8865\u9886\u68c0\u9a8c\u5408\u683c\u6807\u5fd7\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 补领机动车行驶证业务,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ReplacecarlicenseConfirmNetTask_SuccessTwo")})
    void confirmSuccess5(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u8865\u9886\u673a\u52a8\u8f66\u884c\u9a76\u8bc1\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }



    /**
     * 换领机动车行驶证业务,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ChangecarlicenseConfirmNetTask_SuccessTwo")})
    void confirmSuccess6(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u6362\u9886\u673a\u52a8\u8f66\u884c\u9a76\u8bc1\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }



    /**
     * 驾驶证业务-遗失补证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverLossConfirmNetTask_SuccessTwo")})
    void confirmSuccess7(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u9057\u5931\u8865\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-损毁换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverDamageConfirmNetTask_SuccessTwo")})
    void confirmSuccess8(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u635f\u6bc1\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-期满换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverExpirationConfirmNetTask_SuccessTwo")})
    void confirmSuccess9(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u671f\u6ee1\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-超龄换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverDamageConfirmNetTask_SuccessTwo")})
    void confirmSuccess10(OnlySuccessModle model) {

        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u8d85\u9f84\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 车管所业务-核发新车临时牌照,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("TempLicenseConfirm_SuccessTwo")})
    void confirmSuccess11(OnlySuccessModle model) {

        ToastUtils.showShort(activity, "\u8f66\u7ba1\u6240\u4e1a\u52a1-\u6838\u53d1\u65b0\u8f66\u4e34\u65f6\u724c\u7167\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-转入换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverRollinConfirmNetTask_SuccessTwo")})
    void confirmSuccess12(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u8f6c\u5165\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }



    /**
     * 驾驶证业务-延期换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverdelayConfirmNetTask_SuccessTwo")})
    void confirmSuccess13(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5ef6\u671f\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-延期审验,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverCheckConfirmNetTask_SuccessTwo")})
    void confirmSuccess14(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5ef6\u671f\u5ba1\u9a8c\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-延期提交身体条件,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverBodyConfirmNetTask_SuccessTwo")})
    void confirmSuccess15(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5ef6\u671f\u63d0\u4ea4\u8eab\u4f53\u6761\u4ef6\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-开具驾驶人个人信息,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverInfoConfirmNetTask_SuccessTwo")})
    void confirmSuccess16(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5f00\u5177\u9a7e\u9a76\u4eba\u4e2a\u4eba\u4fe1\u606f\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-开具驾驶人安全信用,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverSafeConfirmNetTask_SuccessTwo")})
    void confirmSuccess17(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5f00\u5177\u9a7e\u9a76\u4eba\u5b89\u5168\u4fe1\u7528\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-注销,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("CancellationConfirmNetTask_SuccessTwo")})
    void confirmSuccess18(OnlySuccessModle model) {

        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u6ce8\u9500\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾考人缴纳.考试.补考,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("SubPayConfirmNetTask_SuccessTwo")})
    void confirmSuccess19(OnlySuccessModle model) {
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u4eba\u7f34\u7eb3\u8003\u8bd5\u8865\u8003\u8d39\u5404\u79d1\u76ee\u8d39\u7528\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 弹出删除结果对话框，并刷新全部订单
     */
    private void showDeleteDialog() {
        // The dialog is built with no title or buttons. The layout set below is its only content.
        AlertDialog buider=new AlertDialog.Builder(activity).create();
        // show() must come before setContentView. On an AlertDialog from create(), the default
        // alert layout is installed while showing, and content set earlier would be replaced by
        // it.
        buider.show();
        // The window exists only once the dialog is created, and show() guarantees that. This
        // keeps the dialog centred whatever the theme's default gravity is.
        buider.getWindow().setGravity(Gravity.CENTER);
        buider.setContentView(R.layout.dialog_cancel);
        // The refresh is posted as soon as the dialog appears, not when it is closed. The list may
        // reload behind the open dialog.
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty. The adapter can therefore be attached before the first load
        // without crashing the RecyclerView.
        return data == null ? 0 : data.size();
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes this adapter from the bus when the RecyclerView lets it go. Otherwise the bus
        // would keep holding the adapter and its activity, and would still deliver toasts and
        // dialogs after the screen is gone. After this, no handler in this class runs until it is
        // registered again.
        RxBus.get().unregister(this);
    }

    /**
     * 我的待付款订单
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_pay_title;
        private TextView tv_pay_num;
        private TextView tv_pay_time;
        private TextView tv_pay_fk;
        private TextView tv_pay_qx;

        private LinearLayout ll_pay;

        /**
         * The itemView must be the wait-for-payment item layout. Every id below must exist in it,
         * or the matching field stays null.
         */
        public MyViewHolder1(View itemView) {
            super(itemView);
            tv_pay_title = (TextView) itemView.findViewById(R.id.tv_wai_pay_title);
            tv_pay_num = (TextView) itemView.findViewById(R.id.tv__pay_num);
            tv_pay_time = (TextView) itemView.findViewById(R.id.tv_pay_time);
            tv_pay_fk = (TextView) itemView.findViewById(R.id.fk_tv_fk);
            tv_pay_qx = (TextView) itemView.findViewById(R.id.fk_tv_qx);
            ll_pay = (LinearLayout) itemView.findViewById(R.id.ll_wait_pay);

        }
    }

    /**
     * 我的待收货订单
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tv_get_title;
        private TextView tv_get_num;
        private TextView tv_get_time;
        private TextView tv_get_confirm;
        private TextView tv_get_look;
        private TextView tv_get_revise;//提交资料
        private TextView tv_get_make_up;//办理状态


        private LinearLayout ll_get;

        /**
         * The itemView must contain all seven text ids and the item_wait_get container. Each one
         * left out becomes a null field.
         */
        public MyViewHolder2(View itemView) {
            super(itemView);
            tv_get_title = (TextView) itemView.findViewById(R.id.item_tv_get_title);
            tv_get_num = (TextView) itemView.findViewById(R.id.item_tv_get_num);
            tv_get_time = (TextView) itemView.findViewById(R.id.item_tv_get_time);
            tv_get_confirm = (TextView) itemView.findViewById(R.id.item_get_confirm);
            tv_get_look = (TextView) itemView.findViewById(R.id.item_get_look);
            tv_get_revise = (TextView) itemView.findViewById(R.id.item_get_revise);
            tv_get_make_up = (TextView) itemView.findViewById(R.id.item_get_make_up);


            ll_get = (LinearLayout) itemView.findViewById(R.id.item_wait_get);

        }
    }

    /**
     * 我的待处理/已取消订单
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {

        private TextView tv_cancel_title;//服务名称
        private TextView tv_cancel_num;//订单编号
        private TextView tv_cancel_time;//日期
        private TextView tv_cancel_look;//查看
        private TextView tv_cancel_type;//取消/退款状态

        private LinearLayout ll_cancel;

        /**
         * The ids here are shared in name with the fields. A layout reused from another screen
         * must still provide tv_cancel_type and ll_cancel.
         */
        public MyViewHolder3(View itemView) {
            super(itemView);
            tv_cancel_title = (TextView) itemView.findViewById(R.id.tv_cancel_title);
            tv_cancel_num = (TextView) itemView.findViewById(R.id.tv_cancel_num);
            tv_cancel_time = (TextView) itemView.findViewById(R.id.tv_cancel_time);
            tv_cancel_look = (TextView) itemView.findViewById(R.id.tv_cancel_look);
            ll_cancel = (LinearLayout) itemView.findViewById(R.id.ll_cancel);
            tv_cancel_type = (TextView) itemView.findViewById(R.id.tv_cancel_type);

        }
    }


    /**
     * 我的其他订单
     */
    class MyViewHolder4 extends RecyclerView.ViewHolder {

        private TextView tv_other_title;
        private TextView tv_other_num;
        private TextView tv_other_time;
        private TextView tv_other_revise;//查看
        private TextView tv_other_cancel;//撤销

        private TextView tv_other_cancel_type;

        private LinearLayout ll_item;

        /**
         * The itemView must be the "other" item layout with the all_other_* ids, ll_item_other and
         * tv_all_cancel_type.
         */
        public MyViewHolder4(View itemView) {
            super(itemView);
            tv_other_title = (TextView) itemView.findViewById(R.id.all_other_title);
            tv_other_num = (TextView) itemView.findViewById(R.id.all_other_num);
            tv_other_time = (TextView) itemView.findViewById(R.id.all_other_time);
            tv_other_revise = (TextView) itemView.findViewById(R.id.all_other_revise);
            tv_other_cancel = (TextView) itemView.findViewById(R.id.all_other_cancel);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item_other);
            tv_other_cancel_type = (TextView) itemView.findViewById(R.id.tv_all_cancel_type);


        }
    }
}
