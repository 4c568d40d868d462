/*
 * Runs one mixed list of service orders, where each row's type name and status pick a layout and
 * each button starts a network task chosen by comparing the type name with fixed strings. Results
 * come back later as RxBus events on the tagged methods below, so a tap first stores orderNo,
 * orderTypeName, state, payType and isDetailed in fields, and the handler that answers reads them
 * to open a detail page, start payment or load an edit screen. Edit handlers copy the search
 * result into a request model, save it through MyApplication.saveModel and open
 * ReceiveResidenceActivity with a type marker. All taps share these fields, so only one lookup
 * should be pending at a time.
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

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarLinkerSearchActivity;
import com.ems.teamsun.tc.activity_cg.DrivingChangeSearchActivity;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitPayActivity;
import com.ems.teamsun.tc.activity_cg.Order_LookResultActivity;
import com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity;
import com.ems.teamsun.tc.activity_cg.VisaViewSearchActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.CarlinkerSearchModel;
import com.ems.teamsun.tc.model.DriveLinkerSearchModel;
import com.ems.teamsun.tc.model.MyOrder_cancel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.QueryMoneyModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.model.VisaviewSearchModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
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
import com.ems.teamsun.tc.net.QueryMoneyNetTask;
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
import com.ems.teamsun.tc.utils.LogUtils;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;
import java.math.BigDecimal;

/**
 * Shows orders in four row layouts. Every code getItemViewType returns must match the layout and
 * holder that onCreateViewHolder builds for it.
 *
 * RecyclerView adapter for the combined order list. Each view type has its own holder.
 * MyViewHolder1 rows offer pay and cancel. MyViewHolder2 rows offer confirm, view, revise and
 * make-up. MyViewHolder3 rows show a cancel or refund label. MyViewHolder4 rows serve the
 * visa-view and contact-change types. Every action picks its network task by comparing the row's
 * order type name.
 *
 * Adapter for the all-orders list. Lookup results arrive as RxBus events, and the shared
 * isDetailed flag decides whether a result opens the detail page or starts payment.
 *
 * The event handlers below copy order search results into the matching request models,
 * save each model, and then open the receive-residence screen for that business type.
 *
 * Adapter for the order list. Its event handlers receive order search results,
 * copy the order fields into a request object, save it and open the matching
 * screen.
 *
 * Shows every kind of order in one list and listens on the RxBus for delete and confirm results
 * from many order types. Every handler ends by posting "KEY_ALL_ORDER_REFURBISH" so the list owner
 * reloads. Handlers only fire while this instance is registered on the bus.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {

    /**
     * Copied from the tapped row in the MyViewHolder4 item listener and passed unchanged as the
     * "cancelStatus" extra by the visa and contact-change detail handlers. Nothing resets it, so a
     * handler sends whatever the last such tap stored, or null before any tap.
     */
    private String cancelStatus;

    /**
     * Reused by the view and make-up handlers. Each tap replaces it with a new Intent before
     * starting an activity.
     *
     * Shared by all six handlers and overwritten on each event, so it holds only the most recently
     * started Intent.
     *
     * Shared by all six handlers and replaced on each event, so it only ever refers to the most
     * recent launch.
     *
     * Shared by all five handlers and replaced on each event. It only holds the most recent intent
     * and carries nothing from one event to the next.
     *
     * Only getSearchModify18 and the edit branch of GetDataSuccess write this shared field. The
     * other handlers use a local Intent of the same name.
     */
    private Intent intent;

    /**
     * Set by the MyViewHolder4 item tap. It is true when the row status is "3", "4" or "6" and
     * false for anything else, including null. For example, status "5" gives false. The three
     * detail handlers pass it as the "isCancel" extra, and revise taps leave it unchanged.
     */
    private boolean isCancel;

    //数据
    private boolean isDetailed;

    /**
     * Copied unchanged into every request model, so it must hold the number of the order the
     * search was made for.
     *
     * Every request gets this order number, not one from the search response, so it must hold the
     * order that was searched before the event arrives; if it is null, null is copied into the
     * request.
     *
     * Copied into every request built below in place of any order number in the search result. The
     * value it holds when the event arrives is used, so it must be set first; if it is still null,
     * each saved request carries a null order number.
     *
     * This is read by getSearchModify18 and by the detail branch of GetDataSuccess.
     */
    private String orderNo;
    /**
     * Only getSearchData(int) writes this field. The pay listener declares a local variable with
     * the same name, so a payment never updates it. gotoSearchActivity and the detail branch of
     * GetDataSuccess send it as the "orderTypeName" extra.
     */
    private String orderTypeName;

    /**
     * Must be set before any search event arrives, because every handler builds its Intent from it
     * and starts the next screen through it.
     *
     * Every handler passes this activity to the Intent and calls startActivity on it, so it must
     * be set before any of the tagged events is posted; if it is null the handler throws before
     * the screen opens, although the model has already been saved by then.
     *
     * Used to build and start every intent below. It must be set before any tagged event arrives,
     * or the handlers throw a NullPointerException after the model is already saved.
     *
     * This is the Context for every Intent and toast here. It must be set before any event
     * arrives, or every handler fails on null.
     */
    private BaseActivity activity;//Activity对象

    /**
     * The list is held by reference, not copied, so changes the caller makes to the same list show
     * up here. getItemCount treats null as empty. Every listener reads the row again at tap time,
     * using the position captured when the row was bound.
     */
    private List<AllOrderListModel.ResponseBean.DataBean> data;//全部订单集合
    /**
     * Only the pay listener sets this. It is "sixYear" for the six-year type and "1" to "18" for
     * the others, in the order of its branches. queryMoney and getPayMoney hand it to PayUtils
     * together with orderNo, so it always describes the order from the most recent payment tap.
     */
    private String payType;//支付方式

    //订单状态
    /**
     * Set by a row tap just before getSearchData, and overwritten by the next tap.
     *
     * Holds the order status as text, "1" to "3". GetDataSuccess reads it and clears it after use.
     */
    private String state;//1, 待付款

    /**
     * This is the payload sent with every "KEY_ALL_ORDER_REFURBISH" post from this class.
     *
     * This string is the payload of every refresh post. Receivers of "KEY_ALL_ORDER_REFURBISH" get
     * it as a String event, so changing its type or value changes what they receive.
     */
    private String BusKey = "text";

    /**
     * Holds positions of waiting-receipt rows whose audit status is AUDIT_RETREAT or
     * CONFIRM_RETREAT. A position is added during bind, and the list is cleared as soon as that
     * same bind finds it, so between binds the list is normally empty. close() also empties it.
     */
    private List<Integer> listAllXg = new ArrayList<>();

    /**
     * Works the same way as listAllXg, but for rows whose audit status is CONFIRM_REPLENISH. It
     * decides the background of the make-up button instead of the revise button.
     */
    private List<Integer> listAllBl = new ArrayList<>();

    /**
     * Works the same way as listAllXg, but for MyViewHolder4 rows. It decides the background of
     * tv_other_revise.
     */
    private List<Integer> listOther = new ArrayList<>();

    public Order_AllAdapter(BaseActivity activity, List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Replaces the list reference only and does not notify the RecyclerView. The caller must call
     * notifyDataSetChanged or a similar method, or the old rows stay on screen while taps read the
     * new list by position.
     */
    public void setData(List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.data = data;
    }

    /**
     * These view type codes are returned by getItemViewType and compared in onCreateViewHolder, so
     * the two methods must agree on them. They are instance fields, so each adapter holds its own
     * copy of the same four values.
     */
    private int TYPE_WAIT_PAY = 1;
    private int TYPE_WAIT_GET = 2;
    private int TYPE_CANCEL = 3;
    private int TYPE_OTHER = 4;

    /**
     * The type name test runs before the status test, so a visa or contact-change order always
     * gets TYPE_OTHER whatever its status. Other orders map status "1" to TYPE_WAIT_PAY and "2" to
     * TYPE_WAIT_GET. Every other value falls to TYPE_CANCEL, including "3", "5" and null. For
     * example, a plate order with status "4" gets TYPE_CANCEL and a cancel-style row.
     */
    @Override
    public int getItemViewType(int position) {
        // Interview and contact-change orders share one layout; the others are split by status
        if ("面签业务".equals(data.get(position).getOrderTypeName()) || "变更机动车联系方式业务".equals(data.get(position).getOrderTypeName())
                || "变更驾驶证联系方式业务".equals(data.get(position).getOrderTypeName())){
            return TYPE_OTHER;
        }else if ("1".equals(data.get(position).getStatus())){
            return TYPE_WAIT_PAY;
        }else if ("2".equals(data.get(position).getStatus())){
            return TYPE_WAIT_GET;
        }else {
            return TYPE_CANCEL;
        }
    }

    /**
     * Any code other than 1, 2 or 3 falls to the last branch and gets item_all_other with
     * MyViewHolder4. Inflating with attachToRoot false applies the parent's layout params but
     * leaves adding the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_WAIT_PAY){
            view = LayoutInflater.from(activity).inflate(R.layout.item_order_wait_pay, parent,false);
            holder = new MyViewHolder1(view);
        }else if (viewType == TYPE_WAIT_GET){
            view = LayoutInflater.from(activity).inflate(R.layout.item_order_wait_get, parent, false);
            holder = new MyViewHolder2(view);
        }else if (viewType == TYPE_CANCEL){
            view = LayoutInflater.from(activity).inflate(R.layout.item_order_cancel,parent,false);
            holder = new MyViewHolder3(view);
        }else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_all_other,parent,false);
            holder = new MyViewHolder4(view);
        }
        return holder;
    }

    /**
     * Picks the branch by holder class rather than by view type, so it relies on
     * onCreateViewHolder pairing each type with its holder. Every listener captures position from
     * this bind and calls data.get(position) only when tapped. After the list changes, the adapter
     * must be notified so that rows are rebound with current positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder1) {
            final MyViewHolder1 holder1 = (MyViewHolder1) holder;
            // Title, number and date are copied straight from the row. A null value shows as empty
            // text.
            holder1.tv_pay_title.setText(data.get(position).getOrderTypeName());
            holder1.tv_pay_num.setText(data.get(position).getOrderNo());
            holder1.tv_pay_time.setText(data.get(position).getCreateDate());


            // A tap on the row body stores state "1" before the lookup, so the detail handler that
            // answers opens OrderSearchWaitPayActivity.
            holder1.ll_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    state = "1";
                    getSearchData(position);
                }
            });

            // Each branch stores orderNo and payType in fields first, because the search result
            // arrives later on an RxBus handler that reads them. With isDetailed false, that
            // handler calls queryMoney, which builds PayUtils from the response fees plus these
            // two fields. Every search here uses code 6, except the six-year type. A type name
            // that matches no branch only clears isDetailed and sends nothing.
            holder1.tv_pay_fk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A payment tap always pays, even if an earlier row search left the flag set.
                    isDetailed = false;
                    // This local variable hides the orderTypeName field, which keeps the value
                    // from the last row-body tap.
                    String orderTypeName = data.get(position).getOrderTypeName();
                    // This is the only branch that sets payType "sixYear", builds its search task
                    // with 7 rather than 6, and shows no toast.
                    if ("6年免检业务".equals(orderTypeName)) {
                        payType = "sixYear";
                        orderNo = data.get(position).getOrderNo();
                        OrderSearchNetTask sixNet = new OrderSearchNetTask(activity, 7);
                        sixNet.setOrderNo( data.get(position).getOrderNo());
                        sixNet.execute();
                    } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                        payType = "1";
                        orderNo=data.get(position).getOrderNo();

                        // Plate and vehicle-licence branches give the task only the order number.
                        // The driving-licence branches further down also pass the row's user name.
                        ReplacelicenseplateSearchNetTask replacelicenseplateSearchNetTask = new ReplacelicenseplateSearchNetTask(activity, 6);
                        replacelicenseplateSearchNetTask.setOrderNo(data.get(position).getOrderNo());
                        replacelicenseplateSearchNetTask.execute();
                        // The toast appears as soon as the task starts, before any result or fee
                        // lookup has come back.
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

            // Cancels an unpaid order by starting the delete task for its type with the row's
            // order number and user name. The success tags are handled by getData and
            // deleteSuccess2 to deleteSuccess19. Each of those shows the result dialog and posts a
            // list refresh. Only the six-year branch uses code 1 and shows no toast.
            holder1.tv_pay_qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, so it reflects the row that is at this position now.
                    String orderTypeName = data.get(position).getOrderTypeName();
                    if ("6年免检业务".equals(orderTypeName)) {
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
            // The make-up button is shown only on six-year rows. Every bind sets its visibility
            // because holders are reused between rows of different types.
            final MyViewHolder2 holder2 = (MyViewHolder2) holder;
            if("6年免检业务".equals(data.get(position).getOrderTypeName())){
                holder2.tv_get_make_up.setVisibility(View.VISIBLE);
            }else{
                holder2.tv_get_make_up.setVisibility(View.GONE);
            }

            // Together with the check below, this gives the revise button shape_btn_normal exactly
            // when this row's audit status is AUDIT_RETREAT or CONFIRM_RETREAT, and
            // shape_btn_check otherwise. For example, a row at position 4 with CONFIRM_RETREAT
            // adds 4, finds it, sets normal and clears the list. A row with any other status finds
            // nothing and gets check.
            if ("AUDIT_RETREAT".equals(data.get(position).getAuditStatus()) || "CONFIRM_RETREAT".equals(data.get(position).getAuditStatus())) {
                listAllXg.add(position);
            }
            // The make-up button uses the same scheme, keyed on CONFIRM_REPLENISH. Setting the
            // background in both outcomes stops a reused holder from keeping the previous row's
            // look.
            if ("CONFIRM_REPLENISH".equals(data.get(position).getAuditStatus())) {
                listAllBl.add(position);
            }
            if (listAllXg != null) {
                if (listAllXg.contains(position)) {
                    holder2.tv_get_revise.setBackgroundResource(R.drawable.shape_btn_normal);
                    listAllXg.clear();
                } else {
                    holder2.tv_get_revise.setBackgroundResource(R.drawable.shape_btn_check);
                }
            }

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

            // Stores state "2" so the detail handler opens OrderSearchWaitGetActivity.
            // getSearchData then sets isDetailed, orderNo and orderTypeName itself.
            holder2.ll_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    state = "2";
                    getSearchData(position);
                }
            });

            // Confirms receipt by starting the confirm task for the row's type. The six-year type
            // uses OrderConfirmNetTask with code 3, and every other type uses its own task with
            // code 2. The confirm handlers below listen on tags named after these tasks. No field
            // is set here, so a confirm does not disturb a pending lookup.
            holder2.tv_get_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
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

            // Passes only the order number, as "orderNo", to the result page. The shared intent
            // field is overwritten, but no handler reads it after its own startActivity call.
            holder2.tv_get_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(activity, Order_LookResultActivity.class);
                    intent.putExtra("orderNo", data.get(position).getOrderNo());
                    activity.startActivity(intent);
                }
            });

            // Editing is allowed only for AUDIT_RETREAT or CONFIRM_RETREAT. Any other status shows
            // a toast and sends nothing. Before the search, orderNo is stored because every
            // getSearchModify handler copies it into the saved request. The row's type code is
            // written to the static GlobalInfo.tariffpara_updata.
            holder2.tv_get_revise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("AUDIT_RETREAT".equals(data.get(position).getAuditStatus()) || "CONFIRM_RETREAT".equals(data.get(position).getAuditStatus())) {
                        orderNo = data.get(position).getOrderNo();
                        GlobalInfo.tariffpara_updata=data.get(position).getOrderTypeCode();
                        // The six-year search uses code 6 and does not touch isDetailed, so
                        // GetDataSuccess takes its edit branch only while the flag is false. The
                        // other types use code 7, and the edit handlers below listen on tags
                        // ending in Seven and never test the flag.
                        if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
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

            // Make-up is offered only for CONFIRM_REPLENISH. The page receives the order number
            // and the BusKey payload as extras.
            holder2.tv_get_make_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("CONFIRM_REPLENISH".equals(data.get(position).getAuditStatus())) {
                        intent = new Intent(activity, Order_MakeUpActivity.class);
                        intent.putExtra("orderNo", data.get(position).getOrderNo());
                        intent.putExtra("BusKey", BusKey);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showShort(activity, "该订单不需要补录证件照");
                    }
                }
            });
        } else if (holder instanceof MyViewHolder3) {
            // cancelDesc stays null for any status other than "3", "4" or "5", and setText(null)
            // then shows an empty label. Since getItemViewType sends status "2" and "1" elsewhere,
            // this case covers values such as "6" or null.
            final MyViewHolder3 holder3 = (MyViewHolder3) holder;
            String cancelDesc = null;

            if ("3".equals(data.get(position).getStatus())) {
                cancelDesc = "撤销申请";
            } else if ("4".equals(data.get(position).getStatus())) {
                cancelDesc = "撤销成功";
            } else if ("5".equals(data.get(position).getStatus())) {
                cancelDesc = "退款成功";
            }
            holder3.tv_cancel_title.setText(data.get(position).getOrderTypeName());
            holder3.tv_cancel_num.setText(data.get(position).getOrderNo());
            holder3.tv_cancel_time.setText(data.get(position).getCreateDate());
            holder3.tv_cancel_type.setText(cancelDesc);
            // Stores state "3" so the detail handler opens OrderSearchCancelActivity.
            holder3.ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    state = "3";
                    getSearchData(position);
                }
            });

            // Uses a local Intent, so the intent field is left untouched.
            holder3.tv_cancel_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Order_LookResultActivity.class);
                    intent.putExtra("orderNo", data.get(position).getOrderNo());
                    activity.startActivity(intent);
                }
            });

        } else {
            // Revise highlighting works as for waiting-receipt rows, but uses listOther. The
            // button gets shape_btn_normal when the audit status is AUDIT_RETREAT or
            // CONFIRM_RETREAT, and shape_btn_check otherwise.
            final MyViewHolder4 holder4 = (MyViewHolder4) holder;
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
            // Statuses "3" and "4" show a label, and any other status hides it. Hiding matters
            // because a reused holder may still show the label from an earlier row. The title is
            // set in every branch.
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

            // Opens the detail page for a visa or contact-change order. Before the search,
            // isDetailed is set true and cancelStatus and isCancel are taken from this row,
            // because the three detail handlers read them when the result arrives. For example,
            // status "6" sets isCancel true even though the label above stays hidden for that
            // status.
            holder4.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isDetailed = true;
                    cancelStatus = data.get(position).getCancelStatus();
                    if ("3".equals(data.get(position).getStatus())) {
                        isCancel = true;
                    } else if ("4".equals(data.get(position).getStatus())) {
                        isCancel = true;
                    } else if ("6".equals(data.get(position).getStatus())) {
                        isCancel = true;
                    } else {
                        isCancel = false;
                    }


                    // All three searches use code 1, the same code the revise listener uses. Only
                    // isDetailed tells the handlers whether to open the detail page or the edit
                    // screen.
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

            // Starts the same searches as the row tap, but does not set isDetailed here. The
            // handler builds an edit request only while the flag is false. That holds after any
            // detail handler has run, since each one clears the flag before opening its page.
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

            // The cancel request is sent for any visa or contact-change row, with a fixed remark
            // string and no status check. Success comes back on visaCancel, vehicCancel and
            // drivingCancel.
            holder4.tv_other_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("面签业务".equals(data.get(position).getOrderTypeName())) {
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

    /*查询一单的用来做判断依据的信息*/
    private void getSearchData(int position) {
        // Set before the request is sent, so the matching success handler opens the detail page
        // instead of paying. If the type name matches no branch below, nothing is sent and the
        // flag stays true until the next success event or payment tap.
        isDetailed = true;//为true则跳到一单详情页面
        // orderNo and orderTypeName are kept in fields because the result comes back later on a
        // separate handler, which passes them on as extras. The caller has already set state.
        orderNo = data.get(position).getOrderNo();//订单号
        orderTypeName = data.get(position).getOrderTypeName();//业务名称
        // The handlers below listen on tags ending in Six for each of these searches.
        // Driving-licence branches also send the row's user name. Visa and contact-change types
        // have no branch here, but their rows use MyViewHolder4, which never calls this method.
        if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
            OrderSearchNetTask task = new OrderSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
            ReplacelicenseplateSearchNetTask task = new ReplacelicenseplateSearchNetTask(activity, 6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
            ChangelicenseplateSearchNetTask task = new ChangelicenseplateSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) {
            ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
            ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        } else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
            ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.execute();
        /*司机证业务*/
        }else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
            DriverLossSearchNetTask task = new DriverLossSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
            DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
            DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
            DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
            TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(activity, 6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
            DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
            DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
            DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
            DriverBodySearchNetTask task = new DriverBodySearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
            DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
            DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶证业务-注销".equals(orderTypeName)) {
            CancellationSearchNetTask task = new CancellationSearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
            SubPaySearchNetTask task = new SubPaySearchNetTask(activity,6);
            task.setOrderNo(orderNo);
            task.setUserName(data.get(position).getUserName());
            task.execute();
        }
    }

    /**
     * Empties the three position lists used for button highlighting. It does not unregister from
     * RxBus; onDetachedFromRecyclerView does that.
     */
    public void close() {
        listAllBl.clear();
        listOther.clear();
        listAllXg.clear();
    }

    //驾驶证业务-遗失补证
    @Subscribe(tags = {@Tag("DriverLossSearchNetTask_SuccessSix")})
    public void getSearchData6(OrderSearchModel model) {
        // Handles the loss-replacement result. If isDetailed is true it opens the detail page;
        // otherwise payment starts with the payType "6" that the pay tap stored.
        // gotoSearchActivity clears the flag, so the next result of any type pays unless another
        // row tap sets the flag again.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else {
            queryMoney(model,6);
        }
    }

    //驾驶证业务-损毁换证
    @Subscribe(tags = {@Tag("DriverDamageSearchNetTask_SuccessSix")})
    public void getSearchData7(OrderSearchModel model) {
        // Handles the damage-replacement result, paired with payType "7". The flag decides the
        // path at the moment the event is delivered, not at the moment the request was sent.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else {
            queryMoney(model,7);
        }
    }

    //驾驶证业务-期满换证
    @Subscribe(tags = {@Tag("DriverExpirationSearchNetTask_SuccessSix")})
    public void getSearchData8(OrderSearchModel model) {
        // Handles the expiry-renewal result, paired with payType "8". The same OrderSearchModel
        // type serves every driving-licence search, so only the tag separates this handler from
        // the others.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,8);
        }
    }

    //驾驶证业务-超龄换证
    @Subscribe(tags = {@Tag("DriverOverageSearchNetTask_SuccessSix")})
    public void getSearchData9(OrderSearchModel model) {
        // Handles the over-age result, paired with payType "9". queryMoney reads fees from this
        // model but takes the order number from the field, not from the response.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,9);
        }
    }

    //车管所业务-核发新车临时牌照
    @Subscribe(tags = {@Tag("TempLicenseSearch_SuccessSix")})
    public void getSearchData10(OrderSearchModel model) {
        // Handles the temporary-plate result, paired with payType "10". This tag leaves out the
        // NetTask part that most other tags include, and tags match only as exact strings.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,10);
        }
    }

    //驾驶证业务-转入换证
    @Subscribe(tags = {@Tag("DriverRollinSearchNetTask_SuccessSix")})
    public void getSearchData11(OrderSearchModel model) {
        // Handles the transfer-in result, paired with payType "11". When the flag is true, state
        // must already hold "1", "2" or "3", or gotoSearchActivity shows its error toast.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,11);
        }
    }

    //驾驶证业务-延期换证
    @Subscribe(tags = {@Tag("DriverDelaySearchNetTask_SuccessSix")})
    public void getSearchData12(OrderSearchModel model) {
        // Handles the delay-renewal result, paired with payType "12". The detail path passes the
        // whole model to the next page under the "other" extra.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,12);
        }
    }

    //驾驶证业务-延期审验
    @Subscribe(tags = {@Tag("DriverCheckSearchNetTask_SuccessSix")})
    public void getSearchData13(OrderSearchModel model) {
        // Handles the delayed-check result, paired with payType "13". Both paths depend on orderNo
        // still belonging to the tapped order when the event arrives.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,13);
        }
    }

    //驾驶证业务-延期提交身体条件
    @Subscribe(tags = {@Tag("DriverBodySearchNetTask_SuccessSix")})
    public void getSearchData14(OrderSearchModel model) {
        // Handles the body-condition result, paired with payType "14". A second tap before this
        // result arrives overwrites the shared fields, and the result is then applied with the
        // newer values.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,14);
        }
    }

    //驾驶证业务-开具驾驶人个人信息
    @Subscribe(tags = {@Tag("DriverInfoSearchNetTask_SuccessSix")})
    public void getSearchData15(OrderSearchModel model) {
        // Handles the personal-information result, paired with payType "15". The edit counterpart
        // for this type is getSearchModify15, which listens on the SuccessSeven tag.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,15);
        }
    }

    //驾驶证业务-开具驾驶人安全信用
    @Subscribe(tags = {@Tag("DriverSafeSearchNetTask_SuccessSix")})
    public void getSearchData16(OrderSearchModel model) {
        // Handles the safety-credit result, paired with payType "16". The payment amount comes
        // entirely from the response fees in queryMoney.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,16);
        }
    }

    //驾驶证业务-注销
    @Subscribe(tags = {@Tag("CancellationSearchNetTask_SuccessSix")})
    public void getSearchData17(OrderSearchModel model) {
        // Handles the licence-cancellation result, paired with payType "17". A null model skips
        // payment without a message, but the detail path passes it on unchanged.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,17);
        }
    }

    //驾驶人缴纳考试补考费各科目费用
    @Subscribe(tags = {@Tag("SubPaySearchNetTask_SuccessSix")})
    public void getSearchData18(OrderSearchModel model) {
        // Handles the exam-fee result, paired with payType "18". Only costFee and postFee are
        // summed for payment, although the edit handler for this type also reads payFee and the
        // sub fees.
        if (isDetailed) {
            gotoSearchActivity(model);
        }else{
            queryMoney(model,18);
        }
    }

    /*补领机动车号牌业务*/
    @Subscribe(tags = { @Tag("ReplacelicenseplateSearch_Success_Six") })
    public void getSearchData1(OrderSearchModel modle) {
        // Handles the plate-replacement result, paired with payType "1". Its tag has an underscore
        // before Six, unlike the other SuccessSix tags.
        if (isDetailed) {
            gotoSearchActivity(modle);
        } else {
            queryMoney(modle,1);
        }
    }

    /**
     * Clears isDetailed first, so even the error path leaves later results on the payment path.
     * state picks the page: "1" opens wait-pay, "2" opens wait-get and "3" opens cancel. Any other
     * value, including null after an earlier use, shows a toast and returns without clearing
     * state. OrderSearchModel must be Serializable or Parcelable for putExtra to accept it.
     */
    private void gotoSearchActivity(OrderSearchModel modle) {
        isDetailed = false;
        Intent intent;
        if (state != null && "1".equals(state)) {
            intent =new Intent(activity, OrderSearchWaitPayActivity.class);
        }else if (state != null && "2".equals(state)) {
            intent =new Intent(activity, OrderSearchWaitGetActivity.class);
        }else if (state != null && "3".equals(state)) {
            intent =new Intent(activity, OrderSearchCancelActivity.class);
        }else {
            ToastUtils.showShort(activity,"代码错误,请联系开发人员");
            return;
        }
        // state is cleared only after a page has been chosen. A second result for the same tap
        // therefore hits the error toast.
        state = null;
        intent.putExtra("other", modle);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("orderTypeName",orderTypeName);
        intent.putExtra("all","全部");
        activity.startActivity(intent);
    }

    /*换领机动车号牌业务*/
    @Subscribe(tags = {@Tag("ChangelicenseplateSearch_SuccessSix")})
    public void getSearchData2(OrderSearchModel modle) {
        // Handles the plate-renewal result, paired with payType "2". The same flag check is
        // repeated in each handler rather than in gotoSearchActivity.
        if (isDetailed) {
            gotoSearchActivity(modle);
        } else {
            queryMoney(modle,2);
        }
    }

    /*输入后获取一单成功*/
    @Subscribe(tags = { @Tag("ReplacequalifymarkSearch_SuccessSix") })
    public void getSearchData3(OrderSearchModel modle) {
        // Handles the inspection-mark result, paired with payType "3". Any change to the payment
        // path must also be made in the other result handlers.
        if (isDetailed) {
            gotoSearchActivity(modle);
        }else {
            queryMoney(modle,3);
        }
    }

    /*输入后获取一单成功*/
    @Subscribe(tags = { @Tag("ReplacecarlicenseSearchNetTask_SuccessSix") })
    public void getSearchData4(OrderSearchModel modle) {
        // Handles the vehicle-licence replacement result, paired with payType "4".
        if (isDetailed) {
            gotoSearchActivity(modle);
        }else {
            queryMoney(modle,4);
        }
    }

    /*输入后获取一单成功*/
    @Subscribe(tags = { @Tag("ChangecarlicenseSearchNetTask_SuccessSix") })
    public void getSearchData5(OrderSearchModel modle) {
        // Handles the vehicle-licence renewal result, paired with payType "5". This is the last of
        // the plate and vehicle-licence handlers; the driving-licence ones sit above.
        if (isDetailed) {
            gotoSearchActivity(modle);
        }else {
            queryMoney(modle,5);
        }
    }

    /**
     * Adds costFee and postFee, treating a null fee as 0, and passes the sum as text to PayUtils
     * with the orderNo and payType left by the pay tap. For example, costFee "20" and postFee
     * "10.5" give 30.5, sent as "30.5". costFee "20" with a null postFee is sent as "20.0". A fee
     * string that is not a number throws NumberFormatException.
     */
    private void queryMoney(OrderSearchModel modle,int no) {
        if (modle != null ) {
            double costFee;
            if (modle.getResponse().getData().getCostFee() == null) {
                costFee = 0;
            }else {
                costFee = Double.parseDouble(modle.getResponse().getData().getCostFee());
            }
            // BigDecimal.valueOf uses each double's shortest decimal form, so costs of 0.1 and 0.2
            // add to 0.3 rather than to 0.30000000000000004.
            double money = BigDecimal.valueOf(costFee).add(BigDecimal.valueOf(modle.getResponse().getData().getPostFee() == null ? 0 : Double.parseDouble(modle.getResponse().getData().getPostFee()))).doubleValue();
            PayUtils payUtils = new PayUtils(activity, "" + money, orderNo, payType, "全部");
            payUtils.doPay();
        }
    }

    /*获取订单需要支付的金额码成功*/
    @Subscribe(tags = {@Tag("OrderNumberNetTask_allDataSuccess_senven")})
    public void getSearchData(SixYearSearchModel model) {
        if (model != null) {
            String orderTypeCode;
            String type;//车型
            String isShangHai;//是否上海本地出牌
            String licensePlateType = model.getResponse().getData().getLicensePlateType();
            String substring = model.getResponse().getData().getReceiveDistCode().substring(0, 2);
            if (substring.equals("31")) {//上海本地
                isShangHai = "1";
            } else {
                isShangHai = "0";
            }
            orderTypeCode = "SHCGS-QM";
            if ("CAR_BLUE".equals(licensePlateType) || "CAR_YELLOW".equals(licensePlateType) || "CAR_GREEN".equals(licensePlateType) || "CAR_YELLOW_GREEN".equals(licensePlateType)) {
                type = "CAR";
            } else {
                type = "MOTORBIKE";
            }
            QueryMoneyNetTask queryMoneyNetTask = new QueryMoneyNetTask(activity, 1);
            queryMoneyNetTask.setOrderTypeCode(orderTypeCode);
            queryMoneyNetTask.setCarType(type);
            queryMoneyNetTask.setIsShanghai(isShangHai);
            queryMoneyNetTask.execute();
        }
    }

    /*获取需要支付的金额成功*/
    @Subscribe(tags = {@Tag("QueryMoneyNetTask_QuerySuccessOne")})
    public void getPayMoney(QueryMoneyModel modle) {
        if (modle != null) {
            double money =  BigDecimal.valueOf(Double.parseDouble(modle.getResponse().getPostFee())).add(BigDecimal.valueOf(Double.parseDouble(modle.getResponse().getCostFee()))).doubleValue();
            LogUtils.i("money",money);
            PayUtils payUtils = new PayUtils(activity, "" + money, orderNo, payType,"全部");
            payUtils.doPay();
        }
    }

    // Each subscriber copies a search result into the request model of its service type,
    // saves it and opens the receive-residence screen.
    @Subscribe(tags = {@Tag("ReplacelicenseplateSearch_Success_Seven")})
    public void getSearchDataModify1(OrderSearchModel orderSearchModel) {
        // Builds a plate-replacement request. residentBefore and residentBack go into the permit
        // fields, and receiveMobilePhone goes into setReceiveLinkMobile. The order number comes
        // from the orderNo field stored by the revise tap. A null model throws at the first
        // getResponse call, before anything is saved. Each edit handler uses its own save key and
        // a type letter, a to r.
        CarManagerReplacePlateRequest carSixServe = new CarManagerReplacePlateRequest();
        carSixServe.setIdCardBefore(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setGetPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setOrderNo(orderNo);
        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "a");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ChangelicenseplateSearch_SuccessSeven")})
    public void getSearchDataModify2(OrderSearchModel orderSearchModel) {
        // Builds a plate-renewal request. It is filled like the replacement request, plus
        // oldLicensePlate copied into setOldLicence. It is saved under "KEY_SAVE_MODEL_RENEWAL"
        // and the screen opens with type "b".
        CarManagerRenewalRequest carSixServe = new CarManagerRenewalRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setOldLicence(orderSearchModel.getResponse().getData().getOldLicensePlate());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "b");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ReplacequalifymarkSearch_SuccessSeven")})
    public void getSearchModify3(OrderSearchModel orderSearchModel) {
        // Builds an inspection-mark request. It adds drivingLicense as the driving image and
        // insuranceAcs as the insurance image, is saved under "KEY_SAVE_MODEL_INSPECTION" and
        // opens with type "c".
        CarManagerInspectionRequest carSixServe = new CarManagerInspectionRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingLicense());
        carSixServe.setInsureImg(orderSearchModel.getResponse().getData().getInsuranceAcs());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "c");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ReplacecarlicenseSearchNetTask_SuccessSeven")})
    public void getSearchModify4(OrderSearchModel orderSearchModel) {
        // Builds a vehicle-licence replacement request. It carries drivingLicense as the driving
        // image and the plate fields, and is saved under "KEY_SAVE_MODEL_REPLACELICENSE" with type
        // "d".
        CarManagerReplaceCarlicenseRequest carSixServe = new CarManagerReplaceCarlicenseRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingLicense());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "d");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("ChangecarlicenseSearchNetTask_SuccessSeven")})
    public void getSearchModify5(OrderSearchModel orderSearchModel) {
        // Builds a vehicle-licence renewal request. It carries both drivingLicense and
        // oldDrivingLicense, and is saved under "KEY_SAVE_MODEL_RENEWALLICENSE" with type "e".
        CarManagerChangeCarliceselRequest carSixServe = new CarManagerChangeCarliceselRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setPermitBefore(orderSearchModel.getResponse().getData().getResidentBefore());
        carSixServe.setPermitBack(orderSearchModel.getResponse().getData().getResidentBack());
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingLicense());
        carSixServe.setOldDrivingLicenseImg(orderSearchModel.getResponse().getData().getOldDrivingLicense());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());
        carSixServe.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setIsAllCome("全部");
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "e");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("DriverLossSearchNetTask_SuccessSeven")})
    public void getSearchModify6(OrderSearchModel orderSearchModel) {
        // Builds a loss-replacement request. The driving-licence requests from here on use
        // setReceiveMobilePhone and setReceiveAdrs, carry no plate fields, and take
        // drivingFaceRecogn as the driving image. It is saved under "KEY_SAVE_MODEL_LOSTLICENSE"
        // with type "f".
        CarManagerLossRequest carSixServe = new CarManagerLossRequest();
        carSixServe.setIdCardBefroe(orderSearchModel.getResponse().getData().getIdCardBefore());
        carSixServe.setIdCardBack(orderSearchModel.getResponse().getData().getIdCardBack());
        carSixServe.setSignImg(orderSearchModel.getResponse().getData().getClientSignature());
        carSixServe.setDringImg(orderSearchModel.getResponse().getData().getDrivingFaceRecogn());
        carSixServe.setOrderNo(orderNo);

        carSixServe.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carSixServe.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carSixServe.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carSixServe.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carSixServe.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carSixServe.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carSixServe.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carSixServe.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carSixServe.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carSixServe.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carSixServe.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carSixServe.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carSixServe.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carSixServe.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carSixServe.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carSixServe.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE", carSixServe, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "f");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("DriverDamageSearchNetTask_SuccessSeven")})
    public void getSearchModify7(OrderSearchModel model) {

        // Builds a damage-replacement request. It adds the old licence image next to the face
        // photo, and is saved under "KEY_SAVE_MODEL_DAMAGED" with type "g".
        CarManagerDamageRequest carManagerSixYearRequest = new CarManagerDamageRequest();
        carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingImg(model.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "g");
        activity.startActivity(intent);


    }

    @Subscribe(tags = {@Tag("DriverExpirationSearchNetTask_SuccessSeven")})
    public void getSearchModify8(OrderSearchModel model) {

        // Builds an expiry-renewal request. It adds drivingBodyCertificate as the body image to
        // the damage set of fields, and is saved under "KEY_SAVE_MODEL_EXPIRE" with type "h".
        CarManagerExpirationRequest carManagerSixYearRequest = new CarManagerExpirationRequest();
        carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingImg(model.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "h");
        activity.startActivity(intent);
    }

    @Subscribe(tags = {@Tag("DriverOverageSearchNetTask_SuccessSeven")})
    public void getSearchModify9(OrderSearchModel model) {

        // Builds an over-age request. It uses the same field set as the expiry handler, is saved
        // under "KEY_SAVE_MODEL_OVER" and opens with type "i".
        CarManagerOverageRequest carManagerSixYearRequest = new CarManagerOverageRequest();
        carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingImg(model.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_OVER", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "i");
        activity.startActivity(intent);

    }

    @Subscribe(tags = {@Tag("TempLicenseSearch_SuccessSeven")})
    public void getSearchModify10(OrderSearchModel model) {

        // Builds a temporary-plate request. ID images and the signature go into the setters ending
        // in No. carBill, carCertificate and compulsoryAcs fill the invoice, factory-certificate
        // and insurance numbers, and tempLicenseType and returnMailNo are copied as well. It opens
        // with type "j".
        CarManagerTemporaryRequest carManagerSixYearRequest = new CarManagerTemporaryRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setPurchaseInvoiceNo(model.getResponse().getData().getCarBill());
        carManagerSixYearRequest.setFactoryCertificateNo(model.getResponse().getData().getCarCertificate());
        carManagerSixYearRequest.setInsuranceNo(model.getResponse().getData().getCompulsoryAcs());
        carManagerSixYearRequest.setTempLicenseType(model.getResponse().getData().getTempLicenseType());
        carManagerSixYearRequest.setReturnMailNo(model.getResponse().getData().getReturnMailNo());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "j");
        activity.startActivity(intent);

    }

    @Subscribe(tags = {@Tag("DriverRollinSearchNetTask_SuccessSeven")})
    public void getSearchModify11(OrderSearchModel model) {

        // Builds a transfer-in request. It carries the old licence, body certificate, driving face
        // photo, a separate faceRecogn image, nationality and isOverdue. It is saved under
        // "KEY_SAVE_MODEL_SHIFT" with type "k".
        CarManagerShiftToChangeRequest carManagerSixYearRequest = new CarManagerShiftToChangeRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setOldDriveNo(model.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setBodyImg(model.getResponse().getData().getDrivingBodyCertificate());
        carManagerSixYearRequest.setDriveFaceNo(model.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setFaceRecognNo(model.getResponse().getData().getFaceRecogn());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setNationality(model.getResponse().getData().getNationality());
        carManagerSixYearRequest.setIsOverdue(model.getResponse().getData().getIsOverdue());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "k");
        activity.startActivity(intent);

    }

    @Subscribe(tags = {@Tag("DriverDelaySearchNetTask_SuccessSeven")})
    public void getSearchModify12(OrderSearchModel model) {

        // Builds a delay-renewal request. delayType goes into setReason, enlistProof into
        // setArmyProveNo, the two passport photos into the passport setters, and the year, month,
        // day and remark info are copied as well. It opens with type "l".
        CarManagerPostPoneChangRequest carManagerSixYearRequest = new CarManagerPostPoneChangRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDriveNo(model.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(model.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(model.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setReason(model.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setArmyProveNo(model.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportVisaNo(model.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportMessageNo(model.getResponse().getData().getPassportInfoPhoto());
        carManagerSixYearRequest.setInfoYear(model.getResponse().getData().getInfoYear());
        carManagerSixYearRequest.setInfoMonth(model.getResponse().getData().getInfoMonth());
        carManagerSixYearRequest.setInfoDay(model.getResponse().getData().getInfoDay());
        carManagerSixYearRequest.setInfoRemark(model.getResponse().getData().getInfoRemark());
        carManagerSixYearRequest.setIsAllCome("全部");
        MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", carManagerSixYearRequest, null);
        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type", "l");
        activity.startActivity(intent);

    }

    @Subscribe(tags = {
            @Tag("DriverCheckSearchNetTask_SuccessSeven")
    })
    public void getSearchModify13(OrderSearchModel orderSearchModel) {
        // Builds a delayed-check request. It copies the same delay fields as the renewal handler
        // under their own setter names, and is saved under "KEY_SAVE_MODLE_POST_PONE_EXAMINE".
        // Keys are compared as exact strings, spelling included. It opens with type "m".
        CarManagerDriverCheckRequest carManagerSixYearRequest = new CarManagerDriverCheckRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());


        carManagerSixYearRequest.setInfoYear(orderSearchModel.getResponse().getData().getInfoYear());
        carManagerSixYearRequest.setInfoMonth(orderSearchModel.getResponse().getData().getInfoMonth());
        carManagerSixYearRequest.setInfoDay(orderSearchModel.getResponse().getData().getInfoDay());
        carManagerSixYearRequest.setInfoRemark(orderSearchModel.getResponse().getData().getInfoRemark());


        carManagerSixYearRequest.setIsAllCome("全部");

        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", carManagerSixYearRequest, null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);

        intent.putExtra("type", "m");

        activity.startActivity(intent);

    }

    @Subscribe(tags = {
            @Tag("DriverBodySearchNetTask_SuccessSeven")
    })
    public void getSearchModify14(OrderSearchModel orderSearchModel) {
        // Builds a body-condition request. It uses the same field set as the delayed-check
        // handler, and is saved under "KEY_SAVE_MODLE_POST_PONE_SUBMIT" with type "n".
        CarManagerDriverBodyRequest carManagerSixYearRequest = new CarManagerDriverBodyRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());

        carManagerSixYearRequest.setInfoYear(orderSearchModel.getResponse().getData().getInfoYear());
        carManagerSixYearRequest.setInfoMonth(orderSearchModel.getResponse().getData().getInfoMonth());
        carManagerSixYearRequest.setInfoDay(orderSearchModel.getResponse().getData().getInfoDay());
        carManagerSixYearRequest.setInfoRemark(orderSearchModel.getResponse().getData().getInfoRemark());
        carManagerSixYearRequest.setIsAllCome("全部");

        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", carManagerSixYearRequest, null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);

        intent.putExtra("type", "n");

        activity.startActivity(intent);

    }

    @Subscribe(tags = {
            @Tag("DriverInfoSearchNetTask_SuccessSeven")
    })
    public void getSearchModify15(OrderSearchModel orderSearchModel) {
        // Builds a personal-information request. It copies the delay and passport fields but not
        // the info date parts, and is saved under "KEY_SAVE_MODEl_INFO".
        CarManagerDriverInfoRequest carManagerSixYearRequest = new CarManagerDriverInfoRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());

        carManagerSixYearRequest.setIsAllCome("全部");

        MyApplication.saveModel("KEY_SAVE_MODEl_INFO", carManagerSixYearRequest, null);

        // An isCredit value of "1" opens DrivingUseActivity. Any other value, including null,
        // opens ReceiveResidenceActivity. Both targets receive type "o".
        if ("1".equals(orderSearchModel.getResponse().getData().getIsCredit())){
            intent = new Intent(activity, DrivingUseActivity.class);
        }else {
            intent = new Intent(activity, ReceiveResidenceActivity.class);
        }


        intent.putExtra("type", "o");

        activity.startActivity(intent);

    }

    @Subscribe(tags = {
            @Tag("DriverSafeSearchNetTask_SuccessSeven")
    })
    public void getSearchModify16(OrderSearchModel orderSearchModel) {
        // Builds a safety-credit request with the same fields as the personal-information request.
        // It is saved under "KEY_SAVE_MODEL_SAFE" before the destination is chosen, so the model
        // is stored whichever screen opens.
        CarManagerDriverSafeRequest carManagerSixYearRequest = new CarManagerDriverSafeRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());

        carManagerSixYearRequest.setIsAllCome("全部");

        MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", carManagerSixYearRequest, null);

        // Same rule as getSearchModify15: isCredit "1" (an order made without the ID card) goes to
        // DrivingUseActivity. A null isCredit again falls through to ReceiveResidenceActivity.
        if ("1".equals(orderSearchModel.getResponse().getData().getIsCredit())){
            intent = new Intent(activity, DrivingUseActivity.class);
        }else {
            intent = new Intent(activity, ReceiveResidenceActivity.class);
        }

        intent.putExtra("type", "p");

        activity.startActivity(intent);

    }

    @Subscribe(tags = {
            @Tag("CancellationSearchNetTask_SuccessSeven")
    })
    public void getSearchModify17(OrderSearchModel orderSearchModel) {
        // Builds a licence-cancellation request. It carries the driving face photo and the old
        // licence image, has no delay fields, and is saved under "KEY_SAVE_MADEL_LOGOUT" with type
        // "q".
        CarManagerlicenseLogout carManagerSixYearRequest = new CarManagerlicenseLogout();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingFaceImgNo(orderSearchModel.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingLicenseImgNo(orderSearchModel.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());

        carManagerSixYearRequest.setIsAllCome("全部");

        MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", carManagerSixYearRequest, null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);

        intent.putExtra("type", "q");

        activity.startActivity(intent);

    }

    @Subscribe(tags = {@Tag("SubPaySearchNetTask_SuccessSeven")})
    public void getSearchModify18(OrderSearchModel new18Moidel) {//订单查询成功, 进入修改界面
        // Builds the exam-fee request. Besides the common ID and delivery fields, it carries
        // payFee, the school name, the payment type and four sub fees. It is saved under
        // "KEY_SAVE_MODEL_TESTPAY" and opens with type "r".
        CarManagerDriverPayReuest carManagerSixYearRequest = new CarManagerDriverPayReuest();
        carManagerSixYearRequest.setIdCardBefroeNo(new18Moidel.getResponse().getData().getIdCardBefore());//身份证正面照
        carManagerSixYearRequest.setIdCardBackNo(new18Moidel.getResponse().getData().getIdCardBack());//身份证反面照
        carManagerSixYearRequest.setSignImgNo(new18Moidel.getResponse().getData().getClientSignature());//签名

        carManagerSixYearRequest.setOrderNo(orderNo);//订单号
        carManagerSixYearRequest.setUserName(new18Moidel.getResponse().getData().getUserName());//姓名
        carManagerSixYearRequest.setIdCardNo(new18Moidel.getResponse().getData().getIdCardNo());//身份证号
        carManagerSixYearRequest.setIdCardName(new18Moidel.getResponse().getData().getIdCardName());//证件名称
        carManagerSixYearRequest.setIdCardSex(new18Moidel.getResponse().getData().getIdCardSex());//性别
        carManagerSixYearRequest.setIdCardBirthDate(new18Moidel.getResponse().getData().getIdCardBirthDate());//出生日期
        carManagerSixYearRequest.setIdCardRegisterAdrs(new18Moidel.getResponse().getData().getIdCardRegisterAdrs());//户籍所在地
        carManagerSixYearRequest.setIdCardExpiryStart(new18Moidel.getResponse().getData().getIdCardExpiryStart());//证件生效日期
        carManagerSixYearRequest.setIdCardExpiryEnd(new18Moidel.getResponse().getData().getIdCardExpiryEnd());//证件失效日期
        carManagerSixYearRequest.setReceiveLinker(new18Moidel.getResponse().getData().getReceiveLinker());//收件联系人
        carManagerSixYearRequest.setReceiveMobilePhone(new18Moidel.getResponse().getData().getReceiveMobilePhone());//收件联系电话
        carManagerSixYearRequest.setReceiveAdrs(new18Moidel.getResponse().getData().getReceiveAdrs());//收货地址
        carManagerSixYearRequest.setReceiveDistCode(new18Moidel.getResponse().getData().getReceiveDistCode());//收货区县
        carManagerSixYearRequest.setPostFee(new18Moidel.getResponse().getData().getPostFee());//邮寄费用
        carManagerSixYearRequest.setCostFee(new18Moidel.getResponse().getData().getCostFee());//业务费用
        carManagerSixYearRequest.setPayFee(new18Moidel.getResponse().getData().getPayFee());//实际付费

        carManagerSixYearRequest.setReceiveDistName(new18Moidel.getResponse().getData().getReceiveDistName());//区县名称
        carManagerSixYearRequest.setSchoolName(new18Moidel.getResponse().getData().getSchoolName());//驾校名称
        carManagerSixYearRequest.setPaymentType(new18Moidel.getResponse().getData().getPaymentType());//付费方式

        //添加子订单与付费
        carManagerSixYearRequest.setSub1Fee(new18Moidel.getResponse().getData().getSub1Fee());
        carManagerSixYearRequest.setSub2Fee(new18Moidel.getResponse().getData().getSub2Fee());
        carManagerSixYearRequest.setSub3Fee(new18Moidel.getResponse().getData().getSub3Fee());
        carManagerSixYearRequest.setSub4Fee(new18Moidel.getResponse().getData().getSub4Fee());


        //全部业务的
        carManagerSixYearRequest.setIsAllCome("全部");//为全部业务第一级目录下的

        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY",carManagerSixYearRequest,null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type","r");
        activity.startActivity(intent);
    }

    ///驾驶证业务接收订单数据
    @Subscribe(tags = {@Tag("DriveLinkerSearchNetTask_SearchSuccessOne")})
    public void getSearchData(DriveLinkerSearchModel modle) {
        // When isDetailed is true, set by the row tap, it clears the flag and opens
        // DrivingChangeSearchActivity with the whole model plus the isCancel and cancelStatus from
        // that tap. Otherwise it builds an edit request. Unlike the getSearchModify handlers, this
        // request takes its order number from the response, and this model is read through
        // getData() directly rather than getResponse().getData().
        if(isDetailed){
            isDetailed = false;

            Intent intent = new Intent(activity, DrivingChangeSearchActivity.class);
            intent.putExtra("search",modle);
            intent.putExtra("isCancel",isCancel);//是否有取消按钮,//是否可以跳转到修改界面
            intent.putExtra("cancelStatus",cancelStatus);//是否可以跳转到修改界面
            activity.startActivity(intent);
        }else {
            // Both contact-change types save a CarManagerChangeCarRequest under the same key,
            // "KEY_SAVE_MODEL_CHANGE_CAR". Only the type extra and the licence field differ:
            // driveLicense here, carLicense for vehicles.
            CarManagerChangeCarRequest carManagerChangeCarRequest = new CarManagerChangeCarRequest();
            DriveLinkerSearchModel.DataBean data = modle.getData();
            carManagerChangeCarRequest.setIdCardBefore(data.getIdCardBefore());//身份证正面照
            carManagerChangeCarRequest.setIdCardBack(data.getIdCardBack());//身份证反面照
            carManagerChangeCarRequest.setClientSignature(data.getClientSignature());//签名

            carManagerChangeCarRequest.setOrderNo(data.getOrderNo());//订单号
            carManagerChangeCarRequest.setIdCardNo(data.getIdCardNo());//身份证号
            carManagerChangeCarRequest.setIdCardName(data.getIdCardName());//证件名称
            carManagerChangeCarRequest.setIdCardSex(data.getIdCardSex());//性别

            carManagerChangeCarRequest.setMailBox(data.getMailBox());//电子邮箱
            carManagerChangeCarRequest.setIdCardBirthDate(data.getIdCardBirthDate());//出生日期
            carManagerChangeCarRequest.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());//户籍所在地
            carManagerChangeCarRequest.setIdCardExpiryStart(data.getIdCardExpiryStart());//证件生效日期
            carManagerChangeCarRequest.setIdCardExpiryEnd(data.getIdCardExpiryEnd());//证件失效日期
            carManagerChangeCarRequest.setMobilePhone(data.getMobilePhone());//联系手机
            carManagerChangeCarRequest.setFixPhone(data.getFixPhone());//固定电话
            carManagerChangeCarRequest.setReceiveDistCode(data.getReceiveDistCode());//收货区县
            carManagerChangeCarRequest.setReceiveAdrs(data.getReceiveAdrs());//收货地址
            carManagerChangeCarRequest.setDriveLicense(data.getDriveLicense());//驾驶证

            carManagerChangeCarRequest.setReceiveDistName(data.getReceiveDistName());//区县名称

            carManagerChangeCarRequest.setIsAllCome("全部");//为全部业务第一级目录下的
            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
            Intent intent = new Intent(activity, ReceiveResidenceActivity.class);
            intent.putExtra("type","变更驾驶证修改");//变更驾驶证修改
            activity.startActivity(intent);

        }


    }


    //////取消反馈
    @Subscribe(tags = {@Tag("DriveLinkerCancel_CancelSuccess")})
    public void drivingCancel(OnlySuccessModle onlySuccessModle) {
        // Gives feedback for the driving-licence contact-change cancel sent from the MyViewHolder4
        // cancel button, then asks the list owner to reload.
        ToastUtils.showShort(activity,"驾驶证业务撤销申请成功");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);
    }

    //////取消反馈
    @Subscribe(tags = {@Tag("CarLinkerCancelNetTask_CancelSuccess")})
    public void vehicCancel(OnlySuccessModle onlySuccessModle) {
        // Gives feedback for the vehicle contact-change cancel. Like the other two cancel
        // handlers, it does not touch isDetailed or any other shared field.
        ToastUtils.showShort(activity,"机动车业务撤销申请成功");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);
    }

    //////取消反馈
    @Subscribe(tags = {@Tag("VisaviewCancel_CancelSuccess")})
    public void visaCancel(OnlySuccessModle onlySuccessModle) {
        // Gives feedback for the visa cancel. The reload post goes out immediately after the
        // toast, whatever screen is in front.
        ToastUtils.showShort(activity,"面签业务撤销申请成功");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);
    }

    //////机动车业务接收数据
    @Subscribe(tags = {@Tag("CarLinkerSearchNetTask_searchSuccessOne")})
    public void getVehicleSearchData(CarlinkerSearchModel modle) {
        // Follows the same two paths as the driving-licence handler, but opens
        // CarLinkerSearchActivity for details. For editing it reads modle.getResponse().getData(),
        // so the vehicle model nests its data one level deeper.
        if(isDetailed){
            isDetailed = false;

            Intent intent = new Intent(activity, CarLinkerSearchActivity.class);
            intent.putExtra("search",modle);
            intent.putExtra("isCancel",isCancel);//是否有取消按钮,//是否可以跳转到修改界面
            intent.putExtra("cancelStatus",cancelStatus);//是否可以跳转到修改界面
            activity.startActivity(intent);
        }else {

            CarManagerChangeCarRequest carManagerChangeCarRequest = new CarManagerChangeCarRequest();
            CarlinkerSearchModel.ResponseBean.DataBean data = modle.getResponse().getData();
            carManagerChangeCarRequest.setIdCardBefore(data.getIdCardBefore());//身份证正面照
            carManagerChangeCarRequest.setIdCardBack(data.getIdCardBack());//身份证反面照
            carManagerChangeCarRequest.setClientSignature(data.getClientSignature());//签名

            carManagerChangeCarRequest.setOrderNo(data.getOrderNo());//订单号
            carManagerChangeCarRequest.setIdCardNo(data.getIdCardNo());//身份证号
            carManagerChangeCarRequest.setIdCardName(data.getIdCardName());//证件名称
            carManagerChangeCarRequest.setIdCardSex(data.getIdCardSex());//性别
            carManagerChangeCarRequest.setMailBox(data.getMailBox());//电子邮箱
            carManagerChangeCarRequest.setIdCardBirthDate(data.getIdCardBirthDate());//出生日期
            carManagerChangeCarRequest.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());//户籍所在地
            carManagerChangeCarRequest.setIdCardExpiryStart(data.getIdCardExpiryStart());//证件生效日期
            carManagerChangeCarRequest.setIdCardExpiryEnd(data.getIdCardExpiryEnd());//证件失效日期
            carManagerChangeCarRequest.setMobilePhone(data.getMobilePhone());//联系手机
            carManagerChangeCarRequest.setFixPhone(data.getFixPhone());//固定电话
            carManagerChangeCarRequest.setReceiveDistCode(data.getReceiveDistCode());//收货区县
            carManagerChangeCarRequest.setReceiveAdrs(data.getReceiveAdrs());//收货地址
            carManagerChangeCarRequest.setCarLicense(data.getCarLicense());//机动车行驶证照

            carManagerChangeCarRequest.setReceiveDistName(data.getReceiveDistName());//区县名称

            //全部业务的
            carManagerChangeCarRequest.setIsAllCome("全部");//为全部业务第一级目录下的

            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
            Intent intent = new Intent(activity, ReceiveResidenceActivity.class);
            intent.putExtra("type","变更机动车修改");//变更机动车修改
            activity.startActivity(intent);

        }


    }

    ////////面签业务接收数据
    @Subscribe(tags = {@Tag("VisaviewSearchNetTask_searchSuccessOne")})
    public void getVisaSearchData(VisaviewSearchModle modle) {
// The detail path opens VisaViewSearchActivity. The edit path fills a CarManagerFaceRequest, which
// has no licence image, saves it under "KEY_SAVE_MODEL_FACE" and opens the receive screen with the
// visa edit type string.
if(isDetailed){
    isDetailed = false;


    Intent intent = new Intent(activity, VisaViewSearchActivity.class);
    intent.putExtra("search",modle);
    intent.putExtra("isCancel",isCancel);//是否有取消按钮,//是否可以跳转到修改界面
    intent.putExtra("cancelStatus",cancelStatus);//是否可以跳转到修改界面
    activity.startActivity(intent);
}else {
    CarManagerFaceRequest carManagerFaceRequest = new CarManagerFaceRequest();
    VisaviewSearchModle.ResponseBean.DataBean data = modle.getResponse().getData();

    carManagerFaceRequest.setIdCardBefore(data.getIdCardBefore());//身份证正面照
    carManagerFaceRequest.setIdCardBack(data.getIdCardBack());//身份证反面照
    carManagerFaceRequest.setClientSignature(data.getClientSignature());//签名

    carManagerFaceRequest.setOrderNo(data.getOrderNo());//订单号
    carManagerFaceRequest.setIdCardNo(data.getIdCardNo());//身份证号
    carManagerFaceRequest.setIdCardName(data.getIdCardName());//证件名称
    carManagerFaceRequest.setIdCardSex(data.getIdCardSex());//性别
    carManagerFaceRequest.setMailBox(data.getMailBox());//电子邮箱
    carManagerFaceRequest.setIdCardBirthDate(data.getIdCardBirthDate());//出生日期
    carManagerFaceRequest.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());//户籍所在地
    carManagerFaceRequest.setIdCardExpiryStart(data.getIdCardExpiryStart());//证件生效日期
    carManagerFaceRequest.setIdCardExpiryEnd(data.getIdCardExpiryEnd());//证件失效日期
    carManagerFaceRequest.setMobilePhone(data.getMobilePhone());//联系手机
    carManagerFaceRequest.setFixPhone(data.getFixPhone());//固定电话
    carManagerFaceRequest.setReceiveDistCode(data.getReceiveDistCode());//收货区县
    carManagerFaceRequest.setReceiveAdrs(data.getReceiveAdrs());//收货地址

    carManagerFaceRequest.setReceiveDistName(data.getReceiveDistName());//区县名称

    //全部业务的
    carManagerFaceRequest.setIsAllCome("全部");//为全部业务第一级目录下的

    MyApplication.saveModel("KEY_SAVE_MODEL_FACE",carManagerFaceRequest,null);
    Intent intent = new Intent(activity, ReceiveResidenceActivity.class);
    intent.putExtra("type","面签修改");//面签修改
    activity.startActivity(intent);

}


    }

    @Subscribe(tags = {@Tag("OrderNumberNetTask_allDataSuccess")})
    public void GetDataSuccess(SixYearSearchModel orderSearchModel) {
        // Handles six-year results for row taps, pay taps and the revise button alike. The detail
        // path mirrors gotoSearchActivity but passes the model under "six" rather than "other". An
        // unknown state shows a toast and returns, leaving state unchanged.
        LogUtils.i("全部详情","6年免检");
        if(isDetailed){
            isDetailed = false;
            Intent intent ;
            if(state!=null&&"1".equals(state)){
                intent = new Intent(activity, OrderSearchWaitPayActivity.class);
            }else if(state!=null&&"2".equals(state)){
                intent = new Intent(activity, OrderSearchWaitGetActivity.class);
            }else if(state!=null&&"3".equals(state)){
                intent = new Intent(activity, OrderSearchCancelActivity.class);
            }else {
                ToastUtils.showShort(activity,"代码出错了,联系开发人员");
                return;
            }
            state = null;

            intent.putExtra("six",orderSearchModel);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            intent.putExtra("all","全部");
            activity.startActivity(intent);

        }else {

            // The edit path takes the order number from the response rather than from the orderNo
            // field. It also copies the send-side contact fields and the agent fields, which the
            // other edit handlers do not have.
            String idCardBefroeNo    = orderSearchModel.getResponse().getData().getIdCardBefore();
            String idCardBackNo = orderSearchModel.getResponse().getData().getIdCardBack();
            String signatureNo = orderSearchModel.getResponse().getData().getClientSignature();
            String drivingLicenseNo = orderSearchModel.getResponse().getData().getDrivingLicense();
            String insuranceAcsNo = orderSearchModel.getResponse().getData().getInsuranceAcs();

            CarManagerSixYearRequest carManagerSixYearRequest = new CarManagerSixYearRequest();
            carManagerSixYearRequest.setIdCardBeforeNo(idCardBefroeNo);//身份证正面照
            carManagerSixYearRequest.setIdCardBackNo(idCardBackNo);//身份证反面照
            carManagerSixYearRequest.setSignatureNo(signatureNo);//签名
            carManagerSixYearRequest.setDrivingLicenseNo(drivingLicenseNo);
            carManagerSixYearRequest.setInsuranceAcsNo(insuranceAcsNo);

            carManagerSixYearRequest.setOrderNo(orderSearchModel.getResponse().getData().getOrderNo());//订单号
            carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());//身份证号
            carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());//证件名称
            carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());//性别
            carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());//出生日期
            carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());//户籍所在地
            carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());//证件生效日期
            carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());//证件失效日期
            carManagerSixYearRequest.setMobilePhone(orderSearchModel.getResponse().getData().getMobilePhone());//联系手机
            carManagerSixYearRequest.setFixPhone(orderSearchModel.getResponse().getData().getFixPhone());//固定电话
            carManagerSixYearRequest.setMailBox(orderSearchModel.getResponse().getData().getMailBox());//电子邮件
            carManagerSixYearRequest.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());//号牌种类
            carManagerSixYearRequest.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());//号牌号码

            carManagerSixYearRequest.setSendLinker(orderSearchModel.getResponse().getData().getSendLinker());
            carManagerSixYearRequest.setSendLinkMobile(orderSearchModel.getResponse().getData().getSendLinkMobile());
            carManagerSixYearRequest.setSendtAddr(orderSearchModel.getResponse().getData().getSendAddr());
            carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveLinkMobile());
            carManagerSixYearRequest.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAddr());

            carManagerSixYearRequest.setAgentName(orderSearchModel.getResponse().getData().getAgentName());
            carManagerSixYearRequest.setAgentMobilePhone(orderSearchModel.getResponse().getData().getAgentMobilePhone());

            carManagerSixYearRequest.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAddr());
            carManagerSixYearRequest.setSendtAddr(orderSearchModel.getResponse().getData().getSendAddr());
            carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());//邮寄收件区县
            carManagerSixYearRequest.setSendDistCode(orderSearchModel.getResponse().getData().getSendDistCode());//上门取件区县


            //全部业务的
            carManagerSixYearRequest.setIsAllCome("全部");//为全部业务第一级目录下的

            carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());//区县名称

            // The request is saved under "KEY_SAVE_MODEL_SIXYEAR" and the screen opens with the
            // six-year edit type string. This path writes the shared intent field, while the
            // detail path uses a local one.
            MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR",carManagerSixYearRequest,null);
            intent = new Intent(activity,ReceiveResidenceActivity.class);
            intent.putExtra("type","六年免检修改");//六年免检信息修改
            activity.startActivity(intent);

        }


    }


    public @Subscribe(tags = {@Tag("OrderDeleteNetTask_DeleteSuccessOne")})
    void getData(MyOrder_cancel modle) {
        // Receives the result of the six-year delete started by the pay-row cancel button. This
        // handler takes a MyOrder_cancel model, while the other delete handlers take
        // OnlySuccessModle.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ReplacelicenseplateDelete_SuccessTwo")})
    void deleteSuccess2(OnlySuccessModle modle) {
        // Receives the plate-replacement delete result. Only the tag string links it to the task,
        // so the tag must match the posted one exactly, underscores included.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ChangelicenseplateDelete_SuccessTwo")})
    void deleteSuccess3(OnlySuccessModle modle) {
        // Receives the plate-renewal delete result and shows the same dialog and refresh as every
        // other delete handler.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ReplacequalifymarkDelete_SuccessTwo")})
    void deleteSuccess4(OnlySuccessModle modle) {
        // Receives the inspection-mark delete result. The payload type must match what the task
        // posts, or RxBus will not deliver it here.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ReplacecarlicenseDeleteNetTask_SuccessTwo")})
    void deleteSuccess5(OnlySuccessModle modle) {
        // Receives the vehicle-licence replacement delete result. No shared field is read, so it
        // works whatever row was tapped last.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("ChangecarlicenseDeleteNetTask_SuccessTwo")})
    void deleteSuccess6(OnlySuccessModle modle) {
        // Receives the vehicle-licence renewal delete result. Every delete opens a fresh dialog,
        // so two quick deletes give two dialogs.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverLossDeleteNetTask_SuccessTwo")})
    void deleteSuccess7(OnlySuccessModle modle) {
        // Receives the loss-replacement delete result. The first of the driving-licence delete
        // handlers, which all follow the same pattern.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverDamageDeleteNetTask_SuccessTwo")})
    void deleteSuccess8(OnlySuccessModle modle) {
        // Receives the damage-replacement delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverExpirationDeleteNetTask_SuccessTwo")})
    void deleteSuccess9(OnlySuccessModle modle) {
        // Receives the expiry-renewal delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverOverageDeleteNetTask_SuccessTwo")})
    void deleteSuccess10(OnlySuccessModle modle) {
        // Receives the over-age delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("TempLicenseDelete_SuccessTwo")})
    void deleteSuccess11(OnlySuccessModle modle) {
        // Receives the temporary-plate delete result. Its tag has no NetTask part, matching the
        // spelling used for that task's other tags here.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverRollinDeleteNetTask_SuccessTwo")})
    void deleteSuccess12(OnlySuccessModle modle) {
        // Receives the transfer-in delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverDelayDeleteNetTask_SuccessTwo")})
    void deleteSuccess13(OnlySuccessModle modle) {
        // Receives the delay-renewal delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverCheckDeleteNetTask_SuccessTwo")})
    void deleteSuccess14(OnlySuccessModle modle) {
        // Receives the delayed-check delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverBodyDeleteNetTask_SuccessTwo")})
    void deleteSuccess15(OnlySuccessModle modle) {
        // Receives the body-condition delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverInfoDeleteNetTask_SuccessTwo")})
    void deleteSuccess16(OnlySuccessModle modle) {
        // Receives the personal-information delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("DriverSafeDeleteNetTask_SuccessTwo")})
    void deleteSuccess17(OnlySuccessModle modle) {
        // Receives the safety-credit delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("CancellationDeleteNetTask_SuccessTwo")})
    void deleteSuccess18(OnlySuccessModle modle) {
        // Receives the licence-cancellation delete result.
        showDeleteDialog();
    }

    /**成功放回*/
    public @Subscribe(tags = {@Tag("SubPayDeleteNetTask_SuccessTwo")})
    void deleteSuccess19(OnlySuccessModle modle) {
        // Receives the exam-fee delete result, the last branch of the pay-row cancel listener.
        showDeleteDialog();
    }


    /**
     * 确认签收,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("OrderConfirmNetTask_ConfirmSuccessThree")})
    void confirmGet(OnlySuccessModle model) {
        // Receives the six-year confirm, which was sent with code 3. Besides the toast and
        // refresh, it writes a debug log entry.
        ToastUtils.showShort(activity, "\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
        LogUtils.i("2",2);
    }


    /**
     * 补领机动车号牌业务取完成，成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ReplacelicenseplateConfirm_SuccessTwo")})
    void confirmSuccess2(OnlySuccessModle model) {
        // Receives the plate-replacement confirm from the waiting-receipt row. The toast text is
        // written as Unicode escapes.
        ToastUtils.showShort(activity, "\u8865\u9886\u673a\u52a8\u8f66\u53f7\u724c\u4e1a\u52a1\u53d6\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 换领机动车号牌业务完成,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ChangelicenseplateConfirm_SuccessTwo")})
    void confirmSuccess3(OnlySuccessModle model) {
        // Receives the plate-renewal confirm. Like each confirm handler, it reloads through the
        // bus instead of changing data directly.
        ToastUtils.showShort(activity, "\u6362\u9886\u673a\u52a8\u8f66\u53f7\u724c\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 补领检验合格标志业务确认,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ReplacequalifymarkConfirm_SuccessTwo")})
    void confirmSuccess4(OnlySuccessModle model) {
        // Receives the inspection-mark confirm.
        ToastUtils.showShort(activity, "\u8865\u9886\u68c0\u9a8c\u5408\u683c\u6807\u5fd7\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 补领机动车行驶证业务,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ReplacecarlicenseConfirmNetTask_SuccessTwo")})
    void confirmSuccess5(OnlySuccessModle model) {
        // Receives the vehicle-licence replacement confirm.
        ToastUtils.showShort(activity, "\u8865\u9886\u673a\u52a8\u8f66\u884c\u9a76\u8bc1\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 换领机动车行驶证业务,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("ChangecarlicenseConfirmNetTask_SuccessTwo")})
    void confirmSuccess6(OnlySuccessModle model) {
        // Receives the vehicle-licence renewal confirm.
        ToastUtils.showShort(activity, "\u6362\u9886\u673a\u52a8\u8f66\u884c\u9a76\u8bc1\u4e1a\u52a1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-遗失补证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverLossConfirmNetTask_SuccessTwo")})
    void confirmSuccess7(OnlySuccessModle model) {
        // Receives the loss-replacement confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u9057\u5931\u8865\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-损毁换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverDamageConfirmNetTask_SuccessTwo")})
    void confirmSuccess8(OnlySuccessModle model) {
        // Receives the damage-replacement confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u635f\u6bc1\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-期满换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverExpirationConfirmNetTask_SuccessTwo")})
    void confirmSuccess9(OnlySuccessModle model) {
        // Receives the expiry-renewal confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u671f\u6ee1\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-超龄换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverOverageConfirmNetTask_SuccessTwo")})
    void confirmSuccess10(OnlySuccessModle model) {

        // Receives the over-age confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u8d85\u9f84\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 车管所业务-核发新车临时牌照,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("TempLicenseConfirm_SuccessTwo")})
    void confirmSuccess11(OnlySuccessModle model) {

        // Receives the temporary-plate confirm.
        ToastUtils.showShort(activity, "\u8f66\u7ba1\u6240\u4e1a\u52a1-\u6838\u53d1\u65b0\u8f66\u4e34\u65f6\u724c\u7167\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-转入换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverRollinConfirmNetTask_SuccessTwo")})
    void confirmSuccess12(OnlySuccessModle model) {
        // Receives the transfer-in confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u8f6c\u5165\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-延期换证,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverdelayConfirmNetTask_SuccessTwo")})
    void confirmSuccess13(OnlySuccessModle model) {
        // Receives the delay-renewal confirm. Tag strings are compared exactly, including letter
        // case.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5ef6\u671f\u6362\u8bc1\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-延期审验,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverCheckConfirmNetTask_SuccessTwo")})
    void confirmSuccess14(OnlySuccessModle model) {
        // Receives the delayed-check confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5ef6\u671f\u5ba1\u9a8c\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 驾驶证业务-延期提交身体条件,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverBodyConfirmNetTask_SuccessTwo")})
    void confirmSuccess15(OnlySuccessModle model) {
        // Receives the body-condition confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5ef6\u671f\u63d0\u4ea4\u8eab\u4f53\u6761\u4ef6\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-开具驾驶人个人信息,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverInfoConfirmNetTask_SuccessTwo")})
    void confirmSuccess16(OnlySuccessModle model) {
        // Receives the personal-information confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5f00\u5177\u9a7e\u9a76\u4eba\u4e2a\u4eba\u4fe1\u606f\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-开具驾驶人安全信用,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("DriverSafeConfirmNetTask_SuccessTwo")})
    void confirmSuccess17(OnlySuccessModle model) {
        // Receives the safety-credit confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u5f00\u5177\u9a7e\u9a76\u4eba\u5b89\u5168\u4fe1\u7528\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾驶证业务-注销,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("CancellationConfirmNetTask_SuccessTwo")})
    void confirmSuccess18(OnlySuccessModle model) {

        // Receives the licence-cancellation confirm.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u8bc1\u4e1a\u52a1-\u6ce8\u9500\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }

    /**
     * 驾考人缴纳.考试.补考,成功，刷新所有的订单
     */
    public @Subscribe(tags = {@Tag("SubPayConfirmNetTask_SuccessTwo")})
    void confirmSuccess19(OnlySuccessModle model) {
        // Receives the exam-fee confirm, the last branch of the confirm listener.
        ToastUtils.showShort(activity, "\u9a7e\u9a76\u4eba\u7f34\u7eb3\u8003\u8bd5\u8865\u8003\u8d39\u5404\u79d1\u76ee\u8d39\u7528\u786e\u8ba4\u7b7e\u6536\u6210\u529f");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    /**
     * 弹出删除结果对话框，并刷新全部订单
     */
    private void showDeleteDialog() {
        // The dialog is shown first, and gravity and the custom layout are applied afterwards on
        // its live window, so getWindow is read once the window exists.
        AlertDialog buider=new AlertDialog.Builder(activity).create();
        buider.show();
        buider.getWindow().setGravity(Gravity.CENTER);
        buider.setContentView(R.layout.dialog_cancel);
        // The refresh is posted right away, not when the dialog is closed, so the list may reload
        // behind the open dialog.
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);//刷新全部订单
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Unregisters so that the handlers stop receiving events and the bus drops its reference
        // to this adapter and its activity. After this, results from tasks still running reach no
        // handler here.
        super.onDetachedFromRecyclerView(recyclerView);
        RxBus.get().unregister(this);
    }

    //待支付类型
    /**
     * 我的待付款订单
     *
     * Holder for waiting-payment rows. The ids used here, such as tv__pay_num with two
     * underscores, must match the layout exactly.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv_pay_title;
        private TextView tv_pay_num;
        private TextView tv_pay_time;
        /**
         * tv_pay_fk receives the payment listener and tv_pay_qx the cancel listener in
         * onBindViewHolder.
         */
        private TextView tv_pay_fk;
        private TextView tv_pay_qx;

        /**
         * The row container; a tap on it opens the detail page with state "1".
         */
        private LinearLayout ll_pay;

        /**
         * Each lookup casts to TextView or LinearLayout, so a layout that gives one of these ids a
         * different view class throws ClassCastException when the holder is built.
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
        /**
         * Receives the revise listener, and its background is switched between normal and check
         * during bind.
         */
        private TextView tv_get_revise;//提交资料
        /**
         * Shown only on six-year rows and opens the make-up page for CONFIRM_REPLENISH.
         */
        private TextView tv_get_make_up;//办理状态


        /**
         * The row container; a tap on it opens the detail page with state "2".
         */
        private LinearLayout ll_get;

        /**
         * All views are looked up once here, so each bind only sets text, backgrounds, visibility
         * and listeners.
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

    //已取消类型
    /**
     * 我的待处理/已取消订单
     *
     * Holder for cancel rows. Each id must be in the inflated layout, or findViewById returns null
     * and the bind throws.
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
         *
         * Looks up all views once, so binding only sets text and listeners.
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
        /**
         * Receives the revise listener, which edits only for AUDIT_RETREAT or CONFIRM_RETREAT.
         */
        private TextView tv_other_revise;//查看
        /**
         * Receives the cancel listener, which sends the cancel request with a fixed remark.
         */
        private TextView tv_other_cancel;//撤销

        /**
         * Visible only for statuses "3" and "4", and hidden on every other bind.
         */
        private TextView tv_other_cancel_type;

        /**
         * The row container; a tap on it sets isDetailed, isCancel and cancelStatus before the
         * search.
         */
        private LinearLayout ll_item;

        /**
         * Unlike the other holders, these ids use an all_other prefix, apart from the cancel
         * label.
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
