/*
 * Lets the user pick a city and returns it to the caller as the "city" extra with RESULT_OK. The
 * choices are the stored located city, when one is saved, and the entries of the
 * city_picker_cities array. Both go through back(), which sets the result and finishes.
 */
package com.alnolor.shangmen.activity.home.cityactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.until.MyApp;

/**
 * 城市选择：定位到的城市或列表中的城市，以 "city" 返回给首页
 */
public class CityPickerActivity extends UniBaseActivity {

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("选择城市");
        // With no stored city, the location row keeps its layout text and gets no click listener,
        // so only the list can be used.
        final String located = MyApp.preferenceProvider.getCityStr();
        TextView tv_location = findViewById(R.id.tv_location);
        if (located != null) {
            tv_location.setText("当前定位：" + located);
            tv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(located);
                }
            });
        }
        final String[] cities = getResources().getStringArray(R.array.city_picker_cities);
        ListView lv_city = findViewById(R.id.lv_city);
        lv_city.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array given to the adapter, so the tapped row's text
                // is what is returned.
                back(cities[position]);
            }
        });
    }

    private void back(String city) {
        // Backing out instead leaves the default cancelled result, with no "city" extra.
        setResult(RESULT_OK, new Intent().putExtra("city", city));
        finish();
    }
}
