/*
 * Shows a question the user asked and, once it exists, its answer, filling the views and fields
 * inherited from BaseQuestionDetial. getIntentData takes the question id and status from the
 * intent, and loadContent and getAnswer post signed requests whose callbacks receive this
 * activity. showAnswer lays out the answer's text, level badge, image, media lists and keep
 * button, then reports a view count through shortenUrl. While the user waits, postShareRecord
 * turns stored timestamps into a remaining wait that startCountdown drives with a per-second timer
 * and a spinning hint. Audio playback is released on pause and on destroy.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.BaseQuestionDetial;
import com.brivolio.android.quickask.adatper.my.ImageListAdapter;
import com.brivolio.android.quickask.bean.ImgDetail;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.FaceParser;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*********************************************************************
 * 我的提问详情页
 */
public class MyQuestionDetailActivity extends BaseQuestionDetial {

    /**
     * Set from the "status" extra in getIntentData.
     */
    String status;

    @Override
    protected void loadContent() {
        // xcode here is the MD5 of the stored user followed only by the fixed key.
        String token = AppUtil.md5(AppPrefs.getString(context, "user", "") + "YOUR_XCODE_KEY");
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", AppPrefs.getString(context, "user", ""));
        params.addBodyParameter("xcode", token);
        params.addBodyParameter("qid", questionId);

        httpClient.send(HttpMethod.POST, AppUrls.answerDetailUrl, params,
                new AnswerDetailCallback(this));
    }

    @Override
    protected void getIntentData() {
        questionId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
    }

    @Override
    protected void getAnswer() {
        // The request time is stored under question_get_answer before sending, so it is recorded
        // even if the request then fails.
        AppPrefs.putLong(context, "question_get_answer", new Date().getTime());
        // Unlike loadContent, this token also covers questionText, placed between the user and the
        // key.
        String token = AppUtil.md5(AppPrefs.getString(context, "user", "") + questionText
                + "YOUR_XCODE_KEY");
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", AppPrefs.getString(context, "user", ""));
        params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
        params.addBodyParameter("question", questionText);
        params.addBodyParameter("qid", questionId);
        params.addBodyParameter("xcode", token);
        params.addBodyParameter("game_id", gameId);
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("game_name", gameName);

        httpClient.send(HttpMethod.POST, AppUrls.answerUrl, params,
                new AnswerListCallback(this));
    }

    @SuppressLint("NewApi")
    protected void showAnswer(AnswersDetailList.AnswersDetail answer) {
        // shareQuestionId is set first because shortenUrl, called at the end, signs and sends it.
        shareQuestionId = answer.comment_qid;
        bigGod = answer.managerInfo;
        avatarUrl = answer.answer_images;

        searchImage.setVisibility(View.VISIBLE);
        searchImage.setOnClickListener(this);
        gameTagText.setText("[" + answer.game_name + "]"); // 显示游戏标记

        durationText.setText("答复时间:  " + answer.a_date);
        titleText.setText(answer.managerInfo.nick_name + "的回答");

        imageLayout.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.GONE);

        nicknameText.setText("" + answer.managerInfo.nick_name);

        SpannableStringBuilder contentBuilder = FaceParser.buildFaceText(answer.answer, context);
        priceText.setText(contentBuilder);

        if (TextUtils.isEmpty(answer.managerInfo.img)) {
            avatarView.setImageUrl(answer.managerInfo.img);
        } else {
            avatarView.setImageUrl(answer.managerInfo.img);
        }

        // The level picks an asset by name, so level 3 opens manito_level/v3.png. A missing asset
        // throws IOException, which is logged, and levelText keeps its previous background.
        String  levelImagePath = "manito_level/v" + answer.managerInfo.level
                + ".png";
        try {
            Bitmap         bitmap           = BitmapFactory.decodeStream(getAssets().open(levelImagePath));
            BitmapDrawable levelImageDrawle = new BitmapDrawable(bitmap);

            levelText.setBackgroundDrawable(levelImageDrawle);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With no answer image, the whole bottom area is hidden and the cover image is not loaded.
        if (TextUtils.isEmpty(answer.answer_images)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);

            // The image is resized only when size info exists and neither height nor width is "0".
            // Otherwise coverImage keeps its current layout params.
            if (answer.answer_images_info != null && answer.answer_images_info.equals("") == false
                    && answer.answer_images_info.height.equals("0") == false
                    && answer.answer_images_info.width.equals("0") == false) {
                int imageHeight =
                        Integer.parseInt(answer.answer_images_info.height); // 原始图片高度
                int imageWidth =
                        Integer.parseInt(answer.answer_images_info.width); // 原始图片宽度

                ViewGroup.LayoutParams params = coverImage.getLayoutParams();
                // Width is 80% of the screen and height keeps the source ratio. With screenWidth
                // 1080 and a 600×400 image, width is 864 and height is 1080*0.8*400/600 = 576.
                params.height = (int) (AppConfig.screenWidth * 0.8 * imageHeight / imageWidth);
                params.width = (int) (AppConfig.screenWidth * 0.8);
                coverImage.setLayoutParams(params);
            }

            // AnimationEndListener is given this activity and passed to loadImage along with the
            // "ask" tag.
            coverImage.loadImage(answer.answer_images, "ask", new AnimationEndListener(this));
        }

