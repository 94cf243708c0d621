/*
 * A reply under a comment, naming its author and the addressed user by id and nickname.
 */
package com.belbeza.lovehj.model.entity;

public class Reply {
    public long id;
    public long comment_id;
    // 为0表示直接回复评论
    public long father_reply_id;
    public long user_id;
    public String user_nickname;
    public long to_user_id;
    public String to_user_nickname;
    public String content;
}
