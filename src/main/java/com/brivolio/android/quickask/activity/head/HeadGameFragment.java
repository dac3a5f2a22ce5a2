/*
 * Each instance is one tab of HeadGameDetailActivity's pager, and it is tied to that activity by a
 * cast in initData. On setup it reads "game_id" and "pos", picks an adapter and requests the first
 * page: tabs 0 and 1 through requestQuestions, tab 2 through requestAllQuestions.
 * onQuestionsLoaded decides whether the load-more footer stays. It then records the tab's height
 * in the host's tabHeights, floored at the space below the header, and may resize the shared
 * ViewPager through its layout params. markLoaded sets the tab's slot in the host's tabLoaded and
 * asks the host to recheck all tabs.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.AppPaths;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.game.QuestionAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseFragment;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.bean.head2.QuestionListDetail;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.ListViewUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

/**
 * One pager tab on the game page. The "pos" argument selects the data: 0 recommended, 1 dynamic, 2
 * all. Tab 2 fills adapter, the others questionAdapter (both QuestionAdapter).
 */
public class HeadGameFragment extends BaseFragment implements PageHeightListener {

    /**
     * Backs adapter, which exists only on tab 2.
     */
    ArrayList<Question> answers = new ArrayList<>();
    /**
     * Backs questionAdapter, which is used on tabs 0 and 1.
     */
    ArrayList<Question> questions = new ArrayList<>();
    QuestionAdapter adapter;
    HeadGameDetailActivity detailActivity;
    private String gameId;
    private ListView listView;
    private View footerView;
    QuestionAdapter questionAdapter;
    /**
     * Tab index from the "pos" argument. It selects the request URL and indexes the host's
     * tabLoaded and tabHeights arrays, so it must be 0 to 2.
     */
    int position;
    /**
     * The pager's own LayoutParams object. Changing its height and calling setLayoutParams resizes
     * the pager that all three tabs share.
     */
    private ViewGroup.LayoutParams layoutParams;
    ImageView footerIcon;
    TextView footerText;
    private int headerHeight;
    private TextView noticeText;
    /**
     * Sent as the "page" field and starts at 1. onQuestionsLoaded shows its "no more data" toast
     * only when page is not 1.
     */
    int page = 1;

    /**
     * Swaps the footer's spinner for its text, then lets the host hide the loading overlay if
     * every tab is loaded.
     */
    final void markLoaded() {
        footerIcon.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        detailActivity.tabLoaded[position] = true;
        detailActivity.onDataReady();

    }

