/*
 * Lets the user pick a game from a list. Every onResume shows the loading view and requests
 * GAME_LIST again, so the list is reloaded whenever the screen returns. Pull-to-refresh is set up
 * and then turned off, item taps go to GameItemClickListener, and the left title button finishes
 * the screen.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.game.GameAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.PullToRefreshUtils;

import java.util.ArrayList;

public class HeadGameListActivity extends BaseActivity {

    PullToRefreshListView listView;
    GameAdapter gameAdapter;
    ArrayList<Game> games = new ArrayList<>();
    int page = 1;

    private void requestGames() {
        // Sends no body parameters. GameListCallback receives the response along with this
        // activity.
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ApiUrls.GAME_LIST,
                new GameListCallback(this));

    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.listview_common);
        showTitleBar = true;
        listView = (PullToRefreshListView) findViewById(R.id.common_list_view);
        PullToRefreshUtils.init(listView);

        // Set after PullToRefreshUtils.init, so neither pull direction starts a refresh.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new GameItemClickListener(this));
    }

    @Override
    protected void bindData() {
        initLoadingView();
        backView.setVisibility(View.GONE);
        titleText.setText("选择游戏");
        leftView.setVisibility(View.VISIBLE);
        leftView.setText("取消");
        leftView.setOnClickListener(this);
        // The adapter holds the games list itself, so rows appear only once that list is filled
        // and the adapter is notified.
        gameAdapter = new GameAdapter(HeadGameListActivity.this, games);

        listView.setAdapter(gameAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // ClickDebounce.isDoubleClick screens out rapid repeat taps.
        if (!ClickDebounce.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.left_view:
                    HeadGameListActivity.this.finish();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "游戏列表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingView();
        // Requested from onResume rather than bindData, so the list is fetched on every return to
        // this screen, not just once.
        requestGames();
        StatService.onPageStart(this, "游戏列表");
    }
}
