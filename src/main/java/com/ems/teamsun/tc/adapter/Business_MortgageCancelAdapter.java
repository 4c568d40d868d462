/*
 * Lists records for the mortgage-cancellation screen using the same row layout as the apply list,
 * but with the action button hidden, so a row can only open its detail. Binding shows the nature
 * description, status description and owner name. A row tap starts BusinessAllSearchActivity with
 * the record's codes, dates and company fields. Its extras match the apply adapter's except that
 * pay_status comes from the removal payment flag. The list is held by reference, and setData swaps
 * it without notifying the view.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.BusinessAllSearchActivity;
import com.ems.teamsun.tc.model.BusinessAllModel;

import java.util.List;

/**
 * 取消抵押Adapter
 */


public class Business_MortgageCancelAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * The row click listener captures the bound position and reads this list again at tap time.
     */
    private List<BusinessAllModel.ResponseBean.DataBean> data;

    /**
     * Only replaces the reference; the caller must notify the adapter so rows and getItemCount
     * follow the new list.
     */
    public void setData(List<BusinessAllModel.ResponseBean.DataBean> data) {
        this.data = data;
    }


    public Business_MortgageCancelAdapter(Context context, List<BusinessAllModel.ResponseBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the apply list, so the holder below finds the same view ids.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_mortgage, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Hidden on every bind because this layout carries the "修改" view the apply list uses; rows
        // here offer no edit, and a recycled holder must not show it.
        myViewHolder.tv_business_result.setVisibility(View.GONE);
        myViewHolder.tv_business_type.setText(data.get(position).getCompanyNatureDes());
        // The view with id tv_business_licenseno shows the status description.
        myViewHolder.tv_business_licenseNo.setText(data.get(position).getStatusDes());
        myViewHolder.tv_business_carName.setText(data.get(position).getOwnerName());
        myViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status code and description are read at tap time from the list current then.
                String stateDes = data.get(position).getStatusDes();
                String status = data.get(position).getStatus();

                Intent intent = new Intent(context, BusinessAllSearchActivity.class);
                // The detail page compares the codes: pay "1" company pays, companyNature "1"
                // mortgage, pay_status "0" unpaid (here the payment of the removal).
                intent.putExtra("pay", data.get(position).getCompanyDeliveryType());
                intent.putExtra("companyNature", data.get(position).getCompanyNature());
                // isRemovePay here, versus isPay in the apply list, both under the key pay_status.
                intent.putExtra("pay_status", data.get(position).getIsRemovePay());
                intent.putExtra("stateDes", stateDes);
                intent.putExtra("status", status);
                intent.putExtra("result", data.get(position).getClctStatus());
                intent.putExtra("company", data.get(position).getCompany());
                intent.putExtra("car", data.get(position).getCar());
                intent.putExtra("licensePlateType", data.get(position).getLicensePlateTypeDes());//车牌类型
                intent.putExtra("licensePlateNo", data.get(position).getLicensePlateNo());//车牌号
                // Application and removal dates are both passed, so the detail page gets the full
                // timeline of the record.
                intent.putExtra("time", data.get(position).getApplyDate());
                intent.putExtra("sureDate", data.get(position).getSureDate());
                intent.putExtra("removeApplyDate", data.get(position).getRemoveApplyDate());
                intent.putExtra("removeSureDate", data.get(position).getRemoveSureDate());
                intent.putExtra("companyName", data.get(position).getCompanyName());
                intent.putExtra("companyRecodeNo", data.get(position).getCompanyRecodeNo());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_business_type;
        private TextView tv_business_licenseNo;
        private TextView tv_business_result;
        private TextView tv_business_carName;
        private RelativeLayout rl_item;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_business_type = (TextView) itemView.findViewById(R.id.tv_business_type);
            tv_business_licenseNo = (TextView) itemView.findViewById(R.id.tv_business_licenseno);
            tv_business_result = (TextView) itemView.findViewById(R.id.tv_business_result);
            tv_business_carName = (TextView) itemView.findViewById(R.id.tv_business_car_name);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_business_item);
        }
    }
}
