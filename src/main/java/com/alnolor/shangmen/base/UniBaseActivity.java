/*
 * Base activity: onCreate registers the instance with JActivityManager and, when needLogin() is
 * true, starts LoginActivity for request code 101. A shared Handler takes Message codes from
 * background work. ERROR and the two progress codes are handled here, and every other code goes to
 * the subclass's handleMsg. One loading dialog is created lazily by showLoadingDialog and reused
 * after that.
 */
package com.alnolor.shangmen.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.JActivityManager;
import com.alnolor.shangmen.until.MyApp;

/**
 * activity基类
 */
public abstract class UniBaseActivity extends FragmentActivity {
	protected final String TAG = "BaseActivity";
	/**
	 * True from onPause until onResume; showLoadingDialog shows nothing while it is set.
	 */
	private boolean isPaused = false;
	private UniLoadingDialog mLoadingDialog;
	protected int newsnum;

	public boolean needLogin() {
		return false;
	}
	/**
	 * Returns true when the stored status is set. Otherwise it opens LoginActivity for result with
	 * request code 888 and returns false, so callers should abort on false.
	 */
	protected boolean checkStatus() {
		if (MyApp.preferenceProvider.getStatus()) {
			return true;
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 888);
			return false;
		}
	}

	/**
	 * Call after setContentView; a layout without rl_back is left alone.
	 */
	protected void CheckBack() {
		RelativeLayout ll_back = (RelativeLayout) findViewById(R.id.rl_back);
		if (ll_back != null) {
			ll_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "oncreate()");
		JActivityManager.getInstance().addActivity(this);
		if (needLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 101);
		}
	}

	@Override
	protected void onPause() {
		isPaused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			// Sets an opaque white status bar, with 75 as StatusBarUtil's alpha. Exceptions are
			// printed and swallowed so that tinting cannot break startup.
			StatusBarUtil.setColor(this, 0xffffffff, 75);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// ERROR text goes only to showToastError, whose body is empty here; it does not
				// reach handleMsg.
				case Constants.ERROR:
					showToastError(msg.obj + "");
					break;
				case Constants.SHOWPROGRESS: {
					// Does nothing until showLoadingDialog(String, boolean) has created the
					// dialog.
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

	protected abstract void handleMsg(Message msg);

	protected void initTitleLeft() {
		ImageView left = (ImageView) findViewById(R.id.img_back);
		if (left != null) {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	protected void initNews() {

	}


	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showToastError(String msg) {
	}

	protected void showLoadingDialog(boolean cancelable) {
	}


	/**
	 * The dialog is built once, with the first text, and "" + msg turns a null first text into
	 * "null". A null msg on a later call keeps the earlier text and cancelable flag.
	 */
	protected void showLoadingDialog(final String msg, final boolean cancelable) {
		if (!isPaused) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new UniLoadingDialog(UniBaseActivity.this,
						"" + msg);
			}
			if (msg != null) {
				mLoadingDialog.setText(msg);
				mLoadingDialog.setCancelable(cancelable);
			}
			mLoadingDialog.show();
		}
	}


	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();
	}

}
