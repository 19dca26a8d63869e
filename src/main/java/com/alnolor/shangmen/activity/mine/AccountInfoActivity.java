/*
 * Edits the signed-in user's avatar, nickname, sex and signature. On open, upload(true, null)
 * fetches the current profile; the save button calls upload(false, ...) with any picked avatar.
 * upload runs the blocking LiveManager call on a new thread and posts the reply back to the UI
 * thread. There, show() writes the profile into preferences and the form. A picked avatar arrives
 * in onActivityResult, which only sets headPath and the preview, and nothing is sent until save.
 * The signature is changed separately through setqianming and is not part of the save.
 */
package com.alnolor.shangmen.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GetPicUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 个人资料：头像、昵称、性别用 LiveManager.chagehead 保存（空请求取回资料），签名单独用 MTD_QIANMING 修改
 */
public class AccountInfoActivity extends UniBaseActivity implements View.OnClickListener {
    private ImageView iv_head;
    private EditText et_nickname;
    private RadioGroup rg_sex;
    private TextView tv_signname;
    /**
     * Shared by the picker dialog and onActivityResult, which reads picPath after a camera shot.
     */
    private GetPicUtil picUtil = new GetPicUtil();
    /** 新选的头像，没选为 null */
    private String headPath;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("个人资料");
        TextView save = (TextView) findViewById(R.id.tv_title_right);
        save.setText("保存");
        save.setOnClickListener(this);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        tv_signname = (TextView) findViewById(R.id.tv_signname);
        iv_head.setOnClickListener(this);
        tv_signname.setOnClickListener(this);
        upload(true, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                picUtil.createDialog(this, 1);
                break;
            case R.id.tv_signname:
                editSign();
                break;
            case R.id.tv_title_right:
                showLoadingDialog("正在保存...", false);
                // The dialog is opened only for a save; upload also dismisses it after the first
                // fetch, when none was opened.
                upload(false, headPath == null ? null : new File(headPath));
                break;
        }
    }

    // type 为 true 时只取回资料，否则提交头像、昵称、性别
    private void upload(final boolean type, final File head) {
        // Read on the UI thread before the worker starts, because views must not be touched from
        // the worker thread.
        final String nickname = et_nickname.getText().toString().trim();
        // Any choice other than the woman button, including none, is sent as "1".
        final String sex = rg_sex.getCheckedRadioButtonId() == R.id.rb_woman ? "2" : "1";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because the call returns the reply string only when
                // the request is done.
                final String json = LiveManager.get().chagehead(type, nickname, head, sex, null, MyApp.preferenceProvider.getUid());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        JSONObject reply;
                        try {
                            // A null or non-JSON reply lands in the catch and shows a generic
                            // failure.
                            reply = new JSONObject(json);
                        } catch (Exception e) {
                            showToast("请求失败");
                            return;
                        }
                        JSONObject data = reply.optJSONObject("data");
                        // Success needs both code 200 and a data object; otherwise the server's
                        // msg is shown and the form stays unchanged.
                        if (reply.optInt("code") != 200 || data == null) {
                            showToast(reply.optString("msg"));
                            return;
                        }
                        show(data);
                        // Only a save closes the screen; the fetch leaves the form open for
                        // editing.
                        if (!type) {
                            showToast(reply.optString("msg"));
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    private void show(JSONObject data) {
        // The stored profile is refreshed from the reply, so later reads of the preferences get
        // the new nickname, avatar and sex.
        MyApp.preferenceProvider.setNickName(data.optString("nickname"));
        MyApp.preferenceProvider.setHeadIcon(data.optString("headimg"));
        MyApp.preferenceProvider.setSex(data.optString("sex"));
        et_nickname.setText(data.optString("nickname"));
        // Sex "2" checks the woman button; any other value, including a missing one, checks the
        // man button.
        rg_sex.check("2".equals(data.optString("sex")) ? R.id.rb_woman : R.id.rb_man);
        tv_signname.setText(data.optString("signname"));
        // A picked but unsaved avatar stays on screen: the server image is loaded only when
        // headPath is null and the reply has an image.
        if (headPath == null && !StringUtil.isNullOrEmpty(data.optString("headimg"))) {
            Glide.with(this).load(Constants.IMAGEURL + data.optString("headimg"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        }
    }

    private void editSign() {
        final EditText et = new EditText(this);
        et.setText(tv_signname.getText());
        new AlertDialog.Builder(this).setTitle("个性签名").setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String sign = et.getText().toString().trim();
                        MyApp.dataProvider.setqianming(sign, new UniBaseJsonHttpResponseHandler() {
                            @Override
                            protected int cookDataJson(String content) {
                                // The label changes only after the server accepts the text; the
                                // dialog itself closes on the tap either way.
                                tv_signname.setText(sign);
                                showToast("修改成功");
                                return 0;
                            }

                            @Override
                            protected void cookedToEnd(int currentPage) {
                            }

                            @Override
                            protected void cookFailMessage(Message msg) {
                                showToast(msg.obj + "");
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves headPath unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("data");
        // The picker returns a list of paths under "data"; only the first is used.
        if (requestCode == GetPicUtil.REQUEST_CODE_PICK_IMAGE && paths != null && !paths.isEmpty()) {
            headPath = paths.get(0);
        } else if (requestCode == GetPicUtil.REQUEST_CODE_CAPTURE_CAMEIA) {
            // The camera result carries no path here, so the path is taken from picUtil.picPath.
            headPath = picUtil.picPath;
        } else {
            return;
        }
        // Shows the local file at once; it is uploaded only when save is tapped.
        Glide.with(this).load(headPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
    }
}
