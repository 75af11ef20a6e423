/*
 * Holds login session token data: the token name and value, the login id, type and device, a tag,
 * a login flag, and four timeout values held as longs. Every field is public, so callers can read
 * or write it directly as well as through the accessors, and both paths reach the same storage. No
 * SerializedName is present, so a Gson-style mapper matches JSON keys to the field names as
 * written.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public class TokenInfo {
    /**
     * The field is named isLogin, but its accessors are isLogin and setLogin. JavaBeans tools
     * therefore see a property called login, while field-based mappers see a key called isLogin.
     */
    public boolean isLogin;
    public String loginDevice;
    public int loginId;
    public String loginType;
    /**
     * This and the three token timeouts are plain longs that default to 0. No unit or conversion
     * is applied here.
     */
    public long sessionTimeout;
    public String tag;
    public long tokenActivityTimeout;
    public String tokenName;
    public long tokenSessionTimeout;
    public long tokenTimeout;
    public String tokenValue;

    public String getLoginDevice() {
        return loginDevice;
    }

    public int getLoginId() {
        return loginId;
    }

    public String getLoginType() {
        return loginType;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public String getTag() {
        return tag;
    }

    public long getTokenActivityTimeout() {
        return tokenActivityTimeout;
    }

    public String getTokenName() {
        return tokenName;
    }

    public long getTokenSessionTimeout() {
        return tokenSessionTimeout;
    }

    public long getTokenTimeout() {
        return tokenTimeout;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    /**
     * Returns false until setLogin or a direct write to the public field sets it.
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The parameter is named login and does not shadow the field, so the assignment reaches
     * isLogin without this.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTokenActivityTimeout(long tokenActivityTimeout) {
        this.tokenActivityTimeout = tokenActivityTimeout;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setTokenSessionTimeout(long tokenSessionTimeout) {
        this.tokenSessionTimeout = tokenSessionTimeout;
    }

    public void setTokenTimeout(long tokenTimeout) {
        this.tokenTimeout = tokenTimeout;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

}
