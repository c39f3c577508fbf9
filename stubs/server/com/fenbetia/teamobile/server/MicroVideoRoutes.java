package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The micro-video library: hot (most played), newest and recommended videos shared with the
 * school or the area, a video's detail, and the viewer's likes, collections and plays.
 */
public class MicroVideoRoutes implements Routes {
    static final Comparator<Store.MicroVideo> HOT = Comparator.comparingInt(v -> -v.playCount);
    static final Comparator<Store.MicroVideo> NEWEST = (a, b) -> b.createdAt.compareTo(a.createdAt);
    static final Comparator<Store.MicroVideo> LIKED = Comparator.comparingInt(v -> -v.likedBy.size());

    @Override
    public void register(Router r, Store s) {
        r.get("/microvideo/mBestPad", req -> {
            String viewer = viewer(req);
            boolean area = "area".equals(req.param("selectArea"));
            List<Store.MicroVideo> shared = new ArrayList<>();
            for (Store.MicroVideo v : s.microVideos) {
                if (area ? v.areaShared : v.schoolShared) {
                    shared.add(v);
                }
            }
            return Reply.model(MicroVideoBestPojo.class,
                    "popularMicroVideos", list(s, viewer, shared, HOT, false),
                    "newestMicroVideos", list(s, viewer, shared, NEWEST, false),
                    "recommendedMicroVideos", list(s, viewer, shared, LIKED, true));
        });

        // type1: subject id or "0" for all; type2: "0" hot, "1" newest, "2" recommended; count -1
        // for all. A teacher has no child, so userId comes empty and the path has one segment less.
        Router.Handler more = req -> {
            List<Store.MicroVideo> found = new ArrayList<>();
            for (Store.MicroVideo v : s.microVideos) {
                if ((v.schoolShared || v.areaShared) && ("0".equals(req.pathParam("type1")) || v.subjectId.equals(req.pathParam("type1")))) {
                    found.add(v);
                }
            }
            String sort = req.pathParam("type2");
            List<MicroVideoPojo> list = list(s, viewer(req), found, "1".equals(sort) ? NEWEST : "2".equals(sort) ? LIKED : HOT, "2".equals(sort));
            int count = req.intParam("count", -1);
            return count < 0 || count >= list.size() ? list : list.subList(0, count);
        };
        r.get("/server/moreMicroVideo/{userId}/{type1}/{type2}", more);
        r.get("/server/moreMicroVideo/{type1}/{type2}", more);

        r.get("/microvideo/getVideoDetailById", req -> {
            Store.MicroVideo v = video(s, req);
            return v == null ? null : pojo(s, viewer(req), v);
        });

        r.post("/microvideo/like", req -> mark(s, req, true, true));
        r.post("/microvideo/nolike", req -> mark(s, req, true, false));
        r.post("/microvideo/collect", req -> mark(s, req, false, true));
        r.post("/microvideo/nocollect", req -> mark(s, req, false, false));
        r.post("/microvideo/play", req -> {
            req.user();
            Store.MicroVideo v = video(s, req);
            if (v == null) {
                return Reply.error("该微课不存在");
            }
            v.playCount++;
            return Reply.success(v.playCount);
        });
    }

    /**
     * The child the app names (a parent's), or else the signed-in teacher.
     */
    static String viewer(Request req) {
        String teacherId = req.user().userId;
        String userId = req.param("userId", req.pathParam("userId"));
        return userId == null || userId.isEmpty() ? teacherId : userId;
    }

    static Store.MicroVideo video(Store s, Request req) {
        for (Store.MicroVideo v : s.microVideos) {
            if (v.id.equals(req.param("videoId"))) {
                return v;
            }
        }
        return null;
    }

    static Reply mark(Store s, Request req, boolean like, boolean on) {
        String viewer = viewer(req);
        Store.MicroVideo v = video(s, req);
        if (v == null) {
            return Reply.error("该微课不存在");
        }
        List<String> who = like ? v.likedBy : v.collectedBy;
        who.remove(viewer);
        if (on) {
            who.add(viewer);
        }
        return Reply.success(like ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏"), null);
    }

    static List<MicroVideoPojo> list(Store s, String viewer, List<Store.MicroVideo> videos,
                                     Comparator<Store.MicroVideo> order, boolean recommendedOnly) {
        List<Store.MicroVideo> sorted = new ArrayList<>();
        for (Store.MicroVideo v : videos) {
            if (!recommendedOnly || v.recommended) {
                sorted.add(v);
            }
        }
        sorted.sort(order);
        List<MicroVideoPojo> list = new ArrayList<>();
        for (Store.MicroVideo v : sorted) {
            list.add(pojo(s, viewer, v));
        }
        return list;
    }

    static MicroVideoPojo pojo(Store s, String viewer, Store.MicroVideo v) {
        Store.User uploader = s.user(v.uploaderId);
        Store.Subject subject = s.subject(v.subjectId);
        Store.Grade grade = s.grade(v.gradeId);
        return Reply.model(MicroVideoPojo.class,
                "id", v.id,
                "name", v.name,
                "description", v.description,
                "url", v.url,
                "coverUrl", v.coverUrl,
                "uploaderId", v.uploaderId,
                "uploaderName", uploader == null ? "" : uploader.realName,
                "schoolName", s.school.schoolName,
                "schoolId", s.school.schoolId,
                "subjectId", v.subjectId,
                "subjectName", subject == null ? "" : subject.subjectName,
                "gradeId", v.gradeId,
                "gradeName", grade == null ? "" : grade.gradeName,
                "createdAt", v.createdAt,
                "videoType", v.videoType,
                "playCount", v.playCount,
                "likeCount", v.likedBy.size(),
                "collectionCount", v.collectedBy.size(),
                "liked", v.likedBy.contains(viewer),
                "collected", v.collectedBy.contains(viewer),
                "schoolFlag", v.schoolShared ? '1' : '0',
                "areaFlag", v.areaShared ? '1' : '0');
    }
}
