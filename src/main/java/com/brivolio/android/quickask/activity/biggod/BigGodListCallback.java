/*
 * Handles the expert list response for BigGodActivity. On "0" it keeps only experts whose
 * is_display is "1", refills the shared bigGodList in place, notifies the adapter and shows the
 * list. On "200" it hides the list and shows a toast saying there is no data. Both success paths
 * then hide the record hint and network views; a network failure shows a toast and restores the
 * content view.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.BigGodList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

// 内部类：拉取大神列表回调
class BigGodListCallback extends RequestCallBack<String> {
    final BigGodActivity activity;
    BigGodListCallback(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
        activity.showContentView();
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        BigGodList bigGodItem = JsonUtils.fromJson(
                response.result, BigGodList.class);
        if (bigGodItem.error_code.equals("0")) {
            ArrayList<BigGod> allBigGod = bigGodItem.result;
            ArrayList<BigGod> curList = new ArrayList<BigGod>();
            // 过滤掉不需要显示的大神
            for (int i = 0; i < allBigGod.size(); i++) {
                BigGod bg = allBigGod.get(i);
                // A null or any value other than "1" drops the expert; for example, values "1",
                // null and "0" keep only the first.
                if (bg.is_display != null) {
                    if (bg.is_display.equals("1")) {
                        curList.add(bg);
                    }
                }
            }
            // The list is cleared and refilled in place so the adapter's list reference stays
            // the same.
            activity.bigGodList.clear();
            activity.bigGodList.addAll(curList);
            activity.bigGodAdapter.notifyDataSetChanged();
            activity.bigGodListView.setVisibility(View.VISIBLE);
        } else if (bigGodItem.error_code.equals("200")) {
            // INVISIBLE rather than GONE keeps the list's space in the layout while there is
            // nothing to show.
            activity.bigGodListView.setVisibility(View.INVISIBLE);
            ToastUtil.show(activity.context, "选择大神暂无数据",
                    Toast.LENGTH_SHORT);
        }
        // Runs for any error_code, including codes neither branch matches, which leave the list as
        // it was.
        activity.recordHintView.setVisibility(View.GONE);
        activity.hideNetworkViews();
    }
}
