/*
 * Shows a paged home feed: a list whose header holds an image banner, a one-row grid of online
 * users and a grid of second-level categories, with category rows below. onRefresh and onLoadMore
 * ask MyApp.dataProvider for a page, passing type+1 and pageHandler. cookDataJsonHigh takes the
 * reply string, parses it into HomeDetailBean, updates the shared lists and posts FIRSTREFERSH.
 * handleMsg then pushes those lists into the banner and the three adapters. type is read from the
 * fragment arguments in onUniCreateView and must be set before initAdapter builds the header,
 * because it decides whether the online-user section is shown.
 */
package com.alnolor.shangmen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.home.ErJiShaiXuanActivity;
import com.alnolor.shangmen.activity.home.ZaiXianQuanBuActivity;
import com.alnolor.shangmen.activity.mine.DongTaiActivity;
import com.alnolor.shangmen.adapter.FirstPageAdapter;
import com.alnolor.shangmen.adapter.HomeDeatilTitleAdapter;
import com.alnolor.shangmen.adapter.HomeDeatilZaiXianAdapter;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.HomeDetailBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FirstPageAdapter.setgvitemclick so that taps inside the adapter's rows come back here
 * through onitemclick and onlookall.
 */
public class HomeDetailFragment2 extends UniBasePageFragment implements FirstPageAdapter.setgvitemclick{

    private View inflate;
    @BindView(R.id.tv_zaixianquanbu)
    TextView tvZaixianquanbu;
    ListView mListView;
    private View headview;
    private FirstPageAdapter firstadapter;
    private GridView gverji;
    private HomeDetailBean homedetail;
    /**
     * Cleared and refilled on every parse that carries a banner list, so the banner shows only the
     * latest response's slides.
     */
    List<HomeDetailBean.DataBean.BannerBean> mBanner = new ArrayList<>();

    private RelativeLayout top;
    /**
     * Grows across pages and is cleared only by onRefresh; the row positions handed to onitemclick
     * and onlookall index into it.
     */
    List<HomeDetailBean.DataBean.ListBean> firstlist = new ArrayList<>();
    List<HomeDetailBean.DataBean.ErjiBean> erjilist = new ArrayList<>();
    /**
     * Starts at 1 to match pageStartNo; onLoadMore increments it before requesting, so the first
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * 0 shows the online-user header section and any other value hides it; the server is sent
     * type+1, so type 0 requests 1.
     */
    private int type = 0;
    private GridView zaixianyonghu;
    private HomeDeatilZaiXianAdapter zaixianadapter;
    /**
     * Stays null until a parse with data succeeds; the online-user click listener reads it by grid
     * position.
     */
    List<HomeDetailBean.DataBean.OnuserBean> zaixiandata = null;
    private HomeDeatilTitleAdapter titleadapter;

