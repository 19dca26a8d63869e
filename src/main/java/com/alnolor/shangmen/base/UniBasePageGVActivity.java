/*
 * Base activity for a pull-to-refresh, load-more GridView. onCreate has the subclass set the view,
 * finds swipeToLoadLayout and the swipe_target grid, and lets the subclass attach an adapter. It
 * then builds pageHandler with the configured page size and start page, so parsed data goes to
 * cookDataJsonHigh. Subclasses implement onRefresh and onLoadMore. The first refresh starts
 * automatically unless isAutoRefresh() is overridden to return false.
 */
package com.alnolor.shangmen.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.widget.AbsListView;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.until.JActivityManager;
import com.alnolor.shangmen.until.StringUtil;

public abstract class UniBasePageGVActivity extends UniBaseActivity implements OnRefreshListener, OnLoadMoreListener {
	protected SwipeToLoadLayout swipeToLoadLayout;
	protected GridView gridView;
	protected UniBaseJsonHttpResponseHandler pageHandler;
	protected boolean isAutoRefresh(){return true;}
	protected abstract void onUniCreateView();

	protected abstract void initAdapter(GridView gridView);
	protected abstract int cookDataJsonHigh(String content);
	protected abstract int pageStartNo();
	protected abstract int pageSize();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must set a content view that contains swipeToLoadLayout and a GridView with id
		// swipe_target.
		onUniCreateView();
		JActivityManager.getInstance().addActivity(this);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		gridView = (GridView) findViewById(R.id.swipe_target);
		initAdapter(gridView);
		pageHandler = new UniBaseJsonHttpResponseHandler(pageSize(),pageStartNo(),swipeToLoadLayout) {
			@Override
			protected void cookFailMessage(Message msg) {
				String ex = (String)msg.obj;
				// Failure text containing "token" opens LoginActivity, and other non-empty text is
				// toasted. The message is then always sent to handler, where ERROR reaches
				// showToastError.
				if (!StringUtil.isNullOrEmpty(ex) && ex.contains("token")) {
					Intent intent = new Intent(UniBasePageGVActivity.this, LoginActivity.class);
					startActivity(intent);
				}else if (!StringUtil.isNullOrEmpty(ex)) {
					UniBasePageGVActivity.this.showToast(ex);
				}
				UniBasePageGVActivity.this.handler.sendMessage(msg);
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

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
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

		// Deferred to the view's queue so that the refresh starts after onCreate finishes.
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
