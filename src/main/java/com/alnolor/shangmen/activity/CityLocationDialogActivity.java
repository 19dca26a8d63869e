/*
 * Dialog-style activity that lets the user pick a province, city and district on three linked
 * wheels and returns the chosen district to the caller. initData gets the region tree as JSON,
 * from the copy cached in preferences if there is one, or else by a signed POST whose successful
 * reply is cached, and parses it into data. A REFRESH message then runs setUpData to build the
 * wheels. Changing the province rebuilds the city wheel, which in turn rebuilds the district
 * wheel; each resets to its first entry and updates the str_ and code_ fields that submit reads.
 * The wheel indexes mPnum and mCnum are shared state that every lookup into data relies on.
 */
package com.alnolor.shangmen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.bean.city.AreaQuBean;
import com.alnolor.shangmen.bean.city.AreaResponseBean;
import com.alnolor.shangmen.bean.city.AreaShengBean;
import com.alnolor.shangmen.bean.city.AreaShiBean;
import com.alnolor.shangmen.bean.city.TempResultBaseBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.EncrypePreRequest;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.volley.MyVolley;
import com.alnolor.shangmen.volley.UTF8StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wheel.widget.OnWheelChangedListener;
import wheel.widget.WheelView;
import wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Registers itself in setUpData as the change listener of all three wheels, so onChanged receives
 * every wheel's moves.
 */
public class CityLocationDialogActivity extends UniBaseActivity implements OnWheelChangedListener {
	private static final String TAG = "CityLocationDialog";


