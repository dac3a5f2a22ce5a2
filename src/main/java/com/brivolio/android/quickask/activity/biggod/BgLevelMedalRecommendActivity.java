/*
 * Explanation screen with two tabs, medal and recommendation, each backed by its own ListView.
 * Tapping a tab's text colours that tab white, darkens the other, shows its list, hides the other
 * and switches the tab bar's background shape. initListeners reads the "strmedal" extra and
 * requests level and medal data once, with LevelMedalCallback handling the reply.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.LevelMedalAdapter;
import com.brivolio.android.quickask.adatper.list.MedalAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ClickDebounce;

/** 大神成长值/勋章/推荐说明 */
public class BgLevelMedalRecommendActivity extends BaseActivity {
    private TextView medalTab;
    private TextView recommendTab;
    private LinearLayout tabBar;
    String[] medals;
    ListView medalList;
    ListView recommendList;
    LevelMedalAdapter medalAdapter;
    MedalAdapter recommendAdapter;

    /** 勋章tab */
    private void showMedalTab() {
        // The unselected tab goes dark and the selected one white, and the left-rounded bar
        // background marks the medal tab as active.
        recommendTab
                .setTextColor(getResources().getColor(R.color.text_black_deep));
        medalTab.setTextColor(getResources().getColor(R.color.text_white));
        medalList.setVisibility(View.VISIBLE);
        recommendList.setVisibility(View.GONE);
        tabBar.setBackgroundResource(R.drawable.tab_bar_shape_left);
    }

    /** 推荐tab */
    private void showRecommendTab() {
        // Mirror of showMedalTab, using the right-rounded bar background.
        medalTab
                .setTextColor(getResources().getColor(R.color.text_black_deep));
        recommendTab.setTextColor(getResources().getColor(R.color.text_white));
        medalList.setVisibility(View.GONE);
        recommendList.setVisibility(View.VISIBLE);
        tabBar.setBackgroundResource(R.drawable.tab_bar_shape_right);
    }

    /** 加载勋章信息 */
    private void loadMedalInfo() {
        // The signature includes the stored user_id, but the request body does not send user_id.
        String xcode = AppUtil.md5(AppPrefs.getString(context, "user", "")
                + "3sL$,bKv]Uiccb9G+"
                + AppPrefs.getString(context, "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("xcode", xcode);
        // A new local HttpUtils is used instead of the inherited client.
        HttpUtils httpClient = new HttpUtils();
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.levelAndMedalUrl, params,
                new LevelMedalCallback(this));
    }

    @Override
    protected void initData() {
        setContentView(R.layout.bg_info_medal);
        tabBar = (LinearLayout) findViewById(R.id.id_tab_bar_layout);
        medalTab = (TextView) findViewById(R.id.id_text_tab01);
        medalTab.setOnClickListener(BgLevelMedalRecommendActivity.this);
        recommendTab = (TextView) findViewById(R.id.id_text_tab02);
        recommendTab.setOnClickListener(BgLevelMedalRecommendActivity.this);
        medalList = (ListView) findViewById(R.id.medal_list);
        recommendList = (ListView) findViewById(R.id.recommend_list);
    }

    @Override
    protected void initListeners() {
        // Null if the caller did not supply the "strmedal" extra.
        medals = getIntent().getStringArrayExtra("strmedal");
        titleText.setText("说明");
        loadMedalInfo();
    }

    @Override
    public void onClick(View v) {
        // Debounced like the other screens, so a fast double tap is ignored.
        if (ClickDebounce.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.id_text_tab02:
                showRecommendTab();
                break;
            case R.id.id_text_tab01:
                showMedalTab();
                break;
            case R.id.btnTitleLeft:// 返回
                finish();
                break;
            default:
                break;
        }
    }
}
