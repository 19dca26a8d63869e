/*
 * Sends the trimmed text of the search box to the server and lists the matching users. The search
 * button and the keyboard's search action both go through search(). search() shows a loading
 * dialog, parses the reply into sousuo and hands its list to the adapter. A row tap reads the user
 * id from that same sousuo at the tapped position, so the adapter rows and sousuo's list stay in
 * the same order.
 */
package com.alnolor.shangmen.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.adapter.SearchLvAdapter;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.SouSuoBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

/**
 * 搜索用户（昵称或ID），点一行进入该用户主页
 */
public class SearchActivity extends UniBaseActivity {
    private EditText et_search;
    private SearchLvAdapter adapter;
    /**
     * The last parsed reply; the adapter shows its data list, and row taps look up user ids in it.
     */
    private SouSuoBean sousuo;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("搜索");
        et_search = findViewById(R.id.et_search);
        ListView lv_search = findViewById(R.id.lv_search);
        adapter = new SearchLvAdapter(this);
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, UserDetailActivity.class);
                // position indexes sousuo's list directly, which lines up because that same list
                // was given to the adapter.
                intent.putExtra("id", "" + sousuo.getData().get(position).getUserid());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        showLoadingDialog("搜索中", true);
        MyApp.dataProvider.getsousuo(et_search.getText().toString().trim(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                // The dialog is closed in both the success and the failure callback, so it does
                // not stay up after a reply.
                dismissLoadingDialog();
                sousuo = GsonUtil.getObject(json, SouSuoBean.class);
                // When the reply cannot be parsed, the adapter is not touched and the list on
                // screen stays as it was.
                if (sousuo != null) {
                    adapter.setList(sousuo.getData());
                    adapter.notifyDataSetChanged();
                }
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                showToast("" + msg.obj);
            }
        });
    }
}
