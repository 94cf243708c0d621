/*
 * Profile fields (ids, nickname, avatar url, location, sex) filled by name from JSON.
 */
package com.belbeza.lovehj.model.entity;

public class WxInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String country;
    public String province;
    public String city;
    public int sex;
}
