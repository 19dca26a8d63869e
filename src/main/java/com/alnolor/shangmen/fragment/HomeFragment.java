/*
 * Shows the home screen: it loads a category list from the server and turns the category names
 * into tabs over a ViewPager of HomeDetailFragment pages. It also lets the user change city.
 * onCreateView starts Baidu location when no latitude or city is stored, then calls initdata,
 * which requests the first page. On success, initdata posts HOME_TYPE to the handler and starts
 * the update check; handleMsg then builds the titles and the adapter. A city picked in
 * CityPickerActivity is turned into coordinates on a background thread, saved to
 * MyApp.preferenceProvider and sent to the server, after which every page is rebuilt. Location
 * fixes write the same three preference values.
 */
package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ToastUtils;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.home.JieDanSheZhiActivity;
import com.alnolor.shangmen.activity.home.SearchActivity;
import com.alnolor.shangmen.activity.home.cityactivity.CityPickerActivity;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.base.UniBaseFragment;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.HomeDetailBean;
import com.alnolor.shangmen.bean.addressBean;
import com.alnolor.shangmen.domain.LiveManager;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.JActivityManager;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.update.CProgressDialogUtils;
import com.alnolor.shangmen.until.update.OkGoUpdateHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends UniBaseFragment implements View.OnClickListener {
    private View inflate;
    private XTabLayout mTabLayout;
    /**
     * Tab count up to which the tab strip is fixed; with more titles it scrolls. For example, 5
     * titles is above 4, so setViewPager picks MODE_SCROLLABLE.
     */
    public static final int MOVABLE_COUNT = 4;
    private ViewPager viewpager;
    /**
     * handleMsg replaces these with the server's category names before setViewPager reads them.
     */
    String[] titles = {"游戏陪练","请歌手","看电影","聊天交友","模特"};
    private TextView tv_jiedan;
    private ImageView iv_scan;
    private TextView tv_address;
    private RelativeLayout rl_search;
    private LocationClient locationClient;
    /**
     * Set by the first-page network callback and read later in handleMsg on the handler's thread.
     */
    private HomeDetailBean homeDetail;
    /**
     * Holds the page most recently returned by instantiateItem and is overwritten for each page
     * the adapter instantiates.
     */
    HomeDetailFragment fragment;
    /**
     * Created in setViewPager; changearea calls notifyDataSetChanged on it to rebuild every page.
     */
    private FragmentPagerAdapter viewpageradapter;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){
            case Constants.HOME_TYPE:
                // The category names come from the response stored by initdata's callback, in
                // server order.
                List<HomeDetailBean.DataBean.HomeTypeBean> type = homeDetail.getData().getType();
                if (type != null) {
                     ArrayList<String> list=new ArrayList<>();
                    for (HomeDetailBean.DataBean.HomeTypeBean bean : type) {
                        list.add(bean.getName());
                    }

                    //交换第一个和第四个位置
                    Collections.swap(list,0,3);

                    // The array is sized to the list, so toArray fills it in place and getCount
                    // matches the number of names.
                    titles=new String[list.size()];
                    list.toArray(titles);
                    setViewPager();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once and then kept. initdata still runs on every call, which
        // rebinds the views and re-requests the first page.
        if (inflate==null){
            inflate = inflater.inflate(R.layout.fragment_homefragment, group, false);
        }
        // A stored latitude of "0" or a missing city means no known position, so a location
        // request is started.
        if (MyApp.preferenceProvider.getlatitude().equals("0")|| MyApp.preferenceProvider.getCityStr()==null){
            initLocationOption();
        }

        initdata();
        return inflate;
    }

    /**
     * Asks the server whether a newer build exists. It sends the token, type "1" and the current
     * version name as GET parameters, because setPost is false. A progress dialog is shown between
     * onBefore and onAfter.
     */
    private void checkUpdate() {
        Map<String, String> prams=new HashMap<>();
        prams.put("token",MyApp.preferenceProvider.getToken());
        prams.put("type","1");
        // The installed version name lets the server compare it against the latest build.
        prams.put("bbnum", AppUpdateUtils.getVersionName(getActivity()));

        UpdateAppManager updateAppManager = new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(getActivity())
                //更新地址（设置 shangmen.updateUrl 时取它）
                .setUpdateUrl(System.getProperty("shangmen.updateUrl", "https://www.app-server.example/index.php/checkBb"))
                //实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setPost(false)
                .setParams(prams)
                .setTopPic(R.mipmap.top_3)
                .setThemeColor(0xff39c1e9)
                .build();
        //开始请求接口
        updateAppManager.checkNewApp(new UpdateCallback() {
            @Override
            public void onBefore() {
                CProgressDialogUtils.showProgressDialog(getActivity());
            }

            @Override
            public void onAfter() {
                CProgressDialogUtils.cancelProgressDialog(getActivity());
            }

            @Override
            protected UpdateAppBean parseJson(String json) {
                // The response maps to the update bean as follows: code 200 means "Yes", any other
                // code means "No", and the APK URL is taken from the "data" field. The version
                // label and log are fixed text. If parsing throws, the bean is returned with none
                // of these fields set.
                UpdateAppBean updateAppBean=new UpdateAppBean();
                try {
                    JSONObject object = new JSONObject(json);
                    updateAppBean
                            //（必须）是否更新Yes,No
                            .setUpdate(200==object.optInt("code")?"Yes":"No")
                            //（必须）新版本号，
                            .setNewVersion("最新")
                            //（必须）下载地址
                            .setApkFileUrl(object.optString("data"))
                            .setUpdateLog("1.优化性能\n2.Bug修复")
                            //是否强制更新
                            .setConstraint(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return updateAppBean;
            }

            @Override
            public void noNewApp(String error) {

            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Only reached when parseJson marked the update as "Yes". It opens the library's
                // download dialog.
                updateAppManager.showDialogFragment();
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==20000&&resultCode==20001){
                Toast.makeText(getActivity(), data.toString(), Toast.LENGTH_SHORT).show();
        }
        // Request code 1 matches the CityPickerActivity launch in onClick. A missing "city" extra
        // or a null result leaves everything unchanged.
        if (requestCode==1){
            if (data!=null) {
                String city = data.getExtras().getString("city");
                if (city!=null) {
                    tv_address.setText(city);
                    // The city name is saved at once. The coordinates follow only after
                    // switchCity's lookup succeeds.
                    MyApp.preferenceProvider.setCityStr(city);
                    switchCity(city);
                }
            }
        }
    }


    /**
     * Last parsed address lookup. It is written on the UI thread inside switchCity.
     */
    private addressBean resp;

    private void switchCity(String city) {
        // getaddress returns its result directly, so it runs on a new thread. Any UI work goes
        // back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String datajson = LiveManager.get().getaddress(city);
                // 查询期间离开了页面时 getActivity() 为 null
                FragmentActivity activity = getActivity();
                if (datajson != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A response containing "[" is treated as a failed lookup and is not
                            // parsed.
                            if (datajson.contains("[")) {
                                showToast("切换城市失败，请检查网络");
                            } else {
                                resp = GsonUtil.getObject(datajson, addressBean.class);
                                if (resp.getResult() != null) {
                                    // The coordinates are stored as strings through + "" and then
                                    // read back from preferences as the arguments to changearea.
                                    MyApp.preferenceProvider.setlatitude(resp.getResult().getLocation().getLat() + "");
                                    MyApp.preferenceProvider.setlongitude(resp.getResult().getLocation().getLng() + "");
                                    changearea(MyApp.preferenceProvider.getlatitude(),MyApp.preferenceProvider.getlongitude());
                                } else {
                                    showToast("切换城市失败，请检查网络");
                                }
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private void changearea(String latitude, String longitude) {
        // Reports the new coordinates to the server. Pages are rebuilt only after it answers
        // successfully; a failure only shows a toast.
        MyApp.dataProvider.setchangearea(latitude,longitude, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                //区域切换完成后刷新当前页面：各页视图重建，重建的页重新加载
                viewpageradapter.notifyDataSetChanged();
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected void cookFailMessage(Message message) {
                showToast("切换城市失败，请检查网络");
            }
        });
    }

    private void initdata() {
        // Looks up the views in the kept layout, wires the click handlers, then requests page 1 of
        // the first-page data.
        mTabLayout = inflate.findViewById(R.id.tl);
        tv_jiedan  = inflate.findViewById(R.id.tv_jiedan);
        tv_address = inflate.findViewById(R.id.tv_address);
        tv_address.setText(MyApp.preferenceProvider.getCityStr()+"");
        iv_scan    = inflate.findViewById(R.id.iv_scan);
        rl_search  = inflate.findViewById(R.id.rl_search);
        // A stored sex value of "2" shows the order-settings text in place of the scan icon; any
        // other value shows the icon.
        if (MyApp.preferenceProvider.getSex().equals("2")) {
            tv_jiedan.setVisibility(View.VISIBLE);
            iv_scan.setVisibility(View.GONE);
        } else {
            tv_jiedan.setVisibility(View.GONE);
            iv_scan.setVisibility(View.VISIBLE);
        }
        tv_jiedan.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        viewpager  = inflate.findViewById(R.id.viewpager);
        // The dialog is closed again by whichever of the three callbacks runs.
        CProgressDialogUtils.showProgressDialog(getActivity());
        MyApp.dataProvider.getfirstpage(1,1, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                CProgressDialogUtils.cancelProgressDialog();
                homeDetail = GsonUtil.getObject(json, HomeDetailBean.class);
                if (homeDetail != null && homeDetail.getData() != null) {
                    // Posting to the handler defers tab building to handleMsg. The update check
                    // starts only when the response had data.
                    handler.sendEmptyMessage(Constants.HOME_TYPE);
                    //启动软件更新
                    checkUpdate();
                }
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                CProgressDialogUtils.cancelProgressDialog();
            }

            @Override
            protected void cookFailMessage(Message message) {
                // Any failure of this request is handled as a login from another device. It closes
                // all activities, clears the stored user info and opens LoginActivity.
                ToastUtils.showShort("您的账号已经在其他设备登录，请重新登录");
                JActivityManager.getInstance().closeAllActivity();
                MyApp.preferenceProvider.clearUserInfo();
                startActivity(new Intent(getContext(), LoginActivity.class));
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    /**
     * Builds the page adapter from the current titles and links it with the tab layout. It runs
     * each time HOME_TYPE is handled.
     */
    private void setViewPager() {
         viewpageradapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

             @Override
             public CharSequence getPageTitle(int position) {
                 return titles[position];
             }

             @Override
             public Object instantiateItem(ViewGroup container, final int position) {
                // super.instantiateItem returns the page the child FragmentManager already holds,
                // or else one made by getItem. updateArguments therefore runs on both new and
                // reused pages.
                fragment = (HomeDetailFragment) super.instantiateItem(container, position);
                 //第一页和第四页的类型互换
                 if (position==0){
                     fragment.updateArguments(3);
                 }else if (position==3){
                     fragment.updateArguments(0);
                 }else {
                     fragment.updateArguments(position);
                 }
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                // New pages are made with the unswapped position. instantiateItem then corrects
                // the type for positions 0 and 3.
                return HomeDetailFragment.newInstance(position);
            }
             @Override
             public int getItemPosition(Object object) {
                 // Returning POSITION_NONE makes notifyDataSetChanged drop every page, so each is
                 // instantiated and given its arguments again.
                 return PagerAdapter.POSITION_NONE;
             }
        };
        mTabLayout.setTabMode(titles.length <= MOVABLE_COUNT? XTabLayout.MODE_FIXED: XTabLayout.MODE_SCROLLABLE);
        viewpager.setAdapter(viewpageradapter);
        // A limit equal to the page count keeps all pages alive, so swiping never destroys and
        // reloads one.
        viewpager.setOffscreenPageLimit(titles.length);
        //将TabLayout和ViewPager进行关联，让两者联动起来
        mTabLayout.setupWithViewPager(viewpager);
        //设置Tab的选择监听
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting a tab moves the pager to the same index.
                viewpager.setCurrentItem(position);
            }
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_jiedan:
                //接单设置页面
                startActivity(new Intent(getActivity(), JieDanSheZhiActivity.class));
                break;
            case R.id.iv_scan:
                //扫描二维码
                ((MainActivity)getActivity()).tiaozhuan();
                break;
            case R.id.tv_address:
                //城市选择
                startActivityForResult(new Intent(getActivity(),CityPickerActivity.class),1);
                break;
            case R.id.rl_search:
                //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

        }
    }

    private void initLocationOption() {
        // The client uses the application context so it does not hold on to the activity. The
        // listener below stops it once a latitude is stored.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();

        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);

        //可选，设置定位模式，默认高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        option.setCoorType("gcj02");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);

        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);

        //可选，设置是否需要位置描述
        option.setIsNeedLocationDescribe(true);

        //可选，设置是否需要设备方向
        option.setNeedDeviceDirect(false);

        //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

        //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        option.setIsNeedAltitude(false);

        //定位SDK内部是一个SERVICE，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);

        //可选，默认false，设置是否收集CRASH信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要位置描述
        option.setIsNeedLocationDescribe(true);

        //可选，默认false，设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);

        //可选，默认false，设置是否使用gps
        option.setOpenGps(true);

        //开启自动回调模式
        option.setOpenAutoNotifyMode();

        //设置自动回调的最小时间间隔、最小距离和灵敏度
        option.setOpenAutoNotifyMode(3000,1,1);

        // The options must be set before start, or the client runs with its defaults.
        locationClient.setLocOption(option);
        locationClient.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running location updates. The field is cleared so the client is not reused
        // after the fragment is gone.
        if (locationClient!=null) {
            locationClient.stop();
            locationClient=null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the stored status is true, the device's JPush registration ID is sent to the
        // server. The reply is only logged.
        if (MyApp.preferenceProvider.getStatus()){
            if (getActivity()!=null) {
                String registrationID = JPushInterface.getRegistrationID(getActivity());
                MyApp.dataProvider.registID(registrationID, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String json) {
                        Log.d("jpush", json);
                        return 0;
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }

                    @Override
                    protected void cookFailMessage(Message message) {

                    }
                });
            }
        }
    }

    //定位监听
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            //获取纬度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            //城市信息
            String city = location.getCity();

            // Each fix overwrites the shown city and the stored latitude, longitude and city that
            // switchCity and onCreateView rely on.
            tv_address.setText(city);
            Log.e("DA!@@@@", latitude + "-----" + longitude);
            MyApp.preferenceProvider.setlatitude(latitude + "");
            MyApp.preferenceProvider.setlongitude(longitude + "");
            MyApp.preferenceProvider.setCityStr(city);
            //获取定位精度，默认值为0.0f
            float radius = location.getRadius();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            String coorType = location.getCoorType();
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();
            // Compares against the "0" string that onCreateView treats as no position, and stops
            // the repeating updates once a latitude has been stored.
            if (!MyApp.preferenceProvider.getlatitude().equals("0")){
                locationClient.stop();
            }
        }
    }
}
