/*
 * A RecyclerView whose constructors all chain to the three-argument one, which falls back to a
 * vertical LinearLayoutManager.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 默认纵向线性布局的 RecyclerView，使用时只需 setAdapter。
 */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // XML 里没有指定 layoutManager 时，装上纵向的 LinearLayoutManager
        if (getLayoutManager() == null) {
            // The check runs after super because RecyclerView's own constructor is what applies a
            // layoutManager attribute given in XML.
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
