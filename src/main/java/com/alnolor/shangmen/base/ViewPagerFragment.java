/*
 * Turns visibility hints and view creation into onFragmentVisibleChange calls. Two flags remember
 * whether a hint arrived after the view existed and whether visible was the last state reported.
 */
package com.alnolor.shangmen.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载基类：onFragmentVisibleChange(true) 在视图创建后、页面对用户可见时回调。
 * 在 ViewPager 中由 setUserVisibleHint 驱动；单独使用（不在 ViewPager 中）时在 onViewCreated 里回调一次。
 */
public abstract class ViewPagerFragment extends UniBaseFragment {
	protected View rootView;
	private boolean hasCreateView;//setUserVisibleHint 已在视图创建后回调过
	private boolean isFragmentVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hints that arrive while rootView is null are dropped; onViewCreated reports the starting
		// state instead.
		if (rootView == null) {
			return;
		}
		hasCreateView = true;
		// A repeated true hint reports visible again. False is reported only after a visible
		// report.
		if (isVisibleToUser) {
			onFragmentVisibleChange(true);
			isFragmentVisible = true;
		} else if (isFragmentVisible) {
			onFragmentVisibleChange(false);
			isFragmentVisible = false;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!hasCreateView && getUserVisibleHint()) {
			onFragmentVisibleChange(true);
			isFragmentVisible = true;
		}
	}

	protected void onFragmentVisibleChange(boolean isVisible) {
	}
}
