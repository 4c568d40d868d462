package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.Order_LookResultActivity;
import com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.net.CancellationConfirmNetTask;
import com.ems.teamsun.tc.net.CancellationDeleteNetTask;
import com.ems.teamsun.tc.net.CancellationSearchNetTask;
import com.ems.teamsun.tc.net.CarLinkerCancelNetTask;
import com.ems.teamsun.tc.net.CarLinkerSearchNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseDeleteNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateDeleteNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.DriveLinkerCancel;
import com.ems.teamsun.tc.net.DriveLinkerSearchNetTask;
import com.ems.teamsun.tc.net.DriverBodyConfirmNetTask;
import com.ems.teamsun.tc.net.DriverBodyDeleteNetTask;
import com.ems.teamsun.tc.net.DriverBodySearchNetTask;
import com.ems.teamsun.tc.net.DriverCheckConfirmNetTask;
import com.ems.teamsun.tc.net.DriverCheckDeleteNetTask;
import com.ems.teamsun.tc.net.DriverCheckSearchNetTask;
import com.ems.teamsun.tc.net.DriverDamageConfirmNetTask;
import com.ems.teamsun.tc.net.DriverDamageDeleteNetTask;
import com.ems.teamsun.tc.net.DriverDamageSearchNetTask;
import com.ems.teamsun.tc.net.DriverDelayConfirmNetTask;
import com.ems.teamsun.tc.net.DriverDelayDeleteNetTask;
import com.ems.teamsun.tc.net.DriverDelaySearchNetTask;
import com.ems.teamsun.tc.net.DriverExpirationConfirmNetTask;
import com.ems.teamsun.tc.net.DriverExpirationDeleteNetTask;
import com.ems.teamsun.tc.net.DriverExpirationSearchNetTask;
import com.ems.teamsun.tc.net.DriverInfoConfirmNetTask;
import com.ems.teamsun.tc.net.DriverInfoDeleteNetTask;
import com.ems.teamsun.tc.net.DriverInfoSearchNetTask;
import com.ems.teamsun.tc.net.DriverLossConfirmNetTask;
import com.ems.teamsun.tc.net.DriverLossDeleteNetTask;
import com.ems.teamsun.tc.net.DriverLossSearchNetTask;
import com.ems.teamsun.tc.net.DriverOverageConfirmNetTask;
import com.ems.teamsun.tc.net.DriverOverageDeleteNetTask;
import com.ems.teamsun.tc.net.DriverOverageSearchNetTask;
import com.ems.teamsun.tc.net.DriverRollinConfirmNetTask;
import com.ems.teamsun.tc.net.DriverRollinDeleteNetTask;
import com.ems.teamsun.tc.net.DriverRollinSearchNetTask;
import com.ems.teamsun.tc.net.DriverSafeConfirmNetTask;
import com.ems.teamsun.tc.net.DriverSafeDeleteNetTask;
import com.ems.teamsun.tc.net.DriverSafeSearchNetTask;
import com.ems.teamsun.tc.net.OrderConfirmNetTask;
import com.ems.teamsun.tc.net.OrderDeleteNetTask;
import com.ems.teamsun.tc.net.OrderSearchNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkDeleteNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkSearchNetTask;
import com.ems.teamsun.tc.net.SubPayConfirmNetTask;
import com.ems.teamsun.tc.net.SubPayDeleteNetTask;
import com.ems.teamsun.tc.net.SubPaySearchNetTask;
import com.ems.teamsun.tc.net.TempLicenseConfirmNetTask;
import com.ems.teamsun.tc.net.TempLicenseDeleteNetTask;
import com.ems.teamsun.tc.net.TempLicenseSearchNetTask;
import com.ems.teamsun.tc.net.VisaviewCancel;
import com.ems.teamsun.tc.net.VisaviewSearchNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the combined order list. Each view type has its own holder.
 * MyViewHolder1 rows offer pay and cancel. MyViewHolder2 rows offer confirm, view, revise and
 * make-up. MyViewHolder3 rows show a cancel or refund label. MyViewHolder4 rows serve the
 * visa-view and contact-change types. Every action picks its network task by comparing the row's
 * order type name.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {

    /**
     * Bound positions index directly into this list, so it must hold one entry per adapter
     * position.
     */
    private List<AllOrderListModel.ResponseBean.DataBean> data;
    private BaseActivity activity;
    /**
     * Set by a row tap just before getSearchData, and overwritten by the next tap.
     */
    private String state;//1, 待付款
    /**
     * Reused by the view and make-up handlers. Each tap replaces it with a new Intent before
     * starting an activity.
     */
    private Intent intent;
    private boolean isDetailed;
    private boolean isCancel;
    private String orderNo;
    private String cancelStatus;
    private String payType;
    private String orderTypeName;
    private String BusKey = "text";
    /**
     * Holds at most one position during a bind, and is always empty once a bind finishes.
     */
    private List<Integer> listAllXg = new ArrayList<>();
    /**
     * Works the same way as listAllXg, but for CONFIRM_REPLENISH rows.
     */
    private List<Integer> listAllBl = new ArrayList<>();
    /**
     * Works the same way as listAllXg, but for MyViewHolder4 rows.
     */
    private List<Integer> listOther = new ArrayList<>();

    /**
     * Holder for cancel rows. Each id must be in the inflated layout, or findViewById returns null
     * and the bind throws.
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {

        private TextView tv_cancel_title;
        private TextView tv_cancel_num;
        private TextView tv_cancel_time;
        private TextView tv_cancel_look;
        private LinearLayout ll_cancel;
        private TextView tv_cancel_type;

        /**
         * Looks up all views once, so binding only sets text and listeners.
         */
        public MyViewHolder3(final View itemView) {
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
     * Holder for waiting-payment rows. The ids used here, such as tv__pay_num with two
     * underscores, must match the layout exactly.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_pay_title;
        private TextView tv_pay_num;
        private TextView tv_pay_time;

        private TextView tv_pay_qx;
        private TextView tv_pay_fk;
        private LinearLayout ll_pay;

        public MyViewHolder1(final View itemView) {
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
     * Each listener captures the position from bind time and reads data.get(position) only when
     * tapped. The list must therefore be rebound whenever entries are inserted, removed or
     * reordered, so taps act on the row that is shown.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder1) {
            final MyViewHolder1 holder1 = (MyViewHolder1) holder;
            holder1.tv_pay_title.setText(data.get(position).getOrderTypeName());
            holder1.tv_pay_num.setText(data.get(position).getOrderNo());
            holder1.tv_pay_time.setText(data.get(position).getCreateDate());


            // A tap on the whole row opens the search with state "1". The pay and cancel buttons
            // inside the row have their own listeners.
            holder1.ll_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // state is assigned before getSearchData runs, so any read of it during that
                    // call sees this row's section. The values are "1" for waiting-payment rows,
                    // "2" for MyViewHolder2 rows and "3" for cancel rows.
                    state = "1";
                    getSearchData(position);
                }
            });

            // Payment first runs the type's search task. Each branch saves orderNo and payType on
            // the adapter before starting it.
            holder1.tv_pay_fk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // orderTypeName is matched by exact string equality, so a server name that
                    // differs by one character, such as another kind of dash, falls through every
                    // branch. In that case nothing happens and no toast is shown. The literal is
                    // on the left, so a null name matches nothing and does not throw.
                    String orderTypeName = data.get(position).getOrderTypeName();
                    if ("6年免检业务".equals(orderTypeName)) {
                        // payType and orderNo are adapter fields, and each payment tap overwrites
                        // them, so the last tapped row wins. payType is "sixYear" for six-year
                        // orders and "1" to "18" for the other types, in the order of the branches
                        // below.
                        payType = "sixYear";
                        orderNo = data.get(position).getOrderNo();
                        // Six-year payment passes 7 here, while the other payment branches pass 6.
                        // The revise path below swaps these two values for the same tasks.
                        OrderSearchNetTask sixNet = new OrderSearchNetTask(activity, 7);
                        sixNet.setOrderNo( data.get(position).getOrderNo());
                        sixNet.execute();
                    } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                        payType = "1";
                        // orderNo must be assigned before the task is built, because the branches
                        // below pass the field, not the list entry, to setOrderNo.
                        orderNo=data.get(position).getOrderNo();

                        ReplacelicenseplateSearchNetTask replacelicenseplateSearchNetTask = new ReplacelicenseplateSearchNetTask(activity, 6);
                        replacelicenseplateSearchNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacelicenseplateSearchNetTask.execute();
                        // The toast appears as soon as the task is started, before its result is
                        // known.
                        ToastUtils.showShort(activity,"补领机动车号牌业务付款");
                    } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                        payType = "2";
                        orderNo=data.get(position).getOrderNo();
                        ChangelicenseplateSearchNetTask netTask = new ChangelicenseplateSearchNetTask(activity, 6);
                        netTask.setOrderNo(orderNo);
                        netTask.execute();
                        ToastUtils.showShort(activity,"换领机动车号牌业务付款");
                    } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                        payType = "3";
                        orderNo=data.get(position).getOrderNo();
                        ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(activity, 6);
                        task.setOrderNo(orderNo);
                        task.execute();
                        ToastUtils.showShort(activity,"补领检验合格标志业务付款");
                    } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                        payType = "4";
                        orderNo=data.get(position).getOrderNo();
                        ReplacecarlicenseSearchNetTask replacecarlicenseSearchNetTask=new ReplacecarlicenseSearchNetTask(activity,6);
                        replacecarlicenseSearchNetTask.setOrderNo(orderNo);
                        replacecarlicenseSearchNetTask.execute();
                        ToastUtils.showShort(activity,"补领机动车行驶证业务付款");
                    } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                        payType = "5";
                        orderNo=data.get(position).getOrderNo();
                        ChangecarlicenseSearchNetTask searchNetTask=new ChangecarlicenseSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"换领机动车行驶证业务付款");
                    } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                        // Driving-licence and later types also send the row's userName with the
                        // search. The plate and vehicle-licence branches above send only the order
                        // number.
                        orderNo=data.get(position).getOrderNo();
                        payType = "6";
                        DriverLossSearchNetTask searchNetTask=new DriverLossSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-遗失补证付款");
                    } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "7";
                        DriverDamageSearchNetTask searchNetTask=new DriverDamageSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-损毁换证付款");
                    } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "8";
                        DriverExpirationSearchNetTask searchNetTask=new DriverExpirationSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-期满换证付款");
                    } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "9";
                        DriverOverageSearchNetTask searchNetTask=new DriverOverageSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-超龄换证付款");
                    } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "10";
                        TempLicenseSearchNetTask searchNetTask=new TempLicenseSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"车管所业务-核发新车临时牌照付款");
                    } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "11";
                        DriverRollinSearchNetTask searchNetTask=new DriverRollinSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-转入换证付款");
                    } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "12";
                        DriverDelaySearchNetTask searchNetTask=new DriverDelaySearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-延期换证付款");
                    } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "13";
                        DriverCheckSearchNetTask searchNetTask=new DriverCheckSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-延期审验付款");
                    } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "14";
                        DriverBodySearchNetTask searchNetTask=new DriverBodySearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-延期提交身体条件付款");
                    } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "15";
                        DriverInfoSearchNetTask searchNetTask=new DriverInfoSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-开具驾驶人个人信息付款");
                    } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "16";
                        DriverSafeSearchNetTask searchNetTask=new DriverSafeSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-开具驾驶人安全信用付款");
                    } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "17";
                        CancellationSearchNetTask searchNetTask=new CancellationSearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-注销业务付款");
                    } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                        orderNo=data.get(position).getOrderNo();
                        payType = "18";
                        SubPaySearchNetTask searchNetTask=new SubPaySearchNetTask(activity,6);
                        searchNetTask.setOrderNo(orderNo);
                        searchNetTask.setUserName(data.get(position).getUserName());
                        searchNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶人缴纳考试补考费各科目费用付款");
                    }
                }
            });

            // Every cancel request sends both the order number and the user name. An order type
            // not listed here is ignored without a toast.
            holder1.tv_pay_qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String orderTypeName = data.get(position).getOrderTypeName();
                    if ("6年免检业务".equals(orderTypeName)) {
                        // Cancelling a six-year order passes 1 and shows no toast. Every other
                        // type passes 2 and shows a toast naming the type.
                        OrderDeleteNetTask netTask = new OrderDeleteNetTask(activity, 1);
                        netTask.setOrderNo(data.get(position).getOrderNo());
                        netTask.setUserName(data.get(position).getUserName());
                        netTask.execute();
                    } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                        ReplacelicenseplateDeleteNetTask replacelicenseplateSearchNetTask = new ReplacelicenseplateDeleteNetTask(activity, 2);
                        replacelicenseplateSearchNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacelicenseplateSearchNetTask.setUserName(data.get(position).getUserName());
                        replacelicenseplateSearchNetTask.execute();
                        ToastUtils.showShort(activity,"补领机动车号牌业务取消");
                    } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                        ChangelicenseplateDeleteNetTask changelicenseplateDeleteNetTask = new ChangelicenseplateDeleteNetTask(activity, 2);
                        changelicenseplateDeleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        changelicenseplateDeleteNetTask.setUserName(data.get(position).getUserName());
                        changelicenseplateDeleteNetTask.execute();
                        ToastUtils.showShort(activity,"换领机动车号牌业务取消");
                    } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                        ReplacequalifymarkDeleteNetTask replacequalifymarkDeleteNetTask = new ReplacequalifymarkDeleteNetTask(activity, 2);
                        replacequalifymarkDeleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacequalifymarkDeleteNetTask.setUserName(data.get(position).getUserName());
                        replacequalifymarkDeleteNetTask.execute();
                        ToastUtils.showShort(activity,"补领检验合格标志业务取消");
                    } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                        ReplacecarlicenseDeleteNetTask replacecarlicenseDeleteNetTask = new ReplacecarlicenseDeleteNetTask(activity, 2);
                        replacecarlicenseDeleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacecarlicenseDeleteNetTask.setUserName(data.get(position).getUserName());
                        replacecarlicenseDeleteNetTask.execute();
                        ToastUtils.showShort(activity,"补领机动车行驶证业务取消");
                    } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                        ChangecarlicenseDeleteNetTask changecarlicenseDeleteNetTask = new ChangecarlicenseDeleteNetTask(activity, 2);
                        changecarlicenseDeleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        changecarlicenseDeleteNetTask.setUserName(data.get(position).getUserName());
                        changecarlicenseDeleteNetTask.execute();
                        ToastUtils.showShort(activity,"换领机动车行驶证业务取消");
                    } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                        DriverLossDeleteNetTask deleteNetTask=new DriverLossDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-遗失补证取消");
                    } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                        DriverDamageDeleteNetTask deleteNetTask=new DriverDamageDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-损毁换证取消");
                    } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                        DriverExpirationDeleteNetTask deleteNetTask=new DriverExpirationDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-期满换证取消");
                    } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                        DriverOverageDeleteNetTask deleteNetTask=new DriverOverageDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-超龄换证取消");
                    } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                        TempLicenseDeleteNetTask deleteNetTask=new TempLicenseDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"车管所业务-核发新车临时牌照取消");
                    } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                        DriverRollinDeleteNetTask deleteNetTask=new DriverRollinDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-转入换证取消");
                    } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                        DriverDelayDeleteNetTask deleteNetTask=new DriverDelayDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-延期换证取消");
                    } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                        DriverCheckDeleteNetTask deleteNetTask=new DriverCheckDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-延期审验取消");
                    } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                        DriverBodyDeleteNetTask deleteNetTask=new DriverBodyDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-延期提交身体条件取消");
                    } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                        DriverInfoDeleteNetTask deleteNetTask=new DriverInfoDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-开具驾驶人个人信息取消");
                    } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                        DriverSafeDeleteNetTask deleteNetTask=new DriverSafeDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-开具驾驶人安全信用取消");
                    } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                        CancellationDeleteNetTask deleteNetTask=new CancellationDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶证业务-注销业务取消");
                    } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                        SubPayDeleteNetTask deleteNetTask=new SubPayDeleteNetTask(activity,2);
                        deleteNetTask.setOrderNo(data.get(position).getOrderNo());
                        deleteNetTask.setUserName(data.get(position).getUserName());
                        deleteNetTask.execute();
                        ToastUtils.showShort(activity,"驾驶人缴纳考试补考费各科目费用取消");
                    }
                }
            });
        } else if (holder instanceof MyViewHolder2) {
            final MyViewHolder2 holder2 = (MyViewHolder2) holder;
            // Visibility is set in both branches so a recycled view never keeps the make-up button
            // from a row of another order type.
            if("6年免检业务".equals(data.get(position).getOrderTypeName())){
                holder2.tv_get_make_up.setVisibility(View.VISIBLE);
            }else{
                holder2.tv_get_make_up.setVisibility(View.GONE);
            }

            // AUDIT_RETREAT and CONFIRM_RETREAT are the same two statuses the revise click handler
            // accepts below. If this set changes, change both places, or the button's look will
            // disagree with what a tap does.
            if ("AUDIT_RETREAT".equals(data.get(position).getAuditStatus()) || "CONFIRM_RETREAT".equals(data.get(position).getAuditStatus())) {
                listAllXg.add(position);
            }
            if ("CONFIRM_REPLENISH".equals(data.get(position).getAuditStatus())) {
                listAllBl.add(position);
            }
            // listAllXg is empty at the end of every bind. A matching row adds its position, finds
            // it, gets shape_btn_normal and clears the list; any other row finds the list empty
            // and gets shape_btn_check. So the revise button's look depends only on the current
            // row's audit status. For example, binding rows 2 (AUDIT_RETREAT) then 3 (PAID) gives
            // normal for 2 and check for 3.
            if (listAllXg != null) {
                if (listAllXg.contains(position)) {
                    holder2.tv_get_revise.setBackgroundResource(R.drawable.shape_btn_normal);
                    listAllXg.clear();
                } else {
                    holder2.tv_get_revise.setBackgroundResource(R.drawable.shape_btn_check);
                }
            }

            // This works like listAllXg but for CONFIRM_REPLENISH. The make-up button gets
            // shape_btn_normal exactly when this row is in that status, and the list is empty
            // again after the bind.
            if (listAllBl != null) {
                if (listAllBl.contains(position)) {
                    holder2.tv_get_make_up.setBackgroundResource(R.drawable.shape_btn_normal);
                    listAllBl.clear();
                } else {
                    holder2.tv_get_make_up.setBackgroundResource(R.drawable.shape_btn_check);
                }
            }


            holder2.tv_get_title.setText(data.get(position).getOrderTypeName());
            holder2.tv_get_num.setText(data.get(position).getOrderNo());
            holder2.tv_get_time.setText(data.get(position).getCreateDate());

            holder2.ll_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the MyViewHolder2 section before the shared search is called.
                    state = "2";
                    getSearchData(position);
                }
            });

            // Confirm branches match the same type names as the payment and cancel handlers, and
            // each one sends the order number and user name. An unknown type starts nothing.
            holder2.tv_get_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
                        // Confirming a six-year order passes 3, while every other confirm task
                        // passes 2.
                        OrderConfirmNetTask netTask = new OrderConfirmNetTask(activity, 3);
                        netTask.setOrderNo(data.get(position).getOrderNo());
                        netTask.setUserName(data.get(position).getUserName());
                        netTask.execute();
                    } else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                        ReplacelicenseplateConfirmNetTask confirmNetTask = new ReplacelicenseplateConfirmNetTask(activity, 2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                        ChangelicenseplateConfirmNetTask changeConfirmNetTask = new ChangelicenseplateConfirmNetTask(activity, 2);
                        changeConfirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        changeConfirmNetTask.setUserName(data.get(position).getUserName());
                        changeConfirmNetTask.execute();
                    } else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) {
                        ReplacequalifymarkConfirmNetTask replacequalifymarkConfirmNetTask = new ReplacequalifymarkConfirmNetTask(activity, 2);
                        replacequalifymarkConfirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacequalifymarkConfirmNetTask.setUserName(data.get(position).getUserName());
                        replacequalifymarkConfirmNetTask.execute();
                    } else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                        ReplacecarlicenseConfirmNetTask replacecarlicenseConfirmNetTask = new ReplacecarlicenseConfirmNetTask(activity, 2);
                        replacecarlicenseConfirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacecarlicenseConfirmNetTask.setUserName(data.get(position).getUserName());
                        replacecarlicenseConfirmNetTask.execute();
                    } else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                        ChangecarlicenseConfirmNetTask changecarlicenseConfirmNetTask = new ChangecarlicenseConfirmNetTask(activity, 2);
                        changecarlicenseConfirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        changecarlicenseConfirmNetTask.setUserName(data.get(position).getUserName());
                        changecarlicenseConfirmNetTask.execute();
                    } else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
                        DriverLossConfirmNetTask confirmNetTask=new DriverLossConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
                        DriverDamageConfirmNetTask confirmNetTask=new DriverDamageConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
                        DriverExpirationConfirmNetTask confirmNetTask=new DriverExpirationConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
                        DriverOverageConfirmNetTask confirmNetTask=new DriverOverageConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("车管所业务-核发新车临时牌照".equals(data.get(position).getOrderTypeName())) {
                        TempLicenseConfirmNetTask confirmNetTask=new TempLicenseConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
                        DriverRollinConfirmNetTask confirmNetTask=new DriverRollinConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-延期换证".equals(data.get(position).getOrderTypeName())) {
                        DriverDelayConfirmNetTask confirmNetTask=new DriverDelayConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
                        DriverCheckConfirmNetTask confirmNetTask=new DriverCheckConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-延期提交身体条件".equals(data.get(position).getOrderTypeName())) {
                        DriverBodyConfirmNetTask confirmNetTask=new DriverBodyConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
                        DriverInfoConfirmNetTask confirmNetTask=new DriverInfoConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-开具驾驶人安全信用".equals(data.get(position).getOrderTypeName())) {
                        DriverSafeConfirmNetTask confirmNetTask=new DriverSafeConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶证业务-注销".equals(data.get(position).getOrderTypeName())) {
                        CancellationConfirmNetTask confirmNetTask=new CancellationConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    } else if ("驾驶人缴纳考试补考费各科目费用".equals(data.get(position).getOrderTypeName())) {
                        SubPayConfirmNetTask confirmNetTask=new SubPayConfirmNetTask(activity,2);
                        confirmNetTask.setOrderNo(data.get(position).getOrderNo());
                        confirmNetTask.setUserName(data.get(position).getUserName());
                        confirmNetTask.execute();
                    }
                }
            });

            // Opens the result screen for this order, passing only the order number.
            holder2.tv_get_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(activity, Order_LookResultActivity.class);
                    intent.putExtra("orderNo", data.get(position).getOrderNo());
                    activity.startActivity(intent);
                }
            });

            // The revise button is active for any status, and the status check happens only on
            // tap. The background set during bind is visual only.
            holder2.tv_get_revise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only orders that were sent back at audit or confirmation can be revised.
                    // Every other status shows a toast and starts no task.
                    if ("AUDIT_RETREAT".equals(data.get(position).getAuditStatus()) || "CONFIRM_RETREAT".equals(data.get(position).getAuditStatus())) {
                        // orderNo is set before the branch so that every task below can read the
                        // field. The six-year branch reads the list entry instead, which holds the
                        // same value.
                        orderNo = data.get(position).getOrderNo();
                        // The order type code goes into GlobalInfo before the search task starts.
                        // Anything that reads it during the revise flow then sees this order's
                        // code. It is set for every order type, including six-year.
                        GlobalInfo.tariffpara_updata=data.get(position).getOrderTypeCode();
                        if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
                            // Revising a six-year order passes 6 to OrderSearchNetTask, while
                            // every other revise branch passes 7. On the payment path the codes
                            // are the other way round: 7 for six-year, 6 for the rest. Keep the
                            // pairs matched when editing either path.
                            OrderSearchNetTask task = new OrderSearchNetTask(activity, 6);
                            task.setOrderNo(data.get(position).getOrderNo());
                            task.execute();
                        } else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                            ReplacelicenseplateSearchNetTask task = new ReplacelicenseplateSearchNetTask(activity, 7);
                            task.setOrderNo(orderNo);
                            task.execute();
                            ToastUtils.showShort(activity,"补领机动车号牌业务修改");
                        } else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                            ChangelicenseplateSearchNetTask task = new ChangelicenseplateSearchNetTask(activity, 7);
                            task.setOrderNo(orderNo);
                            task.execute();
                            ToastUtils.showShort(activity,"换领机动车号牌业务修改");
                        } else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) {
                            ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(activity, 7);
                            task.setOrderNo(orderNo);
                            task.execute();
                            ToastUtils.showShort(activity,"补领检验合格标志业务修改");
                        } else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                            ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(activity, 7);
                            task.setOrderNo(orderNo);
                            task.execute();
                            ToastUtils.showShort(activity,"补领机动车行驶证业务修改");
                        } else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                            ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(activity, 7);
                            task.setOrderNo(orderNo);
                            task.execute();
                            ToastUtils.showShort(activity,"换领机动车行驶证业务修改");
                        } else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
                            DriverLossSearchNetTask task=new DriverLossSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-遗失补证业务修改");
                        } else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
                            DriverDamageSearchNetTask task=new DriverDamageSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-损毁换证业务修改");
                        } else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
                            DriverExpirationSearchNetTask task=new DriverExpirationSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-期满换证业务修改");
                        } else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
                            DriverOverageSearchNetTask task=new DriverOverageSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-超龄换证业务修改");
                        } else if ("车管所业务-核发新车临时牌照".equals(data.get(position).getOrderTypeName())) {
                            TempLicenseSearchNetTask task=new TempLicenseSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"车管所业务-核发新车临时牌照业务修改");
                        } else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
                            DriverRollinSearchNetTask task=new DriverRollinSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-转入换证业务修改");
                        } else if ("驾驶证业务-延期换证".equals(data.get(position).getOrderTypeName())) {
                            DriverDelaySearchNetTask task=new DriverDelaySearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-延期换证业务修改");
                        } else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
                            DriverCheckSearchNetTask task=new DriverCheckSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-延期审验业务修改");
                        } else if ("驾驶证业务-延期提交身体条件".equals(data.get(position).getOrderTypeName())) {
                            DriverBodySearchNetTask task=new DriverBodySearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-延期提交身体条件业务修改");
                        } else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
                            DriverInfoSearchNetTask task=new DriverInfoSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-开具驾驶人个人信息修改");
                        } else if ("驾驶证业务-开具驾驶人安全信用".equals(data.get(position).getOrderTypeName())) {
                            DriverSafeSearchNetTask task=new DriverSafeSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-开具驾驶人安全信用修改");
                        } else if ("驾驶证业务-注销".equals(data.get(position).getOrderTypeName())) {
                            CancellationSearchNetTask task=new CancellationSearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶证业务-注销修改");
                        } else if ("驾驶人缴纳考试补考费各科目费用".equals(data.get(position).getOrderTypeName())) {
                            SubPaySearchNetTask task=new SubPaySearchNetTask(activity,7);
                            task.setOrderNo(orderNo);
                            task.setUserName(data.get(position).getUserName());
                            task.execute();
                            ToastUtils.showShort(activity,"驾驶人缴纳考试补考费各科目费用修改");
                        }
                    } else {
                        ToastUtils.showShort(activity, "该订单不需要修改");
                    }
                }
            });

            // A tap shows a toast rather than doing nothing when the order needs no make-up photo.
            holder2.tv_get_make_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only CONFIRM_REPLENISH orders open the make-up screen. The button is visible
                    // only on six-year rows, but its listener is attached on every MyViewHolder2
                    // row.
                    if ("CONFIRM_REPLENISH".equals(data.get(position).getAuditStatus())) {
                        intent = new Intent(activity, Order_MakeUpActivity.class);
                        intent.putExtra("orderNo", data.get(position).getOrderNo());
                        // BusKey is always "text" here. The make-up screen receives it next to the
                        // order number.
                        intent.putExtra("BusKey", BusKey);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showShort(activity, "该订单不需要补录证件照");
                    }
                }
            });
        } else if (holder instanceof MyViewHolder3) {
            final MyViewHolder3 holder3 = (MyViewHolder3) holder;
            // A row whose status is not 3, 4 or 5 leaves cancelDesc null. TextView shows null as
            // empty text, which also clears any text left on a recycled view.
            String cancelDesc = null;

            // Status strings "3", "4" and "5" map to the three fixed labels. The comparison is
            // exact and never throws on null.
            if ("3".equals(data.get(position).getStatus())) {
                cancelDesc = "撤销申请";
            } else if ("4".equals(data.get(position).getStatus())) {
                cancelDesc = "撤销成功";
            } else if ("5".equals(data.get(position).getStatus())) {
                cancelDesc = "退款成功";
            }
            // Title, number and time are set on every bind, so recycled views always show this
            // row's data.
            holder3.tv_cancel_title.setText(data.get(position).getOrderTypeName());
            holder3.tv_cancel_num.setText(data.get(position).getOrderNo());
            holder3.tv_cancel_time.setText(data.get(position).getCreateDate());
            holder3.tv_cancel_type.setText(cancelDesc);
            // A tap on the whole row opens the search with state "3".
            holder3.ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the cancel section before the shared search is called.
                    state = "3";
                    getSearchData(position);
                }
            });

            // This uses a local Intent, so it leaves the adapter's intent field untouched.
            holder3.tv_cancel_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Order_LookResultActivity.class);
                    intent.putExtra("orderNo", data.get(position).getOrderNo());
                    activity.startActivity(intent);
                }
            });

        } else {
            // Any holder that is not MyViewHolder1, 2 or 3 is cast here without a check. A new
            // view type therefore needs its own branch above this one, or binding it throws
            // ClassCastException.
            final MyViewHolder4 holder4 = (MyViewHolder4) holder;
            // This uses the same retreat statuses as the holder4 revise handler below, and the
            // same add, check and clear pattern. listOther is therefore empty after each bind, and
            // the highlight reflects only this row.
            if ("AUDIT_RETREAT".equals(data.get(position).getAuditStatus()) || "CONFIRM_RETREAT".equals(data.get(position).getAuditStatus())) {
                listOther.add(position);
            }
            if (listOther != null) {
                if (listOther.contains(position)) {
                    holder4.tv_other_revise.setBackgroundResource(R.drawable.shape_btn_normal);
                    listOther.clear();
                } else {
                    holder4.tv_other_revise.setBackgroundResource(R.drawable.shape_btn_check);
                }
            }
            // Both the title and the cancel-type label are set in every branch, including the
            // visibility of the label. This stops a recycled row from keeping a previous row's
            // label. Status 6 shows no label here, although the tap handler below treats it as
            // cancelled.
            if ("3".equals(data.get(position).getStatus())) {
                String cancelType = "撤销申请";
                holder4.tv_other_title.setText(data.get(position).getOrderTypeName());
                holder4.tv_other_cancel_type.setText(cancelType);
                holder4.tv_other_cancel_type.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.get(position).getStatus())) {
                String cancelType = "撤销成功";
                holder4.tv_other_title.setText(data.get(position).getOrderTypeName());
                holder4.tv_other_cancel_type.setText(cancelType);
                holder4.tv_other_cancel_type.setVisibility(View.VISIBLE);
            } else {
                holder4.tv_other_title.setText(data.get(position).getOrderTypeName());
                holder4.tv_other_cancel_type.setVisibility(View.GONE);
            }

            holder4.tv_other_num.setText(data.get(position).getOrderNo());
            holder4.tv_other_time.setText(data.get(position).getCreateDate());

            // A tap on the whole row records detail flags and then starts the type's search with
            // code 1.
            holder4.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These fields belong to the adapter and are overwritten on every item tap, so
                    // they describe only the most recently tapped row.
                    isDetailed = true;
                    cancelStatus = data.get(position).getCancelStatus();
                    // isCancel is true for statuses 3, 4 and 6 and false for all others, including
                    // null. It is written before the search task starts, so anything that reads it
                    // during the search sees this row's value.
                    if ("3".equals(data.get(position).getStatus())) {
                        isCancel = true;
                    } else if ("4".equals(data.get(position).getStatus())) {
                        isCancel = true;
                    } else if ("6".equals(data.get(position).getStatus())) {
                        isCancel = true;
                    } else {
                        isCancel = false;
                    }


                    // Only these three type names start a detail search. For any other type the
                    // flag fields are still updated, but no task runs.
                    if ("面签业务".equals(data.get(position).getOrderTypeName())) {
                        VisaviewSearchNetTask netTask = new VisaviewSearchNetTask(activity, 1);
                        netTask.setOrderNo(data.get(position).getOrderNo());
                        netTask.execute();
                    } else if ("变更机动车联系方式业务".equals(data.get(position).getOrderTypeName())) {
                        CarLinkerSearchNetTask searchNetTask = new CarLinkerSearchNetTask(activity, 1);
                        searchNetTask.setOrderNo(data.get(position).getOrderNo());
                        searchNetTask.execute();
                    } else if ("变更驾驶证联系方式业务".equals(data.get(position).getOrderTypeName())) {
                        DriveLinkerSearchNetTask searchNetTask = new DriveLinkerSearchNetTask(activity, 1);
                        searchNetTask.setOrderNo(data.get(position).getOrderNo());
                        searchNetTask.execute();
                    }
                }
            });

            // Revising reuses the detail search tasks with code 1, but only after the audit check.
            // A tap on the whole row runs the same tasks without that check.
            holder4.tv_other_revise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("AUDIT_RETREAT".equals(data.get(position).getAuditStatus()) || "CONFIRM_RETREAT".equals(data.get(position).getAuditStatus())) {
                        if ("面签业务".equals(data.get(position).getOrderTypeName())) {
                            VisaviewSearchNetTask netTask = new VisaviewSearchNetTask(activity, 1);
                            netTask.setOrderNo(data.get(position).getOrderNo());
                            netTask.execute();
                        } else if ("变更机动车联系方式业务".equals(data.get(position).getOrderTypeName())) {
                            CarLinkerSearchNetTask searchNetTask = new CarLinkerSearchNetTask(activity, 1);
                            searchNetTask.setOrderNo(data.get(position).getOrderNo());
                            searchNetTask.execute();
                        } else if ("变更驾驶证联系方式业务".equals(data.get(position).getOrderTypeName())) {
                            DriveLinkerSearchNetTask searchNetTask = new DriveLinkerSearchNetTask(activity, 1);
                            searchNetTask.setOrderNo(data.get(position).getOrderNo());
                            searchNetTask.execute();
                        }
                    } else {
                        ToastUtils.showShort(activity, "该订单不需要修改");
                    }
                }
            });

            // The fixed remark "撤销申请" is sent with every cancel request for these three types. The
            // status check above makes no difference here; the request is built for any status.
            holder4.tv_other_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("面签业务".equals(data.get(position).getOrderTypeName())) {
                        // These cancel tasks take only the activity, with no integer code, unlike
                        // the search, delete and confirm tasks.
                        VisaviewCancel visaviewCancel = new VisaviewCancel(activity);
                        visaviewCancel.setOrderNo(data.get(position).getOrderNo());
                        visaviewCancel.setAuditRmks("撤销申请");
                        visaviewCancel.execute();
                    } else if ("变更机动车联系方式业务".equals(data.get(position).getOrderTypeName())) {
                        CarLinkerCancelNetTask task = new CarLinkerCancelNetTask(activity);
                        task.setOrderNo(data.get(position).getOrderNo());
                        task.setAuditRmks("撤销申请");
                        task.execute();
                    } else if ("变更驾驶证联系方式业务".equals(data.get(position).getOrderTypeName())) {
                        DriveLinkerCancel cancel = new DriveLinkerCancel(activity);
                        cancel.setOrderNo(data.get(position).getOrderNo());
                        cancel.setAuditRmks("撤销申请");
                        cancel.execute();
                    }
                }
            });
        }
    }

}
