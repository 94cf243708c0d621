/*
 * Callback contract reporting a tab-list load as either a channel list or an error message.
 */
package com.belbeza.lovehj.ui.contract;

import com.belbeza.lovehj.model.entity.Channel;

import java.util.List;

public interface GetTabContract {
    public void onGetTabListSuccess(List<Channel> tabList);
    public void onGetTabListError(String errorMsg);
}
