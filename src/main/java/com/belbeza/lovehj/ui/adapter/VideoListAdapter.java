/*
 * Adapter for VideoItem lists: each item's display_type is its view type. VideoNormalProvider and
 * ReadHereProvider are registered after the base ad providers. NORMAL_VIDEO (0) names the
 * display_type value for ordinary video rows.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.adapter.provider.ReadHereProvider;
import com.belbeza.lovehj.ui.adapter.provider.VideoNormalProvider;

import java.util.List;

public class VideoListAdapter extends AdListBaseAdapter<VideoItem> {

    public static final int NORMAL_VIDEO = 0;

    public VideoListAdapter(@Nullable List<VideoItem> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(VideoItem item) {
        // Same pass-through as the base: display_type becomes the view type.
        return item.display_type;
    }

    @Override
    public void registerItemProvider() {
        // Base ad providers are registered first, so ad rows in the same list have providers too.
        super.registerItemProvider();
        mProviderDelegate.registerProvider(new VideoNormalProvider());
        mProviderDelegate.registerProvider(new ReadHereProvider());
    }
}
