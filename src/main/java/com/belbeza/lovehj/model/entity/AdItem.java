/*
 * Fields shared by News, Pic and VideoItem list entries, plus client-only flags.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 列表项的基类，也单独用作广告项
 */
public class AdItem {
    public int display_type;

    // 以下只在客户端使用
    public boolean hasRedbag;
    public boolean isInPicList;
    public boolean isRendered;
    // 广告View，不参与Gson解析
    public transient Object gdt_item_ad;
    public transient Object tuia_item_ad;
}
