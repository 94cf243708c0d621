/*
 * A news list entry; display_type and the client flags come from AdItem.
 */
package com.belbeza.lovehj.model.entity;

public class News extends AdItem {
    public long id;
    public String topic;
    public String source;
    public String source_avatar;
    // yyyy-MM-dd HH:mm:ss
    public String date;
    public int read_count;
    // 图片地址，以"td;"分隔
    public String cover_imgs;
    public String content;
    public int comment_count;
    public String record_source;
    public String url;
    /**
     * Filled by Gson; false when the response omits it.
     */
    public boolean is_read;
}
