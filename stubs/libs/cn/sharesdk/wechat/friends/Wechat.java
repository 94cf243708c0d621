/*
 * Stand-in for ShareSDK (cn.sharesdk): the name of the WeChat friends (sign-in and share) platform, passed to
 * ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
