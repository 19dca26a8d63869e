/*
 * Base activity for a pull-to-refresh, load-more ListView. onCreate builds the view through
 * onUniCreateView, finds swipeToLoadLayout and swipe_target, and lets the subclass attach an
 * adapter. It then creates pageHandler, which passes parsed data to cookDataJsonHigh and turns
 * failures into a login screen, a toast and handler messages. Subclasses must implement onRefresh
 * and onLoadMore, which the layout calls.
 */
package com.alnolor.shangmen.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.widget.AbsListView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.JActivityManager;
import com.alnolor.shangmen.until.StringUtil;

public abstract class UniBasePageActivity extends UniBaseActivity implements OnRefreshListener, OnLoadMoreListener {
	protected SwipeToLoadLayout swipeToLoadLayout;
	protected ListView listView;
	protected UniBaseJsonHttpResponseHandler pageHandler;
	protected boolean isAutoRefresh(){return true;}
	protected abstract void onUniCreateView();

	protected abstract void initAdapter(ListView listView);
	protected abstract int cookDataJsonHigh(String content);
	protected abstract int pageStartNo();
	protected abstract int pageSize();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must call setContentView with a layout that holds swipeToLoadLayout and
		// swipe_target, since the lookups below need them.
		onUniCreateView();
		JActivityManager.getInstance().addActivity(this);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		listView = (ListView) findViewById(R.id.swipe_target);
		initAdapter(listView);
		pageHandler = new UniBaseJsonHttpResponseHandler(pageSize(),pageStartNo(),swipeToLoadLayout) {
			@Override
			protected void cookFailMessage(Message msg) {
				String ex = (String)msg.obj;
				// Failure text containing "token" opens LoginActivity without a toast. Other
				// non-empty text is toasted and ERROR_EMPTY is queued. In every case the original
				// message is still sent to handler.
				if (!StringUtil.isNullOrEmpty(ex) && ex.contains("token")) {
					Intent intent = new Intent(UniBasePageActivity.this, LoginActivity.class);
					startActivity(intent);
				}else if (!StringUtil.isNullOrEmpty(ex)) {
					UniBasePageActivity.this.showToast(ex);
					handler.sendEmptyMessage(Constants.ERROR_EMPTY);
				}
				UniBasePageActivity.this.handler.sendMessage(msg);
			}

			@Override
			protected void cookedToEnd(int currentPage) {

			}

			@Override
			protected int cookDataJson(String content) {
				return cookDataJsonHigh(content);
			}
		};
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					//判断滚动到底部
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						if (!ViewCompat.canScrollVertically(view, 1)) {
							swipeToLoadLayout.setLoadingMore(true);
						}
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// Posted so that the first refresh runs after onCreate returns and the layout is attached;
		// isAutoRefresh is checked only at that point.
		swipeToLoadLayout.post(new Runnable() {
			@Override
			public void run() {
				if (isAutoRefresh()) {
					swipeToLoadLayout.setRefreshing(true);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
