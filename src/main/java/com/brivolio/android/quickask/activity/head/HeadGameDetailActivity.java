/*
 * Shows one game's page. It consists of a ListView with two non-selectable headers: the game info
 * block, and a block holding a ViewPager of three tab fragments with its own tab indicator. A
 * second indicator sits outside the list. setupContentView builds both headers. bindData then
 * attaches the question adapter, reads game_id, requests the game info and attaches a layout
 * listener to the pager. The tab fragments share state through the public tabLoaded, tabHeights,
 * headerHeights and viewPager fields: each fragment records its height and loaded flag, and
 * onDataReady hides the loading overlay once all three tabs are in. The follow button posts a
 * signed user action, or opens login when no user id is stored.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.AppPaths;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.adatper.game.QuestionAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class HeadGameDetailActivity extends BaseActivity {

    ImageView gameIcon;
    TextView gameName;
    TextView gameDesc;
    TextView gameScore;
    TextView followButton;
    LinearLayout bottomLayout;
    TextView inviteCountText;
    String gameId;
    TabPageIndicator tabIndicator;
    public ViewPager viewPager;
    int currentTab = 0;
    PageHeightListener pageListener;
    /**
     * Index 1 is subtracted from AppPaths.screenHeight to get the room left for a tab page. This
     * class never creates the array, so it has to be assigned before adjustHeaderHeight or a
     * fragment's onQuestionsLoaded reads it.
     */
    public int[] headerHeights;
    /**
     * One pixel height per tab, indexed 0 to 2. Each HeadGameFragment writes its own slot, and the
     * pager is resized to these values.
     */
    public int[] tabHeights = new int[3];
    boolean needRefresh = true;
    /**
     * One loaded flag per tab. HeadGameFragment.markLoaded sets its slot and then calls
     * onDataReady.
     */
    public boolean[] tabLoaded = new boolean[]{false, false, false};
    private ListView listView;
    public QuestionAdapter answerAdapter;
    private int page = 1;
    private ArrayList<AnswersList.Answers> answerList = new ArrayList<>();
    private ArrayList<Question> questionList = new ArrayList<>();
    RelativeLayout loadingLayout;
    String[] tabTitles = new String[]{"推荐", "动态", "全部"};
    String title;
    /**
     * One-shot guard: adjustHeaderHeight clears it, so its body runs at most once while the flag
     * stays false.
     */
    boolean pendingScroll = true;
    int scrollOffset;
    TabPageIndicator headerIndicator;
    private TextView subtitleView;
    private TextView recommendButton;

    /**
     * Sends a user action against this game. Because onClick calls this only when the stored
     * user_id is not the "-2" default, the signature and the user_id field both use the same
     * stored id.
     */
    private void postAction(String method, String object) {

        com.lidroid.xutils.http.RequestParams params = new RequestParamsBuilder()
                .build();
        // xcode 签名: 盐 + method + user_id + object + 盐
        String xcode = AppUtil.md5("XCODE_SALT_PLACEHOLDER"
                + method
                + AppPrefs.getString(context,
                "user_id", "-2") + object
                + "XCODE_SALT_PLACEHOLDER");
        params.addBodyParameter("method", method);
        params.addBodyParameter("user_id",
                AppPrefs.getString(context, "user_id", ""));
        params.addBodyParameter("object", object);
        // object_id is the game from the intent, so this relies on bindData having already set
        // gameId.
        params.addBodyParameter("object_id", gameId);
        params.addBodyParameter("xcode", xcode);
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ApiUrls.USER_ACTION,
                params, new AttentionCallback(this));
    }

    /**
     * Both headers are added with isSelectable false, so taps on them are not reported as list
     * item clicks. The local headerView is reused for the second inflation after the first has
     * been added.
     */
    private void initHeaderViews() {
        View headerView;
        listView = (ListView) findViewById(R.id.game_detail_list);
        headerView = View.inflate(context,
                R.layout.head_game_detail_header, null);
        gameIcon = (ImageView) headerView.findViewById(R.id.img_game_icon);
        gameName = (TextView) headerView.findViewById(R.id.txt_game_name);
        gameDesc = (TextView) headerView.findViewById(R.id.txt_game_desc);
        gameScore = (TextView) headerView.findViewById(R.id.txt_game_rating);
        followButton = (TextView) headerView
                .findViewById(R.id.txt_game_follow);
        recommendButton = (TextView) headerView.findViewById(R.id.txt_game_recommend);
        subtitleView = (TextView) headerView.findViewById(R.id.txt_subtitle);
        bottomLayout = (LinearLayout) headerView.findViewById(R.id.layout_bottom);
        inviteCountText = (TextView) headerView
                .findViewById(R.id.txt_invite_count);
        listView.addHeaderView(headerView, null, false);
        followButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
        headerView = View.inflate(context, R.layout.header_indicator_pager,
                null);
        loadingLayout = (RelativeLayout) headerView
                .findViewById(R.id.tabLoading);
        viewPager = (ViewPager) headerView.findViewById(R.id.pager);
        // Selects tab 0 before any adapter is attached.
        viewPager.setCurrentItem(0);

        GamePagerAdapter pagerAdapter = new GamePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        headerIndicator = (TabPageIndicator) headerView
                .findViewById(R.id.indicator);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator_bottom);
        // Only the in-list indicator is bound to the pager here. The outside indicator,
        // indicator_bottom, gets just a page-change listener below.
        headerIndicator.setViewPager(viewPager);
        // Added second, so the pager block sits below the game info block in the list.
        listView.addHeaderView(headerView, null, false);
        listView.setOnScrollListener(new DetailScrollListener(this));

        tabIndicator
                .setOnPageChangeListener(new BottomIndicatorPageListener(this));
        headerIndicator
                .setOnPageChangeListener(new BottomIndicatorPageListener(this));
    }

    /**
     * Runs only when the pager exists, tab 0's recorded height fits in the space below the header,
     * and pendingScroll is still set. Example: screenHeight 1920 and headerHeights[1] 400 leave
     * 1520. A short tab 0 list is recorded as exactly 1520 by the fragment, so it passes. It then
     * hides the outside indicator, rebinds the in-list one at currentTab, and clears
     * pendingScroll.
     */
    final void adjustHeaderHeight() {
        if (!(viewPager == null)
                && tabHeights[0] <= AppPaths.screenHeight
                - headerHeights[1] && pendingScroll) {
            tabIndicator.setVisibility(android.view.View.GONE);
            headerIndicator.setViewPager(viewPager, currentTab);
            needRefresh = true;
            pendingScroll = false;
        }
    }

    /**
     * Sends the stored user id, or "-2" when none is stored. GameInfoCallback receives the
     * response along with this activity.
     */
    private void loadGameInfo() {
        com.lidroid.xutils.http.RequestParams params = new RequestParamsBuilder()
                .build();
        params.addBodyParameter("game_id", gameId);
        params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", "-2"));
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ApiUrls.GAME_DETAIL, params,
                new GameInfoCallback(this));
    }

    /**
     * Keeps a single listener. Every HeadGameFragment calls this from initData, so each call
     * replaces the previous one.
     */
    public void setPageListener(PageHeightListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.head_game_detail);
        showTitleBar = true;
        // Called here rather than in bindData so that listView and viewPager exist before bindData
        // uses them.
        initHeaderViews();

    }

    @Override
    protected void bindData() {
        backView.setVisibility(View.VISIBLE);
        titleText.setText("游戏");

        answerAdapter = new QuestionAdapter(
                context, questionList);
        listView.setAdapter(answerAdapter);
        // Read after the pager adapter is built. loadGameInfo, postAction and the recommend intent
        // all send this value.
        gameId = this.getIntent().getStringExtra("game_id");
        loadGameInfo();
        // PagerLayoutListener is notified on every global layout pass of the pager's view tree.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new PagerLayoutListener(this));
    }

    /**
     * Called by each tab after it loads. The overlay stays visible until all three flags are true,
     * in any order.
     */
    public void onDataReady() {
        if (tabLoaded[0] && tabLoaded[1] && tabLoaded[2]) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // ClickDebounce.isDoubleClick screens out rapid repeat taps before any action runs.
        if (!ClickDebounce.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.txt_game_follow:
                    // 如果没有登录
                    // 未登录不允许关注
                    if (TextUtils.equals(AppPrefs.getString(context,
                            "user_id", "-2"), "-2")) {

                        startActivity(new Intent(context,
                                LoginActivity.class));

                    } else {
                        postAction("attention",
                                "game");
                    }
                    break;
                case R.id.txt_game_recommend:
                    // Opens HeadRecommedActivity for the same game id.
                    Intent intent = new Intent(context, HeadRecommedActivity.class);
                    intent.putExtra("game_id", gameId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-time tracking. onResume starts the page under the same label that ends it here.
        StatService.onPageEnd(this, "游戏");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "游戏");
    }


}
