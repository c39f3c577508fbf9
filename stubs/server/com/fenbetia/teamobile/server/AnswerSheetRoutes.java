package com.fenbetia.teamobile.server;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The answer sheet of a homework as the XML the app reads (AnswerSheet, parsed with Simple XML),
 * drawn from the homework's questions: one sheet page per question page, the QR codes
 * "homeworkId_page" in the top corners, then one row per question with its answer area
 * (location_rect, as fractions of the page). An objective question's area is split side by side
 * into its option cells (A, B, ... or 对, 错), which the recogniser reads for marks.
 */
public class AnswerSheetRoutes implements Routes {
    /**
     * Store type "01".."07" at index i: the sheet's type code, its name (type_str) and the name the
     * app shows.
     */
    static final List<String> TYPES = Arrays.asList("01", "02", "03", "04", "05", "06", "07");
    static final String[] CODES = {"1", "3", "5", "2", "4", "4", "4"};
    static final String[] NAMES = {"xuanze", "panduan", "duoxuan", "tiankong", "jianda", "zuowen_cn", "zuowen_en"};
    static final String[] TITLES = {"单选题", "判断题", "多选题", "填空题", "简答题", "作文", "作文"};

    /** Top of the first question row and the gap between rows, as fractions of the page. */
    static final float TOP = 0.22f;
    static final float GAP = 0.04f;
    static final float LEFT = 0.1f;
    static final float CELL = 0.1f;

    @Override
    public void register(Router r, Store s) {
        r.get("/homework/downloadAnswersheetXml", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            return hw == null ? null : Reply.bytes("application/xml; charset=utf-8", xml(hw).getBytes("UTF-8"));
        });
    }

    static String name(String type) {
        int i = TYPES.indexOf(type);
        return i < 0 ? type : NAMES[i];
    }

    static String title(String type) {
        int i = TYPES.indexOf(type);
        return i < 0 ? "其他" : TITLES[i];
    }

    /** Height of a question's answer area: a row of cells, a line to write on, or a box. */
    static float height(Store.Question q) {
        return "04".equals(q.type) ? 0.08f : FileRoutes.OBJECTIVE.contains(q.type) ? 0.06f : 0.2f;
    }

    /** The pages of the homework's sheet: up to the last page a question is on, at least one. */
    static int pages(Store.Homework hw) {
        int pages = 1;
        for (Store.Question q : hw.questions) {
            pages = Math.max(pages, q.page);
        }
        return pages;
    }

    static String xml(Store.Homework hw) {
        int pages = pages(hw);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        x.append("<root name=\"").append(hw.homeworkName).append("\" pages=\"").append(pages)
                .append("\" serial_index=\"false\">\n");
        float[] top = new float[pages + 1];
        Arrays.fill(top, TOP);
        for (Store.Question q : hw.questions) {
            int i = TYPES.indexOf(q.type);
            int page = Math.max(1, q.page);
            float h = height(q);
            float right = FileRoutes.OBJECTIVE.contains(q.type) ? LEFT + CELL * options(q) : 0.9f;
            x.append(" <question id=\"").append(q.questionId).append("\" order=\"").append(q.order)
                    .append("\" type=\"").append(i < 0 ? "4" : CODES[i]).append("\" type_str=\"").append(name(q.type)).append("\">\n");
            x.append("  <title>").append(q.title).append("．").append(title(q.type)).append("</title>\n");
            if (FileRoutes.OBJECTIVE.contains(q.type)) {
                x.append("  <option_num>").append(options(q)).append("</option_num>\n");
            }
            x.append("  <sub_question order=\"").append(q.order).append("\" id=\"").append(q.questionId)
                    .append("\" page=\"").append(page).append("\" score=\"").append(q.score).append("\">\n");
            x.append(String.format(Locale.US, "   <location_rect x1=\"%.3f\" y1=\"%.3f\" x2=\"%.3f\" y2=\"%.3f\" page=\"%d\" order=\"1\"/>\n",
                    LEFT, top[page], right, top[page] + h, page));
            x.append("  </sub_question>\n </question>\n");
            top[page] += h + GAP;
        }
        return x.append("</root>\n").toString();
    }

    static int options(Store.Question q) {
        return "02".equals(q.type) ? 2 : q.optionNum > 0 ? q.optionNum : 4;
    }
}
