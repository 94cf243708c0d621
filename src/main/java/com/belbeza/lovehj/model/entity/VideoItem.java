/*
 * A video list entry extending AdItem; for example, a duration of 125 reads as 2 minutes 5
 * seconds.
 */
package com.belbeza.lovehj.model.entity;

public class VideoItem extends AdItem {
    public long id;
    // 视频频道，如"mengchong"
    public String type;
    public String title;
    public String cover_img;
    public String play_url;
    public String avatar;
    public String user_name;
    public int read_count;
    // 时长(秒)
    public int duration;
    public boolean is_read;
}
