/*
 * Collects the profile details that finish a sign-up: an avatar, nickname, gender, birthday and an
 * optional invite code, and uploads them. The avatar comes back from GetPicUtil's dialog in
 * onActivityResult and is stored in headPaths. A SIGNUP2 message to handleMsg then draws it as a
 * circle through Glide. Picking a birthday fills the text field and works out yearold. Submitting
 * checks the inputs, uploads on a background thread and handles the reply on the UI thread. On
 * success, a stored uid leads on to fetching a chat token and connecting, then opening
 * MainActivity; with no uid the user is sent to LoginActivity.
 */
package com.alnolor.shangmen.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.UserRespone;
import com.alnolor.shangmen.bean.WanShanXinXiBean;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GetPicUtil;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.widget.TimerButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignUpActivity2 extends UniBaseActivity implements View.OnClickListener {

    private RadioGroup rg;
    private boolean isBtnChecked=true;
    /**
     * Gender flag, sent as "1" when true and "2" when false. It starts true and only the radio
     * group listener changes it.
     */
    private boolean male = true;

    private Button mBtnSignUp;
    private TimerButton btn_getsms;
    private EditText et_nickname;
    private TextView tv_birthday;
    private ImageView iv_logo;
    private ProgressBar pb;
    private TextView tv_address;
    private EditText ed_yaoqing;

    /**
     * Shows the photo source dialog and holds picPath, the file path that onActivityResult reads
     * for request code 0.
     */
    private GetPicUtil picUtil;
    /**
     * Age in whole years from the picked birthday, computed in showBirthdayPicker; it stays 0
     * until a date is picked.
     */
    private int yearold = 0;
    private Calendar calendar;
    /**
     * Gives text such as 1995-03-07, which addpic later sends as the birthday.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Only the first entry is ever used, both as the image shown and as the file uploaded. Each
     * successful pick clears the list and refills it.
     */
    private List<String> headPaths = new ArrayList<>();

    /**
     * Runs from the handler that onActivityResult posts to, so the image loads only after
     * headPaths has been refilled.
     */
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // onActivityResult sends this code only after headPaths has at least one entry, so
            // get(0) has an element.
            case Constants.SIGNUP2:
                Glide.with(SignUpActivity2.this).load(headPaths.get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_logo);
                break;
            default:
                break;
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up2);

        mBtnSignUp=findViewById(R.id.btn_sign_up );
        et_nickname = findViewById(R.id.et_nickname);
        tv_birthday = findViewById(R.id.tv_birthday);
        ed_yaoqing = findViewById(R.id.ed_yaoqing);
        iv_logo = findViewById(R.id.iv_logo);

        pb = findViewById(R.id.pb);
        iv_logo.setOnClickListener(this);
        picUtil = new GetPicUtil();



        rg = (RadioGroup) this.findViewById(R.id.rg);

        //绑定一个匿名监听器
        rg.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any checked id other than rdb0 sets male to false.
                        if(checkedId == R.id.rdb0){
                            male = true;
                        }else{
                            male = false ;
                        }
                    }
                }
        );
        // Asks on creation for storage, location and camera together; the screen does not wait for
        // the answer.
        requestMissingPermissions();

        mBtnSignUp.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);

        findViewById(R.id.tv_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        // Holds the date when the screen was created. showBirthdayPicker measures age against its
        // year.
        calendar = Calendar.getInstance();
    }

    /**
     * Shared click handler for the back, submit and avatar views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回按钮
                this.finish();
                break;
            case R.id.btn_sign_up://注册按钮
                addpic();
                break;
            case R.id.iv_logo:

                // A missing camera permission is requested, but the picker opens straight after
                // without waiting for the user's reply.
                if (ContextCompat.checkSelfPermission(SignUpActivity2.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SignUpActivity2.this, new String[]{Manifest.permission.CAMERA}, 1);
                }

                getPic();
                break;
            default:
                break;

        }
    }

    /**
     * Builds a fresh picker on every tap. The chosen date sets both the shown text and yearold.
     */
    public void showBirthdayPicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Date.getYear() counts from 1900, so 100 means 2000. A birthday not yet reached
                // this year takes one year off.
                yearold = calendar.get(Calendar.YEAR) - (date.getYear() + 1900);
                // Month and day are packed as month*100+day so they compare in one step, with
                // months counted from 0 in both Calendar and Date. For example, today in May (4)
                // on the 10th gives 410, and a birthday on June 1st gives 501. Since 410 < 501,
                // the birthday hasn't come yet and a year is taken off.
                if (calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH) < date.getMonth() * 100 + date.getDate()) {
                    yearold--;
                }
                tv_birthday.setText(mFormatter.format(date));
            }
        }).build();
        pvTime.show();
    }




    /**
     * Only on API levels above 22, where runtime permissions exist. If any one of the three is
     * missing, all three are requested with request code 1.
     */
    private void requestMissingPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(SignUpActivity2.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SignUpActivity2.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SignUpActivity2.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignUpActivity2.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA}, 1);
            }
        }
    }

    /**
     * The result arrives in onActivityResult. Request code 1 carries a list of paths in the "data"
     * extra, and request code 0 means the path was left in picUtil.picPath.
     */
    public void getPic() {
        picUtil.createDialog(SignUpActivity2.this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode标识区分图片来自相机还是相册
        //返回码不为成功
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // If the intent or its list is missing, the previous avatar is kept unchanged.
        if (requestCode == 1) {
            if (data != null) {
                // An empty list prints as "[]", not "", so it passes this check. addAll then
                // leaves headPaths empty, and the size check below stops the message.
                String images = data.getStringArrayListExtra("data") != null ? data.getStringArrayListExtra("data").toString() : "";
                if(!"".equals(images)){
                    headPaths.clear();
                    headPaths.addAll(data.getStringArrayListExtra("data"));
                    Log.e("22222", "========================" + headPaths.size());
                    if (headPaths.size() > 0) {
                        handler.sendEmptyMessage(Constants.SIGNUP2);
                    }
                }

            }
        } else if (requestCode == 0) {
            // The list holds exactly one entry here, so the message is always sent.
            headPaths.clear();
            headPaths.add(picUtil.picPath);
            if (headPaths.size() > 0) {
                handler.sendEmptyMessage(Constants.SIGNUP2);
            }
        }
    }





    /**
     * Checks run in order: avatar, then nickname, then birthday, and each stops with a toast on
     * failure. The invite code is not checked and may be empty. Only after every check passes does
     * the loading dialog appear and the upload start.
     */
    private void addpic(){
        final String nickname = et_nickname.getText().toString();
        final String birthday = tv_birthday.getText().toString();
        final String yaoqing = ed_yaoqing.getText().toString();

        if (headPaths == null || headPaths.size() == 0) {
            showToast("请先选择头像");
            return;
        }

        if (StringUtil.isNullOrEmpty(nickname)) {
            showToast("昵称不能为空");
            return;
        }

        if (StringUtil.isNullOrEmpty(birthday)) {
            showToast("生日不能为空");
            return;
        }
        showLoadingDialog("正在上传...", false);
        // The upload call blocks, so it runs on a new thread. Its JSON reply is handed back to the
        // UI thread for parsing and navigation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Age goes as a decimal string, so yearold 23 is sent as "23". Gender uses the
                // same "1"/"2" coding that is saved on success.
                final String datajson = LiveManager.get().sethead(nickname, new File(headPaths.get(0)), male ? "1" : "2", birthday, yearold + "", yaoqing);
                SignUpActivity2.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        WanShanXinXiBean bean = GsonUtil.getObject(datajson, WanShanXinXiBean.class);
                        // Only code 200 counts as success. A null bean, from a reply that would
                        // not parse, just closes the dialog with no message.
                        if (bean != null && bean.getCode() == 200) {
                            MyApp.preferenceProvider.setSex(male ? "1" : "2");
                            SignUpActivity2.this.showToast("恭喜您注册成功");
                            // With a stored uid the chat flow runs and keeps the dialog up until
                            // it ends. Without one, the user signs in through LoginActivity.
                            if(!StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getUid())){
                                initRongYun();
                            }else {
                                dismissLoadingDialog();
                                Intent intent = new Intent(SignUpActivity2.this, LoginActivity.class);
                                startActivity(intent);
                                SignUpActivity2.this.finish();
                            }


                        } else {
                            dismissLoadingDialog();
                            if (bean != null) {
                                SignUpActivity2.this.showToast(bean.getMsg() + "");
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Requests a chat token for the stored uid, nickname and avatar path. cookDataJson saves the
     * token to preferences, then reads it back on the UI thread to decide whether to connect.
     */
    private void initRongYun() {
        Log.e("UserRespone", MyApp.preferenceProvider.getUid() + "uid");
        MyApp.dataProvider.GetRongYunToken(MyApp.preferenceProvider.getUid(), MyApp.preferenceProvider.getNickname(), MyApp.preferenceProvider.getHeadIcon(), new UniBaseJsonHttpResponseHandler() {

            @Override
            protected int cookDataJson(String result) {
                UserRespone mUserRespone = JSON.parseObject(result, UserRespone.class);
                // the response carries the chat token, so only its arrival is logged
                Log.e("UserRespone", "token response received");
                MyApp.preferenceProvider.setRongYunToken(mUserRespone.getToken());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The stored token is read back. If it is empty, chat is skipped with a
                        // toast, the dialog closes and the screen stays open.
                        if (StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getRongYunToken())) {
                            dismissLoadingDialog();
                            Toast.makeText(SignUpActivity2.this, "您的版本过低无法使用聊天功能！", Toast.LENGTH_SHORT).show();
                        } else {
                            connect(MyApp.preferenceProvider.getRongYunToken());
                        }
                    }
                });

                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            // A failed token request closes the dialog and leaves this screen open with no
            // message.
            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The connect call is made only when the current process name equals the app's package name.
     */
    private void connect(String token) {

        if (getApplicationInfo().packageName.equals(MyApp.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    dismissLoadingDialog();
                    Toast.makeText(SignUpActivity2.this, "融云连接失败！token无效", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String userId) {
                    Log.d("Rongyun", "--onSuccess" + userId + "----" + MyApp.preferenceProvider.getNickname() + "-----" + Uri.parse("http://www.app-host.example" + MyApp.preferenceProvider.getHeadIcon()));
                    // Seeds the chat library's user cache with the stored uid and nickname, plus
                    // an avatar URI made by putting the server host in front of the stored avatar
                    // path.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(MyApp.preferenceProvider.getUid(), MyApp.preferenceProvider.getNickname(),
                            Uri.parse("http://www.app-host.example" + MyApp.preferenceProvider.getHeadIcon())));
                    dismissLoadingDialog();
                    // Finishing after the start removes this screen from the back stack, so Back
                    // from the main screen does not return here.
                    Intent intent = new Intent(SignUpActivity2.this, MainActivity.class);
                    startActivity(intent);
                    SignUpActivity2.this.finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // On any connection error code the dialog closes and the code is shown in a
                    // toast; the screen stays open.
                    dismissLoadingDialog();
                    Log.e("Rongyun", "" + e);
                    Toast.makeText(SignUpActivity2.this, "融云连接失败！" + e, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

}
