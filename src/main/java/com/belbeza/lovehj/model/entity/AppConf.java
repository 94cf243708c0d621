/*
 * Server settings: switches, probabilities, per-list ad counts, task ids and display texts.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 服务器下发的App配置，广告和赏金默认关闭
 */
public class AppConf {
    /**
     * Both are 0 in a new instance, which BaseApp uses when nothing is stored;
     * ImageViewPagerActivity reads enable_ad 0 as ads off.
     */
    public int enable_ad;
    public int enable_bounty;

    // 概率，0-100
    public int splash_fake_skip_prob;
    public int red_bag_prob;
    public int ad_splash_baidu_prob;
    public int ad_splash_tuia_prob;
    public int ad_splash_gdt_prob;
    public int ad_banner_baidu_prob;
    public int ad_banner_tuia_prob;
    public int ad_banner_gdt_prob;
    public int ad_flow_tuia_prob;
    public int ad_flow_gdt_prob;
    public int ad_float_tuia_prob;

    // 列表中的广告数量
    public int ad_num_news_list;
    public int ad_num_video_list;
    public int ad_num_recommend_list;

    public long task_id_read_news;
    public long task_id_red_bag;

    public String share_content;
    public String share_slogon;
    public String app_download_url;
    public String login_title;
    public String login_slogon;
    public String login_bounty;
}
