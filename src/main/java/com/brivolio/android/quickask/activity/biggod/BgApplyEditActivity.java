/*
 * Form where the user enters sign-up details for the game passed in the "gameId" and "gameName"
 * extras. Age and gender are chosen from dialogs whose listeners receive this activity, and both
 * pickers share the single dialog field. onClick sends every tap to a picker, to submission or to
 * finish. submitApplication normalises the age and gender, checks the fields in a fixed order and
 * posts the form to the sign-up endpoint with ApplyEditCallback.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.StringListAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 报名编辑个人信息
 */
public class BgApplyEditActivity extends BaseActivity {

    private TextView gameNameText;// 游戏名
    EditText genderEdit;
    EditText ageEdit;
    private String gameId;
    private String gameName;
    /**
     * Recomputed on every submit from the gender text.
     */
    private String genderCode = "";
    private EditTextWithDel nameEdit;// 姓名
    private RelativeLayout ageLayout;// 年龄
    private RelativeLayout genderLayout;// 性别
    private EditTextWithDel emailEdit;
    private EditTextWithDel phoneEdit;
    /**
     * Empty, so comparing a field with it is an emptiness check.
     */
    private String defaultText = "";
    private EditText descriptionEdit;
    /**
     * Holds whichever picker dialog was opened last; each picker overwrites it.
     */
    AlertDialog dialog;

    /**
     * 邮箱正则
     *
     * @param str 邮箱
     */
    public static boolean isValidEmail(String str) {
        boolean isValid = false;

        String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p;
        Matcher m;
        try {
            p = Pattern.compile(REGEX_EMAIL);
            // A null argument makes matcher throw, which the catch turns into false.
            m = p.matcher(str);
            isValid = m.matches();
        } catch (Exception e) {
            isValid = false;
        }

        return isValid;
    }

