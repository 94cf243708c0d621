/*
 * A show entry from the server, where type tells series, film and variety apart.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 剧集：韩剧、电影或综艺
 */
public class HjTvItem {
    public int id;
    // 0 韩剧，1 电影，2 综艺
    public int type;
    public String name;
    public String cover_img;
    public String current_status;
    public String status_str;
    public String actor_list;
    public String intro;
    public String year;
    public double score;
    public String set_md5;
    /**
     * Filled by Gson; false when the response omits it.
     */
    public boolean is_read;
}
