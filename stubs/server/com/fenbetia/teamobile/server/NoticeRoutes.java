package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.EduInfoContentVo;
import com.android.looedu.homework_lib.model.EduInfoCreateVo;
import com.android.looedu.homework_lib.model.EduInfoDetailVo;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.model.WxNListResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The notification wall (notices to the teacher's classes, newest first, searched by title) and
 * the education news of the area ("01"), the school ("02") and the teacher's classes ("03").
 */
public class NoticeRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Notices published since publishedMonth (and before startTime when paging), whose title
        // holds the search words; favoriteFlag tells whether the teacher collected each.
        r.get("/notification/list", req -> {
            Store.User user = req.user();
            List<String> classes = classIds(s, user);
            String search = req.param("search");
            String since = req.param("publishedMonth", "");
            String before = req.param("startTime");
            List<Store.Notification> found = new ArrayList<>();
            for (Store.Notification n : s.notifications) {
                if ((n.groupIds.isEmpty() || !Collections.disjoint(n.groupIds, classes))
                        && (search == null || n.title.contains(search))
                        && n.createDate.compareTo(since) >= 0
                        && (before == null || n.createDate.compareTo(before) < 0)) {
                    found.add(n);
                }
            }
            found.sort((a, b) -> b.createDate.compareTo(a.createDate));
            List<NotificationContentForWx> list = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Store.Notification n : found.subList(0, Math.min(found.size(), req.intParam("count", found.size())))) {
                list.add(Reply.model(NotificationContentForWx.class,
                        "notificationId", n.notificationId,
                        "title", n.title,
                        "content", n.content,
                        "createDate", format.parse(n.createDate),
                        "createUserName", n.createUserName,
                        "readCount", n.readBy.size(),
                        "favoriteFlag", n.favoriteBy.contains(user.userId) ? 1 : 0,
                        "fDateString", n.createDate.substring(0, 16)));
            }
            return Reply.model(WxNListResult.class, "notificationContentForWxList", list);
        });

        // count items of one type published before lastTime, newest first.
        r.get("/eduinfo/getListByType", req -> {
            Store.User user = req.user();
            List<String> classes = classIds(s, user);
            String type = req.param("type", "");
            String before = req.param("lastTime", "9999");
            List<Store.EduInfo> found = new ArrayList<>();
            for (Store.EduInfo e : s.eduInfos) {
                if (e.type.equals(type) && e.createDate.compareTo(before) < 0
                        && (!"03".equals(type) || classes.contains(e.classId))) {
                    found.add(e);
                }
            }
            found.sort((a, b) -> b.createDate.compareTo(a.createDate));
            List<EduInfoContentVo> list = new ArrayList<>();
            for (Store.EduInfo e : found.subList(0, Math.min(found.size(), req.intParam("count", found.size())))) {
                list.add(content(e, user.userId));
            }
            return Reply.model(EduInfoListVo.class, "content", list);
        });

        // A news item, which the teacher has read from now on.
        r.get("/eduinfo/detail/{id}", req -> {
            Store.User user = req.user();
            Store.EduInfo e = eduInfo(s, req.pathParam("id"));
            if (e == null) {
                return null;
            }
            if (!e.readBy.contains(user.userId)) {
                e.readBy.add(user.userId);
            }
            return Reply.model(EduInfoDetailVo.class, "content", content(e, user.userId));
        });

        r.post("/eduinfo/mupdate/{id}", req -> {
            Store.User user = req.user();
            Store.EduInfo e = eduInfo(s, req.pathParam("id"));
            if (e == null) {
                return null;
            }
            e.favoriteBy.remove(user.userId);
            if ("1".equals(req.param("favoriteFlag"))) {
                e.favoriteBy.add(user.userId);
            }
            return Reply.model(EduInfoCreateVo.class);
        });
    }

    static List<String> classIds(Store s, Store.User user) {
        List<String> ids = new ArrayList<>();
        for (Store.SchoolClass c : s.classesOf(user)) {
            ids.add(c.classId);
        }
        return ids;
    }

    static Store.EduInfo eduInfo(Store s, String id) {
        for (Store.EduInfo e : s.eduInfos) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    static EduInfoContentVo content(Store.EduInfo e, String userId) {
        return Reply.model(EduInfoContentVo.class,
                "eduinfoId", e.id,
                "title", e.title,
                "content", e.content,
                "imageUrl", e.imageUrl,
                "createDate", e.createDate,
                "createUserName", e.createUserName,
                "favoriteFlag", e.favoriteBy.contains(userId) ? 1 : 0,
                "readedMembers", e.readBy.size(),
                "fDateString", e.createDate.substring(0, 16));
    }
}
