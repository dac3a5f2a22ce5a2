/*
 * Paged list of a manito's answers. initListeners requires a serializable BigGod in the "bgDetail"
 * extra and takes the manito id from it. It requests page 1 with an empty game id, then wires the
 * pull-up refresh listener and an adapter over the answers list, passing the manito's image and
 * nickname. Each request is signed with an MD5 of the stored user, a fixed string and the stored
 * user_id, and asks for 20 items.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.os.Handler;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.AnswersAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersList.Answers;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

/**
 * 大神回答问题列表
 */
public class BgQuestionActivity extends BaseActivity {

    PullToRefreshListView listView;
    AnswersAdapter answersAdapter;
    ArrayList<Answers> answers = new ArrayList<Answers>();
    /**
     * Starts at 2, while the first request passes 1 explicitly.
     */
    int page = 2;
    String manitoId;
    Handler handler = new NoOpHandler(this);
    private BigGod bigGod;

    @Override
    protected void initData() {
        setContentView(R.layout.bg_question);
        needNetworkCheck = true;

        listView = (PullToRefreshListView) this.findViewById(R.id.question_listview);
        // Only pulling up from the end triggers a refresh; pulling down from the top does nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * 加载历史问答
     *
     */
    public void loadAnswers(String mid, String gameId, int page) {
        String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "")
                + "3sL$,bKv]Uiccb9G+"
                + AppPrefs.getString(getApplicationContext(), "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("xcode", xcode);
        params.addBodyParameter("user_id",
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        params.addBodyParameter("manito_id", mid);
        // The page is sent as text, e.g. 1 becomes "1", and is also handed to AnswerPageCallback.
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("game_id", gameId);
        // Fixed page size for every request.
        params.addBodyParameter("page_size", "20");

        HttpUtils httpClient = new HttpUtils();
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.manitoNewQaListUrl, params,
                new AnswerPageCallback(this, page));
    }

    @Override
    protected void initListeners() {
        titleText.setText("大神回答");

        // The extra must be present, because getMid is called on it right away and a missing extra
        // throws.
        bigGod = (BigGod) getIntent().getSerializableExtra("bgDetail");
        manitoId = bigGod.getMid();
        // The first page is requested with an empty game id, so no game filter is sent.
        loadAnswers(manitoId, "", 1);

        listView.setOnRefreshListener(new QuestionRefreshListener(this));
        answersAdapter = new AnswersAdapter(context, answers);
        listView.setAdapter(answersAdapter);
        // Each answer row is given this manito's image and nickname.
        answersAdapter
                .setUserInfo(bigGod.img, bigGod.nick_name);
        setRefreshLabels();
    }

    /**
     * 下拉刷新/上拉加载的提示文字
     */
    public void setRefreshLabels() {
        // The flags pick the header labels (true, false) here and the footer labels (false, true)
        // below; only the footer is used in PULL_FROM_END mode.
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true,
                false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("放开刷新...");

        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在载入中...");
        endLabels.setReleaseLabel("放开加载...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so each start is paired with an end.
        StatService.onPageEnd(this, "大神-问题列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "大神-问题列表");
    }

}
