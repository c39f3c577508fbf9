/*
 * Single callback for a failed ProgressDownloader download; success shows only through progress
 * updates.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.IOException;

/**
 * ProgressDownloader下载失败的回调（在主线程调用）
 */
public interface ProgressDownloadListener {

    void onFailure(IOException e);
}
