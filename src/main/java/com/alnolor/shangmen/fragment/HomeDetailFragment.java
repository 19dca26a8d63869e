/*
 * Shows one page of a tabbed home screen as a ListView of category rows whose header holds a
 * banner, a horizontal grid built from zaixiandata and a one-row grid built from erjilist. The
 * first time the page becomes visible, or when its view is rebuilt, the SmartRefreshLayout
 * auto-refreshes, and its listener calls initdata. initdata requests page 1 for category type + 1,
 * parses a HomeDetailBean, replaces the shared lists and sends FIRSTREFERSH, which handleMsg turns
 * into adapter updates. finishGetData stops the refresh indicator after success, end or failure.
 * The click handlers read the same lists to start other activities, always sending style as type +
 * 1.
 */
package com.alnolor.shangmen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.home.ErJiShaiXuanActivity;
import com.alnolor.shangmen.activity.home.ZaiXianQuanBuActivity;
import com.alnolor.shangmen.activity.mine.HomeDongTaiActivity;
import com.alnolor.shangmen.adapter.BottomHomeFirstItemGVAdapter;
import com.alnolor.shangmen.adapter.FirstPageAdapter2;
import com.alnolor.shangmen.adapter.HomeDeatilTitleAdapter;
import com.alnolor.shangmen.adapter.HomeDeatilZaiXianAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.ViewPagerFragment;
import com.alnolor.shangmen.bean.HomeDetailBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.HandlerUtils;
import com.alnolor.shangmen.until.MyApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FirstPageAdapter2.setgvitemclick so the row adapter, which gets this fragment in its
 * constructor, can call back into onitemclick and onlookall; View.OnClickListener serves the
 * header text view.
 */
public class HomeDetailFragment extends ViewPagerFragment implements FirstPageAdapter2.setgvitemclick, View.OnClickListener {

    /**
     * Starts true and becomes false after the first visible load. onCreateView also checks it, so
     * a rebuilt view of a page that has already loaded refreshes again.
     */
    private boolean isNotLoad = true;

    /**
     * mBanner is never reassigned here, only cleared and refilled, so the same list object is
     * handed to banner.setPages each time.
     */
    List<HomeDetailBean.DataBean.BannerBean> mBanner = new ArrayList<>();
    /**
     * Cleared in initview, then replaced by the parsed list on each reply; it can become null if a
     * reply has no list.
     */
    List<HomeDetailBean.DataBean.ListBean> firstlist = new ArrayList<>();
    List<HomeDetailBean.DataBean.ErjiBean> erjilist = new ArrayList<>();
    private List<HomeDetailBean.DataBean.LikeBean> likelist = new ArrayList<>();
    private ConvenientBanner banner;

    private HomeDeatilZaiXianAdapter zaixianadapter;
    private HomeDeatilTitleAdapter titleadapter;
    private FirstPageAdapter2 firstadapter;
    private BottomHomeFirstItemGVAdapter bottomfirstitemgvadapter;

    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    private View headview;

    private GridView gverji, zaixianyonghu;

    /**
     * Page index read from the arguments. The server and the started activities get type + 1, so
     * type 0 sends style "1". Only type 3 shows the rl_top section and the zaixianyonghu grid.
     */
    private int type = 0;
    private HomeDetailBean homedetail;
    /**
     * Stays null until the first parsed reply, and handleMsg skips the grid while it is null.
     */
    List<HomeDetailBean.DataBean.OnuserBean> zaixiandata = null;
    private HorizontalScrollView svOnline;
    private RelativeLayout top;
    Unbinder unbinder;
    private TextView tv_zaixianquanbu;

    @Override
    protected void handleMsg(Message msg) {
        // Only FIRSTREFERSH is handled; any other message is ignored.
        switch (msg.what) {
            case Constants.FIRSTREFERSH:
                if (mBanner != null && mBanner.size() > 0) {
                    banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, mBanner).setPageIndicator(new int[]{R.drawable.shape_item_index_white,
                            R.drawable.shape_item_index_red});
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
                }
                // With a single banner page the banner stays still; two or more pages turn every
                // 2000 ms.
                if (mBanner.size() > 1) {
                    banner.startTurning(2000);
                }

                // The grid width is recomputed from the new count before its adapter gets the
                // list, then the scroll view jumps back to the start so a shorter list is not
                // shown scrolled past its end.
                if (zaixiandata!=null&&svOnline != null) {
                    Log.e("zaixiandata",zaixiandata.size()+"@！");
                    changeGridViewhead(zaixiandata.size());
                    zaixianadapter.setList(zaixiandata);
                    zaixianadapter.notifyDataSetChanged();
                    svOnline.scrollTo(0, 0);
                }
                if (firstlist != null) {
                    firstadapter.setList(firstlist);
                    firstadapter.notifyDataSetChanged();
                }

                if (erjilist != null) {
                    // One column per item keeps every entry in a single row, so 5 entries give 5
                    // columns.
                    gverji.setNumColumns(erjilist.size());
                    titleadapter.setList(erjilist);
                    titleadapter.notifyDataSetChanged();
                }
                if (likelist != null&&likelist.size()>0) {
                    bottomfirstitemgvadapter.setList(likelist);
                    bottomfirstitemgvadapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Changes type and the stored argument without reloading; an already built header keeps the
     * visibility chosen for the old type.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", type);
        }
    }

