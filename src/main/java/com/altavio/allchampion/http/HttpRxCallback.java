/*
 * Turns each server answer into calls on overridable hooks. onNext first checks isSuccess, then
 * picks the hook by the response's runtime class, and otherwise calls fail. The class subscribes
 * to both Flowable and Observable sources, and when it has a presenter it hands each request to it
 * so the presenter can cancel it. Transport errors never reach fail: onError logs them and shows
 * the error dialog.
 */
package com.altavio.allchampion.http;

import android.util.Log;

import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.ui.IBinderRxHttpPresenter;
import com.altavio.allchampion.util.ErrorDialogUtils;

import java.util.List;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

/**
 * Subscriber for the game server's answers. A success code hands the data to success (a list
 * answer to success(List)), an answer without data hands its message to successForUpdate; any
 * other code goes to fail. With a presenter given, the request is cancelled together with it.
 */
public class HttpRxCallback<R extends BaseResponse, T> implements FlowableSubscriber<R>, Observer<R> {
    private static final String TAG = "HttpRxCallback";

    private IBinderRxHttpPresenter presenter;

    public HttpRxCallback() {
    }

    public HttpRxCallback(IBinderRxHttpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (presenter != null) {
            presenter.addSubscriptions(s);
        }
        // Requests without limit, so the single answer of a Retrofit Flowable is never held back.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onSubscribe(final Disposable d) {
        if (presenter != null) {
            // Wraps the Disposable in a Subscription so the presenter can cancel both kinds;
            // request does nothing because an Observable has no backpressure.
            presenter.addSubscriptions(new Subscription() {
                @Override
                public void request(long n) {
                }

                @Override
                public void cancel() {
                    d.dispose();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(R response) {
        if (response.isSuccess()) {
            // The list check comes first, so a list answer always reaches success(List).
            if (response instanceof BaseJsonListResponse) {
                success(((BaseJsonListResponse<T>) response).getData());
            } else if (response instanceof BaseJsonResponse) {
                success(((BaseJsonResponse<T>) response).getData());
            } else {
                successForUpdate(response.getResultMsg());
            }
        } else {
            fail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        // The dialog text joins the exception's simple class name and its message, for example
        // "SocketTimeoutException timeout".
        ErrorDialogUtils.showError(e.getClass().getSimpleName() + " " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public void success(T data) {
    }

    public void success(List<T> data) {
    }

    public void successForUpdate(String message) {
    }

    /**
     * By default a failed code only shows resultMsg; a subclass can override this to react to
     * particular codes.
     */
    protected void fail(BaseResponse response) {
        ErrorDialogUtils.showError(response.getResultMsg());
    }
}
