/*
 * Returns one cached fragment per explanation type, building it on the first request and reusing
 * it after that: type 0 gives a SubjectCorrectContentFragment and type 1 a
 * SubjectCorrectResultFragment.
 */
package com.fenbetia.teamobile.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 得到讲解方式Fragment
 */

public class SubjectCorrectResultFactory {
    private Map<Integer, BaseFragment> fragmentMap;

    public SubjectCorrectResultFactory() {
        // fragmentMap is always null at this point, so the map is created on every construction
        // and each factory instance has its own cache.
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
    }

    public BaseFragment create(int type) {
        BaseFragment baseFragment = fragmentMap.get(type);
        // Any type other than 0 or 1 leaves baseFragment null, so nothing is cached and null is
        // returned.
        if (baseFragment == null) {
            if (type == 0) {
                baseFragment = new SubjectCorrectContentFragment();
            } else if (1 == type) {
                baseFragment = new SubjectCorrectResultFragment();
            }
            if (baseFragment != null) {
                fragmentMap.put(type, baseFragment);
            }
        }
        return baseFragment;
    }
}
