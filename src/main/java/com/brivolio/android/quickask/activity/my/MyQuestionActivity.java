/*
 * Lists the user's own questions in a list that loads more when pulled up. initData wires the
 * PullToRefreshListView and its labels. initListeners binds a QuestionAdapter over the questions
 * list, installs refresh and item listeners that hold this activity, and requests page 1.
 * loadQuestions posts a signed request, and QuestionListCallback receives the activity together
 * with the page number that was asked for.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.my.QuestionAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.Question;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

/***********************************************************************
 * 我的提问的Activity
 */
public class MyQuestionActivity extends BaseActivity {

    PullToRefreshListView listView;
    QuestionAdapter       adapter;
    /**
     * This same list instance is handed to QuestionAdapter in initListeners.
     */
    ArrayList<Question> questions = new ArrayList<Question>();
    private Context context6;

    /**
     * Starts at 2, one above the page initListeners requests first. loadQuestions never changes
     * it, because its parameter of the same name shadows this field.
     */
    int page = 2;

    @Override
    protected void initData() {
        setContentView(R.layout.my_question_layout);
        needNetworkCheck = true;

        context6 = this;
        listView = (PullToRefreshListView) findViewById(R.id.pull_list);
        // Only pulling up from the end of the list is enabled, so the gesture loads more instead
        // of reloading from the top.
        listView.setMode(Mode.PULL_UP_TO_REFRESH);
        setupRefreshLabels();
    }

    @Override
    protected void initListeners() {
        titleText.setText("我的提问");

        adapter = new QuestionAdapter(context6, questions);
        listView.setOnRefreshListener(new QuestionRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new QuestionItemClickListener(this));

        loadQuestions(1);
    }

    final void loadQuestions(int page) {
        // xcode is the MD5 of the stored user, the fixed salt and the stored user_id, in that
        // order. The uid and user_id fields carry those same two stored values.
        String token = AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") +
                "YOUR_XCODE_SALT" +
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        RequestParams params = new RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("user_id", AppPrefs.getString(getApplicationContext(), "user_id", ""));
        params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user", ""));
        // The page is sent as a decimal string, for example 2 becomes "2".
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("xcode", token);

        httpClient.send(HttpMethod.POST, AppUrls.myQuestionsUrl, params,
                new QuestionListCallback(this, page));
    }

    // 设置下拉刷新和上拉加载的文字
    public void setupRefreshLabels() {
        // 设置下拉时要显示的
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        // getLoadingLayoutProxy(true, false) addresses the header labels and (false, true) the
        // footer labels, so each set of texts changes only its own end of the list.
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("放开刷新...");

        // 设置上拉时要显示的
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在载入中...");
        endLabels.setReleaseLabel("放开加载...");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的提问"); // 页面结束时调用，参数为该页面名称
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的提问"); // 页面开始时调用，参数为该页面名称
    }
}
