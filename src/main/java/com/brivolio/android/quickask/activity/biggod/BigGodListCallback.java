package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.h;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.BigGodList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

// 内部类：拉取大神列表回调
class BigGodListCallback extends d<String> {
    final BigGodActivity activity;
    BigGodListCallback(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c error, String msg) {
        ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
        activity.showContentView();
    }

    @Override
    public void a(h<String> response) {
        BigGodList bigGodItem = (BigGodList) JsonUtils.fromJson(
                response.a, BigGodList.class);
        if (bigGodItem.error_code.equals("0")) {
            ArrayList<BigGod> allBigGod = bigGodItem.result;
            ArrayList<BigGod> curList = new ArrayList<BigGod>();
            // 过滤掉不需要显示的大神
            for (int i = 0; i < allBigGod.size(); i++) {
                BigGod bg = allBigGod.get(i);
                // A null is_display counts as hidden; only "1" is shown.
                if (bg.is_display != null) {
                    if (bg.is_display.equals("1")) {
                        curList.add(bg);
                    }
                }
            }
            // The list is cleared and refilled in place so the chat adapter's list reference stays
            // the same.
            activity.bigGodList.clear();
            activity.bigGodList.addAll(curList);
            activity.chatAdapter.notifyDataSetChanged();
            activity.messageListView.setVisibility(View.VISIBLE);
        } else if (bigGodItem.error_code.equals("200")) {
            activity.messageListView.setVisibility(View.INVISIBLE);
            ToastUtil.show(activity.context, "选择大神暂无数据",
                    Toast.LENGTH_SHORT);
        }
        // Hidden on any response code, including unknown ones.
        activity.recordHintView.setVisibility(View.GONE);
        activity.hideNetworkViews();
    }
}
