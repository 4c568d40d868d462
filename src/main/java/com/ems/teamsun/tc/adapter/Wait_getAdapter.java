/*
 * Binds a list of order records to RecyclerView rows, each with revise, make-up, confirm and look
 * buttons and a tappable row. Revise and row taps store orderNo, orderTypeName and isDetailed in
 * shared fields, then start a search network task chosen by the order's type name. The @Subscribe
 * methods read those fields when a search model arrives over RxBus. A row tap leads to
 * OrderSearchWaitGetActivity, while a revise copies the answer into a request object, saves it
 * through MyApplication.saveModel and opens an editing screen. Confirm starts a per-type confirm
 * task, and the confirm handlers show a toast and post KEY_GET_REFURBISH.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity;
import com.ems.teamsun.tc.activity_cg.Order_LookResultActivity;
import com.ems.teamsun.tc.activity_cg.Order_MakeUpActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.menu.GlobalInfo;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.net.CancellationConfirmNetTask;
import com.ems.teamsun.tc.net.CancellationSearchNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.DriverBodyConfirmNetTask;
import com.ems.teamsun.tc.net.DriverBodySearchNetTask;
import com.ems.teamsun.tc.net.DriverCheckConfirmNetTask;
import com.ems.teamsun.tc.net.DriverCheckSearchNetTask;
import com.ems.teamsun.tc.net.DriverDamageConfirmNetTask;
import com.ems.teamsun.tc.net.DriverDamageSearchNetTask;
import com.ems.teamsun.tc.net.DriverDelayConfirmNetTask;
import com.ems.teamsun.tc.net.DriverDelaySearchNetTask;
import com.ems.teamsun.tc.net.DriverExpirationConfirmNetTask;
import com.ems.teamsun.tc.net.DriverExpirationSearchNetTask;
import com.ems.teamsun.tc.net.DriverInfoConfirmNetTask;
import com.ems.teamsun.tc.net.DriverInfoSearchNetTask;
import com.ems.teamsun.tc.net.DriverLossConfirmNetTask;
import com.ems.teamsun.tc.net.DriverLossSearchNetTask;
import com.ems.teamsun.tc.net.DriverOverageConfirmNetTask;
import com.ems.teamsun.tc.net.DriverOverageSearchNetTask;
import com.ems.teamsun.tc.net.DriverRollinConfirmNetTask;
import com.ems.teamsun.tc.net.DriverRollinSearchNetTask;
import com.ems.teamsun.tc.net.DriverSafeConfirmNetTask;
import com.ems.teamsun.tc.net.DriverSafeSearchNetTask;
import com.ems.teamsun.tc.net.OrderConfirmNetTask;
import com.ems.teamsun.tc.net.OrderSearchNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkConfirmNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkSearchNetTask;
import com.ems.teamsun.tc.net.SubPayConfirmNetTask;
import com.ems.teamsun.tc.net.SubPaySearchNetTask;
import com.ems.teamsun.tc.net.TempLicenseConfirmNetTask;
import com.ems.teamsun.tc.net.TempLicenseSearchNetTask;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The list, the context and the fields below belong to the whole adapter, not to a row, so one
 * pending search at a time is assumed. If two rows are tapped before the first answer arrives, the
 * shared orderNo and orderTypeName hold the later tap's values when either answer is handled. The
 * first answer also clears isDetailed, so the second answer takes the edit path.
 */
