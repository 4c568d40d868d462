/*
 * Shows one mail leg of an order's track as timeline rows in item_mail_result. The type code
 * picks, at construction, which of the model's three trace lists to show. Binding hides the line
 * above the first row and below the last, and marks the last row with a larger special dot and a
 * primary-coloured remark. When the model is null or the type is not 1, 2 or 3, no list is chosen
 * and the adapter shows nothing.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.OrderMailTrackModel;
import com.ems.teamsun.tc.utils.SizeUtils;

import java.util.List;

/**
 * One mail of an order's track on a time line: type 1 一程邮件 (clctTs), 2 二程邮件 (sendTs),
 * 3 返单邮件 (returnTs). The lists come oldest first, so the last row is the latest and is marked.
 */
public class MailTrackAdapter extends RecyclerView.Adapter<MailTrackAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Left null when no leg is chosen. getItemCount turns null into zero rows, so onBindViewHolder
     * never reads it.
     */
    private List<OrderMailTrackModel.TsBean> traces;

    public MailTrackAdapter(Context context, OrderMailTrackModel model, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (model != null) {
            // For example, type 2 takes getSendTs(). Any other value, such as 0 or 4, falls to
            // default and leaves traces null.
            switch (type) {
                case 1:
                    traces = model.getClctTs();
                    break;
                case 2:
                    traces = model.getSendTs();
                    break;
                case 3:
                    traces = model.getReturnTs();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_mail_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderMailTrackModel.TsBean trace = traces.get(position);
        holder.remark.setText(trace.getRemark());
        holder.time.setText(trace.getAcceptTime());

        int last = getItemCount() - 1;
        // Example: with 3 traces last is 2, so row 2 gets the 12 dp dot and a hidden bottom line,
        // while rows 0 and 1 keep 8 dp. A single trace has both lines hidden.
        boolean newest = position == last;
        holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(newest ? View.INVISIBLE : View.VISIBLE);

        // Size, drawable and colour are set on every bind because holders are recycled and could
        // still hold the look of a former last row.
        int dotSize = SizeUtils.dp2px(newest ? 12 : 8, context);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dot.getLayoutParams();
        params.width = dotSize;
        params.height = dotSize;
        holder.dot.setLayoutParams(params);
        holder.dot.setBackgroundResource(newest ? R.drawable.shape_mail_dot_new : R.drawable.shape_mail_dot);
        holder.remark.setTextColor(context.getResources().getColor(newest ? R.color.colorPrimary : R.color.text_dark));
    }

    @Override
    public int getItemCount() {
        return traces == null ? 0 : traces.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View lineTop;
        final View dot;
        final View lineBottom;
        final TextView remark;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.v_mail_line_top);
            dot = itemView.findViewById(R.id.v_mail_dot);
            lineBottom = itemView.findViewById(R.id.v_mail_line_bottom);
            remark = (TextView) itemView.findViewById(R.id.tv_mail_remark);
            time = (TextView) itemView.findViewById(R.id.tv_mail_time);
            // The track has no place per step.
            itemView.findViewById(R.id.tv_mail_address).setVisibility(View.GONE);
        }
    }
}
