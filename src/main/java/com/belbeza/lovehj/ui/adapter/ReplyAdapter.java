/*
 * Binds one Reply row: the replier's nickname, the content after a full-width colon and, for a
 * reply that answers another reply, the reply word and the target user's nickname.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.Reply;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {
    public ReplyAdapter(int layoutResId, @Nullable List<Reply> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Reply item) {
        // father_reply_id 0 marks a direct reply and hides both reply-to views. The else branch
        // shows them again, because rows are recycled. Example: father_reply_id 12 with
        // to_user_nickname "B" shows the reply word followed by "B".
        if (item.father_reply_id == 0) {
            helper.getView(R.id.tv_reply_word).setVisibility(View.GONE);
            helper.getView(R.id.tv_reply_to_user).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_reply_word).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reply_to_user).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply_to_user, item.to_user_nickname);
        }
        helper.setText(R.id.reply_item_user, item.user_nickname);
        // The full-width colon sits between the nickname and the text; for example, content "hi"
        // is shown as "：hi".
        helper.setText(R.id.reply_item_content, "：" + item.content);
    }
}
