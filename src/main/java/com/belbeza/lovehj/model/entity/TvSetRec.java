/*
 * One play-history record with its set md5, name, cover, category and last-watched episode.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 播放列表中的一项
 */
public class TvSetRec {
    public String tv_set_md5;
    public String tv_set_name;
    public String cover_img;
    // 0 韩剧，1 电影，其它为综艺
    public int category;
    // 上次看到的集数序号，从0开始
    public int current_order;
}
