/*
 * Reuses the skill application form to edit the existing skill named by the "id" extra. onCreate
 * fetches the skill's details and keeps the "data" object in skill. It then posts JINENGZIZHI, so
 * handleMsg fills the form on the UI thread. Because needFiles returns false, submit goes through
 * without new media. upload sends only what changed, except that replacing any one photo sends all
 * three again.
 */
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改技能：载入原有内容；语音、视频只传换过的，生活照换过时三张一起传
 */
public class JiNengXiuGaiActivity extends JiNengFaBuDetail {

    /**
     * Stays null until the detail request succeeds; upload works with it null.
     */
    private JSONObject skill;

    @Override
    protected void handleMsg(Message msg) {
        // Ignores the message when no skill has been loaded.
        if (msg.what == Constants.JINENGZIZHI && skill != null) {
            editDescrip.setText(skill.optString("descrip"));
            editMoney.setText(skill.optString("money"));
            JSONArray photos = skill.optJSONArray("lifeimg");
            // Shows at most three remote photos, fewer if the server lists fewer; imgs stays null,
            // so unchanged photos count as not replaced.
            for (int i = 0; photos != null && i < photos.length() && i < 3; i++) {
                Glide.with(this).load(Constants.IMAGEURL + photos.optString(i)).into(ivImgs[i]);
            }
            // optString gives "" for a missing key, so a skill without audio shows the plain
            // choose prompt.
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
                    // A response without "data" throws here, and the error is only logged, so the
                    // form stays empty.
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
            protected void cookedToEnd(int currentPage) {
            }
        });
    }

    @Override
    protected boolean needFiles() {
        return false;
    }

    @Override
    protected String upload(String descrip, String actualmoney, String money) {
        // 接口按顺序编号 lifeimg1-3：换了生活照时三张按原位置一起上传，没换的先从服务器取回
        List<String> list = new ArrayList<>();
        JSONArray photos = skill == null ? null : skill.optJSONArray("lifeimg");
        // If no slot was replaced, the loop runs zero times and null is sent for the photos. If
        // only slot 1 was replaced, slots 0 and 2 are downloaded and the list holds three paths in
        // their original order.
        for (int i = 0; i < 3 && (imgs[0] != null || imgs[1] != null || imgs[2] != null); i++) {
            // A failed download or a missing remote photo drops that slot, so later paths move up
            // one place in the list.
            String path = imgs[i] != null ? imgs[i] : photos != null && i < photos.length() ? download(photos.optString(i), i) : null;
            if (path != null) {
                list.add(path);
            }
        }
        // This runs on submit's background thread, so the blocking downloads and the request stay
        // off the UI thread; audio and video are null unless the user replaced them.
        return LiveManager.get().xiugaijineng(getIntent().getStringExtra("id"), getIntent().getStringExtra("isliaotian"),
                list.isEmpty() ? null : list, audio, video, descrip, actualmoney, money, null);
    }

    private String download(String photo, int i) {
        // The index in the name keeps downloads made in the same millisecond apart.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_lifeimg" + i + ".png");
        try (InputStream in = new URL(Constants.IMAGEURL + photo).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
