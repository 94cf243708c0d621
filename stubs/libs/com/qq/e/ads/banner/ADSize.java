/*
 * Stand-in for the GDT ad SDK (com.qq.e): the banner size.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
