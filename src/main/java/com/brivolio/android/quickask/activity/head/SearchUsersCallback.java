/*
 * Handles the user-search reply for one keyword. A reply is dropped when its keyword no longer
 * matches the trimmed search input. A current reply whose state is "success" has its result array
 * parsed into UserData. The list is replaced on page 1 and appended to otherwise, and page is
 * advanced for the next pull.
 */
package com.brivolio.android.quickask.activity.head;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.my.UserData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

//搜索用户的结果: 只收和输入框里的关键字相同的那次搜索; 第1页替换, 满10条可以再上拉
class SearchUsersCallback extends RequestCallBack<String> {
    private final HeadInviteActivity activity;
    private final String keyword;

    SearchUsersCallback(HeadInviteActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The refresh indicator is stopped on both paths, including when the reply is later
        // dropped as stale.
        activity.userListView.onRefreshComplete();
        activity.showToast("网络不好,请重试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.userListView.onRefreshComplete();
        // The comparison uses trimmed text, the same form SearchHandler sends. Example: a reply
        // for "ab" is ignored once the box reads "abc".
        if (!keyword.equals(activity.searchInput.getText().toString().trim())) {
            return;
        }
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            if (result.optString("state").equals("success")) {
                List<UserData> found = JSON.parseArray(result.getString("result"), UserData.class);
                if (activity.page == 1) {
                    activity.users.clear();
                }
                activity.users.addAll(found);
                activity.userAdapter.notifyDataSetChanged();
                // A page with fewer than 10 users is taken as the last one, so pull-from-end is
                // switched off. Example: 10 users keep pull-up enabled, while 7 users disable it.
                activity.userListView.setMode(found.size() < 10 ? PullToRefreshBase.Mode.DISABLED
                        : PullToRefreshBase.Mode.PULL_FROM_END);
                // page only advances on a successful, current reply. Failures and stale replies
                // leave the next requested page unchanged.
                activity.page++;
            }
        } catch (JSONException e) {
        }
    }
}
