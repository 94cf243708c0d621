/*
 * Holds a channel's title, code and type, set once in the constructor.
 */
package com.belbeza.lovehj.model.entity;

public class Channel {
    public String title;
    public String channelCode;
    public int channelType;

    public Channel(String title, String channelCode, int channelType) {
        this.title = title;
        this.channelCode = channelCode;
        this.channelType = channelType;
    }
}
