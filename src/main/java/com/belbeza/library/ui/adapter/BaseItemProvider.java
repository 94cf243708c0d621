package com.belbeza.library.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One view type of a MultipleItemRvAdapter: its layout and how an item is bound to it. The adapter
 * sets mContext and mData (its own data list) before each convert.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    /**
     * Key under which the adapter registers this provider; it must equal what getViewType returns
     * for this provider's items.
     */
    public abstract int viewType();

    /**
     * Layout resource inflated once per new row of this type.
     */
    public abstract int layout();

    /** position is the item's index in mData. */
    public abstract void convert(V helper, T data, int position);

    /** Called on a row tap when the adapter has no OnItemClickListener. */
    public void onClick(V helper, T data, int position) {
    }
}
