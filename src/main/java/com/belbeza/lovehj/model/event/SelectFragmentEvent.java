/*
 * Carries the page index to show and an optional channel index; the one-argument constructor
 * leaves channelNum at 0.
 */
package com.belbeza.lovehj.model.event;

/**
 * 选择页面显示对应Fragment事件
 */

public class SelectFragmentEvent {

    public int pageNum = 0;
    public int channelNum = 0;

    public SelectFragmentEvent(int pageNum) {
        this.pageNum = pageNum;
    }

    public SelectFragmentEvent(int pageNum, int channelNum) {
        this.pageNum = pageNum;
        this.channelNum = channelNum;
    }
}
