/*
 * Reuses DividerAdapter as one blank row, passing UIUtils.dip2px(20) as its third argument, and
 * reports view type 10 for it.
 */
package com.belbeza.lovehj.ui.adapter.hanju;

import android.content.Context;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.belbeza.lovehj.ui.adapter.home.DividerAdapter;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 列表末尾的一行固定高度的空白。
 */
public class VerticalSpaceAdapter extends DividerAdapter {

    public VerticalSpaceAdapter(Context context, SingleLayoutHelper helper) {
        super(context, helper, UIUtils.dip2px(20));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports this same type, whatever DividerAdapter would report.
        return 10;
    }
}
