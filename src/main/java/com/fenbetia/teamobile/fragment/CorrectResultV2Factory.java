/*
 * Builds and caches one fragment per page position. Position 0 yields a CorrectResultV2StuFragment
 * and position 1 a CorrectResultV2QueFragment. Later calls for the same position return the same
 * instance, while any other position returns null and caches nothing.
 */
package com.fenbetia.teamobile.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 批阅结果页面工厂类
 */
public class CorrectResultV2Factory {

    private Map<Integer, BaseFragment> fragmentMap;

    public CorrectResultV2Factory() {
        if (null == fragmentMap) {
            fragmentMap = new HashMap<>();
        }
    }

    public BaseFragment create(int postion){
        BaseFragment fragment = fragmentMap.get(postion);
        if (null == fragment) {
            if (0 == postion) {
                fragment = new CorrectResultV2StuFragment();
            } else if (1 == postion) {
                fragment = new CorrectResultV2QueFragment();
            }
            if (null != fragment)
                fragmentMap.put(postion, fragment);
        }
        return fragment;
    }
}
