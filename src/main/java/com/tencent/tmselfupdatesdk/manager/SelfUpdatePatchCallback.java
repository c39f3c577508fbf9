package com.tencent.tmselfupdatesdk.manager;

/**
 * The manager's PatchCallback.
 */
class SelfUpdatePatchCallback implements PatchCallback {
    final SelfUpdateManager manager;

    SelfUpdatePatchCallback(SelfUpdateManager selfUpdateManager) {
        this.manager = selfUpdateManager;
    }
}
