/*
 * Image picker. On create it walks the public Pictures directory recursively, collects the paths
 * of files with common image extensions, sorts them newest first by modification time and shows
 * them in a grid. Tapping a cell toggles that path in chosen, but new picks are refused once count
 * paths are chosen. Each tap redraws the grid and the done label. Tapping the done label returns
 * chosen as the "data" string list with RESULT_OK, even when the list is empty.
 */
package com.alnolor.shangmen.activity.pic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册：列出设备图片目录（Pictures）里的图片，最多选 count 张，点“完成”以 RESULT_OK 返回路径列表 "data"
 */
public class PicActivity extends UniBaseActivity {
    /**
     * Every image path found, in display order. It is filled and sorted once in onCreate, before
     * the adapter is set.
     */
    private final List<String> pics = new ArrayList<>();
    /**
     * Selected paths in tap order. It is an ArrayList because it goes straight into
     * putStringArrayListExtra.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    /**
     * The selection limit comes from the "count" extra, or 1 when the extra is absent. With a
     * limit of 0, every new pick is refused.
     */
    private int count;
    private TextView tv_done;
    private BaseAdapter adapter;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        CheckBack();
        count = getIntent().getIntExtra("count", 1);
        ((TextView) findViewById(R.id.tv_title_center)).setText("相册");
        tv_done = (TextView) findViewById(R.id.tv_title_right);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
                finish();
            }
        });
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // 新的在前
        Collections.sort(pics, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // b and a are swapped so that larger timestamps come first. lastModified yields 0
                // for a file whose time cannot be read, so such a file sorts last.
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        GridView gv = (GridView) findViewById(R.id.gv_pic);
        gv.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public Object getItem(int position) {
                return pics.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.pic_item, parent, false);
                }
                String path = pics.get(position);
                Glide.with(PicActivity.this).load(new File(path)).into((ImageView) convertView.findViewById(R.id.iv_pic));
                ((ImageView) convertView.findViewById(R.id.iv_check)).setImageResource(chosen.contains(path) ? R.drawable.duihao : R.drawable.duihao_null);
                return convertView;
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = pics.get(position);
                // If remove returns true, the path was already chosen and this tap deselects it.
                // Only new picks are checked against the limit. Example with count 3 and three
                // paths chosen: tapping a fourth path shows the toast and changes nothing, while
                // tapping a chosen one drops the selection to two.
                if (!chosen.remove(path)) {
                    if (chosen.size() >= count) {
                        showToast("最多选择" + count + "张");
                        return;
                    }
                    chosen.add(path);
                }
                adapter.notifyDataSetChanged();
                showDone();
            }
        });
        // Sets the label before any tap, so it reads 完成(0/1) with the default count.
        showDone();
    }

    private void showDone() {
        tv_done.setText("完成(" + chosen.size() + "/" + count + ")");
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is missing, is not a directory or cannot be read, so
        // such folders are skipped.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                pics.add(f.getAbsolutePath());
            }
        }
    }
}
