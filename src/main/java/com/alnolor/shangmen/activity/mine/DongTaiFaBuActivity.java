/*
 * Composes and posts a status update made of text from a field, up to nine pictures from the
 * GetPicUtil dialog, and the city and coordinates saved in MyApp.preferenceProvider. Picture paths
 * collect in pics, which onActivityResult grows and the grid adapter draws. The title's right
 * button runs fabu. fabu snapshots every input, uploads through LiveManager on a worker thread,
 * and returns to the UI thread to show the outcome. The screen closes only when the reply's code
 * is 200.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.bean.ShiMingBean;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.GetPicUtil;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态：文字、最多 9 张图片（相册或拍照）和保存的定位，用 LiveManager.fabudongtai 上传
 */
public class DongTaiFaBuActivity extends UniBaseActivity {
    /**
     * Upper limit on pictures. It caps what the picker is asked for and hides the add button once
     * reached.
     */
    private static final int MAX = 9;
    private EditText etContent;
    private TextView tvAdd;
    /**
     * Local file paths of the chosen pictures, in the order they were added. The list is only
     * touched on the UI thread.
     */
    private final List<String> pics = new ArrayList<>();
    private final GetPicUtil picUtil = new GetPicUtil();
    /**
     * Draws each path in pics as an image loaded from its file. The recycled row view is itself
     * cast to ImageView, so find_gv_item must have an ImageView as its root.
     */
    private final BaseAdapter picAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int i) {
            return pics.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(DongTaiFaBuActivity.this).inflate(R.layout.find_gv_item, parent, false);
            }
            Glide.with(DongTaiFaBuActivity.this).load(new File(pics.get(i))).into((ImageView) view);
            return view;
        }
    };

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_tai_fa_bu);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("发布动态");
        TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
        tvRight.setText("发布");
        etContent = (EditText) findViewById(R.id.et_content);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        ((GridView) findViewById(R.id.gv_pic)).setAdapter(picAdapter);
        ((TextView) findViewById(R.id.tv_address)).setText("" + MyApp.preferenceProvider.getCityStr());
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the picker for the free slots only: with 7 pictures chosen, it is given 9 -
                // 7 = 2.
                picUtil.createDialog(DongTaiFaBuActivity.this, MAX - pics.size());
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabu();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // For a camera result, the path comes from picUtil.picPath rather than from the intent.
        if (requestCode == GetPicUtil.REQUEST_CODE_CAPTURE_CAMEIA) {
            //拍照得到的图片
            pics.add(picUtil.picPath);
        } else if (requestCode == GetPicUtil.REQUEST_CODE_PICK_IMAGE && data != null && data.getStringArrayListExtra("data") != null) {
            //从相册选取图片
            pics.addAll(data.getStringArrayListExtra("data"));
        }
        picAdapter.notifyDataSetChanged();
        // The add button stays visible while fewer than 9 pictures are held. After 7 + 2 pictures
        // the size is 9 and the button is gone.
        tvAdd.setVisibility(pics.size() < MAX ? View.VISIBLE : View.GONE);
    }

    private void fabu() {
        // All inputs are read here on the UI thread and held in final locals, so the worker thread
        // never touches views or the live pics list. Concatenating with "" turns a null location
        // value into the text "null".
        final String content = etContent.getText().toString().trim();
        final String address = "" + MyApp.preferenceProvider.getCityStr();
        final String lat = "" + MyApp.preferenceProvider.getlatitude();
        final String lng = "" + MyApp.preferenceProvider.getlongitude();
        final List<File> files = new ArrayList<>();
        for (String p : pics) {
            files.add(new File(p));
        }
        showLoadingDialog("正在上传...", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking upload call that runs off the main thread. A null or empty reply is
                // treated as a failure below.
                final String datajson = LiveManager.get().fabudongtai(files, content, address, lat, lng);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed before the result is checked, on every
                        // path.
                        dismissLoadingDialog();
                        if (StringUtil.isNullOrEmpty(datajson)) {
                            showToast("上传失败");
                            return;
                        }
                        ShiMingBean bean = GsonUtil.getObject(datajson, ShiMingBean.class);
                        showToast("" + (bean != null ? bean.getMsg() : "上传失败"));
                        // Only code 200 closes the screen. Any other code, or an unparsable reply,
                        // keeps the draft so the user can send it again.
                        if (bean != null && bean.getCode() == 200) {
                            finish();
                        }
                    }
                });
            }
        }).start();
    }
}
