/*
 * Shows and edits the signed-in user's profile. It displays the avatar stored at
 * AppConfig.avatarPath, the stored nickname and the bound QQ value, and re-reads all three on
 * every onResume through initListeners. Taps open the nickname, password and QQ screens, a logout
 * confirmation, or an avatar sheet whose choices lead back into onActivityResult. Request codes 1
 * and 2 pass an image into cropImage, and cropImage's code 3 returns a 250×250 bitmap that is
 * saved, shown, copied in the background and then uploaded. logout deletes the avatar files, drops
 * the third-party authorization for the stored login type and clears several preference stores.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.BitmapIO;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.ActivityUtils;
import com.brivolio.android.quickask.utils.TaskPrefs;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.io.File;

/*******************************************************************************************
 * 个人信息页
 *
 */
public class MyDataActivity extends BaseActivity {

    private RelativeLayout avatarLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout qqLayout;
    private CircleImageView avatarImage;
    private TextView nicknameText;
    private TextView qqText;
    private View logoutLayout;

    @Override
    protected void initData() {
        // The layout must be set before any findViewById below. ShareSDK is initialised here so
        // that logout can later ask it for platform accounts.
        setContentView(R.layout.my_data_layout);
        ShareSDK.initSDK(context);

        avatarImage = (CircleImageView) findViewById(R.id.avatar);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        // Every row registers this activity as its listener, so all taps reach onClick and are
        // told apart by view id.
        avatarLayout.setOnClickListener(this);
        nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
        nicknameLayout.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(this);
        qqLayout = (RelativeLayout) findViewById(R.id.qq_layout);
        qqLayout.setOnClickListener(this);
        logoutLayout = findViewById(R.id.logout_layout);
        logoutLayout.setOnClickListener(this);

        nicknameText = (TextView) findViewById(R.id.nickname_text);
        qqText = (TextView) findViewById(R.id.qq_text);
    }

    @Override
    protected void initListeners() {
        // This also runs from onResume, so the avatar, nickname and QQ text are re-read each time
        // the user returns from ChangeNicknameActivity, BindQQActivity or the crop result.
        titleText.setText("编辑"); // 设置页面标题

        // decodeFile yields null when the file is absent or unreadable, for example after logout
        // has deleted it, and the default picture is shown instead.
        Bitmap avatarBitmap = BitmapFactory.decodeFile(AppConfig.avatarPath);
        if (avatarBitmap != null) {
            avatarImage.setImageBitmap(avatarBitmap);
        } else {
            avatarImage.setImageResource(R.drawable.default_pic);
        }

        nicknameText.setText(AppPrefs.getString(context, "userNickname", ""));

        String qq = AppPrefs.getString(context, "qq", "");
        // QQ counts as unbound when the stored value is null or empty, and the label then reads
        // 未绑定.
        if (TextUtils.isEmpty(qq)) {
            qqText.setText("未绑定");
        } else {
            qqText.setText(qq);
        }
    }

    //从服务器重新获取用户信息
    public void loadUserInfo() {
        // Posts the channel, the app name and the stored user id. The reply goes to
        // LogoutCallback, which is given this activity.
        RequestParams params = new RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
        httpClient.send(HttpMethod.POST, AppUrls.userInfoUrl, params,
                new LogoutCallback(this));
    }

