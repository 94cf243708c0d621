/*
 * Single-type adapter for IncomeItem rows: every item gets view type INCOME_ITEM, and
 * IncomeItemProvider is the only provider registered. The constructor calls finishInitialize right
 * after super(data).
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.MultipleItemRvAdapter;
import com.belbeza.lovehj.model.entity.IncomeItem;
import com.belbeza.lovehj.ui.adapter.provider.IncomeItemProvider;

import java.util.List;

public class IncomeListAdapter extends MultipleItemRvAdapter<IncomeItem, BaseViewHolder> {

    public static final int INCOME_ITEM = 1;

    public IncomeListAdapter(@Nullable List<IncomeItem> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(IncomeItem incomeItem) {
        // Every income entry maps to the same constant, whatever its fields hold.
        return INCOME_ITEM;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new IncomeItemProvider());
    }
}
