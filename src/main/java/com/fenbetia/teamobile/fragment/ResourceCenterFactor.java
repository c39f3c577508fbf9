/*
 * Hands out one fragment per integer tag and caches it, so repeated requests for a tag return the
 * same instance. Only tag 0 is known and gives a ResourceHomeworkFragment; any other tag returns
 * null and is not cached.
 */
package com.fenbetia.teamobile.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class ResourceCenterFactor {
    private Map<Integer, BaseFragment> fragmentMap;

    public ResourceCenterFactor() {
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
    }

    //获取不同类型的
    public BaseFragment create(int requestTag) {
        int tag = requestTag;
        BaseFragment fragment = fragmentMap.get(tag);
        if (fragment != null) {
            return fragment;
        }
        switch (tag) {
            case 0:
                fragment = new ResourceHomeworkFragment();
                break;
        }
        if (fragment != null) {
            fragmentMap.put(tag, fragment);
        }
        return fragment;
    }
}
