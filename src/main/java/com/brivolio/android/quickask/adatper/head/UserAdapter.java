/*
 * Lists users with avatar and nickname; when type is "invite", each row also shows whether that
 * user is in the invited set. invite posts the current user id, questionId and the chosen user's
 * id through the HttpUtils given by setHttpUtils. It toasts the server's msg, and on state
 * "success" it adds the id to invited and redraws, so the row reads 已邀请. setHttpUtils and
 * setQuestionId must be called before invite, because httpUtils has no default.
 */
package com.brivolio.android.quickask.adatper.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.my.UserData;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;

/**
 * 用户列表: 头像、昵称; type 为 "invite" 时每行再显示邀请状态, invite() 邀请这个用户回答问题。
 */
public class UserAdapter extends BaseListAdapter {
	/** 已邀请的用户 id */
	public HashSet<String> invited = new HashSet<String>();
	/**
	 * Compared with "invite"; null or any other value hides the state text on every row.
	 */
	private String type;
	private HttpUtils httpUtils;
	private String questionId;

	public UserAdapter(Context context, List<UserData> users) {
		super(context, users);
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setHttpUtils(HttpUtils httpUtils) {
		this.httpUtils = httpUtils;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void invite(final UserData user) {
		// Starts from an empty parameter set; the three fields below are the whole body.
		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("question_id", questionId);
		params.addBodyParameter("invite_user_id", user.id);
		httpUtils.send(HttpMethod.POST, ApiUrls.INVITE_USERS, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure only shows a toast; invited is unchanged, so the row still
				// reads 邀请.
				ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject result = new JSONObject(responseInfo.result);
					// The server's msg is shown whether or not the invite succeeded; a missing msg
					// gives an empty toast.
					ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
					// optString returns "" when state is missing, so a reply without it counts as
					// not invited.
					if (result.optString("state").equals("success")) {
						// invited is a set, so inviting the same user twice keeps a single entry.
						invited.add(user.id);
						notifyDataSetChanged();
					}
				} catch (JSONException e) {
				}
			}
		});
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_head_user, parent, false);
		}
		UserData user = (UserData) list.get(position);
		ImageLoader.getInstance().displayImage(user.photo, (ImageView) view.findViewById(R.id.user_avatar));
		((TextView) view.findViewById(R.id.user_nickname)).setText(user.nickname);
		TextView state = (TextView) view.findViewById(R.id.user_state);
		state.setVisibility("invite".equals(type) ? View.VISIBLE : View.GONE);
		// The text is set on every bind, even when hidden, so a recycled row never keeps another
		// user's state.
		state.setText(invited.contains(user.id) ? "已邀请" : "邀请");
		return view;
	}
}
