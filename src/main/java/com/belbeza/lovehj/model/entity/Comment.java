/*
 * A user's comment on a news item, with its like count and like state as the server sends them.
 */
package com.belbeza.lovehj.model.entity;

public class Comment {
    public long id;
    public long user_id;
    public String user_nickname;
    public String user_avatar;
    public long news_id;
    public String content;
    public String create_time;
    public int favor_cnt;
    // 大于0表示已点赞
    public int user_like;
    // 回复列表的Adapter，只在客户端使用
    public transient Object replyAdapter;
}
