package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.model.AllOrderListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows orders in four row layouts. Every code getItemViewType returns must match the layout and
 * holder that onCreateViewHolder builds for it.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {

    private String cancelStatus;
    private Intent intent;
    private boolean isCancel;
    private boolean isDetailed;
    private String orderNo;
    private String orderTypeName;
    private BaseActivity activity;
    private List<AllOrderListModel.ResponseBean.DataBean> data;
    private String payType;
    private String state;
    private String BusKey = "text";
    private List<Integer> listAllXg = new ArrayList<>();
    private List<Integer> listAllBl = new ArrayList<>();
    private List<Integer> listOther = new ArrayList<>();

    public Order_AllAdapter(BaseActivity activity, List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Only the list reference is swapped here. The caller must notify the adapter before the new
     * rows appear.
     */
    public void setData(List<AllOrderListModel.ResponseBean.DataBean> data) {
        this.data = data;
    }

    /**
     * onCreateViewHolder compares these codes with ==, so they must stay distinct. Any code other
     * than 1, 2 or 3 gets the item_all_other layout.
     */
    private int TYPE_WAIT_PAY = 1;
    private int TYPE_WAIT_GET = 2;
    private int TYPE_CANCEL = 3;
    private int TYPE_OTHER = 4;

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



    //待支付类型
    class MyViewHolder1 extends RecyclerView.ViewHolder{
        private TextView tv_pay_title;
        private TextView tv_pay_num;
        private TextView tv_pay_time;
        private TextView tv_pay_fk;
        private TextView tv_pay_qx;
        private LinearLayout ll_pay;

        public MyViewHolder1(View itemView) {
            super(itemView);
            // These ids must exist in item_order_wait_pay. An id missing from that layout leaves
            // its field null.
            tv_pay_title = itemView.findViewById(R.id.tv_wai_pay_title);
            tv_pay_num = itemView.findViewById(R.id.tv__pay_num);
            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);
            tv_pay_fk = itemView.findViewById(R.id.fk_tv_fk);
            tv_pay_qx = itemView.findViewById(R.id.fk_tv_qx);
            ll_pay = itemView.findViewById(R.id.ll_wait_pay);
        }
    }

    //已取消类型
    class MyViewHolder3 extends RecyclerView.ViewHolder{
        private TextView tv_cancel_title;
        private TextView tv_cancel_num;
        private TextView tv_cancel_time;
        private TextView tv_cancel_look;
        private LinearLayout ll_cancel;
        private TextView tv_cancel_type;

        public MyViewHolder3(View itemView) {
            super(itemView);
            // These lookups assume the item_order_cancel layout, which TYPE_CANCEL inflates.
            tv_cancel_title = itemView.findViewById(R.id.tv_cancel_title);
            tv_cancel_num = itemView.findViewById(R.id.tv_cancel_num);
            tv_cancel_time = itemView.findViewById(R.id.tv_cancel_time);
            tv_cancel_look = itemView.findViewById(R.id.tv_cancel_look);
            ll_cancel = itemView.findViewById(R.id.ll_cancel);
            tv_cancel_type = itemView.findViewById(R.id.tv_cancel_type);
        }
    }

}
