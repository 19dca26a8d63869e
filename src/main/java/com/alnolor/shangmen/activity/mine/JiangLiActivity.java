/*
 * Shows the task-reward list inside a paging base activity, but both refresh and load-more fetch
 * the whole list at once. cookDataJsonHigh replaces the list with the server data and posts
 * RENWUJIANGLI, so the adapter refreshes on the UI thread. Only a row whose status is 1 gets a
 * clickable label. Tapping it claims the reward through lingqu, which shows the server's message
 * and starts a refresh so the row shows its new status.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.JiangLiBean;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务奖励：任务列表（reword），完成的任务可领取奖励（getreword）
 */
public class JiangLiActivity extends UniBasePageActivity {
    /**
     * Indexed by item status: 0 not finished, 1 can be claimed, 2 claimed; the server status must
     * be 0, 1 or 2 to index it.
     */
    private static final String[] STATUS = {"未完成", "领取", "已领取"};
    /**
     * Replaced whole by each response, never appended to, so fetching the same list again adds no
     * duplicates.
     */
    private List<JiangLiBean.DataBean> list = new ArrayList<>();
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Rows are recycled, so every field below is set again on each call.
            if (view == null) {
                view = LayoutInflater.from(JiangLiActivity.this).inflate(R.layout.item_jiangli, parent, false);
            }
            final JiangLiBean.DataBean item = list.get(i);
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.tv_money)).setText("奖励" + item.getReward() + "尚门币");
            TextView status = (TextView) view.findViewById(R.id.tv_status);
            status.setText(STATUS[item.getStatus()]);
            // The null case clears a listener left on a recycled row that belonged to a claimable
            // task.
            status.setOnClickListener(item.getStatus() != 1 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lingqu(item.getId());
                }
            });
            return view;
        }
    };

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.money_list_page);
        ((TextView) findViewById(R.id.tv_title_center)).setText("任务奖励");
        CheckBack();
    }

    @Override
    protected void initAdapter(ListView listView) {
        listView.setAdapter(adapter);
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        JiangLiBean bean = GsonUtil.getObject(content, JiangLiBean.class);
        if (bean != null) {
            // The list is swapped before the message is posted, so getView reads the new data
            // after the notify.
            list = bean.getData();
            handler.sendEmptyMessage(Constants.RENWUJIANGLI);
        }
        return 0;
    }

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.RENWUJIANGLI) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int pageSize() {
        return -1;
    }

    // 任务不分页：刷新与加载更多都取整个列表
    @Override
    public void onRefresh() {
        MyApp.dataProvider.getrenwujiangli(pageHandler);
    }

    @Override
    public void onLoadMore() {
        // Fetches the same full list as onRefresh; since the list is replaced, this does not
        // repeat rows.
        MyApp.dataProvider.getrenwujiangli(pageHandler);
    }

    private void lingqu(String id) {
        MyApp.dataProvider.getrenwujiangliget(id, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                showToast(GsonUtil.getObject(content, siglebean.class).getMsg());
                // Shows the refresh indicator to reload the list after a claim.
                swipeToLoadLayout.setRefreshing(true);
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                showToast(msg.obj + "");
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }
}
