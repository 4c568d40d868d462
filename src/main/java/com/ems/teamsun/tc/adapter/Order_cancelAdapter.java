/*
 * Shows a RecyclerView list of orders in a cancellation state and, on tap, fetches the tapped
 * order's details before opening a screen for cancelling it. getItemViewType splits rows into two
 * layouts by exact order type name. Each row's cancel area stores the order number and type in
 * adapter fields and starts the search task picked by that name. The task's result comes back
 * later on an RxBus tag, where a @Subscribe handler reads those fields and starts the matching
 * activity. Handlers only receive events while this adapter is registered on the bus and their
 * tags and parameter types match what the tasks post.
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

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.CarLinkerSearchActivity;
import com.ems.teamsun.tc.activity_cg.DrivingChangeSearchActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity;
import com.ems.teamsun.tc.activity_cg.Order_LookResultActivity;
import com.ems.teamsun.tc.activity_cg.VisaViewSearchActivity;
import com.ems.teamsun.tc.model.AllOrderListModel;
import com.ems.teamsun.tc.model.CarlinkerSearchModel;
import com.ems.teamsun.tc.model.DriveLinkerSearchModel;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.model.VisaviewSearchModle;
import com.ems.teamsun.tc.net.CancellationSearchNetTask;
import com.ems.teamsun.tc.net.CarLinkerSearchNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ChangelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.DriveLinkerSearchNetTask;
import com.ems.teamsun.tc.net.DriverBodySearchNetTask;
import com.ems.teamsun.tc.net.DriverCheckSearchNetTask;
import com.ems.teamsun.tc.net.DriverDamageSearchNetTask;
import com.ems.teamsun.tc.net.DriverDelaySearchNetTask;
import com.ems.teamsun.tc.net.DriverExpirationSearchNetTask;
import com.ems.teamsun.tc.net.DriverInfoSearchNetTask;
import com.ems.teamsun.tc.net.DriverLossSearchNetTask;
import com.ems.teamsun.tc.net.DriverOverageSearchNetTask;
import com.ems.teamsun.tc.net.DriverRollinSearchNetTask;
import com.ems.teamsun.tc.net.DriverSafeSearchNetTask;
import com.ems.teamsun.tc.net.OrderSearchNetTask;
import com.ems.teamsun.tc.net.ReplacecarlicenseSearchNetTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateSearchNetTask;
import com.ems.teamsun.tc.net.ReplacequalifymarkSearchNetTask;
import com.ems.teamsun.tc.net.SubPaySearchNetTask;
import com.ems.teamsun.tc.net.TempLicenseSearchNetTask;
import com.ems.teamsun.tc.net.VisaviewSearchNetTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter handles two view types: MyViewHolder for ordinary orders and MyViewHolder2 for the
 * three types named in getItemViewType. It also serves as the RxBus subscriber that turns search
 * results into screen launches.
 */
public class Order_cancelAdapter extends RecyclerView.Adapter {
    /**
     * These view-type codes are compared in onCreateViewHolder. Only TYPE_NORMAL is tested there,
     * so any other value, TYPE_OTHER included, gets the second layout.
     */
    private int TYPE_NORMAL = 1;
    private int TYPE_OTHER = 2;
    /**
     * Used to inflate rows, to build every search task and Intent, and to call startActivity. No
     * new-task flag is ever set, so this has to be an Activity context.
     */
    private Context context;
    /**
     * The list is shared by reference with the caller. Every bind and every click listener reads
     * it by position.
     */
    private List<AllOrderListModel.ResponseBean.DataBean> data;
    /**
     * orderNo, orderTypeName and cancelStatus carry the clicked row from a click listener to the
     * bus handlers below. Those handlers run later, when a search task posts its result. The
     * task's loading dialog covers the list from the click until that result, so no other click
     * can overwrite these fields in between.
     */
    private String orderNo;
    private List<Integer> list;
    private String orderTypeName;
    private String cancelStatus;

