/*
 * Plays a video in a custom media player view. The video and image addresses arrive as the intent
 * extras "video_url" and "image_url", are handed to palyVideo, and playback starts as soon as the
 * view is set up. The player is released on both ways out, its own exit callback and the back key,
 * so leaving by either route tears it down.
 */
package com.fenbetia.teamobile.activity;

import android.view.SurfaceView;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyAliVcMediaPlayerView;
import com.fenbetia.teamobile.presenter.PlayVideoPresenter;
import com.fenbetia.teamobile.view.PlayVideoInterface;

public class PlayVideoActivity extends BaseActivity<PlayVideoPresenter> implements PlayVideoInterface {


    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.iv_paly)
    ImageView ivPlay;
    @BindView(R.id.paly_video)
    MyAliVcMediaPlayerView palyVideo;

    @Override
    public void setPresenter() {
        presenter = new PlayVideoPresenter(this);
    }

    @Override
    public void initView() {
        String videoUrl = getIntent().getStringExtra("video_url");
        String imageUrl = getIntent().getStringExtra("image_url");
        palyVideo.setUrl(videoUrl);
        palyVideo.setImageUrl(imageUrl);
        palyVideo.start();
        palyVideo.setMyPlayViewListner(new MyAliVcMediaPlayerView.MyPlayViewListner() {
            @Override
            public void exit() {
                // Leaving through the player's own exit control closes the screen and then
                // releases the player, matching what onBackPressed does for the back key.
                finishActivity();
                palyVideo.onDestroy();
            }


            @Override
            public void complete() {

            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_playvideo;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        palyVideo.onDestroy();
    }
}
