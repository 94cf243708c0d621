/*
 * Routes each row of a BaseQuickAdapter list to a BaseItemProvider chosen by the item's view type.
 * Subclasses map an item to a type in getViewType and register one provider per type. The adapter
 * then asks that provider for the layout when creating a holder, for binding in convert, and for
 * tap handling. finishInitialize must run before the first layout pass, because every lookup goes
 * through mProviderDelegate, which is null until then.
 */
package com.belbeza.library.ui.adapter;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter whose rows are drawn by item providers, one per view type. Subclasses call
 * finishInitialize() at the end of their constructor; it runs registerItemProvider().
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    /**
     * Null until finishInitialize creates it; registerItemProvider fills it through
     * registerProvider.
     */
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int index) {
        return getViewType(mData.get(index));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every type that getViewType can return needs a registered provider: for an unregistered
        // type SparseArray.get returns null and layout() throws here.
        int layout = mProviderDelegate.mProviders.get(viewType).layout();
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.mProviders.get(getViewType(item));
        provider.mContext = helper.itemView.getContext();
        // The provider gets the adapter's own list reference, so the position passed below indexes
        // straight into it.
        provider.mData = mData;
        // Layout position counts header rows, so subtracting getHeaderLayoutCount turns it into an
        // mData index. For example, with one header the row at layout position 3 is mData item 2.
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onItemTapped(V holder, int position) {
        T item = mData.get(position);
        // Finds the provider again from the item's view type, so the tap reaches the same provider
        // that bound the row.
        mProviderDelegate.mProviders.get(getViewType(item)).onClick(holder, item, position);
    }

    /** Providers by view type; a provider of any item type is accepted. */
    public static class ProviderDelegate {
        /**
         * Keyed by viewType(); registering a second provider with the same type replaces the
         * first.
         */
        private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();

        public void registerProvider(BaseItemProvider provider) {
            mProviders.put(provider.viewType(), provider);
        }
    }
}
