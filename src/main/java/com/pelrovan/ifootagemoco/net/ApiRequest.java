/*
 * Wraps each account call from ApiService in an RxJava pipeline that runs the request on the io
 * scheduler, delivers the result on the Android main thread and passes it to an
 * OnNetResponseListener. Every method has the same shape. A reply whose code equals
 * NetManager.SUCCESS goes to onResponse, and any other code goes to onError with the server's code
 * and message. A thrown error, such as a network failure, goes to onError with code -1. The
 * returned Disposable lets the caller dispose the pipeline, after which no callback is delivered.
 */
package com.pelrovan.ifootagemoco.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApiRequest {

    /**
     * Because of observeOn, the listener runs on the main thread and may update views directly.
     */
    public static Disposable sendVerifyEmail(String email, OnNetResponseListener listener) {
        return ApiService.sendVerifyEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    data -> {
                        // Only an exact match with SUCCESS counts as success; for example, a reply
                        // with NEED_LOGIN (100002) ends in onError(100002, msg).
                        if (data.getCode() == NetManager.SUCCESS) {
                            listener.onResponse(data);
                        } else {
                            listener.onError(data.getCode(), data.getMsg());
                        }
                    }, e -> {
                        e.printStackTrace();
                        // -1 marks a failure with no server reply and lies outside the server's
                        // 100000-range codes; the message may be null.
                        listener.onError(-1, e.getMessage());
                    }
                );
    }

    /**
     * Goes through ApiService.regist, which also sends the fixed USER_TYPE.
     */
    public static Disposable register(String account, String password, String code, OnNetResponseListener listener) {
        return ApiService.regist(account, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    data -> {
                        if (data.getCode() == NetManager.SUCCESS) {
                            listener.onResponse(data);
                        } else {
                            listener.onError(data.getCode(), data.getMsg());
                        }
                    }, e -> {
                        e.printStackTrace();
                        listener.onError(-1, e.getMessage());
                    }
                );
    }

    /**
     * ApiService returns NetData<UserInfo>, but the listener receives it as a raw NetData, so it
     * must cast the payload itself.
     */
    public static Disposable login(String account, String password, OnNetResponseListener listener) {
        return ApiService.login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    data -> {
                        if (data.getCode() == NetManager.SUCCESS) {
                            listener.onResponse(data);
                        } else {
                            listener.onError(data.getCode(), data.getMsg());
                        }
                    }, e -> {
                        e.printStackTrace();
                        listener.onError(-1, e.getMessage());
                    }
                );
    }

    /**
     * Unlike register, this call sends no USER_TYPE.
     */
    public static Disposable resetPassword(String account, String password, String code, OnNetResponseListener listener)
    {
        return ApiService.resetPassword(account, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    data -> {
                        if (data.getCode() == NetManager.SUCCESS) {
                            listener.onResponse(data);
                        } else {
                            listener.onError(data.getCode(), data.getMsg());
                        }
                    }, e -> {
                        e.printStackTrace();
                        listener.onError(-1, e.getMessage());
                    }
                );
    }

    public static Disposable logout(final String token, OnNetResponseListener listener) {
        return ApiService.logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    data -> {
                        if (data.getCode() == NetManager.SUCCESS) {
                            listener.onResponse(data);
                        } else {
                            listener.onError(data.getCode(), data.getMsg());
                        }
                    }, e -> {
                        e.printStackTrace();
                        listener.onError(-1, e.getMessage());
                    }
                );
    }

    /**
     * Both callbacks are invoked on the main thread; onError carries either a server code or -1.
     */
    public interface OnNetResponseListener {
        void onResponse(NetData data);
        void onError(int code, String msg);
    }
}
