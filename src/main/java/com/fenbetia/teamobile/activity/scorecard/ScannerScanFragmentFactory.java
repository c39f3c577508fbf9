/*
 * Builds the three scan-screen pages on demand and caches them by position: 0 is search, 1 is
 * connected and 2 is scanning.
 */
package com.fenbetia.teamobile.activity.scorecard;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class ScannerScanFragmentFactory {
    private Map<Integer, BaseFragment> fragmentMap;
    public ScannerScanFragmentFactory() {
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
    }

    /**
     * Any other position returns null and is not cached. A known position creates its fragment
     * once and then returns the same object, which is why the activity can cast it and call it
     * from broadcast events.
     */
    public BaseFragment create(int position) {
        BaseFragment fragment = fragmentMap.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = new ScannerSearchFragment();
            } else if (1 == position) {
                fragment = new ScannerLinkSuccessFragment();
            } else if (2 == position) {
                fragment = new ScannerScanningFragment();
            }
            if (fragment != null) fragmentMap.put(position, fragment);
        }
        return fragment;
    }
}
