/*
 * Renders one row per HomeDetailBean.DataBean.ListBean category: a title, a look-all text and a
 * grid of that category's users, filled by a HomeFirstItemGVAdapter. The host supplies data
 * through setList and gets taps through setgvitemclick, which pairs the category row position with
 * the grid cell position. Rows are recycled through a viewHolder tag, and the grid adapter and
 * every listener are rebuilt on each bind so they refer to the row now shown.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.HomeDetailBean;
import com.alnolor.shangmen.until.GridviewForListView;

import java.util.ArrayList;
import java.util.List;

public class FirstPageAdapter extends BaseAdapter {


    private Context mContext;
    private List<HomeDetailBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * The click handlers call this with no null check, so taps need a non-null listener passed to
     * the constructor.
     */
    setgvitemclick onitemclick;

    public FirstPageAdapter(Context c, setgvitemclick onitemclick) {
        this.mContext = c;
        this.onitemclick = onitemclick;

    }

    public void setList(List<HomeDetailBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public interface setgvitemclick {
        /**
         * position is the category row and gvposition is the cell in that row's grid; the second
         * user of the first category gives (0, view, 1).
         */
        void onitemclick(int position, View view, int gvposition);

        /**
         * Gets the tapped look-all view, whose tag holds the row position written in getView, so
         * the host reads the row from that tag.
         */
        void onlookall(View view);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_firstpage_list, null);
            holder = new viewHolder();
            holder.title_name = (TextView) convertView.findViewById(R.id.title_name);
            holder.tv_lookall = (TextView) convertView.findViewById(R.id.tv_lookall);
            holder.home_gv = (GridviewForListView) convertView.findViewById(R.id.home_gv);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // The tag is set on every bind, so a recycled view points at the row it now shows.
        holder.tv_lookall.setTag(position);
        // Each row's grid gets its own adapter, so grids shown at once keep their own users.
        HomeFirstItemGVAdapter firstitemgvadapter = new HomeFirstItemGVAdapter(mContext);
        // The title and grid data are set only for a non-null list and entry.
        if (list != null && list.get(position) != null) {
            // Prefixing an empty string turns a null catname into the text "null" rather than
            // throwing.
            holder.title_name.setText("" + list.get(position).getCatname());
            firstitemgvadapter.setList(list.get(position).getUser());
        }

        holder.home_gv.setAdapter(firstitemgvadapter);
        holder.home_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int gvposition, long id) {
                onitemclick.onitemclick(position, view, gvposition);
            }
        });
        // The callback returns false for every touch on an invalid grid position.
        holder.home_gv.setOnTouchInvalidPositionListener(new GridviewForListView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int event) {

                return false;
            }
        });


        holder.tv_lookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemclick.onlookall(v);
            }
        });

        return convertView;
    }

    /**
     * Holds the title, the grid and the look-all text of one row, and is stored as the row view's
     * tag.
     */
    class viewHolder {
        TextView title_name;
        GridviewForListView home_gv;
        TextView tv_lookall;

    }

}
