/*
 * Turns one HTTP result into subclass callbacks and tracks paging. The caller reports either
 * onSuccess or onFailure. On success the body is parsed for a response code and the data goes to
 * cookDataJson. Errors become an ERROR Message for cookFailMessage. In both cases the bound
 * SwipeToLoadLayout's spinners are stopped. With a positive page size, each 200 response advances
 * currentPage, and a short page also fires cookedToEnd.
 */
package com.alnolor.shangmen.base;

import android.os.Message;
import android.util.Log;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.bean.ResultBaseBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;

public abstract class UniBaseJsonHttpResponseHandler {
	protected abstract void cookFailMessage(Message msg);
	protected abstract void cookedToEnd(int currentPage);
	protected abstract int cookDataJson(String content);
	private SwipeToLoadLayout mSwipeToLoadLayout;
	private int PAGESIZE = -1;
	private int PAGESTART = -1;
	/**
	 * The field initialiser runs before the constructor assigns PAGESTART, so this starts at -1
	 * and the constructor must set it again.
	 */
	private int currentPage = PAGESTART;
	public int getCurrentPageNo(){ return currentPage;}
	public void resetPageNo()
	{
		currentPage = PAGESTART;
	}
	public UniBaseJsonHttpResponseHandler(int pagesize,int pagestart, SwipeToLoadLayout mSwipeToLoadLayout)
	{
		this.mSwipeToLoadLayout = mSwipeToLoadLayout;
		this.PAGESIZE = pagesize;
		this.PAGESTART = pagestart;
		currentPage = PAGESTART;
	}
	public UniBaseJsonHttpResponseHandler()
	{
		this(null);
	}


	public UniBaseJsonHttpResponseHandler(SwipeToLoadLayout mSwipeToLoadLayout) {
		// A page size of -1 disables paging, and currentPage then never changes.
		this(-1,-1,mSwipeToLoadLayout);
	}


	public void onSuccess(int statusCode, String content) {
		Log.e("", "onSuccess()=" + content);
		ResultBaseBean baseBean = parseResponse(content, false);
		try {
			if (baseBean.getRsp() == 200) {
				// cookDataJson returns the item count. With page size 10 and start page 1, a
				// response of 10 moves to page 2. A following response of 4 moves to page 3 and
				// calls cookedToEnd(3).
				int total = cookDataJson(content);
				if (PAGESIZE>0) {
					if (total < PAGESIZE) {
						// 返回条数不足一页，已到末页
						currentPage++;
						cookedToEnd(currentPage);
					} else {
						currentPage++;
					}
				}
			} else if (baseBean.getRsp() == 204)
			{
				// A 204 still hands the body to the subclass, but it leaves the page number
				// unchanged.
				cookDataJson(content);
			} else {
				Log.e("", "错误码2描述：" + baseBean.getMessage());
				Message msg = new Message();
				msg.what = Constants.ERROR;
				msg.obj = baseBean.getMessage();
				cookFailMessage(msg);
			}
		} catch (Exception e) {
			// Exceptions from the subclass parser are reported as a failure, and the spinners
			// below are always stopped.
			e.printStackTrace();
			Message msg = new Message();
			msg.what = Constants.ERROR;
			msg.obj = "解析服务器返回的json失败";
			cookFailMessage(msg);
		}
		if (mSwipeToLoadLayout!=null) {
			mSwipeToLoadLayout.setRefreshing(false);
			mSwipeToLoadLayout.setLoadingMore(false);
		}
	}


	public void onFailure(int statusCode, String content) {
		Log.e("", "onFailure()=" + content+"\nstatusCode="+statusCode);
		Message msg = new Message();
		msg.what = Constants.ERROR;
		msg.obj = "请求失败";
		cookFailMessage(msg);
		if (mSwipeToLoadLayout!=null) {
			mSwipeToLoadLayout.setRefreshing(false);
			mSwipeToLoadLayout.setLoadingMore(false);
		}
	}


	protected ResultBaseBean parseResponse(String content, boolean isArr) {
		Log.e("", "parseResponse()=" + content);
		ResultBaseBean baseBean = null;
		try {
			baseBean = GsonUtil.getObject(
					content, ResultBaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unparseable input yields a bean with code 999, so onSuccess never sees null and takes
		// its error branch.
		if (baseBean == null) {
			baseBean = new ResultBaseBean();
			baseBean.setRsp(999);
			baseBean.setMessage("解析服务器返回的json失败");
			baseBean.setData(null);
		}
		return baseBean;
	}

}
