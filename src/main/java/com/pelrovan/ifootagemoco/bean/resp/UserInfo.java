/*
 * Gson fills the string profile fields by their annotated keys: area code, three avatar sizes,
 * email, phone, IP area and city, and username. Any string field absent from the JSON stays null.
 * Each getter returns its field as stored and each setter overwrites it, with no validation or
 * conversion between the two.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import com.google.gson.annotations.SerializedName;

/**
 * User profile from the server, with JSON keys fixed by SerializedName. gender, userId, regDate, unregister
 * and unregisterTime read as 0 when absent. unregister is a short, so larger JSON numbers cannot
 * be held in it.
 */
public class UserInfo {
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("avatarHd")
    private String avatarHd;
    @SerializedName("avatarSd")
    private String avatarSd;
    @SerializedName("avatarThumb")
    private String avatarThumb;
    @SerializedName("email")
    private String email;
    /**
     * A plain int; this class maps no gender values to meanings, so any number the server sends is
     * kept as is.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("ipArea")
    private String ipArea;
    @SerializedName("ipCity")
    private String ipCity;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    /**
     * Held as a long and passed through untouched; no unit or time-zone conversion happens here.
     */
    @SerializedName("regDate")
    private long regDate;
    /**
     * Read through getUnregister as a short; comparing it with an int widens it first, so a stored
     * 1 equals the int 1.
     */
    @SerializedName("unregister")
    private short unregister;
    /**
     * Kept separately from the unregister flag, so setting one does not change the other.
     */
    @SerializedName("unregisterTime")
    private long unregisterTime;
    /**
     * An int that defaults to 0, so a response with no userId cannot be told apart from one whose
     * userId is 0.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("username")
    private String username;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatarHd() {
        return avatarHd;
    }

    public String getAvatarSd() {
        return avatarSd;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getIpArea() {
        return ipArea;
    }

    public String getIpCity() {
        return ipCity;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public long getRegDate() {
        return regDate;
    }

    public short getUnregister() {
        return unregister;
    }

    public long getUnregisterTime() {
        return unregisterTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatarHd(String avatarHd) {
        this.avatarHd = avatarHd;
    }

    public void setAvatarSd(String avatarSd) {
        this.avatarSd = avatarSd;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIpArea(String ipArea) {
        this.ipArea = ipArea;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRegDate(long regDate) {
        this.regDate = regDate;
    }

    /**
     * Takes a short, so passing an int value needs a cast that keeps only the low 16 bits; for
     * example, (short) 65537 stores 1.
     */
    public void setUnregister(short unregister) {
        this.unregister = unregister;
    }

    public void setUnregisterTime(long unregisterTime) {
        this.unregisterTime = unregisterTime;
    }

    /**
     * Overwrites the id with no range check; negative values and 0 are stored unchanged.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
