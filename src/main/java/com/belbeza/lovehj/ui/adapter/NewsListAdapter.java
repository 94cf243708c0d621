/*
 * Adapter for News lists: each item's display_type is its view type, as in AdListBaseAdapter. Six
 * news providers are registered after the base ad providers. The constants name the display_type
 * values for text, left-picture, right-picture, three-picture, center single-picture and joke-text
 * news.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.provider.JokeTextProvider;
import com.belbeza.lovehj.ui.adapter.provider.LeftPicNewsItemProvider;
import com.belbeza.lovehj.ui.adapter.provider.ReadHereProvider;
import com.belbeza.lovehj.ui.adapter.provider.RightPicNewsItemProvider;
import com.belbeza.lovehj.ui.adapter.provider.TextNewsItemProvider;
import com.belbeza.lovehj.ui.adapter.provider.ThreePicNewsItemProvider;

import java.util.List;

public class NewsListAdapter extends AdListBaseAdapter<News> {

    /**
     * display_type values for News rows, read through the inherited getViewType.
     */
    public static final int TEXT_NEWS = 0;
    public static final int LEFT_PIC_NEWS = 1;
    public static final int RIGHT_PIC_NEWS = 2;
    public static final int THREE_PICS_NEWS = 3;
    public static final int CENTER_SINGLE_PIC_NEWS = 4;
    public static final int JOKE_TEXT = 10;

    public NewsListAdapter(@Nullable List<News> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // Base ad providers are registered first, then LeftPicNewsItemProvider,
        // TextNewsItemProvider, RightPicNewsItemProvider, ThreePicNewsItemProvider,
        // ReadHereProvider and JokeTextProvider.
        super.registerItemProvider();
        mProviderDelegate.registerProvider(new LeftPicNewsItemProvider());
        mProviderDelegate.registerProvider(new TextNewsItemProvider());
        mProviderDelegate.registerProvider(new RightPicNewsItemProvider());
        mProviderDelegate.registerProvider(new ThreePicNewsItemProvider());
        mProviderDelegate.registerProvider(new ReadHereProvider());
        mProviderDelegate.registerProvider(new JokeTextProvider());
    }
}
