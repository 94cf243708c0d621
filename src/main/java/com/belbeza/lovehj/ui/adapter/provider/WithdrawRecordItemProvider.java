/*
 * Binds a withdrawal record row: the creation time, a status label, the amount and the remarks.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.WithdrawRecord;
import com.belbeza.lovehj.ui.adapter.WithdrawRecordAdapter;

public class WithdrawRecordItemProvider extends BaseItemProvider<WithdrawRecord, BaseViewHolder> {
    @Override
    public int viewType() {
        return WithdrawRecordAdapter.WITHDRAW_RECORD_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.provider_withdraw_record;
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawRecord data, int position) {
        helper.setText(R.id.item_withdraw_time_tv, data.create_time);

        // Status 1 and status 2 each have their own label. Every other value, including 0 and any
        // unknown code, keeps the default label. The amount goes through string concatenation, so
        // setText always receives text.
        String statusStr = "处理中";
        if(data.status == 1){ statusStr = "已完成"; }
        else if(data.status == 2){ statusStr = "已拒绝"; }
        helper.setText(R.id.item_withdraw_status_tv, statusStr);
        helper.setText(R.id.item_withdraw_money_tv, ""+data.money);
        helper.setText(R.id.item_withdraw_remarks_tv, data.remarks);
    }
}
