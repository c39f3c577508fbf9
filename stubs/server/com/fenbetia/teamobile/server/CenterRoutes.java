package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.JyeooExamPointLv1;
import com.android.looedu.homework_lib.model.MaterialTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The textbook "center" host: chapter trees of textbooks and the roots of the exam-point trees.
 */
public class CenterRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // resultData is the chapter tree as a JSON string.
        r.get("/jyeooQuestion/getBookChapter", req -> {
            req.user();
            Store.Material material = s.materialByBook(req.param("bookId", ""));
            if (material == null || material.chapters == null) {
                return Reply.error("未找到教材章节");
            }
            return Reply.success(Reply.GSON.toJson(node(material.chapters)));
        });

        r.get("/jyeooQuestion/getOuterPointRootBySubjectId", req -> {
            req.user();
            String subjectId = req.param("subjectId", "");
            String phaseCode = req.param("pharseCode");
            List<JyeooExamPointLv1> roots = new ArrayList<>();
            for (Store.ExamPoint p : s.examPoints) {
                if (p.level == 1 && p.subjectId.equals(subjectId)
                        && (phaseCode == null || phaseCode.isEmpty() || phaseCode.equals(p.phaseCode))) {
                    JyeooExamPointLv1 point = new JyeooExamPointLv1();
                    point.setId(p.id);
                    point.setNo(p.no);
                    point.setName(p.name);
                    point.setDesc(p.desc);
                    point.setParentNo(p.parentNo);
                    point.setLevel(p.level);
                    point.setSubject(p.subjectId);
                    roots.add(point);
                }
            }
            return Reply.success(roots);
        });
    }

    private static MaterialTreeNode node(Store.Chapter chapter) {
        List<MaterialTreeNode> children = new ArrayList<>();
        for (Store.Chapter c : chapter.children) {
            children.add(node(c));
        }
        return Reply.model(MaterialTreeNode.class,
                "value", chapter.value,
                "label", chapter.label,
                "leaf", children.isEmpty(),
                "children", children);
    }
}
