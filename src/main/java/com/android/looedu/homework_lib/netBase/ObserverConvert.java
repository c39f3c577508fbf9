/*
 * Turns each Retrofit Response into a one-item Observable: a successful response emits its body,
 * and any other emits an HttpException built from the response.
 */
package com.android.looedu.homework_lib.netBase;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * flatMap(new ObserverConvert<T>())：成功的Response交出其body，失败的交给订阅者的onError
 */
public class ObserverConvert<T> implements Func1<Response<T>, Observable<T>> {

    @Override
    public Observable<T> call(Response<T> response) {
        if (response.isSuccessful()) {
            // body() can be null even on success, for example on 204. RxJava 1 allows just(null),
            // so subscribers must accept a null item.
            return Observable.just(response.body());
        }
        return Observable.error(new HttpException(response));
    }
}
