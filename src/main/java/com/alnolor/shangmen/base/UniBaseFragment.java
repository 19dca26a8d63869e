/*
 * Base fragment with a Handler that turns ERROR messages into a toast and then passes them to the
 * subclass's handleMsg, as it does with every other unhandled code. SHOWPROGRESS and HIDEPROGRESS
 * drive one loading dialog, which showLoadingDialog creates lazily from getContext() and skips
 * while the fragment is paused.
 */
package com.alnolor.shangmen.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;
import com.alnolor.shangmen.until.Constants;

/**
 * fragment基类
 */
public abstract class UniBaseFragment extends Fragment {

	protected final String TAG = "UniBaseFragment";
	private boolean isPaused = false;
	private UniLoadingDialog mLoadingDialog;
	protected int newsnum;


	protected abstract void handleMsg(Message msg);


	@Override
	public void onPause() {
		isPaused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
	}

	protected void showToast(String msg) {
		// getActivity() is null once the fragment is detached, so late messages drop the toast
		// instead of crashing.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToastError(String msg) {
		showToast(msg);
	}

	protected void showLoadingDialog(boolean cancelable) {
	}

	/**
	 * A null msg after the first call keeps the previous text and cancelable flag.
	 */
	protected void showLoadingDialog(final String msg, final boolean cancelable) {
		if (!isPaused) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new UniLoadingDialog(getContext(),
						"" + msg);
			}
			if (msg != null) {
				mLoadingDialog.setText(msg);
				mLoadingDialog.setCancelable(cancelable);
			}
			mLoadingDialog.show();
		}
	}



	protected void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();
	}

	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.ERROR:
				showToastError(msg.obj + "");
				// Unlike the progress codes, ERROR also reaches handleMsg after the toast.
				handleMsg(msg);
				break;
			case Constants.SHOWPROGRESS: {
				if (mLoadingDialog != null) {
					mLoadingDialog.show();
				}
				break;
			}
			case Constants.HIDEPROGRESS: {
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				break;
			}
			default:
				handleMsg(msg);
			}
		}
	};

}
