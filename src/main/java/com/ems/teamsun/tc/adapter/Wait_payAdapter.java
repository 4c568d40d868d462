/*
 * Shows a list of orders awaiting payment and starts a different network request chain for each of
 * three buttons on a row: details, pay and cancel. A click matches the row's order type name
 * against a fixed set of strings, creates the matching search or delete task and runs it. Results
 * come back later as RxBus events to the subscriber methods here, which open a details screen,
 * compute an amount and start payment through PayUtils, or show a dialog and post a refresh event.
 * The order number, order type name and pay type from the latest click are kept in fields so that
 * those later handlers can read them.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitPayActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.MyOrder_cancel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.net.CancellationDeleteNetTask;
import com.ems.teamsun.tc.net.CancellationSearchNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseDeleteNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateDeleteNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.DriverBodyDeleteNetTask;
import com.ems.teamsun.tc.net.DriverBodySearchNetTask;
import com.ems.teamsun.tc.net.DriverCheckDeleteNetTask;
import com.ems.teamsun.tc.net.DriverCheckSearchNetTask;
import com.ems.teamsun.tc.net.DriverDamageDeleteNetTask;
import com.ems.teamsun.tc.net.DriverDamageSearchNetTask;
import com.ems.teamsun.tc.net.DriverDelayDeleteNetTask;
import com.ems.teamsun.tc.net.DriverDelaySearchNetTask;
import com.ems.teamsun.tc.net.DriverExpirationDeleteNetTask;
import com.ems.teamsun.tc.net.DriverExpirationSearchNetTask;
import com.ems.teamsun.tc.net.DriverInfoDeleteNetTask;
import com.ems.teamsun.tc.net.DriverInfoSearchNetTask;
import com.ems.teamsun.tc.net.DriverLossDeleteNetTask;
import com.ems.teamsun.tc.net.DriverLossSearchNetTask;
import com.ems.teamsun.tc.net.DriverOverageDeleteNetTask;
import com.ems.teamsun.tc.net.DriverOverageSearchNetTask;
import com.ems.teamsun.tc.net.DriverRollinDeleteNetTask;
import com.ems.teamsun.tc.net.DriverRollinSearchNetTask;
import com.ems.teamsun.tc.net.DriverSafeDeleteNetTask;
import com.ems.teamsun.tc.net.DriverSafeSearchNetTask;
import com.ems.teamsun.tc.net.OrderDeleteNetTask;
import com.ems.teamsun.tc.net.OrderSearchNetTask;
import com.ems.teamsun.tc.net.QueryMoneyNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkSearchNetTask;
import com.ems.teamsun.tc.net.SubPayDeleteNetTask;
import com.ems.teamsun.tc.net.SubPaySearchNetTask;
import com.ems.teamsun.tc.net.TempLicenseDeleteNetTask;
import com.ems.teamsun.tc.net.TempLicenseSearchNetTask;
import com.ems.teamsun.tc.utils.LogUtils;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;
import java.math.BigDecimal;

public class Wait_payAdapter extends RecyclerView.Adapter {

    /**
     * Payload posted with the refresh event in deleteDialog; only the tag is read in this file.
     */
    private String BusKey = "text";
    /**
     * Used to inflate rows, build each network task, show toasts and dialogs, and start
     * activities, so it has to be a live activity for as long as requests can still reply.
     */
    private BaseActivity context;
    /**
     * May be null; getItemCount then reports zero rows. Rows index it directly, so positions are
     * only valid for the list that was current at bind time.
     */
    private List<AllOrderListModel.ResponseBean.DataBean> data;
    /**
     * Set only by the row-body click, not by the pay button. The details handlers pass whatever
     * value it last held to the next screen.
     */
    private String orderTypeName;
    /**
     * Shared by every row: the latest details or pay click overwrites it, and the asynchronous
     * handlers read it when a reply arrives. A second click before the first reply comes in
     * replaces the value the first reply will use.
     */
    private String orderNo;
    /**
     * Set only by the pay button: "sixYear" for the first order type, then "1" to "18" for the
     * others in branch order. It is passed unchanged to PayUtils.
     */
    private String payType;


    /**
     * Only swaps the reference. No notify method is called here, so rows already on screen keep
     * their old text and captured positions until the RecyclerView binds them again.
     */
    public void setData(List<AllOrderListModel.ResponseBean.DataBean> data){
        this.data = data;
    }
    /**
     * Keeps the given list reference as is, without copying it, so later changes the caller makes
     * to that list show up here when rows are next bound.
     */
    public Wait_payAdapter(BaseActivity context, List<AllOrderListModel.ResponseBean.DataBean> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself. The
        // viewType is ignored, so every row uses the same layout.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_wait_pay,parent,false));
        return holder;
    }
    /**
     * Caches the row's child views once per inflated row so binding does not have to search the
     * view tree each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pay;
        TextView tv_cancel;
        TextView tv_num,tv_titie;
        LinearLayout ll_pay;
        TextView tv_time;
        public MyViewHolder(View itemView) {

            super(itemView);
            // Each lookup must match an id in item_order_wait_pay. A missing id leaves the field
            // null, and binding then fails with a NullPointerException.
            tv_pay = (TextView) itemView.findViewById(R.id.fk_tv_fk);
            tv_cancel = (TextView) itemView.findViewById(R.id.fk_tv_qx);
            tv_titie = (TextView) itemView.findViewById(R.id.tv_wai_pay_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv__pay_num);
            ll_pay = (LinearLayout) itemView.findViewById(R.id.ll_wait_pay);
            tv_time = (TextView) itemView.findViewById(R.id.tv_pay_time);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast is valid because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder holder = (MyViewHolder) holder1;
        // Fills title, number and date straight from the model. A null getter result just shows an
        // empty TextView.
        holder.tv_titie.setText(data.get(position).getOrderTypeName());
        holder.tv_num.setText(data.get(position).getOrderNo());
        holder.tv_time.setText(data.get(position).getCreateDate());

        // Tapping the row body asks for the order's details. Each of the 19 order type strings
        // gets its own search task; a name matching none of them does nothing. Because position is
        // captured when the row is bound, a list changed without a rebind makes data.get(position)
        // read a different order or throw IndexOutOfBoundsException.
        holder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are stored before the task runs, because the reply handler later
                // reads them to fill the details Intent.
                orderTypeName = data.get(position).getOrderTypeName();
                orderNo = data.get(position).getOrderNo();
                // The six-year type uses OrderSearchNetTask with 2, and its pay path uses the same
                // task with 8. Its reply is a SixYearSearchModel, so it has its own handler,
                // getSixData, and does not go through gotoPaySearchActivity.
                if ("6年免检业务".equals(orderTypeName)) {
                    OrderSearchNetTask orderSearchNetTask = new OrderSearchNetTask(context, 2);
                    orderSearchNetTask.setOrderNo(orderNo);
                    orderSearchNetTask.execute();
                } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    // Every other details search here is built with 1, while the pay path builds
                    // the same classes with 4. The subscribers below carry tags ending in One and
                    // Four to match.
                    ReplacelicenseplateSearchNetTask task = new ReplacelicenseplateSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.execute();
                } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                    ChangelicenseplateSearchNetTask task = new ChangelicenseplateSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.execute();
                } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.execute();
                } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.execute();
                } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.execute();
                } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    // From this branch onward the searches also take the row's user name; the five
                    // vehicle plate and licence searches above are only given the order number.
                    DriverLossSearchNetTask task = new DriverLossSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    DriverBodySearchNetTask task = new DriverBodySearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                    CancellationSearchNetTask task = new CancellationSearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                    SubPaySearchNetTask task = new SubPaySearchNetTask(context, 1);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }
            }
        });

        // The pay button only fetches the order again; payment starts later, in a reply handler
        // that adds up the fees. The order number and pay type are written first so that handler
        // can read them. A type that matches none of the strings leaves both fields as they were
        // and sends nothing.
        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads the type from the list at every comparison instead of caching it, so
                // each check sees the list's current element at this position.
                if("6年免检业务".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    // The six-year path differs in two ways: its pay type is a word instead of a
                    // number, and it shows no toast.
                    payType = "sixYear";
                    OrderSearchNetTask orderSearchNetTask = new OrderSearchNetTask(context,8);
                    orderSearchNetTask.setOrderNo(orderNo);
                    orderSearchNetTask.execute();
                }else if("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "1";
                    // The pay type number set just above matches the number the matching
                    // SuccessFour handler passes to queryMoney (1 here). That number is not used
                    // in the amount; only the payType field reaches PayUtils.
                    ReplacelicenseplateSearchNetTask task = new ReplacelicenseplateSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.execute();
                    // The toast appears as soon as the task starts, before any reply, so it only
                    // confirms the tap and not a finished payment.
                    ToastUtils.showShort(context,"补领机动车号牌业务付款");
                }else if("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "2";
                    ChangelicenseplateSearchNetTask task = new ChangelicenseplateSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.execute();
                    ToastUtils.showShort(context,"换领机动车号牌业务付款");
                }else if("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "3";
                    ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.execute();
                    ToastUtils.showShort(context,"补领检验合格标志业务付款");
                }else if("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "4";
                    ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.execute();
                    ToastUtils.showShort(context,"补领机动车行驶证业务付款");
                }else if("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "5";
                    ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.execute();
                    ToastUtils.showShort(context,"换领机动车行驶证业务付款");
                }else if("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())){
                    // As in the details path, the driver's licence, temporary plate, cancellation
                    // and exam fee types also send the row's user name.
                    orderNo = data.get(position).getOrderNo();
                    payType = "6";
                    DriverLossSearchNetTask task = new DriverLossSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-遗失补证付款");
                }else if("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "7";
                    DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-损毁换证付款");
                }else if("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "8";
                    DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-期满换证付款");
                }else if("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "9";
                    DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-超龄换证付款");
                }else if("车管所业务-核发新车临时牌照".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "10";
                    TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"车管所业务-核发新车临时牌照付款");
                }
                else if("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "11";
                    DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-转入换证付款");
                }
                else if("驾驶证业务-延期换证".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "12";
                    DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-延期换证付款");
                }
                else if("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "13";
                    DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-延期审验付款");
                }
                else if("驾驶证业务-延期提交身体条件".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "14";
                    DriverBodySearchNetTask task = new DriverBodySearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-延期提交身体条件付款");
                }
                else if("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "15";
                    DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-开具驾驶人个人信息付款");
                }
                else if("驾驶证业务-开具驾驶人安全信用".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "16";
                    DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-开具驾驶人安全信用付款");
                }
                else if("驾驶证业务-注销".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "17";
                    CancellationSearchNetTask task = new CancellationSearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶证业务-注销业务付款");
                }
                else if("驾驶人缴纳考试补考费各科目费用".equals(data.get(position).getOrderTypeName())){
                    orderNo = data.get(position).getOrderNo();
                    payType = "18";
                    SubPaySearchNetTask task = new SubPaySearchNetTask(context,4);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context,"驾驶人缴纳考试补考费各科目费用付款");
                }
            }
        });

        // Cancel sends a delete request for the row's order and passes the order number and user
        // name for every type. The list is not changed here; after a success event, deleteDialog
        // posts a refresh for another component to reload.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The six-year delete is built with 2 and shows no toast; its success arrives as a
                // MyOrder_cancel in deleteSuccess1.
                if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
                    OrderDeleteNetTask task = new OrderDeleteNetTask(context, 2);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                } else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                    // The other deletes are built with 1. Their success handlers listen for tags
                    // ending in SuccessOne and expect an OnlySuccessModle.
                    ReplacelicenseplateDeleteNetTask task = new ReplacelicenseplateDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    // Like the pay toasts, this one shows right away, whether or not the delete
                    // later succeeds.
                    ToastUtils.showShort(context, "补领机动车号牌业务取消");
                } else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                    ChangelicenseplateDeleteNetTask task = new ChangelicenseplateDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "换领机动车号牌业务取消");
                } else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) {
                    ReplacequalifymarkDeleteNetTask task = new ReplacequalifymarkDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "补领检验合格标志业务取消");
                } else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                    ReplacecarlicenseDeleteNetTask task = new ReplacecarlicenseDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "补领机动车行驶证业务取消");
                } else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                    ChangecarlicenseDeleteNetTask task = new ChangecarlicenseDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "换领机动车行驶证业务取消");
                } else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
                    DriverLossDeleteNetTask task = new DriverLossDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-遗失补证取消");
                } else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
                    DriverDamageDeleteNetTask task = new DriverDamageDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-损毁换证取消");
                } else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
                    DriverExpirationDeleteNetTask task = new DriverExpirationDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-期满换证取消");
                } else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
                    DriverOverageDeleteNetTask task = new DriverOverageDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-超龄换证取消");
                } else if ("车管所业务-核发新车临时牌照".equals(data.get(position).getOrderTypeName())) {
                    TempLicenseDeleteNetTask task = new TempLicenseDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "车管所业务-核发新车临时牌照取消");
                } else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
                    DriverRollinDeleteNetTask task = new DriverRollinDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-转入换证取消");
                } else if ("驾驶证业务-延期换证".equals(data.get(position).getOrderTypeName())) {
                    DriverDelayDeleteNetTask task = new DriverDelayDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-延期换证取消");
                } else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
                    DriverCheckDeleteNetTask task = new DriverCheckDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-延期审验取消");
                } else if ("驾驶证业务-延期提交身体条件".equals(data.get(position).getOrderTypeName())) {
                    DriverBodyDeleteNetTask task = new DriverBodyDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-延期提交身体条件取消");
                } else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
                    DriverInfoDeleteNetTask task = new DriverInfoDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-开具驾驶人个人信息取消");
                } else if ("驾驶证业务-开具驾驶人安全信用".equals(data.get(position).getOrderTypeName())) {
                    DriverSafeDeleteNetTask task = new DriverSafeDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-开具驾驶人安全信用取消");
                } else if ("驾驶证业务-注销".equals(data.get(position).getOrderTypeName())) {
                    CancellationDeleteNetTask task = new CancellationDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶证业务-注销业务取消");
                } else if ("驾驶人缴纳考试补考费各科目费用".equals(data.get(position).getOrderTypeName())) {
                    SubPayDeleteNetTask task = new SubPayDeleteNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                    ToastUtils.showShort(context, "驾驶人缴纳考试补考费各科目费用取消");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Guards against a null list, for example when the adapter is built or setData is called
        // with null, so the RecyclerView shows no rows instead of crashing.
        return null == data ? 0 : data.size();
    }

    /**
     * Handles the six-year details reply. It passes the whole model under the "six" key, while the
     * other types use "other", so the opened screen can tell the two shapes apart. The model is
     * put in the Intent as an extra, so it has to be Serializable or Parcelable.
     */
    @Subscribe(tags = { @Tag("OrderNumberNetTask_paySuccess")})
    public void getSixData(SixYearSearchModel order_list) {
        LogUtils.i("支付", "详情");
        // The orderNo and orderTypeName come from the last row-body click, not from the event. If
        // a pay click came in between, orderNo belongs to that row.
        Intent intent = new Intent(context, OrderSearchWaitPayActivity.class);
        intent.putExtra("six", order_list);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderTypeName", orderTypeName);
        context.startActivity(intent);
    }

    /**
     * Each of the 18 details handlers from here down does the same thing and differs only in the
     * tag it listens for; all of them forward to gotoPaySearchActivity.
     */
    @Subscribe(tags = {@Tag("ReplacelicenseplateSearch_SuccessOne")})
    public void getReplacelicenseplateData(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("ChangelicenseplateSearch_SuccessOne")})
    public void getChangelicenseplateData(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);

    }

    /**
     * Listens for the qualification-mark search tag even though its name mentions the car licence.
     * What runs is decided by the tag in the annotation, not by the method name.
     */
    @Subscribe(tags = {@Tag("ReplacequalifymarkSearch_SuccessOne")})
    public void getReplacecarlicenseData(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("ChangecarlicenseSearchNetTask_SuccessOne")})
    public void getChangecarlicense(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);


    }

    @Subscribe(tags = {@Tag("ReplacecarlicenseSearchNetTask_SuccessOne")})
    public void getReplacecarlicense(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);


    }

    @Subscribe(tags = {@Tag("DriverLossSearchNetTask_SuccessOne")})
    public void getDriverLoss(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);

    }

    @Subscribe(tags = {@Tag("DriverDamageSearchNetTask_SuccessOne")})
    public void getDriverDamage(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }


    @Subscribe(tags = {@Tag("DriverExpirationSearchNetTask_SuccessOne")})
    public void getDriverExpiration(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverOverageSearchNetTask_SuccessOne")})
    public void getDriverOverage(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }


    @Subscribe(tags = {@Tag("TempLicenseSearch_SuccessOne")})
    public void getTempLicense(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverRollinSearchNetTask_SuccessOne")})
    public void getDriverRollin(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverDelaySearchNetTask_SuccessOne")})
    public void getDriverDelay(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverCheckSearchNetTask_SuccessOne")})
    public void getDriverCheck(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverBodySearchNetTask_SuccessOne")})
    public void getDriverBody(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverInfoSearchNetTask_SuccessOne")})
    public void getDriverInfo(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }

    @Subscribe(tags = {@Tag("DriverSafeSearchNetTask_SuccessOne")})
    public void getDriverSafe(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }


    @Subscribe(tags = {@Tag("CancellationSearchNetTask_SuccessOne")})
    public void getDriverCancel(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);
    }


    @Subscribe(tags = {@Tag("SubPaySearchNetTask_SuccessOne")})
    public void getDriverSubPay(OrderSearchModel order_list) {
        gotoPaySearchActivity(order_list);

    }


    /**
     * Opens the wait-pay details screen with the reply under "other", plus the stored order number
     * and type name. With orderTypeName set only by row clicks, the screen gets whatever type was
     * last opened for details, or null if none has been.
     */
    private void gotoPaySearchActivity(OrderSearchModel order_list) {
        LogUtils.i("付款", "详情");
        Intent intent = new Intent(context, OrderSearchWaitPayActivity.class);
        intent.putExtra("other", order_list);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderTypeName", orderTypeName);
        context.startActivity(intent);
    }





    /**
     * The first pay reply handler; it passes 1 so its number matches the pay type "1" set for this
     * order type.
     */
    @Subscribe(tags = { @Tag("ReplacelicenseplateSearch_Success_Four") })
    public void getSearchData1(OrderSearchModel modle) {
        queryMoney(modle, 1);
    }

    /**
     * Handles the six-year pay reply in two steps: it works out a region flag and a vehicle class
     * from the order, then starts a fee query whose answer arrives in getPayFree. A null model is
     * ignored, but a model with a null response or data throws a NullPointerException.
     */
    @Subscribe(tags = { @Tag("OrderNumberNetTask_allDataSuccess_one") })
    public void getSearchData(SixYearSearchModel model) {
        if (model != null) {
            // Any value other than the four listed plate types, including null, is treated as a
            // motorbike below.
            String carType =  model.getResponse().getData().getLicensePlateType();
            String jurisdiction = model.getResponse().getData().getReceiveDistCode();
            // Throws if the district code is null or shorter than two characters. Example:
            // "310115" gives "31", which sets jurisdictionTag to "1"; "440300" gives "44", which
            // sets "0".
            String jurisdiction2= jurisdiction.substring(0,2);
            String jurisdictionTag;
            String carTypeCode;

            //区划代码以31开头为上海
            if(jurisdiction2.equals("31")){

                jurisdictionTag="1";

            }else {

                jurisdictionTag="0";
            }

            // Example: "CAR_YELLOW" matches one of the four and gives "CAR"; a value such as
            // "MOTO" or null matches none and gives "MOTORBIKE".
            if(!"CAR_BLUE".equals(carType)&&!"CAR_YELLOW".equals(carType)&&!"CAR_GREEN".equals(carType)&&!"CAR_YELLOW_GREEN".equals(carType)){
                carTypeCode="MOTORBIKE";
                //摩托车
            }else {
                carTypeCode="CAR";
                //小型车
            }

            // Built with 2; the fee reply is handled by getPayFree, which listens for a tag ending
            // in QuerySuccessTwo.
            QueryMoneyNetTask finishTask = new QueryMoneyNetTask(context, 2);
            // A fixed order type code sent with every six-year fee query; nothing in this file
            // builds or checks it.
            String orderTypeCode="SHCGS-QM";
            finishTask.setOrderTypeCode(orderTypeCode);
            finishTask.setCarType(carTypeCode);
            finishTask.setIsShanghai(jurisdictionTag);
            finishTask.execute();

        }

    }

    /**
     * Finishes the six-year payment with the fees from the query reply. Unlike queryMoney, it does
     * not treat null fees as zero, so a missing postFee or costFee throws a NullPointerException,
     * and a non-numeric one throws a NumberFormatException.
     */
    @Subscribe(tags = { @Tag("QueryMoneyNetTask_QuerySuccessTwo") })
    public void getPayFree(QueryMoneyModel modle) {
            if(modle != null) {
                // BigDecimal.valueOf uses each double's shortest decimal text, so the sum avoids
                // binary rounding noise. Example: "0.1" plus "0.2" gives 0.3 rather than
                // 0.30000000000000004.
                double money = BigDecimal.valueOf(Double.parseDouble(modle.getResponse().getPostFee())).add(BigDecimal.valueOf(Double.parseDouble(modle.getResponse().getCostFee()))).doubleValue();
                LogUtils.i("money", money);
                // The amount goes in as a string made from the double. For example, 25.0 becomes
                // "25.0" and 30 becomes "30.0". orderNo and payType are whatever the most recent
                // pay click stored.
                PayUtils payUtils = new PayUtils(context, "" + money, orderNo, payType, "待收货");
                payUtils.doPay();
            }

    }

    /**
     * Handlers from here to getSearchData18 all pass their reply on to queryMoney; each number
     * matches the pay type string its order type sets in the pay listener.
     */
    @Subscribe(tags = { @Tag("ChangelicenseplateSearch_SuccessFour") })
    public void getSearchData2(OrderSearchModel modle) {
        queryMoney(modle, 2);
    }

    @Subscribe(tags = { @Tag("ReplacequalifymarkSearch_SuccessFour") })
    public void getSearchData3(OrderSearchModel modle) {
        queryMoney(modle, 3);
    }

    @Subscribe(tags = { @Tag("ReplacecarlicenseSearchNetTask_SuccessFour") })
    public void getSearchData4(OrderSearchModel modle) {
        queryMoney(modle, 4);
    }

    @Subscribe(tags = { @Tag("ChangecarlicenseSearchNetTask_SuccessFour") })
    public void getSearchData5(OrderSearchModel modle) {
        queryMoney(modle, 5);
    }

    @Subscribe(tags = { @Tag("DriverLossSearchNetTask_SuccessFour") })
    public void getSearchData6(OrderSearchModel modle) {
        queryMoney(modle, 6);
    }

    @Subscribe(tags = { @Tag("DriverDamageSearchNetTask_SuccessFour") })
    public void getSearchData7(OrderSearchModel modle) {
        queryMoney(modle, 7);
    }

    @Subscribe(tags = { @Tag("DriverExpirationSearchNetTask_SuccessFour") })
    public void getSearchData8(OrderSearchModel modle) {
        queryMoney(modle, 8);
    }

    @Subscribe(tags = { @Tag("DriverOverageSearchNetTask_SuccessFour") })
    public void getSearchData9(OrderSearchModel modle) {
        queryMoney(modle, 9);
    }

    @Subscribe(tags = { @Tag("TempLicenseSearch_SuccessFour") })
    public void getSearchData10(OrderSearchModel modle) {
        queryMoney(modle, 10);
    }

    @Subscribe(tags = { @Tag("DriverRollinSearchNetTask_SuccessFour") })
    public void getSearchData11(OrderSearchModel modle) {
        queryMoney(modle, 11);
    }

    @Subscribe(tags = { @Tag("DriverDelaySearchNetTask_SuccessFour") })
    public void getSearchData12(OrderSearchModel modle) {
        queryMoney(modle, 12);
    }

    @Subscribe(tags = { @Tag("DriverCheckSearchNetTask_SuccessFour") })
    public void getSearchData13(OrderSearchModel modle) {
        queryMoney(modle, 13);
    }

    @Subscribe(tags = { @Tag("DriverBodySearchNetTask_SuccessFour") })
    public void getSearchData14(OrderSearchModel modle) {
        queryMoney(modle, 14);
    }

    @Subscribe(tags = { @Tag("DriverInfoSearchNetTask_SuccessFour") })
    public void getSearchData15(OrderSearchModel modle) {
        queryMoney(modle, 15);
    }

    @Subscribe(tags = { @Tag("DriverSafeSearchNetTask_SuccessFour") })
    public void getSearchData16(OrderSearchModel modle) {
        queryMoney(modle, 16);
    }

    @Subscribe(tags = { @Tag("CancellationSearchNetTask_SuccessFour") })
    public void getSearchData17(OrderSearchModel modle) {
        queryMoney(modle, 17);
    }

    @Subscribe(tags = { @Tag("SubPaySearchNetTask_SuccessFour") })
    public void getSearchData18(OrderSearchModel modle) {
        queryMoney(modle, 18);
    }

    /**
     * Works out the amount for every order type except the six-year one, straight from the order
     * reply, without a separate fee query. A null model does nothing. A null response or data
     * throws a NullPointerException.
     */
    private void queryMoney(OrderSearchModel modle, int no) {
        if (modle != null) {

            double costFee;
            double postFee;

            // A missing cost fee counts as zero. Only null is covered: an empty or non-numeric
            // string makes parseDouble throw a NumberFormatException.
            if(modle.getResponse().getData().getCostFee()==null){
                costFee=0;
            }else {
                costFee= Double.parseDouble(modle.getResponse().getData().getCostFee());
            }

            if(modle.getResponse().getData().getPostFee()==null){
                postFee=0;
            }else {
                postFee= Double.parseDouble(modle.getResponse().getData().getPostFee());
            }

            // Example: costFee "12.5" and postFee null give 12.5 + 0 = 12.5, passed as "12.5".
            // Values "0.1" and "0.2" give exactly 0.3 because BigDecimal.valueOf works from each
            // double's decimal text.
            double money=BigDecimal.valueOf(costFee).add(BigDecimal.valueOf(postFee)).doubleValue();

            // The amount comes from the reply, but the order number and pay type come from the
            // shared fields. They are correct only if no other row's pay button was pressed before
            // this reply arrived.
            PayUtils payUtils = new PayUtils(context,""+money,orderNo,payType,"待收货");
            payUtils.doPay();
        }
    }


    /**
     * This one takes a MyOrder_cancel instead of OnlySuccessModle. The delete handlers from here
     * to deleteSuccess19 ignore their payload and react the same way.
     */
    @Subscribe(tags = { @Tag("OrderDeleteNetTask_DeleteSuccessTwo") })
    public void deleteSuccess1(MyOrder_cancel modle) {
        deleteDialog();
    }

    /**
     * The payload is never read; receiving an event with this tag is enough to treat the delete as
     * successful.
     */
    @Subscribe(tags = { @Tag("ReplacelicenseplateDelete_SuccessOne") })
    public void deleteSuccess2(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("ChangelicenseplateDelete_SuccessOne") })
    public void deleteSuccess3(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("ReplacequalifymarkDelete_SuccessOne") })
    public void deleteSuccess4(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("ReplacecarlicenseDeleteNetTask_SuccessOne") })
    public void deleteSuccess5(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("ChangecarlicenseDeleteNetTask_SuccessOne") })
    public void deleteSuccess6(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverLossDeleteNetTask_SuccessOne") })
    public void deleteSuccess7(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverDamageDeleteNetTask_SuccessOne") })
    public void deleteSuccess8(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverExpirationDeleteNetTask_SuccessOne") })
    public void deleteSuccess9(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverOverageDeleteNetTask_SuccessOne") })
    public void deleteSuccess10(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("TempLicenseDelete_SuccessOne") })
    public void deleteSuccess11(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverRollinDeleteNetTask_SuccessOne") })
    public void deleteSuccess12(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverDelayDeleteNetTask_SuccessOne") })
    public void deleteSuccess13(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverCheckDeleteNetTask_SuccessOne") })
    public void deleteSuccess14(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverBodyDeleteNetTask_SuccessOne") })
    public void deleteSuccess15(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverInfoDeleteNetTask_SuccessOne") })
    public void deleteSuccess16(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("DriverSafeDeleteNetTask_SuccessOne") })
    public void deleteSuccess17(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("CancellationDeleteNetTask_SuccessOne") })
    public void deleteSuccess18(OnlySuccessModle modle) {
        deleteDialog();
    }

    @Subscribe(tags = { @Tag("SubPayDeleteNetTask_SuccessOne") })
    public void deleteSuccess19(OnlySuccessModle modle) {
        deleteDialog();
    }

    /**
     * Shows the cancel confirmation and asks for the list to be refreshed. The dialog has no
     * buttons set here, so closing it is left to the layout's contents or to a tap outside.
     */
    private void deleteDialog() {
        // Building from the activity context gives the dialog that activity's theme; a context
        // that is not an activity could not show it.
        AlertDialog buider = new AlertDialog.Builder(context).create();
        buider.show();
        // getWindow is called after show because that is when the dialog's window has been set up.
        // The gravity and content view are applied to the window that is already showing.
        buider.getWindow().setGravity(Gravity.CENTER);
        buider.setContentView(R.layout.dialog_cancel);

        // Posts the refresh event under "KEY_PAY_REFURBISH". This adapter does not reload its own
        // data, so whoever listens for that tag has to fetch the list again and call setData.
        RxBus.get().post("KEY_PAY_REFURBISH", BusKey);
    }
}
