/*
 * Declares one form-encoded POST per method; the path is the annotation value and each parameter
 * becomes the named field. Each call returns a cold Observable, so nothing is sent until something
 * subscribes to it. Only login gives NetData a type argument, so only its data is read as
 * UserInfo; the others use the raw NetData and leave the type of data open. Paths are sent exactly
 * as written, regist included.
 */
package com.pelrovan.ifootagemoco.net;

import com.pelrovan.ifootagemoco.bean.UserInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account server's calls, relative to NetManager's base URL; each takes its arguments as form
 * fields named as in ApiService.
 */
public interface Api {
    @FormUrlEncoded @POST("login")
    Observable<NetData<UserInfo>> login(@Field("username") String username, @Field("password") String password, @Field("type") String type);

    @FormUrlEncoded @POST("logout")
    Observable<NetData> logout(@Field("token") String token);

    @FormUrlEncoded @POST("regist")
    Observable<NetData> regist(@Field("username") String username, @Field("password") String password, @Field("type") String type, @Field("code") String code);

    @FormUrlEncoded @POST("sendVerifyEmail")
    Observable<NetData> sendVerifyEmail(@Field("email") String email);

    @FormUrlEncoded @POST("checkValid")
    Observable<NetData> checkValid(@Field("username") String username, @Field("type") String type);

    @FormUrlEncoded @POST("modifyPassword")
    Observable<NetData> modifyPassword(@Field("token") String token, @Field("old_password") String oldPassword, @Field("type") String type, @Field("new_password") String newPassword);

    @FormUrlEncoded @POST("resetPassword")
    Observable<NetData> resetPassword(@Field("username") String username, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded @POST("getUserInfo")
    Observable<NetData> getUserInfo(@Field("token") String token, @Field("type") String type);
}
