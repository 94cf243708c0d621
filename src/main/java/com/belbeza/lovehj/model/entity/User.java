/*
 * Profile and balances; BaseApp restores this from stored JSON at launch, or uses a new instance
 * when nothing is stored.
 */
package com.belbeza.lovehj.model.entity;

public class User {
    // 未登录时为-1
    public long id = -1;
    public String nickname;
    public String avatar;
    public String invite_code;
    public String parent_code;
    public String grand_parent_code;
    // 余额(元)
    public double money;
    public double total_money;
    // 今日金币
    public int bountys;
    public int contrib_bountys;
    // 7天签到中的第几天
    public int sign_num;
    public String last_login;
    // yyyy-MM-dd HH:mm:ss
    public String last_sign_time;
    public int never_withdraw;
}
