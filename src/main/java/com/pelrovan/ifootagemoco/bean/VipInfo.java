/*
 * Plain mutable holder for a user's VIP record: a numeric id, level and userId, plus paired text
 * fields with En and Zh suffixes, each with a getter and setter and no validation or conversion.
 */
package com.pelrovan.ifootagemoco.bean;

public final class VipInfo {

    /**
     * The class declares no constructor, so every String field starts null and every int field
     * starts at 0 until a setter runs.
     */
    private String cerInfoEn;

    private String cerInfoZh;

    private int id;

    private int level;

    private String summaryEn;

    private String summaryZh;

    private int userId;

    public final String getCerInfoEn() {
        return cerInfoEn;
    }

    public final void setCerInfoEn(String str) {
        cerInfoEn = str;
    }

    public final String getCerInfoZh() {
        return cerInfoZh;
    }

    public final void setCerInfoZh(String str) {
        cerInfoZh = str;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int n) {
        id = n;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int n) {
        level = n;
    }

    public final String getSummaryEn() {
        return summaryEn;
    }

    public final void setSummaryEn(String str) {
        summaryEn = str;
    }

    public final String getSummaryZh() {
        return summaryZh;
    }

    public final void setSummaryZh(String str) {
        summaryZh = str;
    }

    public final int getUserId() {
        return userId;
    }

    public final void setUserId(int n) {
        userId = n;
    }
}
