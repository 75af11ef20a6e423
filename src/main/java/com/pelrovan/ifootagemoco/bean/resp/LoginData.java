/*
 * Bundles three parts of a response, AccountExistExtra, UserInfo and TokenInfo. Each starts as
 * null until set and is stored and returned by reference.
 */
package com.pelrovan.ifootagemoco.bean.resp;


public final class LoginData {
    private AccountExistExtra extra;
    private UserInfo info;
    private TokenInfo token;

    public final AccountExistExtra getExtra() {
        return extra;
    }

    public final UserInfo getInfo() {
        return info;
    }

    public final TokenInfo getToken() {
        return token;
    }

    public final void setExtra(AccountExistExtra accountExistExtra) {
        extra = accountExistExtra;
    }

    public final void setInfo(UserInfo userInfo) {
        info = userInfo;
    }

    public final void setToken(TokenInfo tokenInfo) {
        token = tokenInfo;
    }
}
