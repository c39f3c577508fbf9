package com.lanvatia.core;

/**
 * Callback of the download of a native resource. CoreExecutor.getNativeEntity takes one but
 * reports nothing to it.
 */
public interface OnNativeDownloadListener {
}
