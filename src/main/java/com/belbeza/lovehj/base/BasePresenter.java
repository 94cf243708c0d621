/*
 * Holds a view reference and an ApiService shared by every presenter, built with Retrofit using
 * Gson and RxJava call adapters. addSubscription runs a request on the io scheduler, delivers the
 * result on the main thread, and keeps the subscription so detachView can cancel every pending one
 * and drop the view.
 */
package com.belbeza.lovehj.base;

import com.belbeza.lovehj.model.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    // 所有Presenter共用一个ApiService
    private static final ApiService sApiService = new Retrofit.Builder()
            .baseUrl(ApiService.BASE_SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    protected V mView;
    protected ApiService mApiService = sApiService;
    /**
     * Once unsubscribed, a CompositeSubscription unsubscribes anything added later at once, so
     * requests made after detachView are cancelled immediately.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * view可以为null，此时回调里不能使用mView
     */
    public BasePresenter(V view) {
        mView = view;
    }

    /**
     * 在io线程请求，在主线程回调
     */
    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 页面销毁时调用，取消所有请求
     */
    public void detachView() {
        mView = null;
        mCompositeSubscription.unsubscribe();
    }
}
