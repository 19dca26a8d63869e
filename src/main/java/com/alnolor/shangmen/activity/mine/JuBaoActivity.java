/*
 * Report screen that sends text plus up to three pictures through LiveManager.setjubao on a
 * background thread. Pictures come from the GetPicUtil dialog into onActivityResult. addImg keeps
 * the path list and the thumbnails in step and stops at three. Submit disables the button for the
 * length of the upload and enables it again when the result arrives; code 200 closes the screen.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.bean.ShiMingBean;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.GetPicUtil;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.StringUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报：文字加最多 3 张图片，用 LiveManager.setjubao 提交
 */
public class JuBaoActivity extends UniBaseActivity implements View.OnClickListener {
    private final GetPicUtil picUtil = new GetPicUtil();
    /**
     * Local paths in the order they were picked; the same list goes to setjubao and never holds
     * more than three.
     */
    private final List<String> imgs = new ArrayList<>();
    private LinearLayout ll_imgs;
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        ((TextView) findViewById(R.id.tv_title_center)).setText("举报");
        CheckBack();
        ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            // Asks only for the free slots: with one picture already added, the dialog is passed
            // 2.
            picUtil.createDialog(this, 3 - imgs.size());
            return;
        }
        // Disabled to stop a second submit while one is running; enabled again on the UI thread
        // whatever the outcome.
        v.setEnabled(false);
        final View button = v;
        // Read on the UI thread before the worker starts; this path does not check for empty text.
        final String content = et_content.getText().toString().trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json = LiveManager.get().setjubao(imgs, content);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        button.setEnabled(true);
                        ShiMingBean bean = StringUtil.isNullOrEmpty(json) ? null : GsonUtil.getObject(json, ShiMingBean.class);
                        if (bean == null) {
                            showToast("上传失败");
                        } else {
                            showToast(bean.getMsg());
                            if (bean.getCode() == 200) {
                                finish();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GetPicUtil.REQUEST_CODE_CAPTURE_CAMEIA) {
            addImg(picUtil.picPath);
        } else if (requestCode == GetPicUtil.REQUEST_CODE_PICK_IMAGE && data != null && data.getStringArrayListExtra("data") != null) {
            // Several pictures can come back at once; addImg drops any beyond three.
            for (String path : data.getStringArrayListExtra("data")) {
                addImg(path);
            }
        }
    }

    private void addImg(String path) {
        if (imgs.size() >= 3) {
            return;
        }
        imgs.add(path);
        ImageView iv = new ImageView(this);
        // Inserts before the last child of ll_imgs, so thumbnails stay ahead of the view at the
        // end; the size is 160 by 160 raw pixels.
        ll_imgs.addView(iv, ll_imgs.getChildCount() - 1, new LinearLayout.LayoutParams(160, 160));
        Glide.with(this).load(new File(path)).into(iv);
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
