/*
 * Base fragment for a pull-to-refresh, load-more ListView inside a pager. onCreateView builds the
 * root view once and wires the swipe layout, list, adapter and pageHandler, then returns that
 * cached view on every later call. Parsed data goes to cookDataJsonHigh, and each failure message
 * is forwarded unchanged to handler. The first automatic refresh waits until the fragment first
 * becomes visible, so pages not yet shown do not load.
 */
package com.alnolor.shangmen.base;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;

public abstract class UniBasePageFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener{
	protected SwipeToLoadLayout swipeToLoadLayout;
	protected ListView listView;
	protected UniBaseJsonHttpResponseHandler pageHandler;
	private boolean isNotLoad = true; //是否第一次加载,用于pageviewpage切换及左右滑动
	protected boolean isAutoRefresh(){return true;}
	protected abstract View onUniCreateView(LayoutInflater inflater, ViewGroup container);

	protected abstract void initAdapter(ListView listView);
	protected abstract int cookDataJsonHigh(String content);
	protected abstract int pageStartNo();
	protected abstract int pageSize();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The fields below are set only on the first call. Later calls return the cached view with
		// its list, adapter and paging state intact.
		if (rootView == null) {
			rootView = onUniCreateView(inflater, container);
			if (rootView == null) {
				//如果不是实例化View则实例化以下页面
				rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_basepage, null);
			}
			swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
			listView = (ListView) rootView.findViewById(R.id.swipe_target);
			initAdapter(listView);
			pageHandler = new UniBaseJsonHttpResponseHandler(pageSize(),pageStartNo(),swipeToLoadLayout) {
				@Override
				protected void cookFailMessage(Message msg) {
					UniBasePageFragment.this.handler.sendMessage(msg);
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
						if (view.getCount() > 0 && view.getLastVisiblePosition() == (view.getCount() - 1)) {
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
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		//首次可见时自动刷新
		if (isVisible && isNotLoad) {
			// Assumes onCreateView has already built swipeToLoadLayout. Posting defers the refresh
			// to the layout's message queue.
			swipeToLoadLayout.post(new Runnable() {
				@Override
				public void run() {
					if (isAutoRefresh()) {
						swipeToLoadLayout.setRefreshing(true);
					}
				}
			});
			// Cleared even when isAutoRefresh() is false, so an automatic refresh is tried at most
			// once per fragment instance.
			isNotLoad = false;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