    /**
     * Same as updateArguments but requests data for the new type immediately, without going
     * through the refresh indicator.
     */
    public void updateArguments2(int type) {
        this.type = type;
        initdata();
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", type);
        }
    }

    /**
     * Keeps type in the argument Bundle, so onCreateView reads it and the fragment gets it back
     * when the system recreates it.
     */
    public static HomeDetailFragment newInstance(int type) {
        HomeDetailFragment fragment = new HomeDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // type must be read before initview, because initview decides the header visibility from
        // it.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", 0);
            LogUtils.d("type===", type);
        }
        rootView = inflater.inflate(R.layout.fragment_homedetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initview();
        // 已加载过的页视图重建（切换城市后）时重新加载
        if (!isNotLoad) {
            refreshLayout.autoRefresh();
        }
        return rootView;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Builds the header and all adapters once per view. handleMsg uses these adapters, so they
     * must exist before a reply is handled.
     */
    private void initview() {
        firstlist.clear();
        firstadapter = new FirstPageAdapter2(getActivity(), this);
        swipeTarget.setAdapter(firstadapter);
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_firstpage2_title, null);
        zaixianyonghu = (GridView) headview.findViewById(R.id.zaixianyonghu);
        svOnline = (HorizontalScrollView) headview.findViewById(R.id.svOnline);
        tv_zaixianquanbu = (TextView) headview.findViewById(R.id.tv_zaixianquanbu);
        zaixianyonghu.setFocusable(false);
        tv_zaixianquanbu.setOnClickListener(this);
        top = (RelativeLayout) headview.findViewById(R.id.rl_top);
        // Only type 3 shows the top section and its grid; every other type hides both with GONE,
        // so they take no space.
        if (type==3){
            top.setVisibility(View.VISIBLE);
            zaixianyonghu.setVisibility(View.VISIBLE);
        }else {
            top.setVisibility(View.GONE);
            zaixianyonghu.setVisibility(View.GONE);
        }
        swipeTarget.addHeaderView(headview);
        gverji = (GridView) headview.findViewById(R.id.gverji);
        zaixianadapter = new HomeDeatilZaiXianAdapter(getActivity());
        titleadapter = new HomeDeatilTitleAdapter(getActivity());
        zaixianyonghu.setAdapter(zaixianadapter);

        // position indexes zaixiandata directly, because that is the list this grid's adapter was
        // given in handleMsg.
        zaixianyonghu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HomeDongTaiActivity.class);
                intent.putExtra("mid", "" + zaixiandata.get(position).getId());
                intent.putExtra("name", "" + zaixiandata.get(position).getNickname());
                intent.putExtra("age", "");
                intent.putExtra("style", "zaixian");
                startActivity(intent);
            }
        });
        gverji.setAdapter(titleadapter);
        gverji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check guards against a click before any reply arrives or after a reply
                // without erjilist; the toast is shown instead.
                if (erjilist != null && erjilist.size() > 0) {
                    Intent intent = new Intent(getActivity(), ErJiShaiXuanActivity.class);
                    intent.putExtra("cateid", "" + erjilist.get(position).getId());
                    intent.putExtra("name", "" + erjilist.get(position).getName());
                    intent.putExtra("style", "" + (type +1));
                    startActivity(intent);
                }else{
                    showToast("网络获取失败");
                }
            }
        });

        banner = (ConvenientBanner) headview.findViewById(R.id.banner);

        bottomfirstitemgvadapter = new BottomHomeFirstItemGVAdapter(getActivity());

        // Pull-to-refresh and the autoRefresh calls both reach initdata through this listener.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initdata();

            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads lazily the first time the page becomes visible; isNotLoad then stays false, so
        // later visits reuse the data unless the user pulls to refresh or the view is rebuilt.
        if (isVisible && isNotLoad) {
            refreshLayout.autoRefresh();
            isNotLoad = false;
        }
    }

    /**
     * Always requests page 1. If parsing returns null or has no data, the lists keep their
     * previous contents, but FIRSTREFERSH is still sent, so the views redraw the old data.
     */
    private void initdata() {
        Log.e("hhhhhhhhhhh", type+"@@!");
        MyApp.dataProvider.getfirstpage(1,  (type + 1),new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String s) {
                LogUtils.d(s);
                homedetail = GsonUtil.getObject(s, HomeDetailBean.class);
                if (homedetail != null && homedetail.getData() != null) {
                    // A reply without banners leaves the previous banner pages in place.
                    if (homedetail.getData().getBanner() != null) {
                        mBanner.clear();
                        mBanner.addAll(homedetail.getData().getBanner());
                    }
                    // These four lists are replaced by the parsed objects rather than copied, so
                    // the adapters and click handlers always read the latest response; omitted
                    // online users become an empty list, the others may become null.
                    zaixiandata = homedetail.getData().getOnuser() != null ? homedetail.getData().getOnuser()
                            : new ArrayList<HomeDetailBean.DataBean.OnuserBean>();
                    firstlist = homedetail.getData().getList();
                    erjilist = homedetail.getData().getErji();
                    likelist = homedetail.getData().getLike();
                }
                // Replies arrive on the UI thread (DataProvider posts them there); the views are
                // still updated through the handler as message FIRSTREFERSH instead of here.
                handler.sendEmptyMessage(Constants.FIRSTREFERSH);
                finishGetData();
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                finishGetData();
            }
            @Override
            protected void cookFailMessage(Message msg) {
                finishGetData();
            }
        });
    }

    /**
     * Posts to the UI thread before touching the view. The null check matters because
     * ButterKnife's unbind clears bound fields such as refreshLayout, and a reply can arrive after
     * onDestroyView. finishLoadMore is called as well as finishRefresh, so either indicator is
     * stopped.
     */
    private void finishGetData() {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * position selects the category row and gvposition the user inside that row.
     */
    @Override
    public void onitemclick(int position, View view, int gvposition) {
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        intent.putExtra("id", "" + firstlist.get(position).getUser().get(gvposition).getId());
        intent.putExtra("cateid", "" + firstlist.get(position).getUser().get(gvposition).getCateid());
        intent.putExtra("style", "" + (type + 1));
        startActivity(intent);
    }

    @Override
    public void onlookall(View view) {
        // The view's tag is cast to an int and used as the row index into firstlist. An activity
        // starts only when that row has at least one user, because the cateid comes from the first
        // user.
        int tag = (int) view.getTag();
        if (firstlist.get(tag).getUser().size() > 0) {
            Intent intent = new Intent(getActivity(), ErJiShaiXuanActivity.class);
            intent.putExtra("cateid", "" + firstlist.get(tag).getUser().get(0).getCateid());
            intent.putExtra("name", "" + firstlist.get(tag).getCatname());
            intent.putExtra("style", "" + (type +1));
            startActivity(intent);
        }
    }

    /**
     * One holder per banner page, made by the creator passed in handleMsg. createView builds a
     * FIT_XY ImageView, and UpdateUI fills it for the page's BannerBean.
     */
    public class LocalImageHolderView implements Holder<HomeDetailBean.DataBean.BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeDetailBean.DataBean.BannerBean data) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_placeholder); // 加载过程中展示的图片,通常是 @drawable
            options.priority(Priority.LOW); // 优先级：low、normal、high、immediate，一般设置 low
            options.error(R.drawable.ic_placeholder); //设置加载图片错误的占位符图片 @drawable
            // The cover path from the bean is appended to a fixed host prefix. The placeholder
            // shows while loading and again if loading fails.
            Glide.with(context)
                    .load("http://www.homeapp.example"+data.getCover())
                    // 根据options配置加载图片，也可以直接调用相关方法设置
                    .apply(options)
                    // 加载图片到指定view
                    .into(imageView);
        }
    }

    /**
     * After unbind, bound views such as refreshLayout are null, which is why finishGetData checks
     * for null. isNotLoad stays false, so the next onCreateView refreshes again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * 根据数量改变gridview的长度
     * @param size 列数
     */
    private void changeGridViewhead(int size) {
        // Metrics come from the hosting activity's default display, so getActivity() must be
        // non-null when FIRSTREFERSH is handled.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度（0.75/1.0/1.5/2.0）
        // Each entry takes 84 dp of width but only 80 dp of column, which leaves room for the 5 px
        // spacing. At density 2.0 with 3 entries, the width is 84 × 3 × 2 = 504 px and each column
        // is 160 px.
        int allWidth = (int) (84 * size * density);
        int itemWidth = (int) (80 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
        zaixianyonghu.setLayoutParams(params);
        zaixianyonghu.setColumnWidth(itemWidth);
        zaixianyonghu.setHorizontalSpacing(5);
        // NO_STRETCH keeps columns at itemWidth, and one column per entry keeps a single row wider
        // than the screen, so the HorizontalScrollView scrolls. A count of 0 gives a width of 0.
        zaixianyonghu.setStretchMode(GridView.NO_STRETCH);
        zaixianyonghu.setNumColumns(size);
    }

    @Override
    public void onClick(View view) {
        // tv_zaixianquanbu is the only view registered with this listener in initview.
        switch (view.getId()) {
            case R.id.tv_zaixianquanbu:
                startActivity(new Intent(getActivity(),ZaiXianQuanBuActivity.class));
                break;
        }
    }
}
