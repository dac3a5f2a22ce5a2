/*
 * Grid of fans for the id passed in the "mid" extra. initListeners reads the id, starts the fans
 * request and then builds the grid adapter over the fansList field. The request is signed with an
 * MD5 of the stored user, a fixed string and the stored user_id, and the page number is handed to
 * FansListCallback rather than sent to the server.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.FansListAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.biggod.FansList.Fans;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

/**
 * 粉丝
 */
public class BgFansActivity extends BaseActivity {

    private String manitoId;
    private GridView fansGrid;
    FansListAdapter fansAdapter;
    ArrayList<Fans> fansList = new ArrayList<Fans>();
    /**
     * Starts at 2, while the first request passes 1 explicitly.
     */
    private int page = 2;
    TextView fansCountText;

    @Override
    protected void initData() {
        setContentView(R.layout.bg_fans);
        // Flag inherited from BaseActivity, set before any loading starts.
        needNetworkCheck = true;

        fansGrid = (GridView) this.findViewById(R.id.fans_grid);
        fansCountText = (TextView) this.findViewById(R.id.tv_fans);

    }

    /** 加载粉丝 */
    public void loadFans(int page) {
        String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
                "user", "")
                + "3sL$,bKv]Uiccb9G+"
                + AppPrefs.getString(getApplicationContext(), "user_id", ""));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("channel", "3");
        params.addBodyParameter("app_name", AppUrls.appName);
        params.addBodyParameter("xcode", xcode);
        params.addBodyParameter("user_id",
                AppPrefs.getString(getApplicationContext(), "user_id", ""));
        // Null if the "mid" extra was not supplied.
        params.addBodyParameter("manito_id", manitoId);
        HttpUtils httpClient = new HttpUtils();
        httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.fansUrl, params,
                new FansListCallback(this, page));
    }

    @Override
    protected void initListeners() {
        titleText.setText("粉丝");
        manitoId = getIntent().getStringExtra("mid");

        // The request starts before the adapter exists; the adapter is then built over the same
        // fansList instance.
        loadFans(1);

        fansAdapter = new FansListAdapter(context, fansList);
        fansGrid.setAdapter(fansAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "大神-粉丝");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "大神-粉丝");
    }
}
