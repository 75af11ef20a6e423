/*
 * Static facade over the Retrofit Api interface that adds the fixed USER_TYPE to the calls that
 * need it. It returns Observables unscheduled, and ApiRequest then schedules and subscribes to
 * them. The api field is created when the class first loads, from NetManager.getService().
 * NetManager.init must therefore have run before any method here is used.
 */
package com.pelrovan.ifootagemoco.net;

import com.pelrovan.ifootagemoco.bean.UserInfo;

import io.reactivex.Observable;

public class ApiService {
    private final static String USER_TYPE = "1";

    private static Api api = NetManager.getService().create(Api.class);

    public static Observable<NetData<UserInfo>> login(String username, String password) {
        return api.login(username, password, USER_TYPE);
    }

    public static Observable<NetData> logout(String token) {
        return api.logout(token);
    }

    public static Observable<NetData> regist(String username, String password, String code) {
        return api.regist(username, password, USER_TYPE, code);
    }

    public static Observable<NetData> sendVerifyEmail(String email) {
        return api.sendVerifyEmail(email);
    }

    public static Observable<NetData> checkValid(String username) {
        return api.checkValid(username, USER_TYPE);
    }

    public static Observable<NetData> modifyPassword(String token, String old_password, String new_password) {
        return api.modifyPassword(token, old_password, USER_TYPE, new_password);
    }

    /**
     * Passes no user type, like sendVerifyEmail and logout.
     */
    public static Observable<NetData> resetPassword(String username, String password, String code) {
        return api.resetPassword(username, password, code);
    }

    public static Observable<NetData> getUserInfo(String token) {
        return api.getUserInfo(token, USER_TYPE);
    }
}
