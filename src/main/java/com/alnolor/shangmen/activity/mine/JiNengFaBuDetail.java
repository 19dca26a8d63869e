/*
 * Collects a skill application made of three life photos, an audio clip and a video clip chosen
 * through the system picker, a description and a price, then uploads it on a background thread.
 * The price limits and the platform commission arrive as string extras and are parsed leniently.
 * onClick sends taps to the photo dialog, the content pickers or submit. onActivityResult stores
 * the picked photo paths and the audio and video files, which submit then checks. Subclasses
 * override needFiles and upload to change what is required and which request is sent.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.bean.ShiMingBean;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.GetPicUtil;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.until.update.CProgressDialogUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 申请技能：三张生活照、语音、视频、介绍和价格（在最低价与最高价之间）
 */
public class JiNengFaBuDetail extends UniBaseActivity implements View.OnClickListener {

    /**
     * Slot i of ivImgs shows the photo whose local path is imgs[i]; both arrays are indexed by
     * imgIndex.
     */
    protected ImageView[] ivImgs = new ImageView[3];
    protected String[] imgs = new String[3];//本地图片路径
    /**
     * Copies in the cache directory made by copy(); null until the user picks one.
     */
    protected File audio, video;
    protected EditText editDescrip, editMoney;
    protected TextView tvYuyin, tvShipin;
    private GetPicUtil picUtil = new GetPicUtil();
    /**
     * The photo slot that the pending picker result will fill; set on tap, before the dialog
     * opens.
     */
    private int imgIndex;
    /**
     * tc is a fraction of the price: "0.2" is shown as 20% and leaves the user 80%.
     */
    private double minprice, maxprice, tc;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinengfabu_detail);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText(getIntent().getStringExtra("title"));
        int[] ids = {R.id.iv_img1, R.id.iv_img2, R.id.iv_img3};
        for (int i = 0; i < 3; i++) {
            ivImgs[i] = findViewById(ids[i]);
            ivImgs[i].setOnClickListener(this);
        }
        tvYuyin = findViewById(R.id.tv_yuyin);
        tvShipin = findViewById(R.id.tv_shipin);
        editDescrip = findViewById(R.id.edit_descrip);
        editMoney = findViewById(R.id.edit_money);
        tvYuyin.setOnClickListener(this);
        tvShipin.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Missing or malformed extras become 0 through number(), so a missing maxprice makes every
        // positive price fail the range check.
        minprice = number(getIntent().getStringExtra("minprice"));
        maxprice = number(getIntent().getStringExtra("maxprice"));
        tc = number(getIntent().getStringExtra("tc"));
        ((TextView) findViewById(R.id.tv_price)).setText("价格范围：" + price(minprice) + "-" + price(maxprice) + "，平台抽成" + (int) Math.round(tc * 100) + "%");
    }

    /**
     * Any parse failure, including a null string, falls back to 0.
     */
    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Locale.US forces a dot as the decimal separator on every device, so 12.5 becomes "12.50".
     */
    private static String price(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** 修改技能时已有的图片、语音、视频可以不重新上传 */
    protected boolean needFiles() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img1:
            case R.id.iv_img2:
            case R.id.iv_img3:
                // Maps the tapped view to slot 0, 1 or 2.
                imgIndex = view.getId() == R.id.iv_img1 ? 0 : view.getId() == R.id.iv_img2 ? 1 : 2;
                picUtil.createDialog(this, 1);
                break;
            case R.id.tv_yuyin:
                // Request codes 3 and 4 are how onActivityResult tells the audio result from the
                // video result.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 3);
                break;
            case R.id.tv_shipin:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), 4);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order, and the first one that fails shows a toast and stops the submit.
        if (needFiles() && (imgs[0] == null || imgs[1] == null || imgs[2] == null)) {
            showToast("请上传三张生活照");
            return;
        }
        if (needFiles() && audio == null) {
            showToast("请选择语音介绍");
            return;
        }
        if (needFiles() && video == null) {
            showToast("请选择视频介绍");
            return;
        }
        final String descrip = editDescrip.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(descrip)) {
            showToast("请填写技能介绍");
            return;
        }
        String m = editMoney.getText().toString().trim();
        final double money = number(m);
        // Empty text is rejected even though number("") gives 0, which could otherwise pass when
        // minprice is 0. Both bounds are inclusive: with min 10 and max 100, both 10 and 100 are
        // accepted.
        if (StringUtil.isNullOrEmpty(m) || money < minprice || money > maxprice) {
            showToast("价格需在" + price(minprice) + "-" + price(maxprice) + "之间");
            return;
        }
        // The dialog is cancelled on the UI thread once upload returns, whatever the result.
        CProgressDialogUtils.showProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // actualmoney is the price after commission: money 100 and tc 0.2 send "80.00" and
                // "100.00". The upload blocks, so it runs off the main thread.
                final String json = upload(descrip, price(money * (1 - tc)), price(money));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CProgressDialogUtils.cancelProgressDialog(JiNengFaBuDetail.this);
                        // An empty or unparsable response counts as a failure; code 200 closes the
                        // form, and any other code shows the server's message and keeps the form
                        // open.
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

    /**
     * Reached only after submit's checks, so in this class all three paths are non-null; the "id"
     * extra goes along with the files.
     */
    protected String upload(String descrip, String actualmoney, String money) {
        return LiveManager.get().setjinengshenqing(new File(imgs[0]), new File(imgs[1]), new File(imgs[2]), audio, video,
                descrip, actualmoney, money, getIntent().getStringExtra("id"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all stored state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GetPicUtil.REQUEST_CODE_CAPTURE_CAMEIA || requestCode == GetPicUtil.REQUEST_CODE_PICK_IMAGE) {
            // A camera shot is written to picUtil.picPath. A gallery pick returns a list in the
            // "data" extra, and only its first entry is used for this single slot.
            String path = requestCode == GetPicUtil.REQUEST_CODE_CAPTURE_CAMEIA ? picUtil.picPath
                    : data != null && data.getStringArrayListExtra("data") != null ? data.getStringArrayListExtra("data").get(0) : null;
            if (path != null) {
                imgs[imgIndex] = path;
                Glide.with(this).load(path).into(ivImgs[imgIndex]);
            }
        } else if ((requestCode == 3 || requestCode == 4) && data != null && data.getData() != null) {
            File file = copy(data.getData(), requestCode == 3 ? "yuyin.mp3" : "shipin.mp4");
            // A failed copy returns null and keeps the earlier audio or video choice.
            if (requestCode == 3 && file != null) {
                audio = file;
                tvYuyin.setText("已选择语音");
            } else if (file != null) {
                video = file;
                tvShipin.setText("已选择视频");
            }
        }
    }

    // 选中的语音、视频复制到缓存目录再上传
    private File copy(Uri uri, String name) {
        // The timestamp prefix gives each pick a new file, so choosing again does not overwrite an
        // earlier copy.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            showToast("读取文件失败");
            return null;
        }
    }
}
