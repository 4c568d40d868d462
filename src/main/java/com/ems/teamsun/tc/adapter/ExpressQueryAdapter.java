/*
 * Binds each mail record of the given list to an item_express_mail row, through a ViewHolder that
 * caches its four text views. The isSend flag is fixed at construction and chooses whether the
 * name line shows the receiver or the sender. The adapter keeps the caller's list and has no
 * method to replace it, so it reads whatever that list holds at each bind.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.ExpressQueryModel;

import java.util.List;

/**
 * Rows of my sent (isSend, showing the receiver) or received (showing the sender) mail: mail
 * number, the other party, state and date.
 */
public class ExpressQueryAdapter extends RecyclerView.Adapter<ExpressQueryAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<ExpressQueryModel.ResponseBean.DataBean> mails;
    /**
     * True for mail the user sent, so the row names the receiver; false names the sender. It
     * cannot change after construction.
     */
    private final boolean isSend;

    public ExpressQueryAdapter(Context context, List<ExpressQueryModel.ResponseBean.DataBean> mails, boolean isSend) {
        this.inflater = LayoutInflater.from(context);
        this.mails = mails;
        this.isSend = isSend;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_express_mail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExpressQueryModel.ResponseBean.DataBean mail = mails.get(position);
        holder.expressNo.setText("邮件号: " + mail.getMailNo());
        // The label is joined to the name by string concatenation, so a null name shows as the
        // text "null" after the prefix.
        holder.name.setText(isSend ? "收件人: " + mail.getReceiverName() : "寄件人: " + mail.getSenderName());
        holder.status.setText(mail.getStatusDes());
        holder.time.setText(mail.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mails.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView expressNo;
        final TextView name;
        final TextView status;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            expressNo = (TextView) itemView.findViewById(R.id.tv_express_no);
            name = (TextView) itemView.findViewById(R.id.tv_express_name);
            status = (TextView) itemView.findViewById(R.id.tv_express_status);
            time = (TextView) itemView.findViewById(R.id.tv_express_time);
        }
    }
}
