/*
 * A rewardable task: type, texts, target url, coin reward and daily limit.
 */
package com.belbeza.lovehj.model.entity;

public class Task {
    public long id;
    // 7 绑定手机，3 打开网页，1、2 跳转页面，9 邀请
    public int task_type;
    public String task_name;
    public String task_desc;
    public String url;
    public int reward_bountys;
    // 每天次数，0为不限
    public int limit_cnt;
}
