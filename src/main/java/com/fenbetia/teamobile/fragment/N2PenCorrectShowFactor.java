/*
 * Builds and caches the two result fragments for one homework, keyed by type: 0 gives the
 * by-student view and 1 gives the by-question view. The title, class id and bundle must be set
 * before create is called. create writes the title and class id into the bundle and hands that
 * bundle to the new fragment.
 */
package com.fenbetia.teamobile.fragment;

import android.os.Bundle;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class N2PenCorrectShowFactor {
    private String homeworkTitle;
    private String homeworkClassId;
    private Map<Integer, BaseFragment> fragmentMap;
    private Bundle mBundle;
    public N2PenCorrectShowFactor() {
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
    }

    /**
     * Returns the cached fragment for a type if one exists. Any type other than 0 or 1 returns
     * null and nothing is cached. Both branches write into and attach the same mBundle instance,
     * so setBundle must first have been given a non-null bundle.
     */
    public BaseFragment create(int type) {
        BaseFragment fragment = fragmentMap.get(type);
        if (fragment == null) {
            if (type == 0) {
                fragment = new N2PenCorrectStuMode();
                mBundle.putString(N2PenCorrectStuMode.CORRECT_RESULT_SHOW_TITLE, homeworkTitle);
                mBundle.putString("extra_homework_class_id", homeworkClassId);
                fragment.setArguments(mBundle);

            } else if (1 == type) {
                fragment = new N2PenCorrectQuestionMode();
                mBundle.putString(N2PenCorrectQuestionMode.CORRECT_RESULT_SHOW_TITLE, homeworkTitle);
                mBundle.putString("extra_homework_class_id", homeworkClassId);
                fragment.setArguments(mBundle);
            }
            if (fragment != null) {
                fragmentMap.put(type, fragment);
            }
        }
        return fragment;
    }


    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }


    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }


    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }
}
