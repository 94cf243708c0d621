/*
 * Drives the news detail activity: it loads an article, its paged comments and a recommended list,
 * and it posts comments, replies and likes. Every method wraps one mApiService call in
 * addSubscription. The SubscriberWrap then forwards the result or the error message to the
 * matching success or error method of the activity. The only state the methods share is the view
 * given to the constructor.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.Comment;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.Reply;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.adapter.ReplyAdapter;

import java.util.List;

public class NewsDetailPresenter extends BasePresenter<NewsDetailActivity> {
    public NewsDetailPresenter(NewsDetailActivity view) {
        super(view);
    }

    public void getNews(long newsId) {
        addSubscription(mApiService.getNews(newsId), new SubscriberWrap<News>() {
            @Override
            protected void onSuccess(News data) {
                mView.onGetNewsSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetNewsError(msg);
            }
        });
    }

    /**
     * pageNum goes straight to the service, and this class keeps no page counter, so the caller
     * decides which page comes next.
     */
    public void getComment(long newsId, int pageNum) {
        addSubscription(mApiService.getCommentList(newsId, pageNum), new SubscriberWrap<List<Comment>>() {
            @Override
            protected void onSuccess(List<Comment> data) {
                mView.onGetCommentListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetCommentListError(msg);
            }
        });
    }

    /**
     * Recommendations are keyed only by channelCode, not by the news id.
     */
    public void getRecommend(String channelCode) {
        addSubscription(mApiService.getRecommendList(channelCode), new SubscriberWrap<List<News>>() {
            @Override
            protected void onSuccess(List<News> data) {
                mView.onGetRecommendListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetRecommendListError(msg);
            }
        });
    }

    /**
     * Only five fields of comment are sent: user id, nickname, avatar, news id and content. The
     * Comment the activity receives on success is the one the service returns, not this argument.
     */
    public void addComment(Comment comment) {
        addSubscription(mApiService.addComment(comment.user_id, comment.user_nickname, comment.user_avatar, comment.news_id, comment.content), new SubscriberWrap<Comment>() {
            @Override
            protected void onSuccess(Comment data) {
                mView.onAddCommentSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onAddCommentError(msg);
            }
        });
    }

    /**
     * isLike is passed to toggleLike unchanged. Neither the returned Integer nor an error message
     * reaches the activity.
     */
    public void clickLike(long commentId,long userId,int isLike){
        addSubscription(mApiService.toggleLike(commentId, userId, isLike), new SubscriberWrap<Integer>() {
            @Override
            protected void onSuccess(Integer data) {

            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * The adapter plays no part in the request. The anonymous subscriber captures it and hands it
     * back unchanged, together with the Reply returned by the service, to onAddReplySuccess.
     */
    public void addReply(Reply reply, final ReplyAdapter adapter) {
        // The reply's fields are sent in this order: comment id, parent reply id, author id and
        // nickname, target user id and nickname, then content.
        addSubscription(mApiService.addReply(reply.comment_id,
                reply.father_reply_id,
                reply.user_id,
                reply.user_nickname,
                reply.to_user_id,
                reply.to_user_nickname,
                reply.content), new SubscriberWrap<Reply>() {
            @Override
            protected void onSuccess(Reply data) {
                mView.onAddReplySuccess(data, adapter);
            }

            @Override
            protected void onError(String msg) {
                mView.onAddReplyError(msg);
            }
        });
    }

}
