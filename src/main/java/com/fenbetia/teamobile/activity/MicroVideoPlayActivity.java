/*
 * Shows one micro lesson video. It reads a video id from the launching intent and asks the
 * presenter for the detail, then fills the header, counts, like and collect states and description
 * once showVideoDetail is called back. Playback is started from the play icon, which builds an
 * encoded URL, hands it to the embedded player and reports the play to the presenter. Like and
 * collect taps go to the presenter. Back presses and pausing are passed to the player first.
 */
package com.fenbetia.teamobile.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.MicroVideoPlayPresenter;
import com.fenbetia.teamobile.view.MicroVideoPlayViewInterface;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 微课播放界面
 */
public class MicroVideoPlayActivity extends BaseActivity<MicroVideoPlayPresenter> implements MicroVideoPlayViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_uploader_name)
    TextView mTvUploaderName;
    @BindView(R.id.tv_upload_time)
    TextView mTvUploadTime;
    @BindView(R.id.tv_play_times)
    TextView mTvPlayTimes;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.ll_like_container)
    LinearLayout mLlLikeContainer;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.ll_collection_container)
    LinearLayout mLlCollectionContainer;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_detail_content)
    LinearLayout mLlDetailContent;
    @BindView(R.id.jc_video_player)
    JCVideoPlayerStandard mVideo;
    @BindView(R.id.iv_play_video)
    ImageView mIvPlay;

    /**
     * Taken from the "extra_video_id" intent extra and passed to the presenter as read, so it is
     * null when the extra is absent.
     */
    private String mVideoId;

    @Override
    public int getLayout() {
        return R.layout.activity_micro_video_play;
    }

    @Override
    public void initView() {
        initTitlelBar();
        // The play icon starts visible over the thumbnail; the shown code hides it only after
        // playback has started without an exception.
        mIvPlay.setVisibility(View.VISIBLE);

        mVideoId = getIntent().getStringExtra("extra_video_id");
        // 获取视频详情
        presenter.getVideoDetail(mVideoId);
    }

    @Override
    public void setPresenter() {
        // Creates the presenter that initView and the click handlers reach through the presenter
        // field.
        presenter = new MicroVideoPlayPresenter(this);
    }

    @OnClick({R.id.id_back_img, R.id.ll_like_container, R.id.ll_collection_container})
    public void onClick(View view) {
        // onClick changes no views itself; like and collect pass no arguments, so which video they
        // act on is left to the presenter, and the screen only changes when updateLike or
        // updateCollected is called.
        switch (view.getId()) {
            case R.id.id_back_img:{
                finish();
                break;
            }
            case R.id.ll_like_container:{
                presenter.likeVideo();
                break;
            }
            case R.id.ll_collection_container:{
                presenter.collectVideo();
                break;
            }
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("微课播放");
    }

    @Override
    public void showVideoDetail(final MicroVideoPojo video) {
        // A null detail switches to the empty message and returns before any new play listener is
        // set.
        if(video == null){
            mTvEmpty.setVisibility(View.VISIBLE);
            mLlDetailContent.setVisibility(View.GONE);
            return;
        }

        mTvEmpty.setVisibility(View.GONE);
        mLlDetailContent.setVisibility(View.VISIBLE);
        mTvTitle.setText(video.getName());
        mTvSubject.setText(video.getSubjectName());
        mTvGrade.setText(video.getGradeName());
        mTvSchoolName.setText("学校：" + video.getSchoolName());
        mTvUploaderName.setText("创建者：" + video.getUploaderName());
        mTvUploadTime.setText("上传时间：" + video.getCreatedAt());
        // Shows the count as received; updatePlayCount later shows a passed video's count plus
        // one.
        mTvPlayTimes.setText(video.getPlayCount() + "次播放");
        mTvLikeCount.setText("" + video.getLikeCount());
        // Icons and the collect label use the same mapping as updateLike and updateCollected, so
        // both places must change together.
        mIvLike.setImageResource(video.isLiked() ? R.drawable.icon_heart_select : R.drawable.icon_heart);
        mTvCollection.setText(video.isCollected() ? "取消收藏" : "收藏");
        mIvCollection.setImageResource(video.isCollected() ? R.drawable.collection_icon_select : R.drawable.collection_icon_nomal);
        String content = video.getDescription();
        mTvContent.setText(TextUtils.isEmpty(content) ? "暂无内容简介" : content);
        //加载缩略图
        String url = UrlUtils.formateUrl(video.getCoverUrl());
        // Glide is given the application context, so the thumbnail request is not tied to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).load(url).into(mVideo.thumbImageView);
        //设置点击了播放图标监听
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this video, so each call of showVideoDetail replaces it
                // with one for the newest detail.
                String videoName = "";
                try {
                    String videoUrl = UrlUtils.formateUrl(video.getUrl());
                    videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                    videoName = Uri.encode(videoName, "UTF-8");
                    // With no slash in the URL, lastIndexOf gives -1, this substring throws, and
                    // the catch below shows the toast.
                    videoUrl = videoUrl.substring(0, videoUrl.lastIndexOf("/")) + "/" + videoName;
                    mVideo.setUp(videoUrl , 0, video.getName());
                    mVideo.startVideo();
                    // The play is reported only after setUp and startVideo return, and the icon is
                    // hidden last, so a failure in either leaves the icon visible for another try.
                    presenter.updatePlayCount(video.getId());
                    // 隐藏播放图标
                    mIvPlay.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Any exception while building the URL or starting playback ends here with a
                    // short toast instead of closing the screen.
                    e.printStackTrace();
                    Toast.makeText(MicroVideoPlayActivity.this , "加载视频异常，请稍后再试！" , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void updateLike(boolean isLike, int likeCount) {
        // Both values come from the caller; nothing is kept on the activity side.
        mTvLikeCount.setText("" + likeCount);
        mIvLike.setImageResource(isLike ? R.drawable.icon_heart_select : R.drawable.icon_heart);
    }

    @Override
    public void updateCollected(boolean isCollected) {
        mTvCollection.setText(isCollected ? "取消收藏" : "收藏");
        mIvCollection.setImageResource(isCollected ? R.drawable.collection_icon_select : R.drawable.collection_icon_nomal);
    }

    @Override
    public void updatePlayCount(MicroVideoPojo video) {
        if(video != null){
            // Shows the passed count plus one, so a video with 41 plays reads "42次播放"; a null
            // video leaves the label unchanged.
            mTvPlayTimes.setText((video.getPlayCount() + 1) + "次播放");
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open;
        // otherwise normal back handling finishes it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player instance whenever this screen pauses, so playback does not keep
        // running behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }
}
