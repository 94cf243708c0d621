/*
 * Binds each Comment row on the news detail screen: avatar, nickname, time, text, like count, like
 * icon and a nested reply list. The like icon's tag stores the liked state between clicks. A click
 * flips the tag and the icon color, changes favor_cnt on the Comment in place and sends the new
 * state to NewsDetailPresenter.clickLike; a user who is not logged in gets the login screen
 * instead. Each Comment keeps its own ReplyAdapter, built on first bind, and its item clicks open
 * the activity's reply dialog.
 */
package com.belbeza.lovehj.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.Comment;
import com.belbeza.lovehj.model.entity.Reply;
import com.belbeza.lovehj.presenter.NewsDetailPresenter;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.utils.GlideUtils;
import com.belbeza.lovehj.utils.TdUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Typed as NewsDetailActivity rather than a plain Context, because reply clicks call its
     * showReplyReplyDialog.
     */
    private NewsDetailActivity mContext;
    /**
     * Receives the like and unlike requests made from the like icon.
     */
    private NewsDetailPresenter mPresenter;

    public NewsDetailAdapter(NewsDetailActivity context, int layoutResId, @Nullable List<Comment> data, NewsDetailPresenter presenter) {
        super(layoutResId, data);
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Comment item) {
        GlideUtils.load(mContext, item.user_avatar, helper.getView(R.id.comment_item_logo));
        helper.setText(R.id.comment_item_userName, item.user_nickname);
        helper.setText(R.id.comment_item_time, item.create_time);
        helper.setText(R.id.comment_item_content, item.content);

        // A recycled view is reset here: the count shows only when favor_cnt is above 0.
        if (item.favor_cnt > 0) {
            TextView likeCnt = helper.getView(R.id.like_amount);
            likeCnt.setVisibility(View.VISIBLE);
            likeCnt.setText("" + item.favor_cnt);
        } else {
            helper.getView(R.id.like_amount).setVisibility(View.GONE);
        }

        final ImageView ivLike = helper.getView(R.id.comment_item_like);
        // A user_like above 0 means liked; the boolean tag copies that state onto the view so the
        // click handler can read it back.
        if (item.user_like > 0) {
            ivLike.setTag(true);
            ivLike.setColorFilter(Color.parseColor("#FF5C5C"));
        } else {
            ivLike.setTag(false);
            ivLike.setColorFilter(Color.parseColor("#aaaaaa"));
        }
        // A new listener is set on every bind and captures this row's helper and item, so a
        // recycled view acts on the comment currently bound to it.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TdUtils.isLogin()) {
                    // Tag true means the comment is liked, so this branch unlikes it. Example:
                    // favor_cnt 1 and liked; a click sends clickLike(id, userId, 0), drops
                    // favor_cnt to 0 and hides the count.
                    if (ivLike.getTag() != null && (boolean) ivLike.getTag()) {
                        ivLike.setTag(false);
                        ivLike.setColorFilter(Color.parseColor("#aaaaaa"));
                        // Last argument 0 means unlike and 1 means like; the icon and count change
                        // at once, without waiting for any result of the call.
                        mPresenter.clickLike(item.id, MyApp.user.id, 0);
                        item.favor_cnt--;
                        helper.setText(R.id.like_amount, "" + item.favor_cnt);
                        if (item.favor_cnt < 1) {
                            TextView likeCnt = helper.getView(R.id.like_amount);
                            likeCnt.setVisibility(View.GONE);
                        }
                    } else {
                        // Example: favor_cnt 0 and not liked; a click raises it to 1, shows the
                        // count as "1" and sends clickLike with 1.
                        item.favor_cnt++;
                        ivLike.setTag(true);
                        ivLike.setColorFilter(Color.parseColor("#FF5C5C"));
                        mPresenter.clickLike(item.id, MyApp.user.id, 1);
                        TextView likeCnt = helper.getView(R.id.like_amount);
                        likeCnt.setVisibility(View.VISIBLE);
                        likeCnt.setText("" + item.favor_cnt);
                    }
                } else {
                    // Not logged in: nothing local changes, and the login screen opens.
                    LoginActivity.showLogin();
                }
            }
        });


        // The reply adapter is created once per comment and kept on the comment itself, so later
        // binds give the row this comment's adapter again instead of rebuilding it.
        final PowerfulRecyclerView rvReply = helper.getView(R.id.rv_reply);
        if (item.replyAdapter == null) {
            // The click listener finds the tapped reply by position in replyList, the list this
            // adapter was built with.
            final List<Reply> replyList = new ArrayList<>();
            ReplyAdapter replyAdapter = new ReplyAdapter(R.layout.item_reply, replyList);
            item.replyAdapter = replyAdapter;
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the tapped reply and the adapter that holds it to the activity's
                    // reply-to-reply dialog.
                    mContext.showReplyReplyDialog(replyList.get(position), replyAdapter);
                }
            });
        }
        // Set on every bind, because a recycled row's nested list may still show another comment's
        // adapter.
        rvReply.setAdapter((ReplyAdapter) item.replyAdapter);
    }
}
