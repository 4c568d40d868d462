/*
 * Lists an order's audit trace records in a RecyclerView drawn as a timeline. The caller passes
 * the model through setModel before init runs. init takes the trace list out of the model and
 * hands it to AuditAdapter, which binds each record's status text and time and hides the timeline
 * segments at the two ends. The row layout is shared with mail tracking, so AuditHolder hides its
 * address field.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.OrderAuditStateModel;

import java.util.List;

/**
 * 审核轨迹: the order's audit steps on a time line, oldest first.
 */
public class MaterialAuditFragment extends BaseFragment {

    /**
     * May stay null; init then shows an empty list.
     */
    private OrderAuditStateModel model;

    /**
     * Must be called before init, because init builds the list from this model.
     */
    public void setModel(OrderAuditStateModel m) {
        model = m;
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_return;
    }

    @Override
    public int settingTitleTextById() {
        return 0;
    }

    @Override
    public void init() {
        RecyclerView rv = (RecyclerView) getMainView().findViewById(R.id.rv_return);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null model or a null response gives a null list, which the adapter treats as zero
        // items.
        List<OrderAuditStateModel.ResponseBean.TracesBean> traces =
                model == null || model.getResponse() == null ? null : model.getResponse().getTraces();
        rv.setAdapter(new AuditAdapter(traces));
    }

    @Override
    public void close() {

    }

    private class AuditAdapter extends RecyclerView.Adapter<AuditHolder> {

        private final List<OrderAuditStateModel.ResponseBean.TracesBean> traces;

        /**
         * Keeps the list it is given as is; the rows show whatever the list holds when they are
         * bound.
         */
        AuditAdapter(List<OrderAuditStateModel.ResponseBean.TracesBean> traces) {
            this.traces = traces;
        }

        @Override
        public AuditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AuditHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_mail_result, parent, false));
        }

        @Override
        public void onBindViewHolder(AuditHolder holder, int position) {
            OrderAuditStateModel.ResponseBean.TracesBean trace = traces.get(position);
            holder.remark.setText(trace.getStatusDes());
            holder.time.setText(trace.getCreateTime());
            // The first row hides the line above its dot and the last row hides the line below, so
            // the timeline starts and ends at a dot. A single record hides both lines.
            holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.lineBottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so onBindViewHolder is never called with it.
            return traces == null ? 0 : traces.size();
        }
    }

    /**
     * Finds the row views once per holder so that binding only sets text and visibility.
     */
    private static class AuditHolder extends RecyclerView.ViewHolder {
        final View lineTop;
        final View lineBottom;
        final TextView remark;
        final TextView time;

        AuditHolder(View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.v_mail_line_top);
            lineBottom = itemView.findViewById(R.id.v_mail_line_bottom);
            remark = (TextView) itemView.findViewById(R.id.tv_mail_remark);
            time = (TextView) itemView.findViewById(R.id.tv_mail_time);
            // An audit step has no place.
            itemView.findViewById(R.id.tv_mail_address).setVisibility(View.GONE);
        }
    }
}
