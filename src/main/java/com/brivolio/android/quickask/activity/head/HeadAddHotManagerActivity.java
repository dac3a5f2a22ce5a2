/*
 * Lists the themes of one game, picked by the game_id and gamename intent extras, 20 per page from
 * themesUrl, with pull-up loading for further pages. A search mode overlays a second pull-up list
 * fed by keyword searches on the same endpoint, with its own adapter and page counter. The
 * searching flag decides whether back closes the search or the whole screen. Page 1 of each list
 * is requested directly and its counter set to 2, so later loads continue from there. The add
 * entry opens HeadAddHotedActivity for a result, and result code 2 reruns the current search.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.hot.RecommThemeAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class HeadAddHotManagerActivity extends BaseActivity {
    private LinearLayout titleBar;//画面上的标题文字和后退箭头
    private LinearLayout searchBar;//彻底搜索
    private RelativeLayout searchEntry;//放大镜搜索的按钮
    TextView emptyText;//搜索无结果提示
    Button searchButton;
    private ImageView clearButton;
    //搜索
    EditText searchInput;
    private RelativeLayout addHotEntry;
    private RelativeLayout hintLayout;//“点击底部获得更多”
    PullToRefreshListView themeListView;
    RecommThemeAdapter themeAdapter;
    String gameName;//游戏的名字
    String gameId;//游戏的id
    List<RecommTheme> themes = new ArrayList<RecommTheme>();//热点列表？
    /**
     * Next page of the theme list; it starts at 2 because page 1 is requested directly, and
     * initListeners resets it on every call.
     */
    int hotPage = 2;
    int refreshPage = 0;
    int loadCount = 0;

    /**
     * True while the search bar is open; the back key reads it to close the search before leaving
     * the screen.
     */
    private boolean searching;
    private String searchKeyword = "";
    /**
     * Next page of the search results, reset to 2 each time a search restarts at page 1.
     */
    int searchPage = 2;
    PullToRefreshListView searchResultListView;//搜索结果列表
    List<RecommTheme> searchResults = new ArrayList<RecommTheme>();//搜索结果列表
    RecommThemeAdapter searchAdapter;//搜索结果列表
    /**
     * Set to true when the add screen returns result code 2.
     */
    private boolean pendingRefresh = false;

    /**
     * Wires the search list: pulling from the end only, a new adapter over searchResults bound to
     * gameId, the load-more and item-click listeners, and the keyboard's search action. It reads
     * gameId, so it must run after initListeners has read the intent.
     */
    private void setupListView() {
        searchResultListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        searchAdapter = new RecommThemeAdapter(context, searchResults, gameId);
        searchResultListView.setAdapter(searchAdapter);
        searchResultListView.setOnRefreshListener(new HotManagerLoadMoreListener(this));//上拉刷新逻辑
        searchResultListView.setOnItemClickListener(new HotManagerFilteredItemClickListener(this));
        searchInput.setOnEditorActionListener(new HotManagerSearchListener(this));
    }

    /**
     * Swaps the title bar for the search bar and focuses the input. toggleSoftInput flips the
     * keyboard's current state, so the keyboard appears only if it was hidden.
     */
    private void showSearchBar() {
            titleBar.setVisibility(View.GONE);
            searchBar.setVisibility(View.VISIBLE);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) searchInput
                    .getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            searching = true;
    }

    /**
     * Leaves search mode completely. It restores the title bar, hides the keyboard, and clears the
     * input, the results and the no-result text, so the next search starts empty.
     */
    private void hideSearchBar() {
            titleBar.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputMethodManager mInputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                    0);
            emptyText.setVisibility(View.GONE);
            searchInput.setText("");
            searchResults.clear();
            searchAdapter.notifyDataSetChanged();
            searchResultListView.setVisibility(View.GONE);
            searching = false;
    }

    @Override
    protected void initData() {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_hot_manager);
        needNetworkCheck=true;

        searchBar = (LinearLayout) findViewById(R.id.searchBar);//彻底搜索

        titleBar = (LinearLayout) findViewById(R.id.titleBar);//画面上的标题文字和后退箭头
        searchEntry = (RelativeLayout) findViewById(R.id.searchEntry);//放大镜搜索的按钮
        searchEntry.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.emptyText);

        searchButton = (Button) findViewById(R.id.headSearchButton);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.headSearchArea);

        addHotEntry = (RelativeLayout) findViewById(R.id.addHotEntry);
        addHotEntry.setOnClickListener(this);


        hintLayout = (RelativeLayout) findViewById(R.id.hint);
        themeListView = (PullToRefreshListView) findViewById(R.id.headGameUqestionListView2);
        // Only a pull up from the end of the list triggers a load, which is used for the next
        // page.
        themeListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        configPullLabels();//加载上拉提示文字
        themeListView.setOnRefreshListener(new HotManagerPullListener(this));//上拉刷新逻辑

        searchResultListView = (PullToRefreshListView) findViewById(R.id.searchResultListView);
    }

    /**
     * Posts a request for one page of 20 themes of this game. pageString is also handed to
     * HotManagerListCallback, so the reply knows which page it answers.
     */
    public void loadThemes(String pageString) {
        String user = AppPrefs.getString(getApplicationContext(), "user", "");
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("user", user);
        params.addBodyParameter("game_id", gameId);//游戏id
        params.addBodyParameter("page", pageString);//页数
        params.addBodyParameter("num", "20");
        HttpUtils client = new HttpUtils();
        client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.themesUrl, params, new HotManagerListCallback(this, pageString));
    }

    /**
     * Reads the intent extras, titles the screen, requests page 1 and builds the theme adapter.
     * Because onResume calls it too, each return to the screen repeats all of this and replaces
     * both adapters.
     */
    @Override
    protected void  initListeners() {
        Intent intent = getIntent();
        gameName = intent.getStringExtra("gamename");
        gameId = intent.getStringExtra("game_id");
        // A missing gamename extra leaves gameName null, and Java's string concatenation then
        // shows "null主题" as the title.
        titleText.setText(gameName + "主题");
        // Reset alongside the request below: page 1 is fetched now, so the next load is page 2.
        hotPage = 2;
        loadThemes("1");//拉区第一页进度。
        themeAdapter = new RecommThemeAdapter(this, themes, gameId);
        themeListView.setAdapter(themeAdapter);
        themeListView.setOnItemClickListener(new HotManagerItemClickListener(this));
        setupListView();
    }

    /**
     * Searches the same themesUrl endpoint, sending the trimmed input as keywords, 20 results per
     * page. Blank or whitespace-only input sends nothing and leaves the list and the hint as they
     * were. Otherwise the result list is shown and the no-result text hidden before the reply
     * arrives.
     */
    public void searchThemes(String pageString) {
        String keywords = searchInput.getText().toString().trim();
        if (keywords.length() > 0) {
            searchResultListView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            String user = AppPrefs.getString(getApplicationContext(), "user", "");
            com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
            params.addBodyParameter("keywords", keywords);
            params.addBodyParameter("app_name", AppUrls.appName);
            params.addBodyParameter("channel", "3");
            params.addBodyParameter("user", user);
            params.addBodyParameter("game_id", gameId);
            params.addBodyParameter("page", pageString);
            params.addBodyParameter("num", "20");
            HttpUtils client = new HttpUtils();
            client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.themesUrl, params, new HotManagerSearchCallback(this, pageString));
        }
    }

    /**
     * Sets labels for both the pull-down and the pull-up loading headers. Only the end labels can
     * appear, because the mode set in initData allows pulling from the end only.
     */
    public void configPullLabels() {
        ILoadingLayout startLabels = themeListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("放开刷新...");
        ILoadingLayout endLabels = themeListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在载入中...");
        endLabels.setReleaseLabel("放开加载...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 for request 1 restarts the search at page 1. With an empty search input
        // searchThemes sends nothing, but searchPage is still reset to 2.
        if (resultCode == 2 && requestCode == 1) {
            pendingRefresh = true;
            searchThemes("1");
            searchPage = 2;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.searchEntry:
                showSearchBar();
                break;
            case R.id.headSearchButton:
                hideSearchBar();
                break;
            // The clear button reruns the current search from page 1 instead of emptying the
            // input.
            case R.id.clear_button:
                searchThemes("1");
                searchPage = 2;
                break;

            // Opens the add screen for this game with request code 1, which onActivityResult
            // checks when the screen returns.
            case R.id.addHotEntry:
                Intent i = new Intent(context, HeadAddHotedActivity.class);
                i.putExtra("gamename", gameName);
                i.putExtra("game_id", gameId);
                startActivityForResult(i, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search bar and finishes the activity only when no search is
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searching)
                hideSearchBar();
            else
                finish();
        }
        return false;
    }

    @Override
    public void onPause() {

        super.onPause();

        // The page name includes gameName and must match the one in onResume so Baidu Mobstat can
        // pair the start and end calls.
        StatService.onPageEnd(this, "首页-" + gameName + "-添加热点");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "首页-" + gameName + "-添加热点");
        // Rebuilds the adapters and listeners and reloads page 1 on every resume, not only the
        // first.
        initListeners();
    }
}
