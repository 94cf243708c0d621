/*
 * A selectable filter label; is_current marks the chosen one.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 筛选条件
 */
public class TextItem {
    public String text;
    public boolean is_current;

    public TextItem(String text, boolean is_current) {
        this.text = text;
        this.is_current = is_current;
    }
}