public class Wait_getAdapter extends RecyclerView.Adapter{
    /**
     * Reused for activities launched from the click handlers and the edit paths. Each launch
     * assigns a fresh Intent before adding extras, so no extras carry over from an earlier launch.
     * The details branches declare a local Intent instead, which shadows this field.
     */
    private Intent intent = null;
    /**
     * Order number of the row last revised or tapped. Every non-six-year edit path copies this
     * field into its request instead of a number from the answer, so it has to be set before the
     * search starts, as both click handlers do.
     */
    private String orderNo;// 流水号
    /**
     * The five image strings are written only by the edit branch of getDataSuccess1 and read
     * straight afterwards by setCarManagerSIxYearData. The other order types copy their images
     * from the model directly, without going through fields.
     */
    private String idCardBefore; // 身份证正面的String；
    private String idCardBack; // 身份证反面的String;
    private String signature; // 签名的String；
    private String drivingLicense; // 行驶证正面的String;
    private String insuranceAcs; // 保险单附页的String;
    /**
     * Set to true by a row tap just before its search starts. Each search handler tests it to
     * choose between the details screen and the edit flow, and clears it when it takes the details
     * branch. The revise button never sets or clears it, so a revise answer takes the edit path
     * only while the flag is false.
     */
    private boolean isDetailed; // 详情页进来判断
    /**
     * Type name of the tapped row, passed to OrderSearchWaitGetActivity under the extra
     * orderTypeName. Only the row tap assigns it, so a revise leaves whatever the last tap stored.
     */
    private String orderTypeName; // 详情页订单类型
    /**
     * Holds the SixYearSearchModel of the latest six-year edit answer so that
     * setCarManagerSIxYearData can read its personal, plate and address data. getDataSuccess1
     * assigns it just before that call; calling the method while it is still null would throw
     * NullPointerException.
     */
    private SixYearSearchModel mModel; // 免检修改使用的model
    /**
     * Swaps only the list reference and does not notify the RecyclerView, so rows are redrawn only
     * after the caller triggers a notify. The click handlers read data.get(position) at click
     * time, so an unbound row's buttons act on whatever entry now sits at that index of the new
     * list.
     */
    public void setData(List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Backing list, held by reference as the caller passed it. getItemCount treats null as empty,
     * so with a null list no row is bound and the unchecked data.get calls in onBindViewHolder are
     * not reached.
     */
    private List<AllOrderListModel.ResponseBean.DataBean> data;
    /**
     * Used to inflate rows, show toasts, build the network tasks and start activities. Activities
     * are started through it without FLAG_ACTIVITY_NEW_TASK, so it should be an Activity context.
     */
    private Context context;
    /**
     * Stores both references as given; nothing is copied, checked or registered here.
     */
    public Wait_getAdapter(Context context, List<AllOrderListModel.ResponseBean.DataBean> data){
        this.data = data;
        this.context = context;
    }

    /**
     * Inflates item_order_wait_get with attachToRoot false, so the parent's layout parameters
     * apply while RecyclerView attaches the row itself. Every row uses the same holder class and
     * viewType is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_wait_get,parent,false));
        return holder;
    }
    private int TYPE_NO_MAKE_UP = 1;
    private int TYPE_MAKE_UP = 2;
    /**
     * Both lists are rebuilt empty on each onBindViewHolder call and hold at most the current
     * position. In effect they are a yes-or-no flag for the current bind, not a record across
     * rows.
     */
    private List<Integer> listXg;
    private List<Integer> listBl;
    /**
     * Payload that each confirm handler posts with KEY_GET_REFURBISH, the same for every order
     * type.
     */
    private String text = "确认签收成功";
    /**
     * Runs for each row that scrolls into view, including recycled holders. It sets both button
     * backgrounds, the make-up visibility, three texts and five click listeners every time;
     * skipping any of them would let a recycled row keep the previous order's state. The listeners
     * capture position and auditStatus as they are at this bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        listXg = new ArrayList<>();
        listBl = new ArrayList<>();
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // Read once per bind. The revise and make-up listeners test this captured value, not a
        // fresh read, so a status change in the list reaches those buttons only after the row is
        // bound again. equals is called on the literal, so a null status simply matches nothing.
        final String auditStatus = data.get(position).getAuditStatus() ;
        // Records this position when the status is one of the two retreat values, turning the
        // contains check below into a status test. For example, CONFIRM_RETREAT at position 3 puts
        // 3 in the list, so contains(3) is true and the revise button gets shape_btn_normal.
        if ("AUDIT_RETREAT".equals(auditStatus) || "CONFIRM_RETREAT".equals(auditStatus)) {
            listXg.add(position);
        }
        // 选择相应的背景
        if (listXg != null) {
            // The list is never null here because it was created a few lines up. Both branches set
            // a drawable so a recycled holder can't keep the old background. A retreat status gets
            // shape_btn_normal; any other status, or null, gets shape_btn_check. The clear leaves
            // the list empty after use.
            if (listXg.contains(position)) {
                holder.tv_revise.setBackgroundResource(R.drawable.shape_btn_normal);
                listXg.clear();
            } else {
                holder.tv_revise.setBackgroundResource(R.drawable.shape_btn_check);
            }
        }
        // item的修改按钮监听事件
        holder.tv_revise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是不是处于修改状态中
                if("AUDIT_RETREAT".equals(auditStatus) || "CONFIRM_RETREAT".equals(auditStatus)) {
                    orderNo = data.get(position).getOrderNo();
                    // Written to a static field on GlobalInfo rather than handed to the task. The
                    // value stays until the next revise overwrites it, because row taps and
                    // confirms do not write it.
                    GlobalInfo.tariffpara_updata = data.get(position).getOrderTypeCode();
                    // The task is chosen by exact match on the type name across 19 branches. A
                    // name that matches none starts no task and shows no toast, and the click then
                    // changes only orderNo and GlobalInfo.tariffpara_updata. The six-year branch
                    // is the only one with no toast.
                    if ("6年免检业务".equals(data.get(position).getOrderTypeName())) {
                        // getDataSuccess1 is the only subscriber in this adapter that takes a
                        // SixYearSearchModel. The six-year edit path later takes its order number
                        // from that answer rather than from the field set above.
                        OrderSearchNetTask modifyOrder = new OrderSearchNetTask(context, 5);
                        modifyOrder.setOrderNo(orderNo);
                        modifyOrder.execute();
                    } else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                        // Like the five branches after it, this vehicle branch passes only the
                        // order number. Every task in this dispatch is built with the constant 5,
                        // the same value the row-tap dispatch passes for that type.
                        ReplacelicenseplateSearchNetTask modifyTask = new ReplacelicenseplateSearchNetTask(context, 5);
                        modifyTask.setOrderNo(orderNo);
                        modifyTask.execute();
                        ToastUtils.showShort(context, "补领机动车号牌业务修改");
                    } else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) {
                        ChangelicenseplateSearchNetTask modifyTask = new ChangelicenseplateSearchNetTask(context, 5);
                        modifyTask.setOrderNo(orderNo);
                        modifyTask.execute();
                        ToastUtils.showShort(context, "换领机动车号牌业务修改");
                    } else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) {
                        ReplacequalifymarkSearchNetTask modifyTask = new ReplacequalifymarkSearchNetTask(context, 5);
                        modifyTask.setOrderNo(orderNo);
                        modifyTask.execute();
                        ToastUtils.showShort(context, "补领检验合格标志业务修改");
                    } else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                        ReplacecarlicenseSearchNetTask modifyTask = new ReplacecarlicenseSearchNetTask(context, 5);
                        modifyTask.setOrderNo(orderNo);
                        modifyTask.execute();
                        ToastUtils.showShort(context, "补领机动车行驶证业务修改");
                    } else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) {
                        ChangecarlicenseSearchNetTask modifyTask = new ChangecarlicenseSearchNetTask(context, 5);
                        modifyTask.setOrderNo(orderNo);
                        modifyTask.execute();
                        ToastUtils.showShort(context, "换领机动车行驶证业务修改");
                    } else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
                        // From this branch to the last, each search task also gets the row's user
                        // name, read from the list when the button is pressed.
                        DriverLossSearchNetTask modifyTask = new DriverLossSearchNetTask(context, 5);
                        modifyTask.setOrderNo(orderNo);
                        modifyTask.setUserName(data.get(position).getUserName());
                        modifyTask.execute();
                        ToastUtils.showShort(context, "驾驶证业务-遗失补证业务修改");
                    } else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
                        DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-损毁换证业务修改");
                    } else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
                        DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-期满换证业务修改");
                    } else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
                        DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-超龄换证业务修改");
                    } else if ("车管所业务-核发新车临时牌照".equals(data.get(position).getOrderTypeName())) {
                        TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "车管所业务-核发新车临时牌照业务修改");
                    } else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
                        DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-转入换证业务修改");
                    } else if ("驾驶证业务-延期换证".equals(data.get(position).getOrderTypeName())) {
                        DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-延期换证业务修改");
                    } else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
                        DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-延期审验业务修改");
                    } else if ("驾驶证业务-延期提交身体条件".equals(data.get(position).getOrderTypeName())) {
                        DriverBodySearchNetTask task = new DriverBodySearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-延期提交身体条件业务修改");
                    } else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
                        DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-开具驾驶人个人信息业务修改");
                    } else if ("驾驶证业务-开具驾驶人安全信用".equals(data.get(position).getOrderTypeName())) {
                        DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-开具驾驶人安全信用业务修改");
                    } else if ("驾驶证业务-注销".equals(data.get(position).getOrderTypeName())) {
                        CancellationSearchNetTask task = new CancellationSearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶证业务-注销修改");
                    } else if ("驾驶人缴纳考试补考费各科目费用".equals(data.get(position).getOrderTypeName())) {
                        SubPaySearchNetTask task = new SubPaySearchNetTask(context, 5);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                        ToastUtils.showShort(context, "驾驶人缴纳考试补考费各科目费用修改");
                    }
                }else {
                    ToastUtils.showShort(context,"该订单不需要修改");
                }
            }
        });
        // 根据不同的订单类型判断，判断是否显示补录item的按钮
        if("6年免检业务".equals(data.get(position).getOrderTypeName())) {
            holder.tv_make_up.setVisibility(View.VISIBLE);
        }else {
            holder.tv_make_up.setVisibility(View.GONE);
        }
        // CONFIRM_REPLENISH gives the make-up button the normal background, in the same way a
        // retreat status does for the revise button. A row of another type with this status still
        // gets that background, but its button is hidden.
        if ("CONFIRM_REPLENISH".equals(auditStatus)){
            listBl.add(position);
        }
        // 选择相应的背景
        if (listBl != null) {
            // listBl was created at the start of this bind, so the null check always passes. For
            // example, position 5 with CONFIRM_REPLENISH gets shape_btn_normal, and position 5
            // with AUDIT_RETREAT gets shape_btn_check on the make-up button while its revise
            // button turns normal.
            if (listBl.contains(position)) {
                holder.tv_make_up.setBackgroundResource(R.drawable.shape_btn_normal);
                listBl.clear();
            } else {
                holder.tv_make_up.setBackgroundResource(R.drawable.shape_btn_check);
            }
        }
        // item的补录按钮监听事件
        holder.tv_make_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是不是处于补录状态中
                if ("CONFIRM_REPLENISH".equals(auditStatus)) {
                    // Order_MakeUpActivity gets the order number under the extra orderNo and
                    // nothing else, so that screen has no type name or status from this adapter.
                    intent = new Intent(context, Order_MakeUpActivity.class);
                    intent.putExtra("orderNo", data.get(position).getOrderNo());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "该订单不需要补录");
                }
            }
        });
        // Texts come straight from the list entry and are reset on each bind, so a recycled row
        // never shows the previous order's title, number or date.
        holder.tv_get_title.setText(data.get(position).getOrderTypeName());
        holder.tv_get_num.setText(data.get(position).getOrderNo());
        holder.tv_time.setText(data.get(position).getCreateDate());
        // 各个订单项的点击事件
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These reads happen at click time, so they reflect the list as it is now rather
                // than as it was at bind.
                orderTypeName = data.get(position).getOrderTypeName();
                orderNo = data.get(position).getOrderNo();
                // Set before the task starts so the answer handler takes the details branch, which
                // clears the flag again. The stored type name and number become extras of that
                // screen.
                isDetailed = true;
                // Branch order and strings match the revise dispatch. An unmatched type name
                // starts nothing but leaves isDetailed true until some search answer arrives, and
                // that answer then opens the details screen.
                if("6年免检业务".equals(orderTypeName)){
                    // Each branch builds the same task class with the same constant 5 as the
                    // revise branch for that type. The difference between a tap and a revise is
                    // therefore carried only by isDetailed and the shared fields, not by the task.
                    OrderSearchNetTask task = new OrderSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.execute();
                }else if ("补领机动车号牌业务".equals(orderTypeName)) {
                    ReplacelicenseplateSearchNetTask task = new ReplacelicenseplateSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.execute();
                }else if ("换领机动车号牌业务".equals(orderTypeName)){
                    ChangelicenseplateSearchNetTask task = new ChangelicenseplateSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.execute();
                }else if ("补领检验合格标志业务".equals(orderTypeName)) {
                    ReplacequalifymarkSearchNetTask task = new ReplacequalifymarkSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.execute();
                }else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                    ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.execute();
                }else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                    ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.execute();
                }else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                    // As in the revise dispatch, the driving-licence, temporary-plate,
                    // cancellation and fee types also pass the row's user name; the six vehicle
                    // types before this one do not.
                    DriverLossSearchNetTask task = new DriverLossSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                    DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                    DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                    DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                    TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                    DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                    DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                    DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                    DriverBodySearchNetTask task = new DriverBodySearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                    DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                    DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-注销".equals(orderTypeName)) {
                    CancellationSearchNetTask task = new CancellationSearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                    SubPaySearchNetTask task = new SubPaySearchNetTask(context,5);
                    task.setOrderNo(orderNo);
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }
            }
        });

        // 签收按钮点击事件
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 6年免检业务签收按钮事件
                if("6年免检业务".equals(data.get(position).getOrderTypeName())){
                    // The six-year confirm task is the only one built with 2; the 18 other confirm
                    // tasks below are built with 1. None of these paths reads or writes orderNo,
                    // orderTypeName or isDetailed.
                    OrderConfirmNetTask netTask = new OrderConfirmNetTask(context,2);
                    netTask.setOrderNo(data.get(position).getOrderNo());
                    netTask.setUserName(data.get(position).getUserName());
                    netTask.execute();
                }else if ("补领机动车号牌业务".equals(data.get(position).getOrderTypeName())){ //补领机动车号牌业务
                    ReplacelicenseplateConfirmNetTask task = new ReplacelicenseplateConfirmNetTask(context,1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("换领机动车号牌业务".equals(data.get(position).getOrderTypeName())) { //换领机动车号牌业务
                    ChangelicenseplateConfirmNetTask task = new ChangelicenseplateConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("补领检验合格标志业务".equals(data.get(position).getOrderTypeName())) { // 补领检验合格标志业务
                    ReplacequalifymarkConfirmNetTask task = new ReplacequalifymarkConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("补领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) { //补领机动车行驶证业务
                    ReplacecarlicenseConfirmNetTask task = new ReplacecarlicenseConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("换领机动车行驶证业务".equals(data.get(position).getOrderTypeName())) { // 换领机动车行驶证业务
                    ChangecarlicenseConfirmNetTask task = new ChangecarlicenseConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-遗失补证".equals(data.get(position).getOrderTypeName())) {
                    DriverLossConfirmNetTask task = new DriverLossConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-损毁换证".equals(data.get(position).getOrderTypeName())) {
                    DriverDamageConfirmNetTask task = new DriverDamageConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-期满换证".equals(data.get(position).getOrderTypeName())) {
                    DriverExpirationConfirmNetTask task = new DriverExpirationConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-超龄换证".equals(data.get(position).getOrderTypeName())) {
                    DriverOverageConfirmNetTask task = new DriverOverageConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("车管所业务-核发新车临时牌照".equals(data.get(position).getOrderTypeName())) { // 车管所业务-核发新车临时牌照
                    TempLicenseConfirmNetTask task = new TempLicenseConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-转入换证".equals(data.get(position).getOrderTypeName())) {
                    DriverRollinConfirmNetTask task = new DriverRollinConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-延期换证".equals(data.get(position).getOrderTypeName())) {
                    DriverDelayConfirmNetTask task = new DriverDelayConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-延期审验".equals(data.get(position).getOrderTypeName())) {
                    DriverCheckConfirmNetTask task = new DriverCheckConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-延期提交身体条件".equals(data.get(position).getOrderTypeName())) {
                    DriverBodyConfirmNetTask task = new DriverBodyConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-开具驾驶人个人信息".equals(data.get(position).getOrderTypeName())) {
                    DriverInfoConfirmNetTask task = new DriverInfoConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-开具驾驶人安全信用".equals(data.get(position).getOrderTypeName())) {
                    DriverSafeConfirmNetTask task = new DriverSafeConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶证业务-注销".equals(data.get(position).getOrderTypeName())) {
                    CancellationConfirmNetTask task = new CancellationConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }else if ("驾驶人缴纳考试补考费各科目费用".equals(data.get(position).getOrderTypeName())) {
                    SubPayConfirmNetTask task = new SubPayConfirmNetTask(context, 1);
                    task.setOrderNo(data.get(position).getOrderNo());
                    task.setUserName(data.get(position).getUserName());
                    task.execute();
                }

            }
        });
        // 查看签收按钮事件
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, Order_LookResultActivity.class);
                intent.putExtra("orderNo",data.get(position).getOrderNo());
                context.startActivity(intent);
            }
        });
    }
    @Subscribe(tags = {@Tag("OrderNumberNetTask_modifySuccess")})
    public void getDataSuccess1(SixYearSearchModel model){
        // Clearing the flag first means one row tap produces one details screen. Any later answer,
        // of any type, takes the edit path unless another tap sets the flag again.
        if(isDetailed){
            this.isDetailed = false;
            // A local Intent shadows the field here. The extras are the model, plus the orderNo
            // and orderTypeName stored by the row tap.
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("six",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            // mModel must be assigned before setCarManagerSIxYearData runs, because that method
            // reads everything except the five images from it. If the answer's response or data
            // object is null, this getter chain throws NullPointerException before anything is
            // saved.
            mModel = model;
            this.idCardBefore = model.getResponse().getData().getIdCardBefore();
            this.idCardBack = model.getResponse().getData().getIdCardBack();
            this.signature = model.getResponse().getData().getClientSignature();
            this.drivingLicense = model.getResponse().getData().getDrivingLicense();
            this.insuranceAcs = model.getResponse().getData().getInsuranceAcs();
            // The call takes no arguments and works only from the five fields just set and from
            // mModel, so this order of assignments is required.
            setCarManagerSIxYearData();
        }
    }

    /**
     * Fills a CarManagerSixYearRequest from the image fields and mModel, stores it under
     * KEY_SAVE_MODEL_SIXYEAR and opens ReceiveResidenceActivity with the type 六年免检修改. Unlike every
     * other edit path, the order number comes from the answer itself rather than from the orderNo
     * field.
     */
    private void setCarManagerSIxYearData() {
        CarManagerSixYearRequest carManagerSixYearRequest = new CarManagerSixYearRequest();
        carManagerSixYearRequest.setIdCardBeforeNo(idCardBefore);
        carManagerSixYearRequest.setIdCardBackNo(idCardBack);
        carManagerSixYearRequest.setSignatureNo(signature);
        carManagerSixYearRequest.setDrivingLicenseNo(drivingLicense);
        carManagerSixYearRequest.setInsuranceAcsNo(insuranceAcs);
        // Order number and user name come from the answer data, so a second revise click before
        // this answer arrives does not change which order the request names.
        carManagerSixYearRequest.setOrderNo(mModel.getResponse().getData().getOrderNo());
        carManagerSixYearRequest.setUserName(mModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(mModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(mModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(mModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(mModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(mModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(mModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(mModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setMobilePhone(mModel.getResponse().getData().getMobilePhone());
        carManagerSixYearRequest.setFixPhone(mModel.getResponse().getData().getFixPhone());
        carManagerSixYearRequest.setMailBox(mModel.getResponse().getData().getMailBox());
        carManagerSixYearRequest.setLicensePlateType(mModel.getResponse().getData().getLicensePlateType());
        carManagerSixYearRequest.setLicensePlateNo(mModel.getResponse().getData().getLicensePlateNo());
        // The answer's sender and receiver data map by name. getSendAddr feeds setSendtAddr,
        // getReceiveAddr feeds setReceivetAddr and getReceiveLinkMobile feeds
        // setReceiveLinkMobile. District codes and the receiver district name come from the same
        // data object.
        carManagerSixYearRequest.setSendLinker(mModel.getResponse().getData().getSendLinker());
        carManagerSixYearRequest.setSendLinkMobile(mModel.getResponse().getData().getSendLinkMobile());
        carManagerSixYearRequest.setSendtAddr(mModel.getResponse().getData().getSendAddr());
        carManagerSixYearRequest.setReceiveLinker(mModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveLinkMobile(mModel.getResponse().getData().getReceiveLinkMobile());
        carManagerSixYearRequest.setReceivetAddr(mModel.getResponse().getData().getReceiveAddr());
        carManagerSixYearRequest.setAgentName(mModel.getResponse().getData().getAgentName());
        carManagerSixYearRequest.setAgentMobilePhone(mModel.getResponse().getData().getAgentMobilePhone());
        carManagerSixYearRequest.setReceivetAddr(mModel.getResponse().getData().getReceiveAddr());
        carManagerSixYearRequest.setSendtAddr(mModel.getResponse().getData().getSendAddr());
        carManagerSixYearRequest.setReceiveDistCode(mModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setSendDistCode(mModel.getResponse().getData().getSendDistCode());
        carManagerSixYearRequest.setReceiveDistName(mModel.getResponse().getData().getReceiveDistName());
        // The request travels through MyApplication.saveModel rather than the intent; the intent
        // carries only the type string. The third argument is null here and on every edit path in
        // this adapter.
        MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR",carManagerSixYearRequest,null);
        intent = new Intent(context, ReceiveResidenceActivity.class);
        intent.putExtra("type","六年免检修改");
        context.startActivity(intent);
    }

    /**
     * Takes an OrderSearchModel under this tag. The details branch passes the model as the extra
     * other, with the stored orderNo and orderTypeName. The edit branch fills a
     * CarManagerReplacePlateRequest, saves it under KEY_SAVE_MODEL_REPLACE and opens
     * ReceiveResidenceActivity with type a.
     */
    @Subscribe(tags = {@Tag("ReplacelicenseplateSearch_Success_5")})
    public void getDataSuccess2(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            // Copies the ID card front and back, the signature, and the resident permit front and
            // back from getResidentBefore and getResidentBack. Receiver mobile and address come
            // from getReceiveMobilePhone and getReceiveAdrs and go into setReceiveLinkMobile and
            // setReceivetAddr. Plate type, plate number and both fees are copied too.
            CarManagerReplacePlateRequest carManagerSixYearRequest = new CarManagerReplacePlateRequest();
            carManagerSixYearRequest.setIdCardBefore(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setPermitBefore(model.getResponse().getData().getResidentBefore());
            carManagerSixYearRequest.setGetPermitBack(model.getResponse().getData().getResidentBack());
            // Uses the shared orderNo set by the click, not a number from the answer. If another
            // row was clicked before this answer arrived, that row's number ends up in the
            // request.
            carManagerSixYearRequest.setOrderNo(orderNo);
            carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
            carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
            carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
            carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
            carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
            carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
            carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
            carManagerSixYearRequest.setLicensePlateType(model.getResponse().getData().getLicensePlateType());
            carManagerSixYearRequest.setLicensePlateNo(model.getResponse().getData().getLicensePlateNo());
            carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(model.getResponse().getData().getReceiveMobilePhone());
            carManagerSixYearRequest.setReceivetAddr(model.getResponse().getData().getReceiveAdrs());
            carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
            carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
            carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
            carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE",carManagerSixYearRequest,null);
            intent = new Intent(context, ReceiveResidenceActivity.class);
            intent.putExtra("type","a");
            context.startActivity(intent);
        }
    }

    /**
     * Same two paths as getDataSuccess2, for this tag. The edit request is a
     * CarManagerRenewalRequest that also carries the old plate image from getOldLicensePlate. It
     * is saved under KEY_SAVE_MODEL_RENEWAL and the activity gets type b.
     */
    @Subscribe(tags = {@Tag("ChangelicenseplateSearch_SuccessFive")})
    public void getDataSuccess3(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerRenewalRequest carManagerSixYearRequest = new CarManagerRenewalRequest();
            // The renewal request's front-image setter is spelled setIdCardBefroe, while the
            // source getter is getIdCardBefore; the later request classes follow the same
            // spelling.
            carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setPermitBefore(model.getResponse().getData().getResidentBefore());
            carManagerSixYearRequest.setPermitBack(model.getResponse().getData().getResidentBack());
            carManagerSixYearRequest.setOldLicence(model.getResponse().getData().getOldLicensePlate());
            carManagerSixYearRequest.setOrderNo(orderNo);
            carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
            carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
            carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
            carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
            carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
            carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
            carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
            carManagerSixYearRequest.setLicensePlateType(model.getResponse().getData().getLicensePlateType());
            carManagerSixYearRequest.setLicensePlateNo(model.getResponse().getData().getLicensePlateNo());
            carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(model.getResponse().getData().getReceiveMobilePhone());
            carManagerSixYearRequest.setReceivetAddr(model.getResponse().getData().getReceiveAdrs());
            carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
            carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
            carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
            carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL",carManagerSixYearRequest,null);
            intent = new Intent(context, ReceiveResidenceActivity.class);
            intent.putExtra("type","b");
            context.startActivity(intent);
        }
    }

    /**
     * The edit request is a CarManagerInspectionRequest. Besides the ID, signature and permit
     * images, it copies the driving licence image into setDringImg and the insurance image into
     * setInsureImg. It is saved under KEY_SAVE_MODEL_INSPECTION and the activity gets type c.
     */
    @Subscribe(tags = {@Tag("ReplacequalifymarkSearch_SuccessFive")})
    public void getDataSuccess4(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerInspectionRequest carManagerSixYearRequest = new CarManagerInspectionRequest();
            carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setPermitBefore(model.getResponse().getData().getResidentBefore());
            carManagerSixYearRequest.setPermitBack(model.getResponse().getData().getResidentBack());
            carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingLicense());
            carManagerSixYearRequest.setInsureImg(model.getResponse().getData().getInsuranceAcs());
            carManagerSixYearRequest.setOrderNo(orderNo);
            carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
            carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
            carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
            carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
            carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
            carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
            carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
            carManagerSixYearRequest.setLicensePlateType(model.getResponse().getData().getLicensePlateType());
            carManagerSixYearRequest.setLicensePlateNo(model.getResponse().getData().getLicensePlateNo());
            carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(model.getResponse().getData().getReceiveMobilePhone());
            carManagerSixYearRequest.setReceivetAddr(model.getResponse().getData().getReceiveAdrs());
            carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
            carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
            carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
            carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
            MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","c");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerReplaceCarlicenseRequest takes the driving licence image but no insurance image.
     * Plate and receiver data are copied as in the inspection path. It is saved under
     * KEY_SAVE_MODEL_REPLACELICENSE and the activity gets type d.
     */
    @Subscribe(tags = {@Tag("ReplacecarlicenseSearchNetTask_SuccessFive")})
    public void getDataSuccess5(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerReplaceCarlicenseRequest carManagerSixYearRequest = new CarManagerReplaceCarlicenseRequest();
            carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setPermitBefore(model.getResponse().getData().getResidentBefore());
            carManagerSixYearRequest.setPermitBack(model.getResponse().getData().getResidentBack());
            carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingLicense());
            carManagerSixYearRequest.setOrderNo(orderNo);
            carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
            carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
            carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
            carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
            carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
            carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
            carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
            carManagerSixYearRequest.setLicensePlateType(model.getResponse().getData().getLicensePlateType());
            carManagerSixYearRequest.setLicensePlateNo(model.getResponse().getData().getLicensePlateNo());
            carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(model.getResponse().getData().getReceiveMobilePhone());
            carManagerSixYearRequest.setReceivetAddr(model.getResponse().getData().getReceiveAdrs());
            carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
            carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
            carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
            carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","d");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerChangeCarliceselRequest adds the old driving licence image, in
     * setOldDrivingLicenseImg, to the driving licence image. It is saved under
     * KEY_SAVE_MODEL_RENEWALLICENSE and the activity gets type e.
     */
    @Subscribe(tags = {@Tag("ChangecarlicenseSearchNetTask_SuccessFive")})
    public void getDataSuccess6(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerChangeCarliceselRequest carManagerSixYearRequest = new CarManagerChangeCarliceselRequest();
            carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setPermitBefore(model.getResponse().getData().getResidentBefore());
            carManagerSixYearRequest.setPermitBack(model.getResponse().getData().getResidentBack());
            carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingLicense());
            carManagerSixYearRequest.setOldDrivingLicenseImg(model.getResponse().getData().getOldDrivingLicense());
            carManagerSixYearRequest.setOrderNo(orderNo);
            carManagerSixYearRequest.setUserName(model.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(model.getResponse().getData().getIdCardNo());
            carManagerSixYearRequest.setIdCardName(model.getResponse().getData().getIdCardName());
            carManagerSixYearRequest.setIdCardSex(model.getResponse().getData().getIdCardSex());
            carManagerSixYearRequest.setIdCardBirthDate(model.getResponse().getData().getIdCardBirthDate());
            carManagerSixYearRequest.setIdCardRegisterAdrs(model.getResponse().getData().getIdCardRegisterAdrs());
            carManagerSixYearRequest.setIdCardExpiryStart(model.getResponse().getData().getIdCardExpiryStart());
            carManagerSixYearRequest.setIdCardExpiryEnd(model.getResponse().getData().getIdCardExpiryEnd());
            carManagerSixYearRequest.setLicensePlateType(model.getResponse().getData().getLicensePlateType());
            carManagerSixYearRequest.setLicensePlateNo(model.getResponse().getData().getLicensePlateNo());
            carManagerSixYearRequest.setReceiveLinker(model.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(model.getResponse().getData().getReceiveMobilePhone());
            carManagerSixYearRequest.setReceivetAddr(model.getResponse().getData().getReceiveAdrs());
            carManagerSixYearRequest.setReceiveDistCode(model.getResponse().getData().getReceiveDistCode());
            carManagerSixYearRequest.setPostFee(model.getResponse().getData().getPostFee());
            carManagerSixYearRequest.setCostFee(model.getResponse().getData().getCostFee());
            carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","e");
            context.startActivity(intent);
        }
    }

    /**
     * From this handler on, requests carry no plate or resident permit fields, and the receiver
     * data go into setReceiveMobilePhone and setReceiveAdrs. CarManagerLossRequest puts
     * getDrivingFaceRecogn into setDringImg. It is saved under KEY_SAVE_MODEL_LOSTLICENSE and the
     * activity gets type f.
     */
    @Subscribe(tags = {@Tag("DriverLossSearchNetTask_SuccessFive")})
    public void getDataSuccess7(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerLossRequest carManagerSixYearRequest = new CarManagerLossRequest();
            carManagerSixYearRequest.setIdCardBefroe(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBack(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImg(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setDringImg(model.getResponse().getData().getDrivingFaceRecogn());
            // As on the vehicle paths, the number comes from the shared field rather than the
            // answer, so it names the row whose click started the latest search.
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
            MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","f");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerDamageRequest copies the loss fields plus the old driving licence image in
     * setOldDrivingImg. It is saved under KEY_SAVE_MODEL_DAMAGED and the activity gets type g.
     */
    @Subscribe(tags = {@Tag("DriverDamageSearchNetTask_SuccessFive")})
    public void getDataSuccess8(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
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
            MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","g");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerExpirationRequest copies the damage fields plus the body certificate from
     * getDrivingBodyCertificate, in setBodyImg. It is saved under KEY_SAVE_MODEL_EXPIRE and the
     * activity gets type h.
     */
    @Subscribe(tags = {@Tag("DriverExpirationSearchNetTask_SuccessFive")})
    public void getDataSuccess9(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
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
            MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","h");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerOverageRequest copies the same fields as the expiration path and differs only in
     * request class, in the key KEY_SAVE_MODEL_OVER and in type i.
     */
    @Subscribe(tags = {@Tag("DriverOverageSearchNetTask_SuccessFive")})
    public void getDataSuccess10(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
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
            MyApplication.saveModel("KEY_SAVE_MODEL_OVER",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","i");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerTemporaryRequest uses the No-suffixed setters for the ID and signature images and
     * copies the body certificate. It adds the purchase invoice from getCarBill, the factory
     * certificate from getCarCertificate, the insurance from getCompulsoryAcs, the temporary
     * licence type and the return mail number. It is saved under KEY_SAVE_MODEL_TEMPORARY and the
     * activity gets type j.
     */
    @Subscribe(tags = {@Tag("TempLicenseSearch_SuccessFive")})
    public void getDataSuccess11(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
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
            MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","j");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerShiftToChangeRequest carries the old licence, body certificate, driving face and
     * face recognition images, plus nationality and the isOverdue value copied as returned. It is
     * saved under KEY_SAVE_MODEL_SHIFT and the activity gets type k.
     */
    @Subscribe(tags = {@Tag("DriverRollinSearchNetTask_SuccessFive")})
    public void getDataSuccess12(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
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
            MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","k");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerPostPoneChangRequest maps getDelayType to setReason and getEnlistProof to
     * setArmyProveNo. The two passport photos go to setPassportVisaNo and setPassportMessageNo,
     * and the info year, month, day and remark are copied. It is saved under
     * KEY_SAVE_MODEL_POST_PONE_CHANAGE and the activity gets type l.
     */
    @Subscribe(tags = {@Tag("DriverDelaySearchNetTask_SuccessFive")})
    public void getDataSuccess13(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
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
            MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","l");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerDriverCheckRequest keeps the answer's own names for delay type, enlist proof and
     * passport photos, and copies the same info date and remark as the path above. It is saved
     * under KEY_SAVE_MODLE_POST_PONE_EXAMINE and the activity gets type m.
     */
    @Subscribe(tags = {@Tag("DriverCheckSearchNetTask_SuccessFive")})
    public void getDataSuccess14(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerDriverCheckRequest carManagerSixYearRequest = new CarManagerDriverCheckRequest();
            carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setDrivingLicenseNo(model.getResponse().getData().getDrivingLicense());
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
            carManagerSixYearRequest.setDelayType(model.getResponse().getData().getDelayType());
            carManagerSixYearRequest.setEnlistProofNo(model.getResponse().getData().getEnlistProof());
            carManagerSixYearRequest.setPassportSignPhotoNo(model.getResponse().getData().getPassportSignPhoto());
            carManagerSixYearRequest.setPassportInfoPhotoNo(model.getResponse().getData().getPassportInfoPhoto());
            carManagerSixYearRequest.setInfoYear(model.getResponse().getData().getInfoYear());
            carManagerSixYearRequest.setInfoMonth(model.getResponse().getData().getInfoMonth());
            carManagerSixYearRequest.setInfoDay(model.getResponse().getData().getInfoDay());
            carManagerSixYearRequest.setInfoRemark(model.getResponse().getData().getInfoRemark());
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","m");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerDriverBodyRequest copies the same fields as the check path; only the key
     * KEY_SAVE_MODLE_POST_PONE_SUBMIT and type n differ.
     */
    @Subscribe(tags = {@Tag("DriverBodySearchNetTask_SuccessFive")})
    public void getDataSuccess15(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerDriverBodyRequest carManagerSixYearRequest = new CarManagerDriverBodyRequest();
            carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setDrivingLicenseNo(model.getResponse().getData().getDrivingLicense());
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
            carManagerSixYearRequest.setDelayType(model.getResponse().getData().getDelayType());
            carManagerSixYearRequest.setEnlistProofNo(model.getResponse().getData().getEnlistProof());
            carManagerSixYearRequest.setPassportSignPhotoNo(model.getResponse().getData().getPassportSignPhoto());
            carManagerSixYearRequest.setPassportInfoPhotoNo(model.getResponse().getData().getPassportInfoPhoto());
            carManagerSixYearRequest.setInfoYear(model.getResponse().getData().getInfoYear());
            carManagerSixYearRequest.setInfoMonth(model.getResponse().getData().getInfoMonth());
            carManagerSixYearRequest.setInfoDay(model.getResponse().getData().getInfoDay());
            carManagerSixYearRequest.setInfoRemark(model.getResponse().getData().getInfoRemark());
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","n");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerDriverInfoRequest copies the check fields without the info year, month, day and
     * remark. It is saved under KEY_SAVE_MODEl_INFO before the target activity is chosen.
     */
    @Subscribe(tags = {@Tag("DriverInfoSearchNetTask_SuccessFive")})
    public void getDataSuccess16(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerDriverInfoRequest carManagerSixYearRequest = new CarManagerDriverInfoRequest();
            carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setDrivingLicenseNo(model.getResponse().getData().getDrivingLicense());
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
            carManagerSixYearRequest.setDelayType(model.getResponse().getData().getDelayType());
            carManagerSixYearRequest.setEnlistProofNo(model.getResponse().getData().getEnlistProof());
            carManagerSixYearRequest.setPassportSignPhotoNo(model.getResponse().getData().getPassportSignPhoto());
            carManagerSixYearRequest.setPassportInfoPhotoNo(model.getResponse().getData().getPassportInfoPhoto());
            MyApplication.saveModel("KEY_SAVE_MODEl_INFO",carManagerSixYearRequest,null);
            // The target depends on getIsCredit. Exactly the string 1 opens DrivingUseActivity;
            // any other value, including null, opens ReceiveResidenceActivity. Either way the type
            // extra is o and the request is already saved.
            if("1".equals(model.getResponse().getData().getIsCredit())){
                intent = new Intent(context,DrivingUseActivity.class);
            }else {
                intent = new Intent(context,ReceiveResidenceActivity.class);
            }
            intent.putExtra("type","o");
            context.startActivity(intent);
        }
    }

    /**
     * Same fields and credit-based choice of screen as getDataSuccess16, with the key
     * KEY_SAVE_MODEL_SAFE and type p.
     */
    @Subscribe(tags = {@Tag("DriverSafeSearchNetTask_SuccessFive")})
    public void getDataSuccess17(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerDriverSafeRequest carManagerSixYearRequest = new CarManagerDriverSafeRequest();
            carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setDrivingLicenseNo(model.getResponse().getData().getDrivingLicense());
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
            carManagerSixYearRequest.setDelayType(model.getResponse().getData().getDelayType());
            carManagerSixYearRequest.setEnlistProofNo(model.getResponse().getData().getEnlistProof());
            carManagerSixYearRequest.setPassportSignPhotoNo(model.getResponse().getData().getPassportSignPhoto());
            carManagerSixYearRequest.setPassportInfoPhotoNo(model.getResponse().getData().getPassportInfoPhoto());
            MyApplication.saveModel("KEY_SAVE_MODEL_SAFE",carManagerSixYearRequest,null);
            // For example, an answer with isCredit 1 opens DrivingUseActivity with type p, and one
            // with isCredit 0 opens ReceiveResidenceActivity with type p; both read the same saved
            // request key.
            if("1".equals(model.getResponse().getData().getIsCredit())){
                intent = new Intent(context,DrivingUseActivity.class);
            }else {
                intent = new Intent(context,ReceiveResidenceActivity.class);
            }
            intent.putExtra("type","p");
            context.startActivity(intent);
        }
    }

    /**
     * CarManagerlicenseLogout carries the driving face and old driving licence images through the
     * No-suffixed setters, with the usual personal, receiver and fee data. It is saved under
     * KEY_SAVE_MADEL_LOGOUT and the activity gets type q.
     */
    @Subscribe(tags = {@Tag("CancellationSearchNetTask_SuccessFive")})
    public void getSearchModify18(OrderSearchModel model){
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerlicenseLogout carManagerSixYearRequest = new CarManagerlicenseLogout();
            carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
            carManagerSixYearRequest.setDrivingFaceImgNo(model.getResponse().getData().getDrivingFaceRecogn());
            carManagerSixYearRequest.setOldDrivingLicenseImgNo(model.getResponse().getData().getOldDrivingLicense());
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
            MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","q");
            context.startActivity(intent);
        }
    }

    /**
     * Answer for 驾驶人缴纳考试补考费各科目费用. It copies the pay fee, school name, payment type and the four
     * subject fees Sub1 to Sub4. It saves under
     * "KEY_SAVE_MODEL_TESTPAY" with type "r".
     */
    @Subscribe(tags = {@Tag("SubPaySearchNetTask_SuccessFive")})
    public void getSearchModify19(OrderSearchModel model){
        // The details branch matches every other OrderSearchModel handler; only the edit branch
        // below is specific to this type.
        if(isDetailed){
            this.isDetailed = false;
            Intent intent = new Intent(context,OrderSearchWaitGetActivity.class);
            intent.putExtra("other",model);
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            context.startActivity(intent);
        }else {
            CarManagerDriverPayReuest carManagerSixYearRequest = new CarManagerDriverPayReuest();
            carManagerSixYearRequest.setIdCardBefroeNo(model.getResponse().getData().getIdCardBefore());
            carManagerSixYearRequest.setIdCardBackNo(model.getResponse().getData().getIdCardBack());
            carManagerSixYearRequest.setSignImgNo(model.getResponse().getData().getClientSignature());
            // As on the other non-six-year paths, the order number is the shared field set by the
            // click, not a value from the answer.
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
            carManagerSixYearRequest.setPayFee(model.getResponse().getData().getPayFee());
            carManagerSixYearRequest.setReceiveDistName(model.getResponse().getData().getReceiveDistName());
            carManagerSixYearRequest.setSchoolName(model.getResponse().getData().getSchoolName());
            carManagerSixYearRequest.setPaymentType(model.getResponse().getData().getPaymentType());
            carManagerSixYearRequest.setSub1Fee(model.getResponse().getData().getSub1Fee());
            carManagerSixYearRequest.setSub2Fee(model.getResponse().getData().getSub2Fee());
            carManagerSixYearRequest.setSub3Fee(model.getResponse().getData().getSub3Fee());
            carManagerSixYearRequest.setSub4Fee(model.getResponse().getData().getSub4Fee());
            MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY",carManagerSixYearRequest,null);
            intent = new Intent(context,ReceiveResidenceActivity.class);
            intent.putExtra("type","r");
            context.startActivity(intent);
        }
    }

    /**
     * Handles the six-year confirm success under this tag. It shows a toast naming the type, then
     * posts text under KEY_GET_REFURBISH so that any subscriber of that tag is told of the change.
     * The model argument is not read.
     */
    @Subscribe(tags = {@Tag("OrderConfirmNetTask_ConfirmSuccessTwo")})
    public void confirmSuccess1(OnlySuccessModle model){
        ToastUtils.showShort(context,"6年免检业务确认签收成功");
        // text is the same fixed string for every handler, so KEY_GET_REFURBISH subscribers cannot
        // tell which order type was confirmed.
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    /**
     * The other 18 confirm handlers follow the same two steps, each with its own tag and toast
     * text. None reads its model or touches the shared fields, so they do not depend on which row
     * was confirmed.
     */
    @Subscribe(tags = {@Tag("ReplacelicenseplateConfirm_SuccessOne")})
    public void confirmSuccess2(OnlySuccessModle model){
        ToastUtils.showShort(context,"补领机动车号牌业务取确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }
    @Subscribe(tags = {@Tag("ChangelicenseplateConfirm_SuccessOne")})
    public void confirmSuccess3(OnlySuccessModle model){
        ToastUtils.showShort(context,"换领机动车号牌业务确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("ReplacequalifymarkConfirm_SuccessOne")})
    public void confirmSuccess4(OnlySuccessModle model){
        ToastUtils.showShort(context,"补领检验合格标志业务确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("ReplacecarlicenseConfirmNetTask_SuccessOne")})
    public void confirmSuccess5(OnlySuccessModle model){
        ToastUtils.showShort(context,"补领机动车行驶证业务确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);

    }

    @Subscribe(tags = {@Tag("ChangecarlicenseConfirmNetTask_SuccessOne")})
    public void confirmSuccess6(OnlySuccessModle model){
        ToastUtils.showShort(context,"换领机动车行驶证业务确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverLossConfirmNetTask_SuccessOne")})
    public void confirmSuccess7(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-遗失补证确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverDamageConfirmNetTask_SuccessOne")})
    public void confirmSuccess8(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-损毁换证确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverExpirationConfirmNetTask_SuccessOne")})
    public void confirmSuccess9(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-期满换证确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverOverageConfirmNetTask_SuccessOne")})
    public void confirmSuccess10(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-超龄换证确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("TempLicenseConfirm_SuccessOne")})
    public void confirmSuccess11(OnlySuccessModle model){
        ToastUtils.showShort(context,"车管所业务-核发新车临时牌照确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverRollinConfirmNetTask_SuccessOne")})
    public void confirmSuccess12(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-转入换证确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    /**
     * This tag starts with Driverdelay in lower case. RxBus tags are matched as exact strings, so
     * only a post under this spelling reaches the handler.
     */
    @Subscribe(tags = {@Tag("DriverdelayConfirmNetTask_SuccessOne")})
    public void confirmSuccess13(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-延期换证确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverCheckConfirmNetTask_SuccessOne")})
    public void confirmSuccess14(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-延期审验确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverBodyConfirmNetTask_SuccessOne")})
    public void confirmSuccess15(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-延期提交身体条件确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverInfoConfirmNetTask_SuccessOne")})
    public void confirmSuccess16(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-开具驾驶人个人信息确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("DriverSafeConfirmNetTask_SuccessOne")})
    public void confirmSuccess17(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-开具驾驶人安全信用确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("CancellationConfirmNetTask_SuccessOne")})
    public void confirmSuccess18(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶证业务-注销确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    @Subscribe(tags = {@Tag("SubPayConfirmNetTask_SuccessOne")})
    public void confirmSuccess19(OnlySuccessModle model){
        ToastUtils.showShort(context,"驾驶人缴纳考试补考费各科目费用确认签收成功");
        RxBus.get().post("KEY_GET_REFURBISH",text);
    }

    /**
     * Returns 0 for a null list, so RecyclerView binds no rows and onBindViewHolder never indexes
     * a null data.
     */
    @Override
    public int getItemCount() {
        return data == null ? 0 :data.size();
    }
    /**
     * Caches the eight views of one row, so onBindViewHolder assigns values without searching the
     * layout on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_confirm;
        TextView tv_look;
        TextView tv_revise;
        TextView tv_make_up;
        LinearLayout ll_item;
        TextView tv_get_num;
        TextView tv_time;
        TextView tv_get_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_confirm = (TextView) itemView.findViewById(R.id.item_get_confirm);
            tv_look = (TextView) itemView.findViewById(R.id.item_get_look);
            tv_revise = (TextView) itemView.findViewById(R.id.item_get_revise);
            tv_make_up = (TextView) itemView.findViewById(R.id.item_get_make_up);
            ll_item = (LinearLayout) itemView.findViewById(R.id.item_wait_get);
            tv_get_num = (TextView) itemView.findViewById(R.id.item_tv_get_num);
            tv_time = (TextView) itemView.findViewById(R.id.item_tv_get_time);
            // The title is looked up inside ll_item rather than the whole row, so
            // item_tv_get_title has to sit inside item_wait_get. Otherwise this field is null and
            // the setText call in onBindViewHolder throws.
            tv_get_title = (TextView) ll_item.findViewById(R.id.item_tv_get_title);
        }
    }
}
