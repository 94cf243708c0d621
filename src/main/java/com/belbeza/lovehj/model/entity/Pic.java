/*
 * An image with title and link; ImageViewPagerActivity reads img and title for its pages.
 */
package com.belbeza.lovehj.model.entity;

public class Pic extends AdItem {
    public String img;
    public String url;
    public String title;
}
