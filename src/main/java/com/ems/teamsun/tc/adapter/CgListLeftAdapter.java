/*
 * Feeds a ListView of category titles from the caller's list. The row whose index equals selected
 * gets a white background and primary-colour text, and every other row gets the background and
 * dark text colours. updateData stores a new index and calls notifyDataSetChanged, so the list
 * rebinds and the old highlight is painted away.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ems.teamsun.tc.R;

import java.util.List;

/**
 * 车管业务选择左侧的分类标题，选中的一项高亮
 */
public class CgListLeftAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    /**
     * Index of the highlighted row. It starts at 0, so the first title is marked before any tap;
     * an index outside 0..count-1 marks no row.
     */
    private int selected = 0;

    public CgListLeftAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 高亮第 position 项
     */
    public void updateData(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in, and inflates item_list_left only when
        // there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_left, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_left_title);
        title.setText(data.get(position));
        // Both branches set the background and the text colour because rows are recycled; a reused
        // row would otherwise keep the colours of whatever row it showed before.
        if (position == selected) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            title.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
        }
        return convertView;
    }
}
