/*
 * Turns a ResultResponse stream into two callbacks: onSuccess gets the data when isSuccess is
 * true, while failed responses and transport errors both reach onError(String).
 */
package com.belbeza.lovehj.model.api;

import com.socks.library.KLog;
import com.belbeza.lovehj.model.entity.ResultResponse;

import rx.Subscriber;

public abstract class SubscriberWrap<T> extends Subscriber<ResultResponse<T>> {
    protected abstract void onSuccess(T t);
    protected abstract void onError(String msg);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        KLog.e(e.getLocalizedMessage());
        // The localized message may be null and is passed on unchanged.
        this.onError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(ResultResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.data);
        }
        else {
            this.onError(response.msg);
        }
    }
}
