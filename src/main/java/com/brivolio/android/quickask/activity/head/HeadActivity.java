/*
 * Home screen with a central list of games (gameList, shown by GameListAdapter) and a sliding
 * drawer whose list shows recommended games (games, shown by GameNameAdapter). initData binds the
 * views and initListeners then attaches adapters and click listeners to them, so initData has to
 * run first. Recommendations are requested in initListeners and again on every resume. Each server
 * call is a POST carrying channel "3", the app name and the stored user, answered by a callback
 * class that receives this activity. Chosen tags collect in selectedTags and reach JPush through
 * syncTags.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.head2.GameRecommendActivity;
import com.brivolio.android.quickask.activity.head2.SubscribeActivity;
import com.brivolio.android.quickask.adatper.hot.GameListAdapter;
import com.brivolio.android.quickask.adatper.hot.GameNameAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.head.HeadGameHotList.HeadGameHot;
import com.brivolio.android.quickask.bean.head.HeadGameHotList.UserFavour;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ActivityUtils;
import com.brivolio.android.quickask.view.MultiDirectionSlidingDrawer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HeadActivity extends BaseActivity {

    /**
     * Adapter for the drawer's recommendation list; it is built over games in initData.
     */
    GameNameAdapter hotAdapter;
    private TextView hotTabView;//热游
    MultiDirectionSlidingDrawer drawer;

    private ListView recommListView;//右面的推荐列表
    private ImageView subscribeButton;// 窗帘按钮
    private ImageView sliderImage;

    /**
     * Null until initData creates it and hands it to hotAdapter.
     */
    List<Game> games;//右面的推荐列表数据源
    // 以下成员变量为主要操作数据结构，
    List<Game> gameList = new ArrayList<Game>();//中间主标题列表
    ArrayList<HeadGameHot> hotList = new ArrayList<HeadGameHot>();
    ArrayList<RecommTheme> themeList = new ArrayList<RecommTheme>();// 热点标题的数据源

    ArrayList<RecommTheme> chosenThemes = new ArrayList<RecommTheme>();
    LinearLayout emptyLayout;
    boolean loaded = true;
    boolean isTabHot = true;
    TextView titleView;
    /**
     * Adapter for the central list over gameList; it is created in initListeners, so removeTag
     * called before that would throw.
     */
    GameListAdapter themeAdapter;
    boolean hasPendingTags = false;
    private ListView gameListView;
    boolean hasLoadedTags = false;
    //临时记录
    HashSet<String> selectedTags = new HashSet<String>();

    UserFavour userFavour;

    /**
     * Sends selectedTags to JPush after filterValidTags drops tags JPush would reject, with
     * HeadAliasCallback receiving the reply. With an empty set no call is made, so the tags last
     * sent stay registered as they were.
     */
    final void syncTags() {
        if (selectedTags.size() > 0) {
            Set<String> filteredTags = JPushInterface.filterValidTags(selectedTags);// 过滤无效tags
            JPushInterface.setTags(context, filteredTags, new HeadAliasCallback(this));
        }
    }

    /**
     * Stores the first game of the central list in preferences as gameName and gameId. This
     * happens only when that game is not the "特色关注" entry and intoapp is already true. gameList
     * must hold at least one game, since get(0) throws on an empty list.
     */
    final void saveLastGame() {
        if (!gameList.get(0).name.equals("特色关注")
                && Boolean.valueOf(AppPrefs.getBoolean(context, "intoapp", false))) {
            AppPrefs.putBoolean2(context, "intoapp", true);
            AppPrefs.putString2(context, "gameName", gameList.get(0).name);
            AppPrefs.putString2(context, "gameId", gameList.get(0).game_id);
        }
    }

    /**
     * Fades the curtain button in; setFillAfter keeps the final frame after the animation ends
     * instead of snapping back to the start.
     */
    private void playSlideInAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.silder_alpha_int);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        findViewById(R.id.head_silder_alpha).startAnimation(animation);
    }

    /**
     * Reverse fade on the same curtain view, also holding its last frame once done.
     */
    final void playSlideOutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.silder_alpha_out);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        findViewById(R.id.head_silder_alpha).startAnimation(animation);
    }

    @Override
    protected void initData() {
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_head);

        needNetworkCheck = true;

        gameListView = (ListView) findViewById(R.id.tabhotListView);//中间标题listview
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);//应该是中间listview的背景提示
        hotTabView = (TextView) findViewById(R.id.hotTabItem);//热度标签
        hotTabView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        sliderImage = (ImageView) findViewById(R.id.top_slider);
        subscribeButton = (ImageView) findViewById(R.id.head_silder_alpha);//窗帘按钮
        subscribeButton.setOnClickListener(this);
        recommListView = (ListView) findViewById(R.id.tabRecommListView);//右边的推荐列表
        games = new ArrayList<Game>();
        hotAdapter = new GameNameAdapter(context, games);//设置推荐列表的内容
        recommListView.setAdapter(hotAdapter);

        drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
    }

    /**
     * Requests one page of hot games with num "0". user and uid come from preferences and fall
     * back to empty strings when unset; HeadGameNamesCallback handles the reply.
     */
    public void loadHotPage(int page) {
        String user = AppPrefs.getString(getApplicationContext(), "user", "");
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("user", user);
        params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user_id", ""));
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("num", "0");

        HttpUtils client = new HttpUtils();
        client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.hotGamesUrl, params, new HeadGameNamesCallback(this));
    }

    /**
     * Drops one tag from the local set, re-sends the rest to JPush and redraws the central list.
     * If it was the last tag, syncTags sends nothing.
     */
    public void removeTag(String ckbString) {
        selectedTags.remove(ckbString);
        syncTags();
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        // Only sends the request; its reply is handled by HeadGameHotCallback.
        loadRecommend();
        themeAdapter = new GameListAdapter(this, gameList, context);//中间主标题列表
        gameListView.setAdapter(themeAdapter);//中间主标题列表，右边的是games数据提示
        gameListView.setOnItemClickListener(new HeadItemClickListener(this));//中间列表点击事件
        sliderImage.setOnClickListener(new HeadRefreshClickListener(this));

        recommListView.setOnItemClickListener(new HeadGameItemClickListener(this));//右面列表点击事件
        // When gameList holds nothing yet, as on first setup, the empty layout is shown in place
        // of the list.
        if (gameList.size() <= 0) {
            showEmptyView();
        } else {
            showListView();
        }
    }


    /**
     * Posts the given game_ids string to setUserHotGamesUrl for the current user, and
     * HeadAddLimitCallback handles the reply. The caller decides how game_ids is formatted.
     */
    protected void loadSubscribedGames(String game_ids) {
    	String user = AppPrefs.getString(getApplicationContext(), "user", "");
    	com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
    	params.addBodyParameter("app_name", AppUrls.appName);
    	params.addBodyParameter("channel", "3");
    	params.addBodyParameter("user", user);
    	params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user_id", ""));
    	params.addBodyParameter("game_ids", game_ids);

    	HttpUtils client = new HttpUtils();
    	client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.setUserHotGamesUrl, params, new HeadAddLimitCallback(this));
    }

    /**
     * The empty layout and the central list are always toggled together, so exactly one of them is
     * visible.
     */
    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        gameListView.setVisibility(View.GONE);
    }

    public void showListView() {
        emptyLayout.setVisibility(View.GONE);
        gameListView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks recommTheme3Url for up to 10 games and between 20 and 50 themes. xcode is the MD5 of
     * the app name, the stored user and a fixed string, so it changes whenever the stored user
     * changes.
     */
    public void loadRecommend() {

        String user = AppPrefs.getString(getApplicationContext(), "user", "");
        String xcode = AppUtil.md5(AppUrls.appName + user + "XCODE_SALT_PLACEHOLDER");
        //注意以下4者，或者合并，或者提出。

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("user", user);
        params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user_id", ""));
        params.addBodyParameter("game_max", "10");
        params.addBodyParameter("theme_max", "50");//最大50个热点
        params.addBodyParameter("theme_min", "20");//最小20个热点
        params.addBodyParameter("xcode", xcode);

        HttpUtils client = new HttpUtils();
        client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.recommTheme3Url, params, new HeadGameHotCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the hot tab sets isTabHot to false, opens the drawer, fetches hot page 1 for
            // it and fades the curtain button in.
            case R.id.hotTabItem:
                drawer.open();
                isTabHot = false;
                loadHotPage(1);
                playSlideInAnimation();
                break;
            // The curtain button opens SubscribeActivity; any other id passes through the switch
            // with no action.
            case R.id.head_silder_alpha:
                startActivity(new Intent(this,SubscribeActivity.class));
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // Ends the "首页" stats page; the name must match the one in onResume's onPageStart so Baidu
        // Mobstat can pair the two calls.
        StatService.onPageEnd(this, "首页");
    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onPageStart(this, "首页");

        // Each return to the foreground sends a fresh recommendation request.
        loadRecommend();
    }

    /**
     * Opens GameRecommendActivity; the View argument is never read.
     */
    public void test(View view) {
        ActivityUtils.start(context, GameRecommendActivity.class);
    }


}
