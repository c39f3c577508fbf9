package com.tencent.tmselfupdatesdk.manager;

/**
 * The manager's callback that the update engine holds for patch updates. The engine stand-in
 * merges no patches, so nothing is called on it.
 */
public interface PatchCallback {
}
