/*
 * Empty PatchCallback; the constructor keeps no reference to the manager it is given.
 */
package com.tencent.tmselfupdatesdk.manager;

/**
 * The manager's PatchCallback.
 */
class SelfUpdatePatchCallback implements PatchCallback {

    SelfUpdatePatchCallback(SelfUpdateManager selfUpdateManager) {
    }
}
