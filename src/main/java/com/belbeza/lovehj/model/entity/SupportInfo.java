/*
 * Support contact strings, one field per channel.
 */
package com.belbeza.lovehj.model.entity;

public class SupportInfo {
    public String qq;
    public String qq_group;
    public String wechat;
    public String group_key;
}
