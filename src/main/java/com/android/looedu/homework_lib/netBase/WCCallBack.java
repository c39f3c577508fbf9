/*
 * Adapts Retrofit's Callback to success and failure hooks and retries network failures. The retry
 * counter lives in this callback object and is shared by every clone it re-enqueues.
 */
package com.android.looedu.homework_lib.netBase;

import com.android.looedu.homework_lib.BaseContents;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit Call的回调：成功时onSuccess(body)，否则onFailed(code, error)。
 * 网络失败时，isRetry()为true则最多重试BaseContents.MOST_TIMES次，code为CONNECTION_ERROR_CODE。
 */
public abstract class WCCallBack<T> implements Callback<T> {

    private int mRetryTimes = 0;

    public abstract void onSuccess(T body);

    public abstract void onFailed(int code, Throwable e);

    public abstract boolean isRetry();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The counter is reset so a reused callback starts fresh. A 2xx reply with a null body,
        // such as 204, goes to onFailed with its real code.
        mRetryTimes = 0;
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailed(response.code(), new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isRetry() && mRetryTimes < BaseContents.MOST_TIMES) {
            mRetryTimes++;
            // A Call can run only once, so a clone is enqueued with this same callback. With
            // MOST_TIMES = N, a request is tried at most N+1 times.
            call.clone().enqueue(this);
            return;
        }
        mRetryTimes = 0;
        onFailed(BaseContents.CONNECTION_ERROR_CODE, t);
    }
}
