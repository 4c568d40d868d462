/*
 * Feeds one grid of menu icons. Each cell decodes its icon from the app's assets, using the
 * entry's icon name as the asset path, and shows the entry's model name beneath it. Views are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.ems.teamsun.tc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.menu.model.Menu_cg;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CgRightGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context con;
    private List<Menu_cg> menusCg;

    public CgRightGridViewAdapter(Context context, List<Menu_cg> menusCg) {
        inflater = LayoutInflater.from(context);
        con = context;
        this.menusCg = menusCg;
    }

    @Override
    public int getCount() {
        return menusCg.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; the click handler in CgListRightAdapter reads the Menu_cg list directly
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        public ImageView iconname;
        public TextView modelname;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cg_gridview, null);
            holder = new ViewHolder();
            holder.iconname = (ImageView) convertView.findViewById(R.id.tc_item_icon);
            holder.modelname = (TextView) convertView.findViewById(R.id.tc_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            InputStream ims = null;
            Bitmap bmpback = null;
            try {
                // The icon name is a path relative to the assets root; a missing file throws
                // IOException, which is printed and leaves bmpback null.
                ims = con.getAssets().open(menusCg.get(position).getIconname());
                bmpback = BitmapFactory.decodeStream(ims);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the stream is released whether or not decoding succeeds.
                if (ims != null) {
                    try {
                        ims.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A null bitmap clears a recycled cell's previous icon when decoding failed.
            holder.iconname.setImageBitmap(bmpback);
            holder.modelname.setText(menusCg.get(position).getModelname());

        } catch (Exception ex) {

        }
        return convertView;
    }
}
