/*
 * Holds one user's fields with matching getters and setters whose names keep the field names
 * exactly, underscores included. The no-argument constructor leaves every number at 0 and every
 * string null. The seven-argument constructor sets all fields in declaration order.
 */
package com.pelrovan.ifootagemoco.bean;

/**
 * The signed-in user of the older screens: the login reply's data and the one USER_INFO row that
 * gen/UserInfoDao keeps (_Id is the row key, id the server's user id).
 */
public class UserInfo {
    private long _Id;
    private long id;
    private int active_email;
    private String email;
    private int gender;
    private String avatar;
    private String nickname;

    public UserInfo() {
    }

    /**
     * The two longs come first, _Id then id. Swapping them still compiles, but it stores the
     * server's user id as the row key.
     */
    public UserInfo(long _Id, long id, int active_email, String email, int gender, String avatar, String nickname) {
        this._Id = _Id;
        this.id = id;
        this.active_email = active_email;
        this.email = email;
        this.gender = gender;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    public long get_Id() { return _Id; }
    public void set_Id(long _Id) { this._Id = _Id; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getActive_email() { return active_email; }
    public void setActive_email(int active_email) { this.active_email = active_email; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
