package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.model.EduInfoContentVo;
import com.android.looedu.homework_lib.model.EduInfoCreateVo;
import com.android.looedu.homework_lib.model.EduInfoDetailVo;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.android.looedu.homework_lib.model.NAttachment;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.model.NotificationDetailPojo;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.model.WxNListResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The notification wall (notices to the teacher's classes, newest first, searched by title), a
 * notice (as a push opens it) and collecting it, and the education news of the area ("01"), the
 * school ("02") and the teacher's classes ("03").
 */
public class NoticeRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Notices published since publishedMonth (and before startTime when paging), whose title
        // holds the search words.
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
            for (Store.Notification n : found.subList(0, Math.min(found.size(), req.intParam("count", found.size())))) {
                list.add(notice(n, user.userId, null));
            }
            return Reply.model(WxNListResult.class, "notificationContentForWxList", list);
        });

        // A notice with its attachments and the classes it went to; the teacher has read it from
        // now on.
        r.get("/notification/detail", req -> {
            Store.User user = req.user();
            Store.Notification n = notification(s, req.param("notificationId", ""));
            if (n == null) {
                return null;
            }
            if (!n.readBy.contains(user.userId)) {
                n.readBy.add(user.userId);
            }
            List<NAttachment> attachments = new ArrayList<>();
            for (Store.Attachment a : n.attachments) {
                attachments.add(Reply.model(NAttachment.class, "attachmentId", a.attachmentId,
                        "attachmentName", a.attachmentName, "attachmentUrl", a.attachmentUrl));
            }
            List<BaseGroupPojo> groups = new ArrayList<>();
            for (String classId : n.groupIds) {
                Store.SchoolClass c = s.schoolClass(classId);
                groups.add(Reply.model(BaseGroupPojo.class, "groupId", c.classId, "groupName", c.className,
                        "groupType", "01"));
            }
            return Reply.model(NotificationDetailPojo.class, "notificationContent", notice(n, user.userId, attachments),
                    "groups", groups);
        });

        // Collects (favoriteFlag "1") or drops a notice for the signed-in teacher.
        r.post("/notification/mupdate/{id}", req -> {
            Store.User user = req.user();
            Store.Notification n = notification(s, req.pathParam("id"));
            if (n != null) {
                n.favoriteBy.remove(user.userId);
                if ("1".equals(req.param("favoriteFlag"))) {
                    n.favoriteBy.add(user.userId);
                }
            }
            return Reply.model(NotificationUpdateVo.class,
                    "message", Reply.model(NotificationUpdateVo.Message.class, "value", n == null ? "FAIL" : "OK"));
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

    static Store.Notification notification(Store s, String notificationId) {
        for (Store.Notification n : s.notifications) {
            if (n.notificationId.equals(notificationId)) {
                return n;
            }
        }
        return null;
    }

    /**
     * A notice as the teacher sees it: favoriteFlag tells whether he collected it.
     */
    static NotificationContentForWx notice(Store.Notification n, String userId, List<NAttachment> attachments)
            throws ParseException {
        return Reply.model(NotificationContentForWx.class,
                "notificationId", n.notificationId,
                "title", n.title,
                "content", n.content,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(n.createDate),
                "createUserName", n.createUserName,
                "readCount", n.readBy.size(),
                "favoriteFlag", n.favoriteBy.contains(userId) ? 1 : 0,
                "fDateString", n.createDate.substring(0, 16),
                "attachments", attachments);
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
