package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.MyApp;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改技能：载入原有内容，只上传改动的图片、语音、视频
 */
public class JiNengXiuGaiActivity extends JiNengFaBuDetail {

    private JSONObject skill;

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.JINENGZIZHI && skill != null) {
            editDescrip.setText(skill.optString("descrip"));
            editMoney.setText(skill.optString("money"));
            JSONArray photos = skill.optJSONArray("lifeimg");
            for (int i = 0; photos != null && i < photos.length() && i < 3; i++) {
                Glide.with(this).load(Constants.IMAGEURL + photos.optString(i)).into(ivImgs[i]);
            }
            tvYuyin.setText(skill.optString("audio").isEmpty() ? "选择语音" : "已有语音，点击更换");
            tvShipin.setText(skill.optString("video").isEmpty() ? "选择视频" : "已有视频，点击更换");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_center)).setText("修改技能");
        MyApp.dataProvider.getjinengxiangqing(getIntent().getStringExtra("id"), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                try {
                    skill = new JSONObject(json).getJSONObject("data");
                    handler.sendEmptyMessage(Constants.JINENGZIZHI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                showToast(msg.obj + "");
            }

            @Override
            protected void cookedToEnd(int rCode) {
            }
        });
    }

    @Override
    protected boolean needFiles() {
        return false;
    }

    @Override
    protected String upload(String descrip, String actualmoney, String money) {
        List<String> list = new ArrayList<>();
        for (String img : imgs) {
            if (img != null) {
                list.add(img);
            }
        }
        return LiveManager.get().xiugaijineng(getIntent().getStringExtra("id"), getIntent().getStringExtra("isliaotian"),
                list.isEmpty() ? null : list, audio, video, descrip, actualmoney, money, null);
    }
}
