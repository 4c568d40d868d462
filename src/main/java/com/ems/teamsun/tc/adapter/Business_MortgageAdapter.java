/*
 * Binds each mortgage or pledge record into a row of item_business_mortgage showing its nature
 * description, status description and owner name, plus a visible "修改" button. Tapping the button
 * reopens the edit form in BusinessEasyActivity, using a bus_id chosen from the record's
 * companyNature and a HashMap of owner and plate fields. Tapping the rest of the row opens
 * BusinessAllSearchActivity with the record's codes, dates and company fields as extras. The list
 * is held by reference; setData swaps it without notifying the RecyclerView, so the caller has to
 * refresh after replacing it.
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
import com.ems.teamsun.tc.business.BusinessEasyActivity;
import com.ems.teamsun.tc.model.BusinessAllModel;

import java.util.HashMap;
import java.util.List;

/**
 * 申请抵押 adapter
 */


public class Business_MortgageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Both click listeners capture the bound position and read this list again when tapped, so the
     * record used is whatever list is current at tap time.
     */
    private List<BusinessAllModel.ResponseBean.DataBean> data;

    /**
     * Replaces the backing list only; call a notify method on the adapter afterwards so
     * getItemCount and the bound rows match the new list.
     */
    public void setData(List<BusinessAllModel.ResponseBean.DataBean> data) {
        this.data = data;
    }

    public Business_MortgageAdapter(Context context, List<BusinessAllModel.ResponseBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_mortgage, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_business_type.setText(data.get(position).getCompanyNatureDes());
        // The view with id tv_business_licenseno receives the status description here, not a plate
        // number.
        myViewHolder.tv_business_licenseNo.setText(data.get(position).getStatusDes());
        myViewHolder.tv_business_carName.setText(data.get(position).getOwnerName());
        // Visibility is set on every bind so a recycled holder always shows the edit button.
        myViewHolder.tv_business_result.setVisibility(View.VISIBLE);
        myViewHolder.tv_business_result.setText("修改");
        //修改业务
        myViewHolder.tv_business_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read again at tap time through the captured position rather than
                // at bind time.
                BusinessAllModel.ResponseBean.DataBean dataBean = data.get(position);
                int BUS_ID = 0;
                // Example: companyNature "1" picks the mortgage edit form array, "2" the pledge
                // edit form; any other value, including null, leaves bus_id as 0.
                if ("1".equals(dataBean.getCompanyNature())) {
                    BUS_ID = R.array.enterprise_mortgage_apple_edit;
                } else if ("2".equals(dataBean.getCompanyNature())) {
                    BUS_ID = R.array.enterprise_pledge_apple_edit;
                }
                Intent intent = new Intent(context, BusinessEasyActivity.class);
                // SINGLE_TOP reuses BusinessEasyActivity if it is already on top of the task
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("bus_id", BUS_ID);
                // HashMap is Serializable, so putExtra stores it as a serializable extra; any
                // value can be null when the record lacks that field.
                HashMap<String, String> requestMap = new HashMap<>();
                requestMap.put("ownerName", dataBean.getOwnerName());
                requestMap.put("ownerPhone", dataBean.getOwnerPhone());
                requestMap.put("ownerCardNo", dataBean.getOwnerCardNo());
                requestMap.put("licensePlateType", dataBean.getLicensePlateType());
                requestMap.put("licensePlateNo", dataBean.getLicensePlateNo());
                requestMap.put("car", dataBean.getCar());
                intent.putExtra("bus_data", requestMap);
                context.startActivity(intent);
            }
        });
        myViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is the raw status code, stateDes its description.
                String status = data.get(position).getStatus();
                String stateDes = data.get(position).getStatusDes();

                Intent intent = new Intent(context, BusinessAllSearchActivity.class);
                // The detail page compares the codes: pay "1" company pays, companyNature "1"
                // mortgage, pay_status "0" unpaid.
                intent.putExtra("pay", data.get(position).getCompanyDeliveryType());
                intent.putExtra("companyNature", data.get(position).getCompanyNature());
                intent.putExtra("pay_status", data.get(position).getIsPay());
                intent.putExtra("stateDes", stateDes);
                intent.putExtra("status", status);
                // The result extra carries clctStatus.
                intent.putExtra("result", data.get(position).getClctStatus());
                intent.putExtra("company", data.get(position).getCompany());
                intent.putExtra("car", data.get(position).getCar());
                // The plate type goes out as its description, while licensePlateNo stays the raw
                // value.
                intent.putExtra("licensePlateType", data.get(position).getLicensePlateTypeDes());//车牌类型
                intent.putExtra("licensePlateNo", data.get(position).getLicensePlateNo());//车牌号
                // Application dates and removal dates are both sent, so the same detail screen can
                // serve this list and the cancel list.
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
        // A null list counts as empty, so the adapter can be built before data arrives and filled
        // later through setData.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks its views up once when the holder is created, so binding does not repeat findViewById.
     */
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
