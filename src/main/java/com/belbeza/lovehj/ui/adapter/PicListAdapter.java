/*
 * Adapter for Pic lists: each Pic's display_type is its view type. NormalPicProvider and
 * BigpicProvider are registered after the base ad providers. NORMAL_PIC (1) and BIG_PIC (2) name
 * the display_type values for picture rows.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.ui.adapter.provider.BigpicProvider;
import com.belbeza.lovehj.ui.adapter.provider.NormalPicProvider;

import java.util.List;

public class PicListAdapter extends AdListBaseAdapter<Pic> {

    public static final int NORMAL_PIC = 1;
    public static final int BIG_PIC = 2;

    public PicListAdapter(@Nullable List<Pic> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Pic item) {
        // Same pass-through as the base: display_type becomes the view type.
        return item.display_type;
    }

    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        mProviderDelegate.registerProvider(new NormalPicProvider());
        mProviderDelegate.registerProvider(new BigpicProvider());
    }
}
