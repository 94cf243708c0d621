/*
 * Stand-in for ShareSDK (cn.sharesdk): the name of the WeChat Moments (share) platform, passed to
 * ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
