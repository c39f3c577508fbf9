package com.fenbetia.teamobile.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives one fragment per tab position and caches it, so repeated calls for the same position
 * return the same instance.
 */
public class ExamReviewFragmentFactory {

    private Map<Integer, BaseFragment> fragmentMap;

    public ExamReviewFragmentFactory() {
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
    }

    /**
     * Position 0 gives the summary, 1 the comment, and 2 the message fragment. Any other position
     * returns null and nothing is stored.
     */
    public BaseFragment create(int position) {
        BaseFragment fragment = fragmentMap.get(position);
        if (null == fragment) {
            if (0 == position) {
                fragment = new ExamReviewSummaryFragment();
                fragmentMap.put(position, fragment);
            } else if (1 == position) {
                fragment = new ExamReviewCommentFragment();
                fragmentMap.put(position, fragment);
            } else if (2 == position) {
                fragment = new ExamReviewMessageFragment();
                fragmentMap.put(position, fragment);
            }
        }
        return fragment;
    }
}