    /**
     * The URL stays empty for any position other than 0 or 1. initData calls this only for those
     * two positions.
     */
    void requestQuestions(final Boolean refresh) {
        com.lidroid.xutils.http.RequestParams params = new RequestParamsBuilder()
                .build();
        params.addBodyParameter("game_id", gameId); // 游戏ID
        params.addBodyParameter("is_json", "1");
        params.addBodyParameter("page",
                "" + page);
        // 请求推荐还是动态
        String url = "";
        if (position == 0) {
            url = ApiUrls.GAME_RECOMMEND_QUESTIONS;
        } else if (position == 1) {
            url = ApiUrls.GAME_DYNAMIC_QUESTIONS;
        }
        http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url,
                params, new QuestionsCallback(this, refresh));
    }

    /**
     * The footer is removed first, so the add below never attaches it twice. A non-null result
     * with fewer than 20 items means there is nothing more to load. For example, 12 items on page
     * 2 leave no footer and show the toast. A full page of 20, or a null result, puts the footer
     * back.
     */
    final void onQuestionsLoaded(Boolean refresh, QuestionListDetail list, String result) {

        listView.removeFooterView(footerView);
        if (list.result != null && list.result.size() < 20) {
            if (page != 1) {
                ToastUtil.show(
                        context, "没有更多数据", Toast.LENGTH_SHORT);
            }

        }else{
            listView.addFooterView(footerView);

        }

        // Floors the tab height at the room below the header. With screenHeight 1920 and
        // headerHeights[1] 400, a 900 px list is recorded as 1520, while a 2500 px list is
        // recorded as 2500.
        int listHeight = ListViewUtils.getListViewHeight(listView);
        if (listHeight < AppPaths.screenHeight
                - detailActivity.headerHeights[1]) {
            detailActivity.tabHeights[position] = AppPaths.screenHeight
                    - detailActivity.headerHeights[1];
        } else {
            detailActivity.tabHeights[position] = listHeight;
        }
        // initData passes true only for tab 0, so on first load only that tab resizes the pager.
        if (refresh) {
            updateHeight(detailActivity.tabHeights[position]);
        }
    }

    /**
     * Reads tabHeights[position] directly. The single caller passes that same value.
     */
    private void updateHeight(int height) {
        layoutParams.height = detailActivity.tabHeights[position];
        detailActivity.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Tab 2's request. Unlike requestQuestions, it sends no is_json field.
     */
    void requestAllQuestions(final Boolean refresh) {
        com.lidroid.xutils.http.RequestParams params = new RequestParamsBuilder()
                .build();
        params.addBodyParameter("game_id", gameId);
        params.addBodyParameter("page",
                "" + page);
        http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ApiUrls.GAME_ALL_QUESTIONS, params,
                new AllQuestionsCallback(this, refresh));
    }

    @Override
    public void setPageHeight(int height) {
        headerHeight = height;
        // 只有“全部”页创建了 adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        layoutParams.height = detailActivity.tabHeights[height];
        detailActivity.viewPager.setLayoutParams(layoutParams);
        if (position == 2) {
            adapter.notifyDataSetChanged();
        } else {
            questionAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        endNet();
        // The host must be HeadGameDetailActivity; any other activity makes this cast throw.
        detailActivity = (HeadGameDetailActivity) getActivity();
        detailActivity.setPageListener(this);
        layoutParams = detailActivity.viewPager.getLayoutParams();
        Bundle bundle = getArguments();
        // Both arguments are required. A missing "pos" unboxes null and throws.
        gameId = (String) bundle.get("game_id");
        position = (Integer) bundle.get("pos");
        if (position == 2) {
            adapter = new QuestionAdapter(context, answers);
            listView.setAdapter(adapter);
            requestAllQuestions(false);
        } else {
            questionAdapter = new QuestionAdapter(context, questions);
            listView.setAdapter(questionAdapter);
            // True only for tab 0, so only the first tab resizes the pager when its first page
            // arrives.
            requestQuestions(position == 0);
        }
        no_data_img.setVisibility(View.GONE);
        no_data_text.setVisibility(View.GONE);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View rootView = inflater.inflate(
                R.layout.fragment_game_detail, container, false);
        isNeedNet = true;
        listView = (ListView) rootView.findViewById(R.id.game_list_view);
        footerView = View.inflate(context,
                R.layout.footer_game_detail_list,
                null);
        // Attached at creation with the spinner hidden. onQuestionsLoaded later keeps or removes
        // it depending on page size.
        listView.addFooterView(footerView);
        noticeText = (TextView) rootView
                .findViewById(R.id.no_data_img_game);
        noticeText.setVisibility(View.VISIBLE);
        footerText = (TextView) footerView
                .findViewById(R.id.loading_more_text);
        footerIcon = (ImageView) footerView
                .findViewById(R.id.image_loading_icon);
        AnimationDrawable animationDrawable = (AnimationDrawable) this
                .getResources().getDrawable(R.drawable.loading_animation);
        footerIcon.setBackgroundDrawable(animationDrawable);
        footerIcon.setVisibility(View.GONE);
        // The animation starts right away, but it is only seen once footerIcon is made visible.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        // Taps on the footer text go to LoadMoreClickListener, which holds this fragment.
        footerText.setOnClickListener(new LoadMoreClickListener(this));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickDebounce.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.search_ask:
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the window token of the focused view, so a view must have focus when
                    // this runs.
                    imm.hideSoftInputFromWindow(getActivity()
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // This branch assumes the host is HeadSearchActivity; under any other activity
                    // the cast throws.
                    Intent intent = new Intent(getActivity(),
                            HeadAskActivity.class);
                    intent.putExtra("search_text", ((HeadSearchActivity) getActivity()).keyword);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.umeng_socialize_fade_in,
                            R.anim.umeng_socialize_fade_out);
                    break;

                default:
                    break;
            }
        }

    }

}
