package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.FriendItem;
import com.belbeza.lovehj.ui.activity.FriendActivity;

import java.util.List;

public class FriendPresenter extends BasePresenter<FriendActivity>{
    public FriendPresenter(FriendActivity view) {
        super(view);
    }

    /**
     * 获取好友列表
     */
    public void getFriendList(String inviteCode, int page) {
        // inviteCode is the user's own code, so the friends listed are those who entered it; page
        // picks which slice of the list comes back.
        addSubscription(mApiService.getFriendList(inviteCode, page), new SubscriberWrap<List<FriendItem>>() {
            @Override
            protected void onSuccess(List<FriendItem> data) {
                // Both outcomes go to the activity, so it must still be attached when the reply
                // arrives.
                mView.onGetFriendListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetFriendListError(msg);
            }
        });
    }
}
