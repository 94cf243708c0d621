/*
 * Base multi-type adapter for AdItem subclasses: each item's display_type is returned as its view
 * type, and three ad providers are registered. It does not call finishInitialize itself; every
 * subclass shown calls it in its constructor. Subclasses call super.registerItemProvider first and
 * then add their own providers.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.MultipleItemRvAdapter;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.ui.adapter.provider.GdtCardNativeAdProvider;
import com.belbeza.lovehj.ui.adapter.provider.GdtNativeAdProvider;
import com.belbeza.lovehj.ui.adapter.provider.TuiaNativeAdProvider;

import java.util.List;

public class AdListBaseAdapter<T extends AdItem> extends MultipleItemRvAdapter<T, BaseViewHolder> {

    /**
     * View-type values that items carry in display_type; subclasses declare more values of their
     * own.
     */
    public static final int VIDEO_ITEM = 0;
    public static final int NEWS_ITEM = 1;
    public static final int NEWS_PIC_ITEM = 3;
    public static final int GDT_NATIVE_AD = 6;
    public static final int TUIA_NATIVE_AD = 7;
    public static final int LAST_READ_POSITION = 5;
    public static final int GDT_WIDE_PIC_NATIVE_AD = 11;

    public AdListBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getViewType(T adItem) {
        // No mapping or check is applied here, so any value the server sends in display_type
        // becomes the view type.
        return adItem.display_type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GdtNativeAdProvider());
        mProviderDelegate.registerProvider(new TuiaNativeAdProvider());
        mProviderDelegate.registerProvider(new GdtCardNativeAdProvider());
    }

}
