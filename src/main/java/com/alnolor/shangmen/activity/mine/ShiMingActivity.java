/*
 * Collects real-name verification data: name, ID number, phone, an SMS code and photos of both
 * sides of an ID card, then uploads them in one call. Tapping either card image sets type and
 * opens the picture chooser. onActivityResult stores the chosen path in zhengmian or fanmian
 * according to type and posts what 2112, so handleMsg shows the previews. Submit checks both
 * paths, closes the isupdataover gate, runs the blocking upload on a new thread and returns to the
 * UI thread to reopen the gate and report the result. clickGetsms separately requests an SMS code
 * for the entered phone.
 */
package com.alnolor.shangmen.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.SMSResponseBean;
import com.alnolor.shangmen.bean.ShiMingBean;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GetPicUtil;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.widget.TimerButton;

import java.io.File;

/**
 * 实名认证的界面
 */
public class ShiMingActivity extends UniBaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.edit_yanzhengma)
    EditText editYanzhengma;
    @BindView(R.id.btn_getsms)
    TimerButton btnGetsms;
    @BindView(R.id.ll_yanzhengma)
    LinearLayout llYanzhengma;
    @BindView(R.id.iv_yanzheng_zheng)
    ImageView ivYanzhengZheng;
    @BindView(R.id.iv_yanzheng_fan)
    ImageView ivYanzhengFan;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Read from the "id" string extra in onCreate, so it is null if the extra is absent, and sent
     * unchanged with the upload.
     */
    private String id;//用户的id

    /**
     * Created in onCreate. getPic opens its chooser dialog, and after a camera capture its picPath
     * holds the photo's path.
     */
    private GetPicUtil picUtil;
    private String zhengmian = "";//身份证正面图片地址
    private String fanmian = "";//身份证反面图片地址

    /**
     * Upload gate: false only while a submit thread is running. It is read and written only on the
     * UI thread, since the worker resets it through runOnUiThread, so no locking is needed.
     */
    private boolean isupdataover = true;//图片是否上传完成
    /**
     * 1 means the next chosen picture is the card front (zhengmian) and 2 the back (fanmian).
     * onActivityResult treats any value other than 1 as the back.
     */
    private int type = 1;

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {
            //设置界面
            case 2112:
                // Only non-empty paths are loaded, so picking the front first leaves the back
                // image as it was until a back picture is chosen.
                if (!StringUtil.isNullOrEmpty(zhengmian)) {
                    Glide.with(ShiMingActivity.this).load(zhengmian).into(ivYanzhengZheng);
                }
                if (!StringUtil.isNullOrEmpty(fanmian)) {
                    Glide.with(ShiMingActivity.this).load(fanmian).into(ivYanzhengFan);
                }

                break;

            // what 0 and -1 both reset the code button to clickable with its default label. This
            // handler is handed to btnGetsms in clickGetsms.
            case 0:
                btnGetsms.setClickable(true);
                btnGetsms.setText("发送验证码");
                break;

            // On Constants.SUCCESS the screen shows a toast and then closes.
            case Constants.SUCCESS:
                showToast("绑定手机成功！");
                finish();
                break;

            case -1:

                btnGetsms.setClickable(true);
                btnGetsms.setText("发送验证码");
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming);
        ButterKnife.bind(this);

        tvTitleCenter.setText("实名认证");
        CheckBack();

        picUtil = new GetPicUtil();
        id = getIntent().getStringExtra("id");

    }

    /**
     * Set from the data field of the SMS response in clickGetsms' success callback, and null until
     * that callback runs.
     */
    private String sms_right = null;//正确的短信验证码

    @OnClick({R.id.iv_yanzheng_zheng, R.id.iv_yanzheng_fan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_yanzheng_zheng:
                if (isupdataover) {
                    //在Android6.0的系统上的访问需要动态获取权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The request is asynchronous, so getPic below runs at once without
                        // waiting for the user's answer.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }
                    // type must be set before getPic, because onActivityResult reads it later to
                    // decide which path to fill.
                    type = 1;
                    getPic();
                } else {
                    showToast("图片正在上传中,请稍等...");
                }
                break;

            case R.id.iv_yanzheng_fan:
                if (isupdataover) {
                    //在Android6.0的系统上的访问需要动态获取权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }
                    type = 2;
                    getPic();
                } else {
                    showToast("图片正在上传中,请稍等...");
                }
                break;


            case R.id.btn_submit:
                // Both card photos are required before anything else is checked. The text fields
                // are sent as entered, even if empty.
                if (StringUtil.isNullOrEmpty(fanmian) || StringUtil.isNullOrEmpty(zhengmian)) {
                    showToast("请上传身份证正反面信息!");
                    break;
                }

                // Field text is read here on the UI thread into final locals, because the worker
                // thread below must not touch views and needs the values captured.
                final String edit_name = editName.getText().toString().trim();
                final String edit_card = editCard.getText().toString().trim();
                final String edit_phone = editPhone.getText().toString().trim();
                final String edit_yanzhengma = editYanzhengma.getText().toString().trim();

                if (!isupdataover) {
                    showToast("图片正在上传中,请稍等...");
                    break;
                }
                // Closing the gate before the thread starts makes a second submit tap, or a photo
                // tap, show the waiting toast instead of starting another upload.
                isupdataover = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {


                        // A blocking call that sends the four fields and both image files and
                        // returns the response text, which is why it runs off the main thread.
                        final String datajson = LiveManager.get().setShiMinglist(id, edit_name, edit_card, edit_phone, edit_yanzhengma, new File(zhengmian), new File(fanmian));

                        Log.e("!!!!!!!", datajson + "");

                        // Toasts, finish and the gate flag must be handled on the UI thread, so
                        // the result is posted back here.
                        ShiMingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The gate reopens before the result is checked, so a failed
                                // upload lets the user tap submit again.
                                isupdataover = true;//给值
                                if (!StringUtil.isNullOrEmpty(datajson)) {
                                    ShiMingBean object = GsonUtil.getObject(datajson, ShiMingBean.class);

                                    // Only a parsed response with code 200 closes the screen. Any
                                    // other code shows the server's msg, and an unparsable body
                                    // (object null) shows the text "null".
                                    if (object != null && object.getCode() == 200) {
                                        showToast("实名认证成功，请耐心等待后台审核！");
                                        finish();
                                    } else {
                                        showToast("" + (object != null ? object.getMsg() : null));
                                    }

                                } else {
                                    showToast("上传失败");
                                }
                            }
                        });

                    }
                }).start();


                break;

            default:
                break;

        }

    }

    /**
     * 跳转到选择图片的界面
     */
    public void getPic() {
        picUtil.createDialog(ShiMingActivity.this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled capture, leave both paths unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // For a camera capture the path comes from picUtil.picPath rather than from
                    // data, so data is not read here.
                    case GetPicUtil.REQUEST_CODE_CAPTURE_CAMEIA:
                        //拍照得到的图片
                        if (type == 1) {
                            zhengmian = picUtil.picPath;
                        } else {
                            fanmian = picUtil.picPath;
                        }

                        // Previews are refreshed by posting what 2112 to the handler instead of
                        // loading them directly.
                        handler.sendEmptyMessage(2112);

                        break;
                    case GetPicUtil.REQUEST_CODE_PICK_IMAGE:
                        //从相册选取图片
                        if (data != null && data.getStringArrayListExtra("data") != null) {
                            if (type == 1) {
                                zhengmian = data.getStringArrayListExtra("data").get(0);
                            } else {
                                fanmian = data.getStringArrayListExtra("data").get(0);
                            }
                            handler.sendEmptyMessage(2112);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void clickGetsms(View view) {

        // Only an empty field is rejected. The text is not trimmed, so a phone made of spaces
        // still sends a request.
        if (!StringUtil.isNullOrEmpty(editPhone.getText().toString())) {
            // The button is disabled first and posts what 60 to its own handler. The activity
            // handler is then attached, so the button's messages can reach handleMsg.
            btnGetsms.setClickable(false);
            btnGetsms.getMainH().sendEmptyMessage(60);
            btnGetsms.setAjaxHandler(handler);

            MyApp.dataProvider.getSmsCode(editPhone.getText().toString(), new UniBaseJsonHttpResponseHandler() {
                @Override
                protected int cookDataJson(String obj) {

                    // The response's data value is stored as text through string concatenation,
                    // and the method always returns 0.
                    SMSResponseBean object = GsonUtil.getObject(obj, SMSResponseBean.class);

                    sms_right = object.getData() + "";

                    return 0;
                }

                @Override
                protected void cookedToEnd(int currentPage) {

                }

                @Override
                protected void cookFailMessage(Message msg) {
                    // Shows the failure text carried in msg.obj, turned into a string by
                    // concatenation.
                    showToast(msg.obj + "");
                }
            });
        } else {
            showToast("请输入有效的手机号码");
        }

    }
}
