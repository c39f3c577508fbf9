package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of /homework/exampaper_answersheet_analyze.
 */
public class ExampaperAnalyzeContentPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private ExampaperAnswersheetAnalyzePojo total;

    public ExampaperAnswersheetAnalyzePojo getTotal() {
        return total;
    }
}