    Unbinder unbinder;
    @Override
    protected void handleMsg(Message msg) {
        // Runs on the handler's thread once cookDataJsonHigh posts, so every view and adapter
        // update happens here rather than in the parser.
        switch (msg.what) {
            case Constants.FIRSTREFERSH:
                if (mBanner != null && mBanner.size()>0) {
                    banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, mBanner)
                            .setPageIndicator(new int[]{R.drawable.shape_item_index_red, R.drawable.shape_item_index_white});
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
                }
                // Auto-scrolls every 2000 ms only when there are at least two slides; a single
                // slide stays still.
                if (mBanner.size() > 1) {
                    banner.startTurning(2000);
                }
                if (zaixiandata != null) {
                    Log.e("zaixiandata", zaixiandata.size() + "@！");
                    // Sizes the grid so each online user gets its own column, which keeps them in
                    // one horizontal row.
                    changeGridViewhead(zaixiandata.size());
                    zaixianadapter.setList(zaixiandata);
                    zaixianadapter.notifyDataSetChanged();
                }
                if(firstlist!=null){
                    firstadapter.setList(firstlist);
                    firstadapter.notifyDataSetChanged();
                }
                // erjilist is replaced directly from the response and can be null, so it is
                // checked before it reaches the adapter.
                if(erjilist!=null){
                    titleadapter.setList(erjilist);
                    titleadapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private ConvenientBanner banner;
    /**
     * Changes the field and writes the new type into the existing arguments so a recreated view
     * reads it back in onUniCreateView; it does not reload data or change header visibility by
     * itself.
     */
    public void updateArguments(int type) {
        this.type=type;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putInt("type", type);
        }
    }
    /**
     * Stores type in the arguments bundle; onUniCreateView reads it back and falls back to 0 when
     * it is absent.
     */
    public static HomeDetailFragment2 newInstance(int type) {
        HomeDetailFragment2 fragment = new HomeDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter(ListView listView) {
        // Builds the list header (banner, online users, categories), wires its grids and click
        // listeners, then looks up the banner.
        mListView = listView;
        firstadapter = new FirstPageAdapter(getActivity(),this);
        listView.setAdapter(firstadapter);

        headview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_firstpage2_title, null);
        zaixianyonghu = (GridView) headview.findViewById(R.id.zaixianyonghu);
        top = (RelativeLayout)headview.findViewById(R.id.rl_top);
        // Keeps the nested grid from taking focus away from the outer list.
        zaixianyonghu.setFocusable(false);
        if(type == 0){
            top.setVisibility(View.VISIBLE);
            zaixianyonghu.setVisibility(View.VISIBLE);
        }else {
            top.setVisibility(View.GONE);
            zaixianyonghu.setVisibility(View.GONE);
        }
        listView.addHeaderView(headview);
        gverji = headview.findViewById(R.id.gverji);
        zaixianadapter = new HomeDeatilZaiXianAdapter(getActivity());
        titleadapter = new HomeDeatilTitleAdapter(getActivity());
        zaixianyonghu.setAdapter(zaixianadapter);
        zaixianyonghu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DongTaiActivity.class);
                // The "" + concatenation turns the numeric id and the nickname into String extras;
                // age is always sent empty.
                intent.putExtra("mid", "" + zaixiandata.get(position).getId());
                intent.putExtra("name", "" + zaixiandata.get(position).getNickname());
                intent.putExtra("age", "");
                startActivity(intent);
            }
        });
        gverji.setAdapter(titleadapter);
        gverji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // erjilist may be null or empty when the response left it out; a toast is shown in
                // that case instead of opening the filter screen.
                if(erjilist!=null&&erjilist.size()>0){
                    Intent intent = new Intent(getActivity(), ErJiShaiXuanActivity.class);
                    intent.putExtra("cateid", "" + erjilist.get(position).getId());
                    intent.putExtra("name", "" + erjilist.get(position).getName());
                    startActivity(intent);
                }else {
                    showToast("网络获取失败");
                }

            }
        });
        // Must run after headview is inflated, since the banner is found inside the header.
        initview();
    }

    @Override
    protected int cookDataJsonHigh(String data) {
        homedetail = GsonUtil.getObject(data, HomeDetailBean.class);
        if (homedetail!=null&&homedetail.getData()!=null) {
            if(homedetail.getData().getBanner()!=null){
                mBanner.clear();
                mBanner.addAll(homedetail.getData().getBanner());
            }
            // Online users and the second-level categories are replaced wholesale each load, not
            // merged; online users omitted by the response become an empty list, so the grid
            // empties too, and the categories may become null.
            zaixiandata = homedetail.getData().getOnuser() != null ? homedetail.getData().getOnuser()
                    : new ArrayList<HomeDetailBean.DataBean.OnuserBean>();
            // Appended rather than replaced, so page 2's rows follow page 1's until onRefresh
            // clears them.
            firstlist.addAll(homedetail.getData().getList());
            erjilist = homedetail.getData().getErji();
        }
        // Any parse result, including null data, still posts FIRSTREFERSH, so the UI refresh on the main
        // thread always runs after a load attempt.
        handler.sendEmptyMessage(Constants.FIRSTREFERSH);
        return 0;
    }

    //判断GrideView必须显示几列
    private void changeGridViewhead(int size) {
        // Width is 84 dp per user against an 80 dp column; for example, with density 2 and 3 users
        // the grid is 504 px wide with 160 px columns, and 5 px spacing fits in the leftover 4 dp
        // each.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int allWidth = (int) (84 * size * density);
        int itemWidth = (int) (80 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        zaixianyonghu.setLayoutParams(params);
        zaixianyonghu.setColumnWidth(itemWidth);
        zaixianyonghu.setHorizontalSpacing(5);
        zaixianyonghu.setStretchMode(GridView.NO_STRETCH);
        zaixianyonghu.setNumColumns(size);
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        // Reads type before inflating the layout, defaulting to 0, so that initAdapter later sees
        // the requested value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
        inflate = inflater.inflate(R.layout.fragment_homedetail, container, false);
        return inflate;
    }

    private void initview() {
        banner = (ConvenientBanner) headview.findViewById(R.id.banner);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; the reply is appended to firstlist in
        // cookDataJsonHigh.
        page++;
        MyApp.dataProvider.getfirstpage(page,type+1, pageHandler);
    }

    @Override
    public void onRefresh() {
        // Clears the accumulated rows and resets both this page counter and pageHandler's, then
        // requests page 1 again.
        firstlist.clear();
        page = 1;
        pageHandler.resetPageNo();
        MyApp.dataProvider.getfirstpage(1,type+1, pageHandler);
    }

    /**
     * The banner creates one of these per page through the creator in handleMsg: createView makes
     * a FIT_XY ImageView, and UpdateUI loads that slide's cover into it.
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
            options.placeholder(R.drawable.ic_placeholder);
            options.priority(Priority.LOW);
            options.error(R.drawable.ic_placeholder);
            // The cover is a relative path joined to a fixed host prefix; Glide shows the
            // placeholder both while loading and on error, at low priority.
            Glide.with(context).load("http://www.image-host.example"+data.getCover()).apply(options).into(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view first; ButterKnife then binds tvZaixianquanbu and its
        // click handler to that view, and onDestroyView releases them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding nulls its target on unbind, so a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onitemclick(int position, View view, int gvposition) {
        // position picks the firstlist row and gvposition picks the user inside that row; the
        // user's id and cateid are sent as Strings.
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        intent.putExtra("id",""+firstlist.get(position).getUser().get(gvposition).getId());
        intent.putExtra("cateid",""+firstlist.get(position).getUser().get(gvposition).getCateid());
        startActivity(intent);
    }

    @Override
    public void onlookall(View view) {
        // The "look all" view's tag holds the index of its firstlist entry; the cateid comes from
        // that entry's first user, so a category with no users opens nothing.
        int tag = (int) view.getTag();
        if (firstlist.get(tag).getUser().size() > 0) {
            Intent intent = new Intent(getActivity(), ErJiShaiXuanActivity.class);
            intent.putExtra("cateid", "" + firstlist.get(tag).getUser().get(0).getCateid());
            intent.putExtra("name", "" + firstlist.get(tag).getCatname());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_zaixianquanbu)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ZaiXianQuanBuActivity.class));
    }
    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int pageSize() {
        return 10;
    }
}