        // The click listener is attached even when the image area is hidden, and it holds this
        // answer.
        coverImage.setOnClickListener(new AnswerImageClickListener(this, answer));
        showVideoList(answer.answer_videos);
        showLinkList(answer.answer_links);

        showAudioInfo(answer.answer_audios);
        detailLayout.setVisibility(View.GONE);

        // submitButton is shown only when is_keep is exactly "1". Null or any other value hides
        // it.
        if (answer.is_keep != null && "1".equals(answer.is_keep)) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }

        // Each answer shown reports one "view_count" event for shareQuestionId.
        shortenUrl("view_count");
    }

    private void shortenUrl(String type) {
        String userName = AppPrefs.getString(context, "user", "");
        // The token order is app name, user, type, question id, then key. data_type is always sent
        // as "0" here.
        String token = AppUtil.md5(AppUrls.appName + userName + type
                + shareQuestionId + "YOUR_XCODE_KEY");

        RequestParams params = new RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("user", userName);
        params.addBodyParameter("type", type);
        params.addBodyParameter("qid", shareQuestionId);
        params.addBodyParameter("data_type", "0");
        params.addBodyParameter("xcode", token);

        httpClient.send(HttpMethod.POST, AppUrls.setAskInfoCountUrl, params,
                new EmptyAnswerCallback(this));
    }

    void showQuestionImages(AnswersDetailList.AnswersDetail answer) {
        // The grid adapter and item listener are set only when the answer has at least one
        // question image. Otherwise the grid keeps whatever it already had.
        if (answer != null && answer.question_images != null
                && answer.question_images.size() > 0) {
            List<ImgDetail> imageList = answer.question_images;
            ImageListAdapter imageListAdapter = new ImageListAdapter(context, imageList);
            imageGrid.setAdapter(imageListAdapter);

            imageGrid.setOnItemClickListener(new ImageItemClickListener(this, imageList));
        }

        timeStampText.setText("" + answer.question_date);
        gameTagText.setText("[" + answer.game_name + "]");
    }

    protected void postShareRecord() {
        // timer_<id> holds the start time in milliseconds and average_timer_<id> the average wait
        // in seconds. A value of 0 means nothing is stored.
        long ts = AppPrefs.getLong(context, "timer_" + questionId, 0);
        long time = AppPrefs.getLong(context, "average_timer_" + questionId, 0);

        if (time > 0) {
            String minute = AppUtil.formatDuration((int) time, true);
            answerText.setText("平均答复时间为" + minute + ",请耐心等待一下");
        } else {
            answerText.setText("请耐心等待马上为您答题哦");
        }

        long now = new Date().getTime();
        long d   = now - ts;

        // Remaining seconds are the average minus the elapsed seconds. For example, an average of
        // 300 with a start 120000 ms ago gives 300 - 120 = 180, so currentPage becomes 180 and the
        // countdown starts. If the elapsed time has reached the average, the 催一下 prompt is shown
        // instead.
        if ((time > 0) && (time - d / 1000) > 0) {
            currentPage = (int) (time - d / 1000);
            if (currentPage <= 0) {
                infoTextTwo.setText("");
                infoTextOne.setText("请点击催一下\n查看答案");
                infoTextThree.setText("");
            } else {
                startCountdown();
            }
        } else {
            infoTextTwo.setText("");
            infoTextOne.setText("请点击催一下\n查看答案");
            infoTextThree.setText("");
        }
    }

    /**
     * There is one TimerTask instance per activity, and java.util.Timer refuses to schedule the
     * same task twice, so startCountdown may run only once per instance.
     */
    TimerTask countdownTask = new CountdownTimerTask(this);

    protected void startCountdown() {
        String t = AppUtil.formatDuration(currentPage, false);
        infoTextTwo.setText(t);

        refreshTimer = new Timer();
        // The first tick comes after one second, then one every second, on the timer's own thread.
        refreshTimer.schedule(countdownTask, 1000, 1000);

        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        // A repeatCount of n plays n + 1 one-second turns, so 180 remaining seconds spin for about
        // 181 seconds.
        rotateAnimation.setRepeatCount(currentPage);

        infoTextThree.setText("处理中");
        infoTextOne.startAnimation(rotateAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is released and set to null so that no later call reaches a released
        // instance.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only an active playback (playState 1) is stopped on pause. updateAudioState is passed 2
        // and playState drops back to 0.
        if (audioPlayer != null && playState == 1) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
            updateAudioState(2);
            playState = 0;
        }
        StatService.onPageEnd(this, "我的提问详情"); // 页面结束时调用，参数为该页面名称
    }

    @Override
    public void onResume() {
        super.onResume();
        // isSharing is cleared after the slide animation starts, so the animation replays only
        // once each time the flag is set.
        if (isSharing) {
            findViewById(R.id.sliding_view).startAnimation(slideAnimation);
            isSharing = false;
        }
        StatService.onPageStart(this, "我的提问详情"); // 页面开始时调用，参数为该页面名称
    }

}