    //点击监听器
    @Override
    public void onClick(View v) {
        // When ClickDebounce.isDoubleClick reports true, the tap is dropped before any branch
        // runs, so a quick double tap cannot open two screens or two dialogs.
        if (ClickDebounce.isDoubleClick()) {
            return; // 防重
        }

        // Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.avatar_layout: // 修改头像
                showAvatarDialog();
                break;
            case R.id.nickname_layout: // 修改昵称
                Intent cardIntent = new Intent(context, ChangeNicknameActivity.class);
                context.startActivity(cardIntent);
                break;
            case R.id.password_layout: // 修改密码
                Intent changePasswordActivity = new Intent(context, ChangePasswordActivity.class);
                context.startActivity(changePasswordActivity);
                break;
            case R.id.logout_layout: // 退出登录
                showLogoutDialog();
                break;
            case R.id.back: // 返回
                finish();
                break;
            case R.id.qq_layout:
                ActivityUtils.start(context, BindQQActivity.class);
                break;
        }
    }

    // 弹出退出登录的AlertDialog
    public void showLogoutDialog() {
        // The dialog is created empty and filled afterwards. Both button listeners receive this
        // activity and this dialog instance, and what confirming does is decided in
        // LogoutConfirmListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog   alertDialog   = builder.create();

        alertDialog.setTitle("消息");
        alertDialog.setMessage("确认要退出吗?");
        alertDialog.setButton("确定", new LogoutConfirmListener(this, alertDialog));
        alertDialog.setButton2("取消", new DialogDismissListener(this, alertDialog));

        alertDialog.show();
    }

    //弹出选择头像的Dialog
    private void showAvatarDialog() {
        // The view is inflated with a null parent, so its size comes from the LayoutParams passed
        // to setContentView: full width, with the height wrapping the options.
        View dialogLayout = getLayoutInflater().inflate(R.layout.choose_avatar_layout, null);
        final Dialog dialog       = new Dialog(this, R.style.dialog_style);

        dialog.setContentView(dialogLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        // Each option gets its own listener holding this activity and the dialog. The confirm_text
        // view is wired to ViewAvatarClickListener and the avatar_text view to
        // PickFromAlbumClickListener.
        View confirm = dialog.findViewById(R.id.confirm_text);
        confirm.setOnClickListener(new ViewAvatarClickListener(this, dialog));

        View takePhoto = dialog.findViewById(R.id.take_photo_text);
        takePhoto.setOnClickListener(new TakePhotoClickListener(this, dialog));

        View viewAvatar = dialog.findViewById(R.id.avatar_text);
        viewAvatar.setOnClickListener(new PickFromAlbumClickListener(this, dialog));

        View cancel = dialog.findViewById(R.id.cancel_text);
        cancel.setOnClickListener(new DialogDismissListener2(this, dialog));

        window.setWindowAnimations(R.style.dialogAnim);

        // With x at 0 and y at the full display height, the full-width window is pushed toward the
        // bottom of the screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        // Touching outside the sheet cancels it, so the user does not have to pick an option.
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();// 显示对话框
    }

    //CropImage的Intent
    protected void cropImage(Uri uri) {
        // Uses the system crop action. Aspect 1:1 with an output of 250 by 250 gives a square
        // avatar, and return-data asks for the bitmap itself in the "data" extra, which case 3 of
        // onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 在后台线程中处理临时头像文件
     */
    public void saveAvatarInBackground() {
        // The thread is started and never joined, so the work on the temporary file runs while the
        // UI carries on. AvatarCopyRunnable gets this activity and the source file.
        final File avatarSrc  = new File(AppConfig.avatarTempPath);
        Thread     saveThread = new Thread(new AvatarCopyRunnable(this, avatarSrc));
        saveThread.start();
    }

    final void showAvatarPreview() {
        // Opens a full-screen viewer for the saved avatar. It reads the same avatarPath as the
        // profile row and falls back to the default picture when decoding yields null.
        View dialogLayout = getLayoutInflater().inflate(R.layout.avatar_preview_layout, null);
        final Dialog dialog       = new Dialog(this, R.style.dialog_style);

        dialog.setContentView(dialogLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        Window             window = dialog.getWindow();
        WindowManager.LayoutParams wl     = window.getAttributes();

        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        Bitmap    avatarBitmap = BitmapFactory.decodeFile(AppConfig.avatarPath);
        ImageView avatar       = (ImageView) dialog.findViewById(R.id.preview_avatar);

        if (avatarBitmap != null) {
            avatar.setImageBitmap(avatarBitmap);
        } else {
            avatar.setImageResource(R.drawable.default_pic);
        }

        View cancel = dialog.findViewById(R.id.back);
        // The back view inside the dialog closes it through DialogCancelListener, and touching
        // outside cancels it as well.
        cancel.setOnClickListener(new DialogCancelListener(this, dialog));

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Holds the last cropped bitmap received in case 3.
     */
    Bitmap avatarBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is the one cropImage uses. Codes 1 and 2 are handled as album and camera results.
        switch (requestCode) {
            case 1: //Gallery
                // Null data means the picker returned nothing, for example because the user backed
                // out, so no crop is started.
                if (data != null) {
                    cropImage(data.getData());
                }
                break;
            case 2: {
                //Camera
                if (resultCode == RESULT_OK && data == null) {
                    cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/kuaiwentemp.jpg")));
                }
                break;
            }
            case 3:
                if (data != null) {
                    avatarBitmap = data.getParcelableExtra("data");
                    // The crop step may return no bitmap, and breaking here leaves the current
                    // avatar untouched.
                    if (avatarBitmap == null) {
                        break;
                    }
                    int width  = avatarBitmap.getWidth();
                    int height = avatarBitmap.getHeight();
                    // The save to avatarPath must come before uploadAvatar, because the upload
                    // sends the file found at that path, not the bitmap held in memory.
                    BitmapIO.saveBitmap(AppConfig.avatarPath, avatarBitmap); // 直接保存目标图片
                    avatarImage.setImageBitmap(avatarBitmap); // 设置到ImageView
                    saveAvatarInBackground(); // 新建一个线程处理临时文件
                    uploadAvatar();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar() {
        File optionFile = new File(AppConfig.avatarPath);
        // xcode is the MD5 of the stored user, the fixed salt and the stored user_id, concatenated
        // in that order. The avatar is sent as a file part read from avatarPath.
        String token = AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") +
                "YOUR_XCODE_SALT" +
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        RequestParams params = new RequestParams();
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("xcode", token);
        params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
        params.addBodyParameter("avatar", optionFile);
        httpClient.send(HttpMethod.POST, AppUrls.modifyAvatarUrl, params,
                new AvatarUploadCallback(this));
    }

    /**
     * The order is: delete the local avatar files, call finish, then clean up accounts and
     * preferences. finish only schedules the close, so every line after it still runs in this
     * call.
     */
    final void logout() {
        File file = new File(AppConfig.avatarPath);
        File t    = new File(AppConfig.avatarTempPath);
        file.delete();
        t.delete();
        finish();
        String type = AppPrefs.getString(context, "type", "0");
        // Login type "2" drops the SinaWeibo authorization and type "1" the Wechat one, each only
        // when the platform reports a valid session. Any other type, including the default "0",
        // skips this step.
        if(type.equals("2")){
            Platform qzone = ShareSDK.getPlatform(this, SinaWeibo.NAME);
            if(qzone.isValid()){
                // SSO is switched off, the stored account is removed, and cookies are set to be
                // cleared on the next authorization.
                qzone.SSOSetting(false);
                qzone.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
            }
        }
        else if(type.equals("1")){
            Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
            if(wechat.isValid()){
                wechat.SSOSetting(false);
                wechat.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
            }
        }

        // commit writes synchronously, so the cleared "collection" store is on disk before the
        // next step.
        SharedPreferences.Editor editor = context.getSharedPreferences("collection", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit(); // 不要忘了提交，否则之前的都无功而返

        // Attention and task records are cleared by their own helper classes.
        AttentionPrefs.clear(context);
        TaskPrefs.clear(context);

        SharedPreferences.Editor editor2 = context.getSharedPreferences("goods", Context.MODE_PRIVATE).edit();
        editor2.clear();
        editor2.commit(); // 不要忘了提交，否则之前的都无功而返
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的-详情"); // 页面结束时调用，参数为该页面名称
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling initListeners here refreshes the profile after edits made on other screens. The
        // page start name must match the one in onPause so StatService can pair the start and end
        // of the visit.
        initListeners();
        StatService.onPageStart(this, "我的-详情"); // 页面开始时调用，参数为该页面名称
    }

}
