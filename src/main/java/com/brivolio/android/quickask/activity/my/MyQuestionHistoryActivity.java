/*
 * Lists the user's answered questions. initData binds the ListView, and initListeners sends the
 * history request and attaches a QuestionHistoryAdapter over the histories list.
 * HistoryLoadCallback, given this activity, handles the reply.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.my.QuestionHistoryAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.MyQuestionHistoryList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MyQuestionHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * This same instance is passed to QuestionHistoryAdapter in initListeners.
     */
    ArrayList<MyQuestionHistoryList.MyQuestionHistory> histories = new ArrayList<MyQuestionHistoryList.MyQuestionHistory>();
    QuestionHistoryAdapter adapter;
    private ListView listView;

    @Override
    protected void initData() {
        setContentView(R.layout.my_question_history_layout);
        needNetworkCheck = true;

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initListeners() {
        titleText.setText("大神回复");

        // The request is sent before the adapter is created and attached.
        this.loadHistory();
        adapter = new QuestionHistoryAdapter(this, histories);
        listView.setAdapter(adapter);
        // This replaces the listener set in initData, so item taps go to HistoryItemClickListener.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    private void loadHistory() {
        // The token is the MD5 of the stored user, the fixed salt and the stored user_id. The
        // body, however, sends user_id as the literal "0" and identifies the user by uid.
        String token = AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") +
                "YOUR_XCODE_SALT" +
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        RequestParams params = new RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("user_id", "0");
        params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user", ""));
        params.addBodyParameter("xcode", token);

        httpClient.send(HttpMethod.POST, AppUrls.manitoHistoryUrl, params,
                new HistoryLoadCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adatper, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的-大神问答"); // 页面结束时调用，参数为该页面名称
    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onPageStart(this, "我的-大神问答"); // 页面开始时调用，参数为该页面名称
    }

}
