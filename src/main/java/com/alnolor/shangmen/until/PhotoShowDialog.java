/*
 * Full-screen dialog whose layout is built in code: a ViewPager of images with a page counter
 * overlaid at the bottom. Each page creates an ImageView on demand, loads Constants.IMAGEURL plus
 * its path through Glide, and dismisses the dialog on tap. The page-change listener keeps the
 * counter in step with the selected page.
 */
package com.alnolor.shangmen.until;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 全屏大图浏览：左右滑动切换，底部显示 当前/总数，点击图片关闭
 */
public class PhotoShowDialog extends Dialog {

    /** @param paths 服务器相对路径，前面拼 Constants.IMAGEURL */
    public PhotoShowDialog(Context context, final List<String> paths, int startIndex) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        final TextView tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        // 16 dp converted to pixels, e.g. 48 px at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tvIndex.setPadding(pad, pad, pad, pad);
        // The pager is added first, so the counter added after it draws on top.
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                Glide.with(container.getContext()).load(Constants.IMAGEURL + paths.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes pages the pager releases. A revisited page gets a fresh ImageView and a
                // fresh Glide load.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 of 4 paths shows "1/4".
                tvIndex.setText((position + 1) + "/" + paths.size());
            }
        });
        pager.setCurrentItem(startIndex);
        // Set directly because selecting the page that is already current fires no onPageSelected,
        // as with startIndex 0. getCurrentItem also reflects ViewPager clamping an out-of-range
        // index, so 5 with 3 paths shows "3/3".
        tvIndex.setText((pager.getCurrentItem() + 1) + "/" + paths.size());
    }
}
