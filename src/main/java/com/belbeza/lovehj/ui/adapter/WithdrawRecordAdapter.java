/*
 * Single-type adapter for the withdrawal record list: every WithdrawRecord gets view type
 * WITHDRAW_RECORD_ITEM, and WithdrawRecordItemProvider is the only provider registered. The
 * constructor calls finishInitialize right after super(data).
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.MultipleItemRvAdapter;
import com.belbeza.lovehj.model.entity.WithdrawRecord;
import com.belbeza.lovehj.ui.adapter.provider.WithdrawRecordItemProvider;

import java.util.List;

public class WithdrawRecordAdapter extends MultipleItemRvAdapter<WithdrawRecord, BaseViewHolder> {

    public static final int WITHDRAW_RECORD_ITEM = 1;

    public WithdrawRecordAdapter(@Nullable List<WithdrawRecord> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(WithdrawRecord withdrawRecord) {
        // Every record maps to the same constant, whatever its fields hold.
        return WITHDRAW_RECORD_ITEM;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new WithdrawRecordItemProvider());
    }
}
