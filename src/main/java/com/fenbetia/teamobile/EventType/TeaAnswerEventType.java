/*
 * Serializable click event for a teacher's reference answer: the type tells whether an image, an
 * audio or a video item was tapped, and the event carries its MediaPojo, plus the view to animate
 * and the list position when the four-argument constructor is used.
 */
package com.fenbetia.teamobile.EventType;

import android.view.View;

import com.android.looedu.homework_lib.model.MediaPojo;

import java.io.Serializable;

/**
 * @description :老师的参考答案的EventType
 */

public class TeaAnswerEventType implements Serializable {
    private static final long serialVersionUID = 6130275045534370174L;
    public static final int IMAGE_CLICK_TYPE = 1; //点击图片的类型
    public static final int AUDIO_CLICK_TYPE = 2; //点击音频的类型
    public static final int VIDEO_CLICK_TYPE = 3; //点击视频的类型

    private MediaPojo mMediaPojo;//意义：传递给EventBus的对象
    private int type; //意义：点击位置的类型，点的音频，点的图片，点的视频
    private View view;//意义：点击后显示动画的试图
    /**
     * Set only by the four-argument constructor; it has no getter, so other classes cannot read
     * it.
     */
    private int position;
    public TeaAnswerEventType(int type, MediaPojo mediaPojo, View view,int position){
        this.type = type;
        this.mMediaPojo = mediaPojo;
        this.view = view;
        this.position = position;
    }

    /**
     * Leaves view null and position 0, so a receiver that animates must check getView for null.
     */
    public TeaAnswerEventType(int type, MediaPojo mediaPojo){
        this.type = type;
        this.mMediaPojo = mediaPojo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaPojo getMediaPojo() {
        return mMediaPojo;
    }

    public void setMediaPojo(MediaPojo mediaPojo) {
        mMediaPojo = mediaPojo;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
