/*
 * Discovery recommendations: a pull-to-refresh question list whose header holds an image banner
 * ViewPager, with one dot per banner image. initData loads page 1 of the type-1 list through
 * RecommendListCallback. getViewPagerData rebuilds the banner from images, keeping urls, views and
 * article ids in parallel by index. Banner auto-scroll starts in onStart through
 * BannerAutoScrollTask and BannerHandler, and onStop shuts down scheduledExecutor. The pager uses
 * a decelerating scroller swapped in by reflection.
 */
package com.brivolio.android.quickask.activity.find;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.find.RecommendPagerAdapter;
import com.brivolio.android.quickask.adatper.game.QuestionAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseFragment;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.bean.find.RecommendImage;
import com.brivolio.android.quickask.utils.DisplayOptions;
import com.brivolio.android.quickask.utils.PullToRefreshUtils;
import com.brivolio.android.quickask.utils.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 发现推荐
 */
public class RecommendFragment extends BaseFragment {

    PullToRefreshListView recommend_list;
    QuestionAdapter recommendAdapter;
    ViewPager viewpager;
    private View recommendHeadView;
    private RecommendPagerAdapter recommendPagerAdapter;

    /**
     * recommend_urls, recommend_images and recommend_article_id are parallel lists: entry i of
     * each belongs to banner image i.
     */
    private ArrayList<String> recommend_urls = new ArrayList<String>();
    ArrayList<ImageView> recommend_images = new ArrayList<ImageView>();
    private ArrayList<String> recommend_titles = new ArrayList<String>();
    private ArrayList<String> recommend_article_id = new ArrayList<String>();
    ArrayList<RecommendImage> images = new ArrayList<RecommendImage>();
    ArrayList<Question> questions = new ArrayList<Question>();
    LinearLayout ll_dots_line;
    ScheduledExecutorService scheduledExecutor;


    // 记录上一次点的位置
    int oldPosition;
    int page;
    /**
     * The handler is bound to the looper of the thread that creates this fragment.
     */
    Handler handler = new BannerHandler(this);
    int currentItem;

    /**
     * Adds one 15 by 15 pixel dot with 5 pixel margins per entry in images, and no dots when
     * images is empty. With 4 images the row holds 4 dots, each taking 25 pixels of width
     * including margins.
     */
    private void addDots() {
        for (int i = 0; i < images.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    15, 15);
            params.setMargins(5, 5, 5, 5);
            View dot = new View(getActivity());
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.chat_game_change);
            ll_dots_line.addView(dot);
        }
    }

    private void changeViewPageScroller() {
        try {
            Field mField;
            // Swaps ViewPager's private field "mScroller" for a ViewPagerScroller with deceleration. Any
            // failure, such as the field not existing, is caught, and the default scroller stays.
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            ViewPagerScroller mScroller = new ViewPagerScroller(getActivity(),
                    new DecelerateInterpolator());
            mField.set(viewpager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears images, then posts type 1 and the current page to the list-by-type endpoint.
     * RecommendListCallback receives the reply.
     */
    final void getRecommendQuestionList() {
        images.clear();
        RequestParams params = new RequestParamsBuilder().build();
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page + "");
        HttpUtils client = new HttpUtils();
        client.send(HttpMethod.POST, ApiUrls.LIST_BY_TYPE,
                params, new RecommendListCallback(this));
        endNet();
    }


    /**
     * Rebuilds the banner from images. It clears the dots and the parallel lists, adds the dots,
     * makes one ImageView per image with its picture loaded by Universal Image Loader, and sets a
     * new RecommendPagerAdapter on the pager.
     */
    final void getViewPagerData() {
        ll_dots_line.removeAllViews();
        recommend_images.clear();
        recommend_article_id.clear();
        recommend_urls.clear();
        addDots();
        // With no images there are no dots and a single placeholder view, while urls and article
        // ids stay empty.
        if (images.size() == 0) {
            ArrayList<ImageView> placeholderImages = new ArrayList();
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.cancel_take);
            Collections.addAll(placeholderImages, imageView);
            // Replaces the list object itself, so the field no longer refers to the list that was
            // cleared above.
            recommend_images = placeholderImages;
        } else {
            // With 3 images, indexes 0 to 2 each get a title, a url, an article id and an
            // ImageView. displayImage fills each view asynchronously.
            for (int i = 0; i < images.size(); i++) {
                recommend_titles.add(images.get(i).title);
                recommend_urls.add(images.get(i).img);
                recommend_article_id.add(images.get(i).id);
                ImageView view = new ImageView(getActivity());
                ImageLoader.getInstance()
                        .displayImage(recommend_urls.get(i), view,
                                DisplayOptions.createDisplayOptions());
                recommend_images.add(i, view);
            }
        }
        recommendPagerAdapter = new RecommendPagerAdapter(getActivity(),
                recommend_urls, recommend_images, recommend_article_id);
        viewpager.setAdapter(recommendPagerAdapter);
        recommendPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Resets to the first page before requesting, so running initData again starts the list
        // over.
        page = 1;
        getRecommendQuestionList();
        // The adapter wraps the questions list itself, so items added there show after
        // notifyDataSetChanged.
        recommendAdapter = new QuestionAdapter(getActivity(), questions);
        recommend_list.setAdapter(recommendAdapter);
        viewpager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        currentItem = 0;
        // Inflating with a null root means the layout params of the XML's root element are not
        // applied to a parent.
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        isNeedNet = true;
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        recommend_list = (PullToRefreshListView) view
                .findViewById(R.id.recommend_list);
        recommendHeadView = LayoutInflater.from(getActivity()).inflate(
                R.layout.header_recommend, null);
        viewpager = (ViewPager) recommendHeadView
                .findViewById(R.id.viewPager_product);
        ll_dots_line = (LinearLayout) recommendHeadView
                .findViewById(R.id.ll_dots_line);
        ListView actualListView = recommend_list.getRefreshableView();
        // The banner header is added to the inner ListView, so it sits above the questions and
        // scrolls with them.
        actualListView.addHeaderView(recommendHeadView);
        // This needs viewpager to be assigned, so it comes after the header lookup.
        changeViewPageScroller();

        // Pulling works in both directions; RecommendRefreshListener decides what each pull
        // reloads.
        recommend_list.setMode(Mode.BOTH);
        PullToRefreshUtils.init(recommend_list);
        recommend_list.setOnRefreshListener(new RecommendRefreshListener(this));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "发现推荐页");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "发现推荐页");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting to the handler starts the banner auto-scroll each time the fragment becomes
        // visible.
        handler.post(new BannerAutoScrollTask(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // After shutdown, scheduledExecutor refuses new tasks, while tasks already submitted are
        // not interrupted.
        scheduledExecutor.shutdown();
    }
}
