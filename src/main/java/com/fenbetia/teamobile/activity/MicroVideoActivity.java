/*
 * Shows a micro-video home screen with a tab toggle between two video scopes, a swipeable
 * popular-video banner with five indicator dots, and horizontal rows of newest and recommended
 * videos. The presenter is built with this activity as its view and holds the lists for each
 * scope; this class reads them back by scope and banner position to repaint. currentType is the
 * shared state: initView sets it to the presenter's ARE_TYPR, only changeVideoType changes it
 * after that, and the three "more" links pass it on to the detail screen. Banner page changes call
 * changeIndicater, which calls changeDot.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.MicroVideoShowAdapter;
import com.fenbetia.teamobile.adapter.PopularVideoPagerAdapter;
import com.fenbetia.teamobile.presenter.MicroVideoPresenter;
import com.fenbetia.teamobile.view.MicroVideoViewInterface;

import java.util.ArrayList;
import java.util.List;

public class MicroVideoActivity extends BaseActivity<MicroVideoPresenter> implements MicroVideoViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.tv_public_video)
    TextView mTvPublicVideo;
    @BindView(R.id.tv_school_video)
    TextView mTvSchoolVideo;
    @BindView(R.id.vp_hot_video)
    ViewPager mVpHotVideo;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_video_publish_msg)
    TextView mTvVideoPublishMsg;
    @BindView(R.id.tv_video_play_times)
    TextView mTvVideoPlayTimes;
    @BindView(R.id.iv_video_like)
    ImageView mIvVideoLike;
    @BindView(R.id.tv_video_like)
    TextView mTvVideoLike;
    @BindView(R.id.iv_dot1)
    ImageView mIvDot1;
    @BindView(R.id.iv_dot2)
    ImageView mIvDot2;
    @BindView(R.id.iv_dot3)
    ImageView mIvDot3;
    @BindView(R.id.iv_dot4)
    ImageView mIvDot4;
    @BindView(R.id.iv_dot5)
    ImageView mIvDot5;
    @BindView(R.id.tv_hot_video_more)
    TextView mTvHotVideoMore;
    @BindView(R.id.ll_banner_desc)
    LinearLayout mLlBannerDesc;
    @BindView(R.id.tv_new_video_more)
    TextView mTvNewVideoMore;
    @BindView(R.id.rcl_new_video)
    RecyclerView mRclNewVideo;
    @BindView(R.id.tv_recommend_video_more)
    TextView mTvRecommendVideoMore;
    @BindView(R.id.rcl_recommend_video)
    RecyclerView mRclRecommendVideo;

    /**
     * Selected video scope, compared against the presenter's ARE_TYPR and SCHOOL_TYPR; holds -1
     * until initView runs.
     */
    private int currentType=-1;
    /**
     * The five banner indicator dots in page order; index i marks banner page i.
     */
    private List<ImageView> dotList;

    /**
     * Keeps the title, publish line, counts and dots in step with the banner page the user lands
     * on.
     */
    private ViewPager.OnPageChangeListener  hotVideoPagerChangeListener =new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Passes currentType so the lookup reads the list of the scope on screen.
            changeIndicater(position,currentType);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void initView() {
        // Dots are stored at indexes 0 to 4 so changeDot and updatePopularVideo can address them
        // by banner position.
        dotList =new ArrayList<>();
        dotList.add(0,mIvDot1);
        dotList.add(1,mIvDot2);
        dotList.add(2,mIvDot3);
        dotList.add(3,mIvDot4);
        dotList.add(4,mIvDot5);
        // Starts on the ARE_TYPR scope; because changeVideoType ignores a repeat of the current
        // type, tapping the public tab first does nothing.
        currentType=presenter.ARE_TYPR;

        mVpHotVideo.addOnPageChangeListener(hotVideoPagerChangeListener);

    }

    @Override
    public void setPresenter() {
        presenter =new MicroVideoPresenter(this);
    }


    /**
     * Handles back, the two scope tabs and the three "more" links.
     */
    @OnClick({R.id.id_back_img, R.id.tv_hot_video_more, R.id.tv_new_video_more, R.id.tv_public_video, R.id.tv_recommend_video_more, R.id.tv_school_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_hot_video_more:
                Intent intent1=new Intent(this,MicroVideoDetailActivity.class);
                // The detail screen reads this key with a default of 0 and the category key with a
                // default of POPULAR, so both key strings must match the ones read there.
                intent1.putExtra("extra_more_video_select_type",currentType);
                intent1.putExtra("extra_more_video_type",MicroVideoDetailActivity.POPULAR);
                startActivity(intent1);
                break;
            case R.id.tv_new_video_more:
                Intent intent2=new Intent(this,MicroVideoDetailActivity.class);
                intent2.putExtra("extra_more_video_select_type",currentType);
                intent2.putExtra("extra_more_video_type",MicroVideoDetailActivity.NEWEST);
                startActivity(intent2);
                break;
            case R.id.tv_public_video:
                // Switching scope goes through changeVideoType, which skips all work if this scope
                // is already selected.
                changeVideoType(presenter.ARE_TYPR);
                break;
            case R.id.tv_recommend_video_more:
                Intent intent3=new Intent(this,MicroVideoDetailActivity.class);
                intent3.putExtra("extra_more_video_select_type",currentType);
                intent3.putExtra("extra_more_video_type",MicroVideoDetailActivity.RECOMMEND);
                startActivity(intent3);
                break;
            case R.id.tv_school_video:
                changeVideoType(presenter.SCHOOL_TYPR);
                break;


        }
    }

    @Override
    public void changeIndicater(int position, int type) {
        // Looks up the banner video at this page for the given scope; a null result switches to
        // the placeholder texts below.
        MicroVideoPojo microVideoPojo=presenter.getPopularVideo(position,type);
        if (microVideoPojo!=null) {
            mTvVideoTitle.setText(microVideoPojo.getName());
            String publicStr=microVideoPojo.getUploaderName();
            // Keeps only the first ten characters of the creation timestamp; the publish line
            // shows the uploader, a bar, then that prefix.
            String publicTime=microVideoPojo.getCreatedAt().substring(0,10);

            mTvVideoPublishMsg.setText(publicStr + " | " +publicTime);
            int playCount=microVideoPojo.getPlayCount();
            // Html.fromHtml renders the play count in red ahead of the label text.
            mTvVideoPlayTimes.setText(Html.fromHtml("<font color='red'>" +playCount + "</font>次播放"));
            boolean liked=microVideoPojo.isLiked();
            // The heart icon is filled or outlined according to whether the video is liked.
            mIvVideoLike.setImageResource(liked? R.drawable.icon_heart_select:R.drawable.icon_heart);
            int likeCount=microVideoPojo.getLikeCount();

            mTvVideoLike.setText(likeCount+" ");
            // Only this branch moves the dots; the null branch leaves the dots and the heart icon
            // as they were.
            changeDot(position);
        }else{
            mTvVideoTitle.setText("暂无热门微课");
            mTvVideoPublishMsg.setText("");
            mTvVideoPlayTimes.setText(Html.fromHtml("<font color='red'>0</font>次播放"));
            mTvVideoLike.setText("0");

        }
    }

    /**
     * Greys every dot, then whitens the one at currentIndex; an index of 5 or more, such as banner
     * page 6 of 7, leaves all five grey.
     */
    @Override
    public void changeDot(int currentIndex) {
        int size=dotList.size();
        for (int i=0;i<size;i++) {
            dotList.get(i).setImageResource(R.drawable.gray_dot);
        }
        if (currentIndex < size) {
            dotList.get(currentIndex).setImageResource(R.drawable.white_dot);
        }
    }

    @Override
    public ImageView buildImageView(String imgUrl) {
        imgUrl= UrlUtils.formateUrl(imgUrl);
        ImageView imageView=new ImageView(this);
        imageView.setImageResource(R.drawable.holder_img);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);


        return imageView;
    }

    /**
     * Rebuilds the banner with a new adapter on every call: one clickable cover page per video, or
     * a single placeholder page when the list is null or empty.
     */
    @Override
    public void updatePopularVideo(List<MicroVideoPojo> microVideoPojos) {
        if (microVideoPojos!=null&&microVideoPojos.size()>0) {

            List<ImageView> pageViews=new ArrayList<>();
            List<String> titleList=new ArrayList<>();

            int size=microVideoPojos.size();
            for (int i=0;i<size;i++) {
                final MicroVideoPojo microVideoPojo=microVideoPojos.get(i);
                // Copied to a final local so each page's click listener opens the play screen for
                // its own video.
                final String videoId=microVideoPojo.getId();
                ImageView imageView=buildImageView(microVideoPojo.getCoverUrl());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到播放的页面
                        Intent intent=new Intent(MicroVideoActivity.this,MicroVideoPlayActivity.class);
                        intent.putExtra("extra_video_id",videoId);
                        startActivity(intent);
                    }
                });

                // The adapter's second list gets the formatted cover URL of each page, in the same
                // order as pageViews.
                titleList.add(UrlUtils.formateUrl(microVideoPojo.getCoverUrl()));
                pageViews.add(imageView);
                // Shows one dot per page, up to five; with 7 videos all five dots show and pages 5
                // and 6 have no dot.
                if (i < dotList.size()) {
                    dotList.get(i).setVisibility(View.VISIBLE);
                }
            }
            // Hides dots with no page; with 3 videos, dots 3 and 4 go invisible, and with 5 or
            // more this loop does not run.
            for (int i=size;i < dotList.size();i++) {
                dotList.get(i).setVisibility(View.INVISIBLE);
            }

            PopularVideoPagerAdapter pagerAdapter=new PopularVideoPagerAdapter(this,pageViews,titleList);
            mVpHotVideo.setAdapter(pagerAdapter);

        }else{

            List<ImageView> pageViews=new ArrayList<>();
            List<String> titleList=new ArrayList<>();
            // A placeholder page keeps the pager from being empty; all dots are hidden because
            // there is nothing to page through.
            ImageView imageView=buildImageView("");
            titleList.add("");
            pageViews.add(imageView);
            for (int i=0;i < dotList.size();i++) {
                dotList.get(i).setVisibility(View.INVISIBLE);
            }
            PopularVideoPagerAdapter pagerAdapter=new PopularVideoPagerAdapter(this,pageViews,titleList);
            mVpHotVideo.setAdapter(pagerAdapter);
        }




    }

    @Override
    public void updateNewestVideo(List<MicroVideoPojo> microVideoPojos) {
        // A one-row horizontal grid, replaced by a new layout manager on each call.
        mRclNewVideo.setLayoutManager(new GridLayoutManager(this,1,GridLayoutManager.HORIZONTAL,false));
        // The adapter is created once, with flag 0 for this row; later lists go through upData so
        // the RecyclerView keeps the same adapter.
        if (mNewestAdapter==null) {
            mNewestAdapter=new MicroVideoShowAdapter(microVideoPojos,this,0);
            mRclNewVideo.setAdapter(mNewestAdapter);
        }else{
            mNewestAdapter.upData(microVideoPojos);
        }
    }

    /**
     * Created lazily by the update methods; null until the first list arrives for each row.
     */
    private MicroVideoShowAdapter mNewestAdapter;
    private MicroVideoShowAdapter mRecommendAdapter;


    @Override
    public void updateRecommendVideo(List<MicroVideoPojo> microVideoPojos) {
        mRclRecommendVideo.setLayoutManager(new GridLayoutManager(this,1,GridLayoutManager.HORIZONTAL,false));
        if (mRecommendAdapter==null) {
            // Same pattern as the newest row, with flag 1.
            mRecommendAdapter=new MicroVideoShowAdapter(microVideoPojos,this,1);
            mRclRecommendVideo.setAdapter(mRecommendAdapter);
        }else{
            mRecommendAdapter.upData(microVideoPojos);
        }
    }

    /**
     * Applies a new scope: restyles the two tabs, requests data, and repaints at once from the
     * presenter's cache when it already holds a result for this scope.
     */
    @Override
    public void changeVideoType(int type) {
        // A repeat tap on the selected tab returns here, with no restyle and no request.
        if (currentType  ==type) {
            return;
        }
        currentType=type;

        int green=getResources().getColor(R.color.green);
        int white=getResources().getColor(R.color.white);
        // The selected tab gets green text on white and the other tab the inverse; a type matching
        // neither leaves both tabs as they were.
        if (currentType==presenter.ARE_TYPR) {
            mTvPublicVideo.setTextColor(green);
            mTvPublicVideo.setBackgroundColor(white);

            mTvSchoolVideo.setTextColor(white);
            mTvSchoolVideo.setBackgroundColor(green);
        }else if (currentType==presenter.SCHOOL_TYPR) {
            mTvPublicVideo.setTextColor(white);
            mTvPublicVideo.setBackgroundColor(green);

            mTvSchoolVideo.setTextColor(green);
            mTvSchoolVideo.setBackgroundColor(white);
        }

        // A request for the new scope is sent on every switch, before the cache check.
        presenter.getBestMicroVideoList(currentType);
        // With no cached result the request is sent again; otherwise the cached lists are drawn
        // now and the banner details reset to page 0.
        if (presenter.getMicroVideoBestPojo(currentType) ==null) {
            //如果没有数据,重新获取
            presenter.getBestMicroVideoList(currentType);
        }else{
            updatePopularVideo(presenter.getPopularVideoList(currentType));
            changeIndicater(0,currentType);
            updateNewestVideo(presenter.getNewestVideoList(currentType));
            updateRecommendVideo(presenter.getRecommendVideoList(currentType));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current scope each time the screen returns to the foreground, for example
        // after coming back from the detail or play screen.
        presenter.getBestMicroVideoList(currentType);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_micro_video;
    }
}
