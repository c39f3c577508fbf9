/*
 * Groups five micro-video lists into a single serializable object: newest, recommended, popular,
 * collected and recently viewed, each a separate list of MicroVideoPojo. The lists are
 * independent; nothing here keeps them in step or removes duplicates between them, and each list
 * stays null until its setter is called.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class MicroVideoBestPojo implements Serializable {

    /**
     * Newest videos. Like the other four lists, the setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<MicroVideoPojo> newestMicroVideos;
    //推荐微课
    private List<MicroVideoPojo> recommendedMicroVideos;
    //最热微课
    private List<MicroVideoPojo> popularMicroVideos;
    //收藏微课
    private List<MicroVideoPojo> collectedMicroVideos;
    //学生最近学习的微课
    private List<MicroVideoPojo> viewedMicroVideos;

    public List<MicroVideoPojo> getNewestMicroVideos() {
        return newestMicroVideos;
    }

    public void setNewestMicroVideos(List<MicroVideoPojo> newestMicroVideos) {
        this.newestMicroVideos = newestMicroVideos;
    }

    public List<MicroVideoPojo> getRecommendedMicroVideos() {
        return recommendedMicroVideos;
    }

    public void setRecommendedMicroVideos(List<MicroVideoPojo> recommendedMicroVideos) {
        this.recommendedMicroVideos = recommendedMicroVideos;
    }

    public List<MicroVideoPojo> getPopularMicroVideos() {
        return popularMicroVideos;
    }

    public void setPopularMicroVideos(List<MicroVideoPojo> popularMicroVideos) {
        this.popularMicroVideos = popularMicroVideos;
    }

    public List<MicroVideoPojo> getCollectedMicroVideos() {
        return collectedMicroVideos;
    }

    public void setCollectedMicroVideos(List<MicroVideoPojo> collectedMicroVideos) {
        this.collectedMicroVideos = collectedMicroVideos;
    }

    public List<MicroVideoPojo> getViewedMicroVideos() { return viewedMicroVideos; }

    public void setViewedMicroVideos(List<MicroVideoPojo> viewedMicroVideos) {
        this.viewedMicroVideos = viewedMicroVideos;
    }
}
