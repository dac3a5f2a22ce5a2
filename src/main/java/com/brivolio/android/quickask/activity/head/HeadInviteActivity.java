/*
 * Lets the user pick people to invite for a question about a game. bindData reads "game_id" and
 * "question_id" from the intent and gives the UserAdapter the HTTP client, the question id and the
 * "invite" type. It attaches a search box with editor-action and text-change listeners, then loads
 * the initial user list from INVITE_USERS. searchUsers posts a keyword with the stored user id,
 * the question id and the current page to SEARCH_USERS. The cancel button closes the screen with a
 * slide-out animation.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.head.UserAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.UserData;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;

public class HeadInviteActivity extends BaseActivity {

    EditText searchInput;
    PullToRefreshListView userListView;
    ArrayList<UserData> users = new ArrayList<>();
    int page = 1;
    private LinearLayout searchLayout;
    private TextView cancelButton;
    private String gameId;
    UserAdapter userAdapter;
    private String questionId;

    /**
     * id is the search keyword. It is sent as "keyword" and also handed to SearchUsersCallback.
     * The stored user id falls back to "-2" here.
     */
    final void searchUsers(String id) {
        com.lidroid.xutils.http.RequestParams params = new RequestParamsBuilder()
                .build();
        params.addBodyParameter("keyword", id);
        params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", "-2"));
        params.addBodyParameter("question_id", questionId);
        // page starts at 1, and searchUsers itself never changes it.
        params.addBodyParameter("page",
                "" + page);
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ApiUrls.SEARCH_USERS, params,
                new SearchUsersCallback(this, id));

    }

    /**
     * SearchHandler holds this activity.
     */
    Handler handler = new SearchHandler(this);

    private void initListView() {
        userListView = (PullToRefreshListView) findViewById(R.id.game_invited_user_list);
        userListView.setMode(PullToRefreshBase.Mode.DISABLED);
        userListView
                .setOnRefreshListener(new InviteRefreshListener(this));
        // Row taps go to InviteItemClickListener, which holds this activity.
        userListView.setOnItemClickListener(new InviteItemClickListener(this));

    }

    /**
     * Called once from bindData, after the ids are read from the intent. The user id falls back to
     * an empty string here, not "-2".
     */
    private void loadInvitedUsers() {
        com.lidroid.xutils.http.RequestParams params = new RequestParamsBuilder()
                .build();
        params.addBodyParameter("user_id",
                AppPrefs.getString(context, "user_id", ""));
        params.addBodyParameter("game_id", gameId);
        params.addBodyParameter("question_id", questionId);
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ApiUrls.INVITE_USERS, params,
                new InvitedUsersCallback(this));

    }

    @Override
    public void finish() {
        super.finish();
        // The value 0 means no enter animation, and the closing screen slides out toward the
        // bottom, as in the ask screens.
        overridePendingTransition(0, R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.head_invite);
        showTitleBar = true;
        // Builds the list in setupContentView so that it exists before bindData attaches the
        // adapter.
        initListView();

    }

    @Override
    protected void bindData() {
        initLoadingView();
        searchLayout = (LinearLayout) findViewById(R.id.layout_top_search_head);
        searchLayout.setVisibility(View.VISIBLE);
        cancelButton = (TextView) searchLayout
                .findViewById(R.id.button_search_cancel);
        cancelButton.setOnClickListener(this);
        searchInput = (EditText) searchLayout
                .findViewById(R.id.input_text_search_head);
        userAdapter = new UserAdapter(context, users);
        userListView.setAdapter(userAdapter);
        // The adapter gets its type, HTTP client and question id before any data arrives.
        userAdapter.setType("invite");
        gameId = this.getIntent().getStringExtra("game_id");
        // Both extras are read before setQuestionId and the first request, so those receive the
        // intent's values. A missing extra is null and is sent unchanged.
        questionId = this.getIntent().getStringExtra("question_id");
        userAdapter.setHttpUtils(httpUtils);
        userAdapter.setQuestionId(questionId);
        searchInput
                .setOnEditorActionListener(new SearchEditorActionListener(this));
        // Both search listeners hold this activity and are attached before the first load.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        loadInvitedUsers();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickDebounce.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.button_search_cancel:
                    HeadInviteActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-time tracking. onResume starts the page under the same label.
        StatService.onPageEnd(this, "游戏推荐用户");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "游戏推荐用户");
    }

}