    /** 选取年龄 */
    private void showAgeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.bg_apply_age_dialog,
                null);
        ListView ageList = (ListView) contentView
                .findViewById(R.id.age_dialog_list);
        List<String> dateList = new ArrayList<String>();
        // Produces 13 labels, "18岁" up to "30岁".
        for (int i=18;i<31;i++){
            dateList.add(i+"岁");
        }
        StringListAdapter adapter = new StringListAdapter(
                BgApplyEditActivity.this, dateList);
        ageList.setAdapter(adapter);
        // The listener gets the same label list, so it can map a clicked position to its text.
        ageList.setOnItemClickListener(new AgeItemClickListener(this,
                dateList));
        dialog = builder.create();
        dialog.setView(contentView, 0, 0, 0, 0);
        dialog.show();

    }

    /** 选取性别 */
    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.bg_apply_gender_dialog,
                null);
        RadioButton maleRadio = (RadioButton) contentView
                .findViewById(R.id.gender_dialog_male);
        RadioButton femaleRadio = (RadioButton) contentView
                .findViewById(R.id.gender_dialog_female);
        TextView cacenlTx = (TextView) contentView
                .findViewById(R.id.gender_dialog_cancel);

        maleRadio.setOnClickListener(new MaleClickListener(this));
        femaleRadio.setOnClickListener(new FemaleClickListener(this));
        cacenlTx.setOnClickListener(new CancelClickListener(this));

        dialog = builder.create();
        dialog.setView(contentView, 0, 0, 0, 0);
        dialog.show();

    }

    @Override
    protected void initData() {
        setContentView(R.layout.bg_apply_edit);

        nameEdit = (EditTextWithDel) this.findViewById(R.id.tvTextName);
        ageLayout = (RelativeLayout) this.findViewById(R.id.bg_apply_age);
        // The row layouts and the text fields below all route to onClick, so tapping any of them
        // opens the matching picker.
        ageLayout.setOnClickListener(BgApplyEditActivity.this);
        genderLayout = (RelativeLayout) this.findViewById(R.id.bg_apply_sex);
        genderLayout.setOnClickListener(BgApplyEditActivity.this);

        ageEdit = (EditText) this.findViewById(R.id.tvTextAge);
        ageEdit.setOnClickListener(BgApplyEditActivity.this);
        genderEdit = (EditText) this.findViewById(R.id.tvTextGender);
        genderEdit.setOnClickListener(BgApplyEditActivity.this);

        phoneEdit = (EditTextWithDel) this.findViewById(R.id.tvTextPhone);
        emailEdit = (EditTextWithDel) this.findViewById(R.id.tvTextEmail);
        descriptionEdit = (EditText) this.findViewById(R.id.tv_description);
        gameNameText = (TextView) this.findViewById(R.id.tvTextGame);

    }

    @Override
    protected void initListeners() {
        titleText.setText("编辑资料");
        retryText.setText("提交");
        retryText.setOnClickListener(BgApplyEditActivity.this);
        Intent intent = getIntent();
        // Both values come from BgApplyActivity's extras and are null if absent.
        gameId = intent.getStringExtra("gameId");
        gameName = intent.getStringExtra("gameName");
        gameNameText.setText(gameName);

    }

    /** 提交报名 */
    public void submitApplication() {
        String nameStr = nameEdit.getText().toString().trim();
        String age = ageEdit.getText().toString().trim();
        // Keeps the first two characters, e.g. "25岁" becomes "25"; an empty or one-character age
        // becomes "18", so age never reaches the emptiness check as "".
        if (age.length() > 1) {
            age = age.substring(0, 2);
        } else {
            age = "18";
        }
        String genderStr = genderEdit.getText().toString().trim();
        String phoneStr = phoneEdit.getText().toString().trim();
        String emailStr = emailEdit.getText().toString().trim();
        String descriptionStr = descriptionEdit.getText().toString().trim();
        // Text "男" maps to 0, "女" to 1 and anything else, including empty, to 2.
        if (genderStr.equals("男")) {
            genderCode = "0";
        } else if (genderStr.equals("女")) {
            genderCode = "1";
        } else {
            genderCode = "2";
        }

        // Any empty field blocks submission; the checks that follow run only when every field has
        // text, and only the first failing one shows a toast.
        if (nameStr.equals(defaultText) || age.equals(defaultText)
                || genderStr.equals(defaultText) || phoneStr.equals(defaultText)
                || emailStr.equals(defaultText)
                || descriptionStr.equals(defaultText)) {
            ToastUtil.show(context, "请填写完成信息,在提交", Toast.LENGTH_SHORT);
        } else {
            // Names must be 1 to 20 characters after trimming.
            if (nameStr.length() < 1 || nameStr.length() > 20) {
                ToastUtil.show(context, "姓名长度不正常", Toast.LENGTH_SHORT);
            } else if (genderStr.length() > 4) {
                ToastUtil.show(context, "年龄长度不正常", Toast.LENGTH_SHORT);
            } else if (!AppUtil.isPhoneNumber(phoneStr)) {
                ToastUtil.show(context, "手机格式不正确", Toast.LENGTH_SHORT);
            } else if (!isValidEmail(emailStr)) {
                ToastUtil.show(context, "邮箱格式不正确", Toast.LENGTH_SHORT);
            } else {
                showLoading();
                // Uses the same signature scheme as the sign-up info request: the stored user plus
                // a fixed string.
                String xcode = AppUtil.md5(AppPrefs.getString(
                        getApplicationContext(), "user", "")
                        + "kbpRXtPWoDuM2");
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                params.addBodyParameter("xcode", xcode);
                params.addBodyParameter("user",
                        AppPrefs.getString(getApplicationContext(), "user", ""));
                params.addBodyParameter("channel", "3");
                params.addBodyParameter("app_name", AppUrls.appName);
                params.addBodyParameter("game_id", gameId);
                params.addBodyParameter("name", nameStr);
                params.addBodyParameter("age", age);
                params.addBodyParameter("email", emailStr);
                params.addBodyParameter("gender", genderCode);
                params.addBodyParameter("mobile", phoneStr);
                params.addBodyParameter("description", descriptionStr);

                // Sent with the inherited httpClient; ApplyEditCallback receives the response.
                httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.signUpUrl, params,
                        new ApplyEditCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submission comes from the title bar's right button, which initListeners relabels as
            // "提交".
            case R.id.btnTitleRight:// 提交报名
                submitApplication();
                break;
            case R.id.bg_apply_age:// 年龄
                showAgeDialog();
                break;
            case R.id.tvTextAge:// 年龄
                showAgeDialog();
                break;
            case R.id.tvTextGender:// 性别
                showGenderDialog();
                break;
            case R.id.bg_apply_sex:// 性别
                showGenderDialog();
                break;
            case R.id.btnTitleLeft:// 关闭
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "大神-报名-编辑");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "大神-报名-编辑");
    }
}
