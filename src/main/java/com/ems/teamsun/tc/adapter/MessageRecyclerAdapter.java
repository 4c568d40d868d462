/*
 * Binds messages to item_message rows through a ViewHolder that caches three text views. setData
 * swaps in a new list and calls notifyDataSetChanged, so every visible row is rebound from it. The
 * adapter keeps a reference to the caller's list, so changes made to that list elsewhere appear
 * only after a notify.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.Message;

import java.util.List;

/**
 * Rows of the message list: order number, status and audit time.
 */
public class MessageRecyclerAdapter extends RecyclerView.Adapter<MessageRecyclerAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Not null-guarded. getItemCount calls size() on it, so the constructor and setData need a
     * non-null list; pass an empty one when there are no messages.
     */
    private List<Message> messages;

    public MessageRecyclerAdapter(Context context, List<Message> messages) {
        inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    public void setData(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);
        holder.orderNo.setText(message.getOrderNo());
        holder.statusDes.setText(message.getStatusDes());
        holder.auditTime.setText(message.getAuditTime());
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if a null list was passed in.
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView orderNo;
        final TextView statusDes;
        final TextView auditTime;

        ViewHolder(View itemView) {
            super(itemView);
            orderNo = (TextView) itemView.findViewById(R.id.tv_msg_order_no);
            statusDes = (TextView) itemView.findViewById(R.id.tv_msg_status);
            auditTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
        }
    }
}
