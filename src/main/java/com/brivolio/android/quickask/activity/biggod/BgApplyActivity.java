/*
 * Sign-up screen for a selected game. On start it scales a header image to the screen width and
 * requests sign-up info for game id "0". Tapping the title opens a bottom sheet of games, fetching
 * the list first if it is still empty. The edit icon opens BgApplyEditActivity for a result, but
 * only once a game id is set. A result code of 2 then opens a share dialog, and the ShareSDK
 * callbacks this activity receives post status codes to a handler; a successful share is also
 * reported to the server.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.GameListAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 报名
 */
public class BgApplyActivity extends BaseActivity implements
        View.OnClickListener, PlatformActionListener {
    /**
     * Message codes posted to the share result handler: 2 when a share completes, 4 when it is
     * cancelled, and 3 when the WeChat client is missing or the share target is not supported.
     */
    private static final int SHARE_SUCCESS = 2;
    private static final int SHARE_CANCEL = 4;
    private static final int SHARE_WECHAT_FAIL = 3;

    // 游戏id
    String gameId = "";
    /**
     * Bound to R.id.tvTitle; tapping it either shows the game chooser or first fetches the game
     * list.
     */
    TextView gameSelectText;
    TextView titleText2;
    String gameName;
    private ImageView backButton;
    private ImageView editButton;
    TextView statusText;
    /**
     * Built during construction, which happens on the main thread, so messages posted from the
     * share callbacks are handled on that thread.
     */
    private Handler handler = new com.brivolio.android.quickask.activity.common.ShareResultHandler(this);
    private ImageView headerImage;
    /**
     * Data for the chooser dialog; whether it is empty decides if a title tap shows the dialog or
     * fetches the list.
     */
    ArrayList<Game> gameList = new ArrayList<Game>();// 游戏列表
    /**
     * Set only in onActivityResult; it stays null if UTF-8 encoding throws.
     */
    private String encodedGameName;
    AlertDialog shareDialog;

    /** 展示游戏列表的dialog */
    final void showGameDialog() {// 弹出游戏列表
        View view = getLayoutInflater().inflate(
                R.layout.dialog_custom_game, null);
        final Dialog dialog = new Dialog(BgApplyActivity.this,
                R.style.dialog_bottom_style);

        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        final Window dialogWindow = dialog.getWindow();

        // This local ListView hides the gameList field, so the adapter below reaches the data
        // through BgApplyActivity.this.gameList.
        ListView gameList = (ListView) dialogWindow.findViewById(R.id.lv_game);
        gameList.setAdapter(new GameListAdapter(BgApplyActivity.this,
                BgApplyActivity.this.gameList));
        // The listener gets the dialog as well as the activity, so a row tap can act on this
        // particular dialog instance.
        gameList.setOnItemClickListener(new GameSelectListener(this, dialog));
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_anim);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        // Offsets the window by the full display height, pushing it to the bottom edge together
        // with the bottom style and animation.
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度

        // The attribute object is changed in place, so it has to be handed back to the dialog for
        // the new position and size to apply.
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /** 加载分享Dialog */
    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.reply_share, null);
        RelativeLayout friendShareLayout = (RelativeLayout) contentView
                .findViewById(R.id.reply_share_friend);
        RelativeLayout chatShareLayout = (RelativeLayout) contentView
                .findViewById(R.id.reply_share_chat);
        RelativeLayout weiboShareLayout = (RelativeLayout) contentView
                .findViewById(R.id.reply_share_weibo);
        TextView cancleText = (TextView) contentView
                .findViewById(R.id.reply_share_cancelbtn);

        // Built by plain concatenation: the game name is URL-encoded but the id is not, e.g. name
        // "A B" and id 7 give "game_name=A+B&game_id=7".
        String url = AppUrls.signUpShareUrl + "game_name="
                + encodedGameName + "&game_id=" + gameId;

        friendShareLayout.setOnClickListener(new WechatMomentsShareListener(
                this, url));
        chatShareLayout.setOnClickListener(new WechatShareListener(this, url));
        weiboShareLayout.setOnClickListener(new WeiboShareListener(this, url));
        cancleText.setOnClickListener(new DismissDialogClickListener(this));

        shareDialog = builder.create();
        shareDialog.setView(contentView, 0, 0, 0, 0);
        shareDialog.show();
        // Outside taps do not close the share dialog, so it closes only through the cancel text's
        // listener or a share action.
        shareDialog.setCanceledOnTouchOutside(false);
    }

    /** 提交分享结果 */
    private void submitShareResult() {
        // The signature is the MD5 of the stored user, a fixed string and the stored user_id;
        // missing preferences contribute empty strings.
        String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "")
                + "3sL$,bKv]Uiccb9G+"
                + AppPrefs.getString(getApplicationContext(), "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
        params.addBodyParameter("xcode", xcode);
        params.addBodyParameter("channel", "3");
        // Uses the httpClient inherited from BaseActivity, and ShareTaskCallback handles the
        // reply.
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.shareExpUrl, params,
                new ShareTaskCallback(this));
    }

    @Override
    protected void initData() {
        setContentView(R.layout.bg_apply);

        // The share SDK is initialised here, before any share dialog can be opened from this
        // screen.
        ShareSDK.initSDK(context);// 初始化分享

        backButton = (ImageView) this.findViewById(R.id.ivBack);
        backButton.setOnClickListener(BgApplyActivity.this);
        editButton = (ImageView) this.findViewById(R.id.ivRight);
        editButton.setOnClickListener(BgApplyActivity.this);
        titleText2 = (TextView) this.findViewById(R.id.tvRight);
        gameSelectText = (TextView) this.findViewById(R.id.tvTitle);
        statusText = (TextView) this.findViewById(R.id.tvDesc);
        gameSelectText.setOnClickListener(BgApplyActivity.this);

        headerImage = (ImageView) this.findViewById(R.id.ivAllTop);
        // Must run after headerImage is bound, since setScaledHeaderImage writes into it.
        setScaledHeaderImage();

    }

    /**
     * 加载报名信息
     *
     * @param gameId 游戏 id
     */
    public void loadGameInfo(String gameId) {
        showLoading();
        // This signature differs from the share and list requests: it uses the user plus another
        // fixed string, with no user_id.
        String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "")
                + "kbpRXtPWoDuM2");
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("xcode", xcode);
        params.addBodyParameter("user", AppPrefs.getString(getApplicationContext(), "user", ""));
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("game_id", gameId);

        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.signUpIntroduceUrl, params,
                new ApplyDetailCallback(this));
    }

    @Override
    protected void initListeners() {
        // The first load uses game id "0", before any game has been chosen.
        loadGameInfo("0");
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the debounce window are dropped, so a double tap cannot open two
        // dialogs or two edit screens.
        if (ClickDebounce.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:
                if (gameList.size() > 0) {
                    showGameDialog();
                } else {
                    fetchGameList();
                }
                break;
            case R.id.ivRight:
                // gameId starts as "" and nothing in this class assigns it, so the edit screen
                // opens only after it has been set elsewhere.
                if (!gameId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(context, BgApplyEditActivity.class);
                    intent.putExtra("gameId", gameId);
                    intent.putExtra("gameName", gameName);
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.show(context, "请先选择报名的游戏", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /** 从报名编辑页返回后弹出分享 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 for request 1 leads to sharing; other results, including a back
        // press, do nothing.
        if (resultCode == 2 && requestCode == 1) {
            encodedGameName = null;
            try {
                // If encoding fails the name stays null, and the share URL then contains the text
                // "null".
                encodedGameName = URLEncoder.encode(gameName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            showShareDialog();
        }
    }

    @Override
    @SuppressLint("ShowToast")
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // The success message is posted first, and then the share result is reported to the
        // server.
        handler.sendEmptyMessage(SHARE_SUCCESS);
        submitShareResult();
    }

    @Override
    public void onError(Platform paramPlatform, int paramInt,
                        Throwable paramThrowable) {
        paramThrowable.printStackTrace();
        // Errors are matched by simple class name; any other error is only printed and posts no
        // message.
        String exName = paramThrowable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(exName)
                || "WechatTimelineNotSupportedException".equals(exName)
                || "WechatFavoriteNotSupportedException".equals(exName)) {
            handler.sendEmptyMessage(SHARE_WECHAT_FAIL);
        }
    }

    /** 加载游戏列表 */
    public void fetchGameList() {
        showLoading();
        String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "")
                + "3sL$,bKv]Uiccb9G+"
                + AppPrefs.getString(getApplicationContext(), "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("xcode", xcode);
        params.addBodyParameter("user_id",
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        // A new local HttpUtils is used here instead of the inherited httpClient.
        HttpUtils httpClient = new HttpUtils();

        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.gameListUrl, params,
                new GameListCallback(this));
    }

    /**
     * 设置头图
     */
    public void setScaledHeaderImage() {
        Bitmap orginBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);
        orginBitmap.getConfig();
        // Makes a mutable RGB_565 copy of the decoded icon, and that copy is what gets scaled.
        orginBitmap = orginBitmap.copy(Bitmap.Config.RGB_565, true);
        // 原图大小
        int bmpWidth = orginBitmap.getWidth();
        int bmpHeight = orginBitmap.getHeight();

        // 定义缩放成屏幕大小
        int width = AppConfig.screenWidth;

        Matrix matrix = new Matrix();
        // The same factor is used on both axes, so the aspect ratio is kept; e.g. a 1080 px screen
        // and a 540×200 icon give 2.0 and a 1080×400 bitmap.
        float scaleWidht = ((float) width / bmpWidth);
        matrix.postScale(scaleWidht, scaleWidht);
        // 缩放
        Bitmap newBitamp = Bitmap.createBitmap(orginBitmap, 0, 0, bmpWidth,
                bmpHeight, matrix, true);
        headerImage.setImageBitmap(newBitamp);
    }

    @Override
    public void onCancel(Platform paramPlatform, int paramInt) {
       handler.sendEmptyMessage(SHARE_CANCEL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so each start is paired with an end.
        StatService.onPageEnd(this, "大神-报名");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "大神-报名");
    }

}
