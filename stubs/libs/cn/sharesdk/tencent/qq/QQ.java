/*
 * Stand-in for ShareSDK (cn.sharesdk): the name of the QQ (share) platform, passed to
 * ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
