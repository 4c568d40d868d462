/*
 * Lays out mail traces as a vertical timeline of item_mail_result rows, each with a line above and
 * below a dot. On every bind it hides the top line on the first row and the bottom line on the
 * last row, so the line starts and ends at the dots. It also enlarges and recolours the dot and
 * remark of the one row holding the latest trace, and newestFirst chooses that row because the
 * list may arrive in either order. A null list is shown as empty.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.MailModel;
import com.ems.teamsun.tc.utils.SizeUtils;

import java.util.List;

/**
 * 邮件轨迹列表: one row a trace (remark, place, time) on a time line. newestFirst tells where the
 * latest trace stands (true: first row, as AllQueryFragment reverses the list; false: last row, the
 * server's order), and that row is marked.
 */
public class MailResultAdapter extends RecyclerView.Adapter<MailResultAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<MailModel.ResponseBean.TracesBean> traces;
    private final boolean newestFirst;

    public MailResultAdapter(Context context, List<MailModel.ResponseBean.TracesBean> traces, boolean newestFirst) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.traces = traces;
        this.newestFirst = newestFirst;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_mail_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MailModel.ResponseBean.TracesBean trace = traces.get(position);
        holder.remark.setText(trace.getRemark());
        holder.address.setText(trace.getAcceptAddress());
        // Rows without a place collapse the address line. Setting VISIBLE in the other case
        // matters because a recycled row may still carry GONE from an earlier bind.
        holder.address.setVisibility(TextUtils.isEmpty(trace.getAcceptAddress()) ? View.GONE : View.VISIBLE);
        holder.time.setText(trace.getAcceptTime());

        // For example, with 5 traces last is 4: newestFirst true marks position 0, and false marks
        // position 4. With one trace both lines are hidden and the only row is marked.
        int last = getItemCount() - 1;
        boolean newest = position == (newestFirst ? 0 : last);
        holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(position == last ? View.INVISIBLE : View.VISIBLE);

        // The size is set on every bind, not only for the marked row, because a recycled view may
        // still have the 12 dp size of a former newest row; other rows get 8 dp. dp2px converts
        // the size to pixels.
        int dotSize = SizeUtils.dp2px(newest ? 12 : 8, context);
        // The cast depends on the dot's parent in item_mail_result being a LinearLayout; any other
        // parent type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dot.getLayoutParams();
        params.width = dotSize;
        params.height = dotSize;
        holder.dot.setLayoutParams(params);
        holder.dot.setBackgroundResource(newest ? R.drawable.shape_mail_dot_new : R.drawable.shape_mail_dot);
        holder.remark.setTextColor(context.getResources().getColor(newest ? R.color.colorPrimary : R.color.text_dark));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so onBindViewHolder is never called on it.
        return traces == null ? 0 : traces.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View lineTop;
        final View dot;
        final View lineBottom;
        final TextView remark;
        final TextView address;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.v_mail_line_top);
            dot = itemView.findViewById(R.id.v_mail_dot);
            lineBottom = itemView.findViewById(R.id.v_mail_line_bottom);
            remark = (TextView) itemView.findViewById(R.id.tv_mail_remark);
            address = (TextView) itemView.findViewById(R.id.tv_mail_address);
            time = (TextView) itemView.findViewById(R.id.tv_mail_time);
        }
    }
}