    /**
     * The data list may be null. getItemCount then reports zero rows, so nothing is bound.
     */
    public Order_cancelAdapter(Context context, List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * This only swaps the list reference. The RecyclerView redraws with the new rows only after
     * the caller invokes one of the adapter's notify methods.
     */
    public void setData(List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.data = data;

    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive. A null or unlisted type name falls through to
        // TYPE_NORMAL, and so does a name that differs only by spacing. Whichever type is chosen
        // here also decides which click branch in onBindViewHolder can run.
        if ("面签业务".equals(data.get(position).getOrderTypeName()) || "变更机动车联系方式业务".equals(data.get(position).getOrderTypeName()) || "变更驾驶证联系方式业务".equals(data.get(position).getOrderTypeName())) {
            return TYPE_OTHER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layouts differ in the view that shows the status text. MyViewHolder reads
        // tv_cancel_type and MyViewHolder2 reads tv_cancel_other_type, so each holder must match
        // the layout it was inflated from.
        if (viewType == TYPE_NORMAL) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_cancel, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_cancel_oher, parent, false);
            return new MyViewHolder2(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        list = new ArrayList<>();
        // Status code "3" maps to the request label, "4" to the cancelled label and "5" to the
        // refunded label. Any other code, or a null status, leaves this null, and the status view
        // is then set with null.
        String status = null;
        if ("3".equals(data.get(position).getStatus())) {
            status = "撤销申请";
        } else if ("4".equals(data.get(position).getStatus())) {
            status = "撤销成功";
        } else if ("5".equals(data.get(position).getStatus())) {
            status = "退款成功";
        }
        // The instanceof check mirrors getItemViewType. A row of type TYPE_NORMAL always gets a
        // MyViewHolder from onCreateViewHolder, so the cast in the else branch holds.
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.tv_num.setText(data.get(position).getOrderNo());
            holder.tv_time.setText(data.get(position).getCreateDate());
            holder.tv_title.setText(data.get(position).getOrderTypeName());
            holder.tv_type.setText(status);
            // The listener captures the position from this bind call, not the holder's current
            // adapter position. It reads data at that index when the tap happens.
            holder.ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are written before any task starts, because the bus handler that
                    // later opens the screen reads them, not the row. A type name that matches no
                    // branch still overwrites them, and no task starts.
                    orderTypeName = data.get(position).getOrderTypeName();
                    orderNo = data.get(position).getOrderNo();
                    // The branches run in order, and the first exact name match wins. Only the
                    // first branch builds its task with 4. The rest of this layout uses 3, and the
                    // other layout uses 2.
                    if ("6年免检业务".equals(orderTypeName)) {
                        OrderSearchNetTask task = new OrderSearchNetTask(context, 4);
                        task.setOrderNo(orderNo);
                        task.execute();
                    } else if ("补领机动车号牌业务".equals(orderTypeName)) {
                        ReplacelicenseplateSearchNetTask task =new ReplacelicenseplateSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.execute();
                    } else if ("换领机动车号牌业务".equals(orderTypeName)) {
                        ChangelicenseplateSearchNetTask task =new ChangelicenseplateSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.execute();
                    } else if ("补领检验合格标志业务".equals(orderTypeName)) {
                        ReplacequalifymarkSearchNetTask task =new ReplacequalifymarkSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.execute();
                    } else if ("补领机动车行驶证业务".equals(orderTypeName)) {
                        ReplacecarlicenseSearchNetTask task = new ReplacecarlicenseSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.execute();
                    } else if ("换领机动车行驶证业务".equals(orderTypeName)) {
                        ChangecarlicenseSearchNetTask task = new ChangecarlicenseSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.execute();
                    } else if ("驾驶证业务-遗失补证".equals(orderTypeName)) {
                        DriverLossSearchNetTask task = new DriverLossSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-损毁换证".equals(orderTypeName)) {
                        DriverDamageSearchNetTask task = new DriverDamageSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-期满换证".equals(orderTypeName)) {
                        DriverExpirationSearchNetTask task = new DriverExpirationSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-超龄换证".equals(orderTypeName)) {
                        DriverOverageSearchNetTask task = new DriverOverageSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("车管所业务-核发新车临时牌照".equals(orderTypeName)) {
                        TempLicenseSearchNetTask task = new TempLicenseSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-转入换证".equals(orderTypeName)) {
                        DriverRollinSearchNetTask task = new DriverRollinSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-延期换证".equals(orderTypeName)) {
                        DriverDelaySearchNetTask task = new DriverDelaySearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-延期审验".equals(orderTypeName)) {
                        DriverCheckSearchNetTask task = new DriverCheckSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-延期提交身体条件".equals(orderTypeName)) {
                        DriverBodySearchNetTask task = new DriverBodySearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-开具驾驶人个人信息".equals(orderTypeName)) {
                        DriverInfoSearchNetTask task = new DriverInfoSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-开具驾驶人安全信用".equals(orderTypeName)) {
                        DriverSafeSearchNetTask task = new DriverSafeSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶证业务-注销".equals(orderTypeName)) {
                        CancellationSearchNetTask task = new CancellationSearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    } else if ("驾驶人缴纳考试补考费各科目费用".equals(orderTypeName)) {
                        SubPaySearchNetTask task =new SubPaySearchNetTask(context, 3);
                        task.setOrderNo(orderNo);
                        task.setUserName(data.get(position).getUserName());
                        task.execute();
                    }
                }
            });

            // Opens the result screen straight away with the row's order number. No search task
            // runs, and the shared fields are not touched.
            holder.tv_look.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Order_LookResultActivity.class);
                    intent.putExtra("orderNo", data.get(position).getOrderNo());
                    context.startActivity(intent);
                }
            });
        } else {
            MyViewHolder2 holder = (MyViewHolder2) viewHolder;
            holder.tv_num.setText(data.get(position).getOrderNo());
            holder.tv_time.setText(data.get(position).getCreateDate());
            holder.tv_title.setText(data.get(position).getOrderTypeName());
            // The status computed above goes into the second layout's own status view, which
            // MyViewHolder2 binds from tv_cancel_other_type.
            holder.tv_cancel_type.setText(status);
            holder.ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same handoff as the first layout. In addition, cancelStatus is captured in
                    // each matched branch, because the three handlers at the end of the class
                    // forward it to their screens.
                    orderTypeName = data.get(position).getOrderTypeName();
                    orderNo = data.get(position).getOrderNo();
                    if ("面签业务".equals(orderTypeName)) {
                        cancelStatus = data.get(position).getCancelStatus();
                        VisaviewSearchNetTask task = new VisaviewSearchNetTask(context, 2);
                        // The order number is read from the row again here, but it is the same
                        // value just stored in orderNo.
                        task.setOrderNo(data.get(position).getOrderNo());
                        task.execute();
                    } else if ("变更机动车联系方式业务".equals(orderTypeName)) {
                        cancelStatus = data.get(position).getCancelStatus();
                        CarLinkerSearchNetTask task = new CarLinkerSearchNetTask(context, 2);
                        task.setOrderNo(data.get(position).getOrderNo());
                        task.execute();
                    } else if ("变更驾驶证联系方式业务".equals(orderTypeName)) {
                        cancelStatus = data.get(position).getCancelStatus();
                        DriveLinkerSearchNetTask task = new DriveLinkerSearchNetTask(context, 2);
                        task.setOrderNo(data.get(position).getOrderNo());
                        task.execute();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding runs until a non-null list is set and the
        // adapter is notified.
        return data == null ? 0 : data.size();
    }


    /**
     * Holds the views of item_order_cancel. tv_look here is the only look link that gets a click
     * listener.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_num;
        TextView tv_time;
        TextView tv_type;
        TextView tv_look;
        LinearLayout ll_cancel;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_look = (TextView) itemView.findViewById(R.id.tv_cancel_look);
            tv_title = (TextView) itemView.findViewById(R.id.tv_cancel_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv_cancel_num);
            ll_cancel = (LinearLayout) itemView.findViewById(R.id.ll_cancel);
            tv_time = (TextView) itemView.findViewById(R.id.tv_cancel_time);
            tv_type = (TextView) itemView.findViewById(R.id.tv_cancel_type);
        }
    }

    /**
     * Holds the views of item_order_cancel_oher. It shares all ids with MyViewHolder except the
     * status view. Its tv_look is looked up, but onBindViewHolder never sets a listener on it.
     */
    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_num;
        TextView tv_time;
        TextView tv_cancel_type;
        TextView tv_look;
        LinearLayout ll_cancel;

        public MyViewHolder2(View itemView) {
            super(itemView);
            tv_look = (TextView) itemView.findViewById(R.id.tv_cancel_look);
            tv_title = (TextView) itemView.findViewById(R.id.tv_cancel_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv_cancel_num);
            ll_cancel = (LinearLayout) itemView.findViewById(R.id.ll_cancel);
            tv_time = (TextView) itemView.findViewById(R.id.tv_cancel_time);
            tv_cancel_type = (TextView) itemView.findViewById(R.id.tv_cancel_other_type);
        }
    }

    /*6年免检*/
    @Subscribe(tags = @Tag("OrderNumberNetTask_cancelSuccess"))
    public void getDataCancel(SixYearSearchModel model) {
        // This path into OrderSearchCancelActivity sends the model under "six" and leaves out
        // orderTypeName. gotoSearchActivity sends it under "other" together with the type name.
        // The order number comes from the field set when the row was tapped.
        Intent intent = new Intent(context, OrderSearchCancelActivity.class);
        intent.putExtra("six", model);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /*补领机动车号牌*/
    @Subscribe(tags = @Tag("ReplacelicenseplateSearch_Success_Three"))
    public void getReplacelicenseplateData(OrderSearchModel model) {
        // Each handler below differs from this one only in the bus tag it listens on. All of them
        // take an OrderSearchModel and send it through the same launch helper.
        gotoSearchActivity(model);
    }
    /*换领机动车号牌*/
    @Subscribe(tags = @Tag("ChangelicenseplateSearch_SuccessThree"))
    public void getChangelicenseplateData(OrderSearchModel model) {
        gotoSearchActivity(model);
    }
    /*补领机动车检验合格标志*/
    @Subscribe(tags = @Tag("ReplacequalifymarkSearch_SuccessThree"))
    public void getReplacequalifymarkData(OrderSearchModel model) {
        gotoSearchActivity(model);
    }
    /*补领机动车行驶证*/
    @Subscribe(tags = @Tag("ReplacecarlicenseSearchNetTask_SuccessThree"))
    public void getReplacecarlicenseData(OrderSearchModel model) {
        gotoSearchActivity(model);
    }
    /*换领机动车行驶证*/
    @Subscribe(tags = @Tag("ChangecarlicenseSearchNetTask_SuccessThree"))
    public void geChangececarlicenseData(OrderSearchModel model) {
        gotoSearchActivity(model);
    }
    /*驾驶证业务-遗失补证*/
    @Subscribe(tags = @Tag("DriverLossSearchNetTask_SuccessThree"))
    public void getDataSuccess7(OrderSearchModel model) {
        gotoSearchActivity(model);
    }
    /*驾驶证业务-损毁换证*/
    @Subscribe(tags = @Tag("DriverDamageSearchNetTask_SuccessThree"))
    public void getDataSuccess8(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-期满换证*/
    @Subscribe(tags = @Tag("DriverExpirationSearchNetTask_SuccessThree"))
    public void getDataSuccess9(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-超龄换证*/
    @Subscribe(tags = @Tag("DriverOverageSearchNetTask_SuccessThree"))
    public void getDataSuccess10(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*车管所业务-核发新车临时牌照*/
    @Subscribe(tags = @Tag("TempLicenseSearch_SuccessThree"))
    public void getDataSuccess11(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-转入换证*/
    @Subscribe(tags = @Tag("DriverRollinSearchNetTask_SuccessThree"))
    public void getDataSuccess12(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-延期换证*/
    @Subscribe(tags = @Tag("DriverDelaySearchNetTask_SuccessThree"))
    public void getDataSuccess13(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-延期审验*/
    @Subscribe(tags = @Tag("DriverCheckSearchNetTask_SuccessThree"))
    public void getDataSuccess14(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-延期提交身体条件*/
    @Subscribe(tags = @Tag("DriverBodySearchNetTask_SuccessThree"))
    public void getDataSuccess15(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-开具驾驶人个人信息*/
    @Subscribe(tags = @Tag("DriverInfoSearchNetTask_SuccessThree"))
    public void getDataSuccess16(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-开具驾驶人安全信用*/
    @Subscribe(tags = @Tag("DriverSafeSearchNetTask_SuccessThree"))
    public void getDataSuccess17(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶证业务-注销*/
    @Subscribe(tags = @Tag("CancellationSearchNetTask_SuccessThree"))
    public void getDataSuccess18(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /*驾驶人缴纳考试补考费各科目费用*/
    @Subscribe(tags = @Tag("SubPaySearchNetTask_SuccessThree"))
    public void getDataSuccess19(OrderSearchModel model) {
        gotoSearchActivity(model);
    }

    /**
     * Shared by every OrderSearchModel handler. It pairs the incoming model with orderNo and
     * orderTypeName, as they were last set by a click in the first layout.
     */
    private void gotoSearchActivity(OrderSearchModel model) {
        Intent intent = new Intent(context, OrderSearchCancelActivity.class);
        // putExtra accepts a model object only through its Serializable or Parcelable overloads,
        // so OrderSearchModel must be one of those for this call to compile.
        intent.putExtra("other", model);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderTypeName", orderTypeName);
        context.startActivity(intent);
    }

    /*面签业务*/
    @Subscribe(tags = @Tag("VisaviewSearchNetTask_searchSuccessTwo"))
    public void getVisaSearchData(VisaviewSearchModle model) {
        // These three handlers build the same set of extras and differ only in the target activity
        // and the model type. "isCancel" is always true, "cancel" is always the literal "cancel",
        // and cancelStatus is whatever the last tap in the second layout stored.
        Intent intent = new Intent(context, VisaViewSearchActivity.class);
        intent.putExtra("search", model);
        intent.putExtra("isCancel", true);
        // cancelStatus is set only by the second layout's click branches. A result that arrives
        // before any such tap carries null here.
        intent.putExtra("cancelStatus", cancelStatus);
        intent.putExtra("cancel", "cancel");
        context.startActivity(intent);
    }

    /*变更机动车联系方式业务*/
    @Subscribe(tags = @Tag("CarLinkerSearchNetTask_searchSuccessTwo"))
    public void getVehicleSearchData(CarlinkerSearchModel model) {
        // Same extras as the face-sign handler above, but the model comes from
        // CarLinkerSearchNetTask's success tag and goes to CarLinkerSearchActivity.
        Intent intent = new Intent(context, CarLinkerSearchActivity.class);
        intent.putExtra("search", model);
        intent.putExtra("isCancel", true);
        intent.putExtra("cancelStatus", cancelStatus);
        intent.putExtra("cancel", "cancel");
        context.startActivity(intent);
    }

    /*变更驾驶证联系方式业务*/
    @Subscribe(tags = @Tag("DriveLinkerSearchNetTask_SearchSuccessTwo"))
    public void getSearchData(DriveLinkerSearchModel model) {
        // This tag's spelling, with a capital S in SearchSuccess, differs from the other two. The
        // listener is only called if it matches exactly what DriveLinkerSearchNetTask posts.
        Intent intent = new Intent(context, DrivingChangeSearchActivity.class);
        intent.putExtra("search", model);
        intent.putExtra("isCancel", true);
        intent.putExtra("cancelStatus", cancelStatus);
        intent.putExtra("cancel", "cancel");
        context.startActivity(intent);
    }

}
