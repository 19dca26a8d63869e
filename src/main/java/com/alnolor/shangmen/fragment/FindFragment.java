/*
 * Shows a paged feed under three tabs (type 1, 2 or 3) and lets the user open, like, follow or
 * share an entry. Tab clicks, bound by FindFragment_ViewBinding, set type, restyle the tabs and
 * call onRefresh. onRefresh clears the list, resets paging and requests the first page.
 * cookDataJsonHigh parses the reply and posts Constants.FindFragmentlist, and handleMsg then
 * pushes datalist into the adapter. A like only sets the item's flag, while a follow reloads the
 * feed. The view is inflated once and reused; ButterKnife binds it in onCreateView and unbinds it
 * in onDestroyView.
 */
package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.FindDetailActivity;
import com.alnolor.shangmen.adapter.FindListAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.FindListBean;
import com.alnolor.shangmen.bean.PengYouQuanPingJiaBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends UniBasePageFragment implements FindListAdapter.OnItemCilckListener {
    private View layout;
    /**
     * Each non-empty reply replaces this list; positions from list clicks and adapter callbacks
     * index into it.
     */
    private List<FindListBean.DataBean> datalist = new ArrayList<>();
    private FindListAdapter adapter;
    /**
     * Time of the last list tap, whether accepted or not, used by the 300 ms click filter.
     */
    private long lastClickTime = 0;
    /**
     * The selected tab, 1, 2 or 3. It is set only in onViewClicked and sent with every feed
     * request.
     */
    private int type=1;
    @BindView(R.id.tv_fujin)
    TextView tvFujin;
    @BindView(R.id.tv_remen)
    TextView tvRemen;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    Unbinder unbinder;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Constants.FindFragmentlist:
                adapter.setList(datalist);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initAdapter(ListView listview) {
        adapter=new FindListAdapter(getActivity(),this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ignore clicks within 300 ms of the previous one
                if (System.currentTimeMillis() - lastClickTime<=300){
                    // The time is renewed even for an ignored tap, and each tap is measured
                    // against the one just before it. So taps 200 ms apart open the detail only on
                    // the first tap.
                    lastClickTime = System.currentTimeMillis();
                }else {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                    // The detail screen receives the item id as a string extra under "id".
                    intent.putExtra("id", "" + datalist.get(position).getId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected int cookDataJsonHigh(String content) {
        FindListBean findListBean=  GsonUtil.getObject(content,FindListBean.class);
        // A null, empty or unparsable reply leaves the current list and the adapter untouched.
        if (findListBean!=null&&findListBean.getData()!=null&&findListBean.getData().size()>0){
            datalist=findListBean.getData();
            handler.sendEmptyMessage(Constants.FindFragmentlist);
        }
        return 0;
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        // Returning the earlier layout keeps its views, so onCreateView binds ButterKnife to the
        // same view tree again after each destroy.
        if (layout != null) {
            return layout;
        }
        layout = inflater.inflate(R.layout.fragment_find, container, false);
        return layout;
    }

    @Override
    public void onLoadMore() {
        // Uses the page number held by pageHandler together with the current tab.
        MyApp.dataProvider.getfaxian(pageHandler.getCurrentPageNo(),type,pageHandler);

    }

    @Override
    public void onRefresh() {
        // Clearing first empties the screen at once, before the new first page arrives.
        datalist.clear();
        adapter.setList(datalist);
        adapter.notifyDataSetChanged();
        // The reset page number is then read back for the request, so the first page follows
        // pageStartNo.
        pageHandler.resetPageNo();
        MyApp.dataProvider.getfaxian(pageHandler.getCurrentPageNo(),type,pageHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout= super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super, so it runs after that call; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound tab views and their click listeners; the cached layout itself is kept.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_fujin, R.id.tv_remen, R.id.tv_guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fujin:
                // The chosen tab gets size 21 and the highlight colour, and the other two get size
                // 16 and the normal text colour. Each case sets all three tabs so no earlier
                // highlight remains.
                type=1;
                tvFujin.setTextSize(21);
                tvRemen.setTextSize(16);
                tvGuanzhu.setTextSize(16);
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.hometextblue));
                tvRemen.setTextColor(getActivity().getResources().getColor(R.color.textcolor));
                tvGuanzhu.setTextColor(getActivity().getResources().getColor(R.color.textcolor));
                onRefresh();
                break;
            case R.id.tv_remen:
                type=2;
                tvFujin.setTextSize(16);
                tvRemen.setTextSize(21);
                tvGuanzhu.setTextSize(16);
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.textcolor));
                tvRemen.setTextColor(getActivity().getResources().getColor(R.color.hometextblue));
                tvGuanzhu.setTextColor(getActivity().getResources().getColor(R.color.textcolor));
                onRefresh();
                break;
            case R.id.tv_guanzhu:
                type=3;
                tvFujin.setTextSize(16);
                tvRemen.setTextSize(16);
                tvGuanzhu.setTextSize(21);
                tvFujin.setTextColor(getActivity().getResources().getColor(R.color.textcolor));
                tvRemen.setTextColor(getActivity().getResources().getColor(R.color.textcolor));
                tvGuanzhu.setTextColor(getActivity().getResources().getColor(R.color.hometextblue));
                onRefresh();
                break;
        }
    }

    @Override
    public void guanzhuclick(int position) {
        showLoadingDialog("请稍候", true);
        // The follow request uses the item's mid, whereas opening, liking and sharing use its id.
        MyApp.dataProvider.getguanzhu(""+datalist.get(position).getMid(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                dismissLoadingDialog();
                // A successful follow reloads the current tab from its first page.
                onRefresh();

                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                dismissLoadingDialog();
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                String message = msg.obj.toString();
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showToast(message);
                }
            }
        });

    }

    @Override
    public void onGoodClick(final int position) {
        final int iszan=datalist.get(position).getIszan();
        String id=datalist.get(position).getId();
        // The item itself is kept: by the time the reply comes, a tab switch or refresh may have
        // replaced the list, and the position may hold another item or none.
        final FindListBean.DataBean item=datalist.get(position);
        // A flag of 1 means the item is already liked, so no request is sent.
        if (1==iszan){
            showToast("已经点过赞！");
        }else {
            MyApp.dataProvider.getzanpengyouquan(id, new UniBaseJsonHttpResponseHandler() {
                @Override
                protected int cookDataJson(String content) {
                    if (content != null) {
                        PengYouQuanPingJiaBean pengYouQuanPingJiaBean = GsonUtil.getObject(content, PengYouQuanPingJiaBean.class);
                        if (pengYouQuanPingJiaBean != null) {
                            if (datalist != null && adapter != null) {
                                // Only the local flag is set on success, avoiding a full reload.
                                item.setIszan(1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return 0;
                }

                // Neither the end nor a failure of the like request changes the screen.
                @Override
                protected void cookedToEnd(int currentPage) {

                }

                @Override
                protected void cookFailMessage(Message msg) {

                }
            });
        }
    }

    @Override
    public void onShareClick(int position) {
       // The item's content becomes the share description.
       fenxiang(datalist.get(position).getId(),datalist.get(position).getContent());
    }
    private void fenxiang(String id,String msg) {
        // The shared link is a web page addressed by the item id.
        String url="http://www.app-site.example/index.php/friendinfo/id/"+id;
        UMWeb web = new UMWeb(url);
        web.setTitle("尚门APP-你要的服务它都有");//标题
        web.setThumb(new UMImage(getActivity(), R.drawable.logo));  //缩略图
        web.setDescription(msg);//描述
        // The share panel lists three platforms, and its outcome is reported through
        // shareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).open();


    }

    /**
     * Reports success, failure with the error message, or cancellation as a long toast; the start
     * of a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }
}
