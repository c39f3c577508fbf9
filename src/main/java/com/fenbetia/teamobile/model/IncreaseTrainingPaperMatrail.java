/*
 * Holds one source textbook of a strengthening paper and the names of the homeworks its questions
 * came from.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * A textbook the questions of a strengthening paper come from, with the homeworks they were in
 * (/strengthenPaper/getPaperHomeworkDetail).
 */
public class IncreaseTrainingPaperMatrail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String materialName;
    /**
     * Names only, with no homework ids; null when the field is missing.
     */
    private List<String> homeworkNames;

    public String getMaterialName() {
        return materialName;
    }

    public List<String> getHomeworkNames() {
        return homeworkNames;
    }
}