    /**
     * 所有省的名称
     */
    String[] mProvinceDatas = null;
    protected String mCurrentProviceName;
    /**
     * mPnum and mCnum hold the wheel index of the current province and city; mCnum is -1 when the
     * province has no cities.
     */
    protected int mPnum,mCnum,mDnum;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
	private Button btn_submit;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    /**
     * Selected names and region ids: submit needs the three names to be non-empty and returns
     * code_district. They stay null until the wheels are first built.
     */
    private String str_province,str_city,str_district,code_province,code_city,code_district;
    /**
     * Parsed region tree: region_data is the province list, each province has steplv2 cities and
     * each city has steplv3 districts. It is null until initData succeeds.
     */
    private AreaResponseBean data;
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // REFRESH is the message initData sends once data is set, so the wheels are built only
            // after parsing, whether the data came from the cache or the network.
            case Constants.REFRESH:
            	setUpData();
            	break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citychoose_dialog);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are checked rather than codes. Before the data loads all three are null,
                // and a province or city without children leaves an empty string, so in both cases
                // the user is asked to choose.
                if (StringUtil.isNullOrEmpty(str_province)
                        || StringUtil.isNullOrEmpty(str_city)
                        || StringUtil.isNullOrEmpty(str_district)) {
                    showToast("选择省市区");

                } else {
                    showToast("设置成功");
                    Intent intent = new Intent();
                    // Example: province A, city B and district C with id 12 give selectedStr
                    // "mainland:A/B/C:12" and selectedCode "12".
                    intent.putExtra("selectedStr", "mainland:" + str_province + "/"
                            + str_city + "/" + str_district + ":" + code_district);
                    intent.putExtra("selectedCode", code_district);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
    });
      // Runs after the button is set up; the wheels are bound only later, in setUpData.
      initData();
}

	public void initData(){
		// The success branch below writes this cache. No expiry is checked, so a stored copy is
		// reused for as long as it stays stored.
		String json=MyApp.preferenceProvider.getCityJson();
		if(json!=null){
			try {
                long startTime = System.currentTimeMillis();
				// fastjson maps the text onto TempResultBaseBean. A null rsp or malformed text
				// throws, the exception is caught below, and the wheels are left unbuilt.
				TempResultBaseBean jsonResultBean=JSON.parseObject(json,TempResultBaseBean.class);
                Log.e(TAG, "FastJson time ="+(System.currentTimeMillis()-startTime));
				// When rsp is not "200", nothing happens and no message is shown.
				if(jsonResultBean.getRsp().equals("200")){
					data=jsonResultBean.getData();
					if(data!=null){
                        handler.sendEmptyMessage(Constants.REFRESH);
                    }else
                        showToast("获取城市列表失败");
				}
            } catch (Exception e) {
                e.printStackTrace();
            }
		}else{//获取城市列表
            final Map<String, Object> params = new HashMap<>();
            // Only method is in the map when the sign is computed, so the signature covers that
            // entry alone; sign itself is added afterwards, and getParams later sends both.
            params.put("method", "b2c.appmembercenter.get_region_list");
            String r = EncrypePreRequest.encrypePreQuest(params);
            Log.e(TAG, "sign=" + r);
            params.put("sign", r);
            // The reply is parsed the same way as the cached copy; the form fields come from
            // getParams below.
            UTF8StringRequest jsObjRequest = new UTF8StringRequest(Request.Method.POST, "http://api.example/index.php/", new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    Log.e(TAG, "onResponse");
                    try {
                        long startTime = System.currentTimeMillis();
                        TempResultBaseBean jsonResultBean = JSON.parseObject(json, TempResultBaseBean.class);
                        Log.e(TAG, "FastJson time ="+(System.currentTimeMillis()-startTime));
                        if (jsonResultBean.getRsp().equals("200")) {
                            data = jsonResultBean.getData();
                            // The raw response is cached only when rsp is 200 and it has data.
                            // Later opens then skip the request and use this JSON.
                            if (data != null) {
                                MyApp.preferenceProvider.setCityJson(json);
                                handler.sendEmptyMessage(Constants.REFRESH);
                            } else
                                showToast("获取城市列表失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failures here show a toast, while the cached path only logs them.
                        showToast("获取城市列表失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors leave data null and the wheels unbuilt; nothing
                    // retries.
                    Log.e(TAG, "onErrorResponse");
                    showToast("获取城市列表失败");
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Adds no headers beyond Volley's defaults.
                    return super.getHeaders();
                }

                /**
                 * 需要的传递参数
                 */
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

                    // Volley form params must be strings, so each value is converted by its type.
                    // Strings pass through, Integer, Float and Double go through String.valueOf (5
                    // becomes "5"), and anything else is serialized with GsonUtil.getJson.
                    Map<String, String> params1 = new HashMap<String, String>();
                    Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> next = iterator.next();
                        if (next.getValue() instanceof String) {
                            params1.put(next.getKey(), (String) next.getValue());
                        } else if (next.getValue() instanceof Integer ||
                                next.getValue() instanceof Float || next.getValue() instanceof Double) {
                            params1.put(next.getKey(), String.valueOf(next.getValue()));
                        } else {
                            params1.put(next.getKey(), GsonUtil.getJson(next.getValue()));
                        }
                    }
                    return params1;
                }

            };
            // The response arrives asynchronously, so initData returns before data is set.
            MyVolley.getRequestQueue(this).add(jsObjRequest);
			}
		}

    /**
     * 初始化省市区的滚轮
     */
    private void setUpData() {
        Log.e(TAG,"setUpData() begin");
        // The wheels are bound here rather than in onCreate, so onChanged cannot fire before data
        // exists.
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        initProvinceDatas();

        // mProvinceDatas follows the order of region_data, so a province wheel index is also a
        // region_data index.
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
		mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        // On first setup the province wheel is at item 0, so the first province, its first city
        // and that city's first district become the defaults.
        updateCities();
        Log.e(TAG,"setUpData() end");
    }
    /**
     * 加载省的名称
     */
    public void initProvinceDatas() {
        // One name per province, in list order; an empty province list gives an empty array.
        mProvinceDatas = new String[data.getRegion_data().size()];
        for(int i=0;i<data.getRegion_data().size();i++){
            mProvinceDatas[i]=data.getRegion_data().get(i).getLocal_name();
        }
    }
    /**
     * 根据当前的省更新市
     */
    private void updateCities() {
        // Reads the province wheel's position into mPnum, which updateAreas and onChanged then use
        // as the province index.
        mPnum = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[mPnum];
        str_province = data.getRegion_data().get(mPnum).getLocal_name();
        code_province = data.getRegion_data().get(mPnum).getRegion_id();
        String[] cities=null;
        if(data.getRegion_data().get(mPnum).getSteplv2()==null||data.getRegion_data().get(mPnum).getSteplv2().size()==0){
            // A province with no cities gets a single blank entry, so the city wheel never has an
            // empty adapter; the city stays unset, so submit asks for a choice.
            cities=new String[]{""};
            str_city = "";
            code_city = "";
        }else{
            // Example: a province with cities X and Y gives cities {"X","Y"}, and X with its id
            // becomes the default city.
            cities=new String[data.getRegion_data().get(mPnum).getSteplv2().size()];
            for(int i=0;i<data.getRegion_data().get(mPnum).getSteplv2().size();i++){
                cities[i]=data.getRegion_data().get(mPnum).getSteplv2().get(i).getLocal_name();
            }
            str_city = data.getRegion_data().get(mPnum).getSteplv2().get(0).getLocal_name();
            code_city = data.getRegion_data().get(mPnum).getSteplv2().get(0).getRegion_id();
        }
        Log.e(TAG,"11111="+str_city);
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Resetting to 0 keeps the city wheel within the new list before updateAreas reads its
        // position.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }
    /**
     * 根据当前的市更新区
     */
    private void updateAreas() {
        if(data.getRegion_data().get(mPnum).getSteplv2()==null
                ||data.getRegion_data().get(mPnum).getSteplv2().size()<=0){
            Log.e(TAG,"没有市");
            // -1 marks that there is no city; onChanged checks it before indexing districts.
            mCnum=-1;
            String[] area=new String[]{""};
            mCurrentCityName ="";
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, area));
            mViewDistrict.setCurrentItem(0);
        }else{
            // Reads the city wheel, which updateCities has just reset to 0 or the user has moved.
            mCnum = mViewCity.getCurrentItem();
            mCurrentCityName = data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getLocal_name();
            String[] areas=null;

            if(data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3()==null
                    ||data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().size()==0){
                // A city without districts shows one blank entry, so the district wheel never gets
                // an empty adapter.
                areas=new String[]{""};
            }else{
                areas=new String[data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().size()];
                for(int i=0;i<data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().size();i++){
                    areas[i]=data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().get(i).getLocal_name();
                }
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            mViewDistrict.setCurrentItem(0);
            // The first district becomes the default selection, so submit works without touching
            // the district wheel. A city without districts leaves none set, so submit asks for one.
            if(data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3()!=null
                    &&data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().size()>0){
                str_district = data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().get(0).getLocal_name();
                code_district = data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().get(0).getRegion_id();
            }else{
                str_district = "";
                code_district = "";
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // All three wheels share this listener, so they are told apart by identity.
        if (wheel == mViewProvince) {
            str_province = data.getRegion_data().get(mPnum)
                    .getLocal_name();
            code_province = data.getRegion_data().get(mPnum).getRegion_id();
            // updateCities re-reads the province wheel's new position, overwrites mPnum and the
            // province name and code with it, and then cascades down to the districts.
            updateCities();
        } else if (wheel == mViewCity) {
            // City and district branches use newValue directly as the list index, since each
            // wheel's items mirror its list in order; the blank entry of a province without
            // cities has no list item.
            if (data.getRegion_data().get(mPnum).getSteplv2() != null
                    && data.getRegion_data().get(mPnum).getSteplv2().size() > 0) {
                str_city = data.getRegion_data().get(mPnum)
                        .getSteplv2().get(newValue).getLocal_name();
                Log.e(TAG, "0000=" + str_city);
                code_city = data.getRegion_data().get(mPnum).getSteplv2().get(newValue)
                        .getRegion_id();
            }
            // The district list depends on the city, so it is rebuilt and reset to its first
            // entry.
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // mCnum is -1 when the province has no cities, and then there is no district list to
            // read.
            if(mCnum<0||mPnum<0)
            {
                mCurrentDistrictName = "";
            }else{
                if(data.getRegion_data().get(mPnum)!=null
                        &&data.getRegion_data().get(mPnum).getSteplv2()!=null
                        &&data.getRegion_data().get(mPnum).getSteplv2().get(mCnum)!=null
                        && data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3()!=null
                        && data.getRegion_data().get(mPnum).getSteplv2().get(mCnum).getSteplv3().size()>0){
                    str_district = data.getRegion_data().get(mPnum)
                            .getSteplv2().get(mCnum).getSteplv3().get(newValue).getLocal_name();
                    code_district = data.getRegion_data().get(mPnum)
                            .getSteplv2().get(mCnum).getSteplv3().get(newValue).getRegion_id();
                    mCurrentDistrictName = data.getRegion_data().get(mPnum)
                            .getSteplv2().get(mCnum).getSteplv3().get(newValue).getLocal_name();
                }else{
                    mCurrentDistrictName = "";
                }
            }
        }
        Log.e(TAG, str_province + " " + str_city + " " + str_district);
    }
}
