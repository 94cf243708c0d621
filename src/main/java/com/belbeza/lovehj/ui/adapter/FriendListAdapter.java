/*
 * Single-type adapter for FriendItem rows: every item gets view type FRIEND_ITEM, and
 * FriendItemProvider is the only provider registered. The constructor calls finishInitialize right
 * after super(data).
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.MultipleItemRvAdapter;
import com.belbeza.lovehj.model.entity.FriendItem;
import com.belbeza.lovehj.ui.adapter.provider.FriendItemProvider;

import java.util.List;

public class FriendListAdapter extends MultipleItemRvAdapter<FriendItem, BaseViewHolder> {

    public static final int FRIEND_ITEM = 1;

    public FriendListAdapter(@Nullable List<FriendItem> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(FriendItem friendItem) {
        // Every friend maps to the same constant, whatever its content.
        return FRIEND_ITEM;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FriendItemProvider());
    }
}
