/*
 * Shows a recommended answerer's profile: a header view with avatar, intro, medal list and counts
 * sits as the first list row above that person's answers. initData binds the views and inflates
 * the header, and initListeners then reads the Intent extras and starts two signed requests, one
 * for the profile details and one for the first answer page, each with a callback holding this
 * activity. initListeners uses askButton and medalListView, so it must run after initData. onClick
 * handles every button, and follow taps switch between follow and unfollow requests by flipping
 * the followed flag. onResume redraws the adapter that loadAnswers creates.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.adatper.list.AnswersAdapter;
import com.brivolio.android.quickask.adatper.list.PictureAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.BigGodDetailsList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.HorizontialListView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BgRecommendActivity extends BaseActivity {
    /**
     * Profile id from the "mid" extra, sent as manito_id in every request here.
     */
    String mid;
    /**
     * Created once in the constructor and handed to every AnswersAdapter that loadAnswers builds,
     * so all adapters show the same list.
     */
    ArrayList<AnswersList.Answers> answers;
    HorizontialListView medalListView;
    TextView introText;
    private RelativeLayout answerQuestionButton;
    CircleImageView avatarImage;
    TextView nicknameText;
    TextView levelText;
    TextView answerCountText;
    TextView fansCountText;
    ImageView medalButton;
    String[] medals;
    PictureAdapter medalAdapter;
    ImageView badgeImage;
    ImageView headerImage;
    private RelativeLayout fansButton;
    /**
     * onClick reads this for the answer-question button and, when no BigGod came in the Intent,
     * for the ask button, so those taps need it set.
     */
    BigGodDetailsList.BigGodDetails bigGodDetails;
    String bgInfo;
    int headerHeight;
    int scrollOffset;
    float touchY;
    private String bgName;
    FrameLayout answersMask;
    View headerView;
    /**
     * While true, follow taps show a wait toast and return without sending.
     */
    private boolean sending;
    LinearLayout followButton;
    private boolean isHistory;
    AnswersAdapter mAdapter;
    boolean firstLoad;
    boolean loading;
    /**
     * Flipped in onClick as soon as a request is sent, so it tracks the last requested state
     * rather than a confirmed one.
     */
    boolean followed;
    private boolean headerVisible;
    boolean titleShown;
    TextView mHeaderTitle;
    ListView listViewAnswers;
    TextView mHeaderSubtitle;
    RelativeLayout mHeaderLayout;
    private ImageView closeButton;
    private LinearLayout askButton;
    private BigGod bigGod;
    private String gameId;
    private String gameName;
    boolean mHasMore;

    /**
     * Sets the answers list before any adapter is built, and sets the starting flags: first load,
     * more pages, header visible, not following.
     */
    public BgRecommendActivity() {
        answers = new ArrayList();
        firstLoad = true;
        loading = false;
        followed = false;
        sending = false;
        mHasMore = true;
        headerVisible = true;
        titleShown = false;
        isHistory = false;
    }

    /**
     * Lets a long introduction scroll inside the header, keeps its scrollbar showing, and passes
     * its touches to ListTouchListener.
     */
    private void setupIntro() {
        introText.setMovementMethod(ScrollingMovementMethod.getInstance());
        introText.setScrollbarFadingEnabled(false);
        introText.setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * Adds a pre-draw listener on the header view and touch and scroll listeners on the answer
     * list, each given this activity.
     */
    final void setupListeners() {
        headerView.getViewTreeObserver()
                .addOnPreDrawListener(new HeightPreDrawListener(this));
        listViewAnswers.setOnTouchListener(new AlphaTouchListener(this));
        listViewAnswers.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * The follow button stays unclickable until ProfileFollowCallback runs, which prevents a second
     * request in flight. The fallback user id "0" is the same value onClick treats as logged out.
     */
    private void followBigGod() {
        followButton.setClickable(false);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("user_id",
                AppPrefs.getString(getApplicationContext(), "user_id", "0"));
        params.addBodyParameter("manito_id", mid);
        // Builds a new HttpUtils for the call, while unfollowBigGod uses the inherited httpClient.
        HttpUtils httpClient = new HttpUtils();
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.focusManitoUrl, params,
                new ProfileFollowCallback(this));
    }

    /**
     * Builds full-width params whose height is 10/18 of the screen width, e.g. 1080 px wide gives
     * 1080 / 18 * 10 = 600 px.
     */
    private void setupHeaderSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height1 = (int) ((float) width / 18f * 10f);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, height1);
    }

    /**
     * Binds the top-level views first, then inflates the header and adds it to the list before
     * binding the header's own children.
     */
    @Override
    protected void initData() {
        setContentView(R.layout.activity_biggod_recommend);
        needNetworkCheck = true;
        mHeaderTitle = (TextView) findViewById(R.id.bgheader_my_title);
        mHeaderSubtitle = (TextView) findViewById(R.id.bgheader_my_subtitle);
        closeImage = (ImageView) findViewById(R.id.answerlist_close);
        answersMask = (FrameLayout) findViewById(R.id.listview_answers_mask);
        listViewAnswers = (ListView) findViewById(R.id.listview_answers);
        mHeaderLayout = (RelativeLayout) findViewById(R.id.bg_headerview);
        badgeImage = (ImageView) findViewById(R.id.bg_avatar_badge_recommend);
        levelText = (TextView) findViewById(R.id.bg_level_recommend);
        followButton = (LinearLayout) findViewById(R.id.bg_recommended_follow);
        followButton.setOnClickListener(this);
        askButton = (LinearLayout) findViewById(R.id.bg_ask_recommended);
        askButton.setOnClickListener(this);
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_bg_personalinfo, null, false);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, -10);
        headerView.setLayoutParams(layoutParams);
        // As a header view it takes list position 0 and scrolls away with the answers.
        listViewAnswers.addHeaderView(headerView);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.bg_header_avatar);
        avatarImage.setOnClickListener(this);
        nicknameText = (TextView) headerView.findViewById(R.id.bg_header_nickname);
        introText = (TextView) headerView.findViewById(R.id.bg_personal_introduction);
        medalButton = (ImageView) headerView.findViewById(R.id.btn_medal);
        medalButton.setOnClickListener(this);
        answerCountText = (TextView) headerView.findViewById(R.id.bg_answer_count);
        fansCountText = (TextView) headerView.findViewById(R.id.bg_fans_count);
        headerImage = (ImageView) headerView.findViewById(R.id.bg_header_image);
        fansButton = (RelativeLayout) headerView.findViewById(R.id.btn_fans);
        fansButton.setOnClickListener(this);
        answerQuestionButton = (RelativeLayout) headerView.findViewById(R.id.btn_answer_question);
        medalListView = (HorizontialListView) headerView.findViewById(R.id.ho_listview);

        closeButton = (ImageView) headerView.findViewById(R.id.close_recommend_medallist);
        closeButton.setOnClickListener(this);
        answerQuestionButton.setOnClickListener(this);
        // setupIntro sets the same movement method again and also adds the intro's touch listener.
        setupHeaderSize();
        introText.setMovementMethod(ScrollingMovementMethod.getInstance());
        setupIntro();
        medalListView.setOnTouchListener(new RecommendTouchListener(this));
    }

    /**
     * Requests only page 1 with 20 items. Paging state is not advanced here. The
     * adapter is recreated on every call, and onResume depends on it existing.
     */
    public void loadAnswers(String mid, String gid) {
        mAdapter = new AnswersAdapter(this, answers);
        // request signature built from the stored user name and user id
        String string = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "") + "YOUR_XCODE_SALT"
                + AppPrefs.getString(getApplicationContext(), "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("xcode", string);
        params.addBodyParameter("user_id",
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        // Uses the mid parameter, which shadows the field; initListeners passes the field value.
        params.addBodyParameter("manito_id", mid);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("game_id", gid);
        params.addBodyParameter("page_size", "20");
        HttpUtils httpClient = new HttpUtils();
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.manitoNewQaListUrl, params,
                new AnswersCallback(this));
    }

    /**
     * The ask button is shown only when both game id and game name came in the Intent; INVISIBLE
     * still keeps its space in the layout.
     */
    @Override
    protected void initListeners() {
        loadErrorLayout = (RelativeLayout) findViewById(R.id.layout_load_error);
        Intent intent = getIntent();
        mid = intent.getStringExtra("mid");
        bgName = intent.getStringExtra("bgName");
        bigGod = (BigGod) getIntent().getSerializableExtra("bgDetail");
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("gameName");
        isHistory = getIntent().getBooleanExtra("is_history", false);
        if (gameId != null && gameName != null) {
            askButton.setVisibility(View.VISIBLE);
        } else {
            askButton.setVisibility(View.INVISIBLE);
        }
        // The detail and answer requests start back to back and are not ordered against each
        // other; answers are asked for with an empty game_id.
        loadBigGodDetail();
        loadAnswers(mid, "");
        // The reload button and the medal item taps get listeners that hold this activity.
        reloadButton.setOnClickListener(new RefreshClickListener(this));
        medalListView.setOnItemClickListener(new MedalItemClickListener(this));
    }

    /**
     * Estimates scroll distance by assuming every row is as tall as the first visible child, e.g.
     * position 3, top -40 and height 200 give 40 + 3*200 = 640; it returns 0 when the list has no
     * children.
     */
    public int getListScrollY() {
        int n = 0;
        View view = listViewAnswers.getChildAt(0);
        if (view != null) {
            int firstVisibleItem = listViewAnswers.getFirstVisiblePosition();

            int h1 = -view.getTop();
            int h2 = view.getHeight();
            n = h1 + firstVisibleItem * h2;
        }
        return n;
    }

    /**
     * Mirrors followBigGod but posts to the cancel URL, falls back to "" for a missing user id
     * rather than "0", and keeps the button unclickable until ProfileUnfollowCallback runs.
     */
    public void unfollowBigGod() {
        followButton.setClickable(false);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("user_id",
                AppPrefs.getString(context, "user_id", ""));
        params.addBodyParameter("manito_id", mid);
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.cancelFocusManitoUrl, params,
                new ProfileUnfollowCallback(this));
    }

    /**
     * Signed request for the profile data, using the same signature as loadAnswers;
     * DetailsCallback receives the response.
     */
    public void loadBigGodDetail() {
        String string = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "") + "YOUR_XCODE_SALT"
                + AppPrefs.getString(getApplicationContext(), "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("xcode", string);
        params.addBodyParameter("user_id",
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        params.addBodyParameter("manito_id", mid);
        HttpUtils httpClient = new HttpUtils();
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.manitoDetailUrl, params,
                new DetailsCallback(this));
    }

    /**
     * The ask button sends the Intent's BigGod if there is one, otherwise one built from four
     * loaded detail fields. Avatar and medal taps both open the medal screen, fans passes mid in a
     * Bundle, and both close ids finish the activity.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bg_ask_recommended:
                intent = new Intent(this, BgQuickAskActivity.class);
                if (bigGod != null) {
                    intent.putExtra("bgDetail", bigGod);
                } else {
                    intent.putExtra("bgDetail", new BigGod(
                            bigGodDetails.manito_level, bigGodDetails.img, bigGodDetails.mid,
                            bigGodDetails.nick_name));
                }
                intent.putExtra("isFromExpert", true);
                intent.putExtra("isRecommended", true);
                intent.putExtra("is_history", isHistory);
                intent.putExtra("game_id", gameId);
                intent.putExtra("game_name", gameName);
                startActivity(intent);
                break;

            case R.id.bg_header_avatar:
            case R.id.btn_medal:
                intent.putExtra("strmedal", medals);
                intent.setClass(context, BgLevelMedalRecommendActivity.class);
                context.startActivity(intent);
                break;

            case R.id.btn_fans:
                intent.setClass(this, BgFansActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mid", mid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_answer_question:
                intent.setClass(this, BgQuestionActivity.class);
                // This local shadows the bigGod field, so the Intent's BigGod is ignored here and
                // all six fields come from the loaded details.
                BigGod bigGod = new BigGod();
                bigGod.setImg(bigGodDetails.img);
                bigGod.setMid(bigGodDetails.mid);
                bigGod.setGrade(bigGodDetails.level);
                bigGod.setIs_focused(bigGodDetails.is_focused);
                bigGod.setName(bigGodDetails.name);
                bigGod.setNick_name(bigGodDetails.nick_name);
                intent.putExtra("bgDetail", bigGod);
                startActivity(intent);
                break;
            case R.id.answerlist_close:
            case R.id.close_recommend_medallist:
                finish();
                break;
            case R.id.bg_recommended_follow:
                // The prefs default is "0", so a missing id counts as logged out and opens the
                // login screen without sending.
                if (AppPrefs.getString(context, "user_id", "0").equals("0")) {
                    Intent intent3 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent3);
                    break;
                }
                if (sending) {
                    ToastUtil.show(getApplicationContext(), "发送数据中,请稍等", Toast.LENGTH_SHORT);
                    return;
                }

                // The flag flips before any response arrives, so a failed request leaves it
                // showing the new state.
                if (!followed) {
                    followBigGod();
                    followed = true;
                } else {
                    unfollowBigGod();
                    followed = false;
                }
                break;
        }
    }

    /**
     * Empties the application-level sharedCache when this screen is destroyed, which affects any
     * other screen reading that cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.sharedCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page label includes bgName, so each answerer is tracked as its own page; a null
        // bgName becomes the text "null".
        StatService.onPageEnd(this, "大神-" + bgName + "个人中心");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "大神-" + bgName + "个人中心");
        // Redraws the rows from the shared answers list when the screen comes back.
        mAdapter.notifyDataSetChanged();
    }
}
