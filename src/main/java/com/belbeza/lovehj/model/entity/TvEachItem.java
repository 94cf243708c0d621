/*
 * One episode: play url, title, zero-based number, set_md5 and whether it is the current one.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 一集
 */
public class TvEachItem {
    public String play_url;
    public String order_title;
    // 从0开始的集数序号
    public int order_num;
    public String set_md5;
    public boolean is_current;
}
