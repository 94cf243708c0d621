/*
 * Paired view and click counters, one pair per ad source and placement. All start at zero, and
 * BaseApp builds a fresh instance on each launch rather than restoring one.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 广告展示和点击次数统计
 */
public class Statistics {
    /**
     * Each placement has a _view_cnt and a _click_cnt field; add both together so the pairs stay
     * matched.
     */
    public int bd_splash_ad_view_cnt;
    public int bd_splash_ad_click_cnt;
    public int bd_banner_ad_view_cnt;
    public int bd_banner_ad_click_cnt;

    public int gdt_right_pic_ad_view_cnt;
    public int gdt_right_pic_ad_click_cnt;
    public int gdt_highpic_ad_view_cnt;
    public int gdt_highpic_ad_click_cnt;
    public int gdt_widepic_ad_view_cnt;
    public int gdt_widepic_ad_click_cnt;
    public int gdt_banner_ad_view_cnt;
    public int gdt_banner_ad_click_cnt;
    public int gdt_splash_ad_view_cnt;
    public int gdt_splash_ad_click_cnt;

    public int ta_splash_ad_view_cnt;
    public int ta_splash_ad_click_cnt;
    public int ta_flow_ad_view_cnt;
    public int ta_flow_ad_click_cnt;
    public int ta_banner_ad_view_cnt;
    public int ta_banner_ad_click_cnt;
    public int ta_big_banner_ad_view_cnt;
    public int ta_big_banner_ad_click_cnt;
    public int ta_float_ad_view_cnt;
    public int ta_float_ad_click_cnt;
}
