/*
 * One invited friend's row: avatar, name, today's bountys, join time and total money.
 */
package com.belbeza.lovehj.model.entity;

public class FriendItem {
    public String user_avatar;
    public String user_name;
    public int today_bountys;
    public String create_time;
    public double total_money;
}
