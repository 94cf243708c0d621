/*
 * Mixed adapter for AdItem subclasses. It adds LeftPicNewsItemProvider, NewsPicItemProvider,
 * ReadHereProvider and VideoItemProvider to the three ad providers registered by
 * AdListBaseAdapter. As in the base class, each item's display_type is its view type.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.ui.adapter.provider.LeftPicNewsItemProvider;
import com.belbeza.lovehj.ui.adapter.provider.NewsPicItemProvider;
import com.belbeza.lovehj.ui.adapter.provider.ReadHereProvider;
import com.belbeza.lovehj.ui.adapter.provider.VideoItemProvider;

import java.util.List;

public class ItemListAdapter<T extends AdItem> extends AdListBaseAdapter<T> {

    public ItemListAdapter(@Nullable List<T> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(AdItem item) {
        // Same mapping as the base: display_type is passed through unchanged.
        return item.display_type;
    }

    @Override
    public void registerItemProvider() {
        // The base registration runs first, so the ad providers are registered before the content
        // providers.
        super.registerItemProvider();
        mProviderDelegate.registerProvider(new LeftPicNewsItemProvider());
        mProviderDelegate.registerProvider(new NewsPicItemProvider());
        mProviderDelegate.registerProvider(new ReadHereProvider());
        mProviderDelegate.registerProvider(new VideoItemProvider());
    }
}
