/*
 * Stand-in for the GDT ad SDK (com.qq.e): the size of a native express ad in dp; -1 is the full
 * width of the parent, -2 the height of the content.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    final int mWidth;
    final int mHeight;

    public ADSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
