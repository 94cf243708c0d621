/*
 * Declares the server's HTTP API as a Retrofit interface: each method is a GET to a path relative
 * to BASE_SERVER_URL, and every @Query parameter is sent as a query-string pair. Each method
 * returns an RxJava 1 Observable of ResultResponse, so the request runs only when subscribed, and
 * SubscriberWrap can unwrap the envelope. Paths are grouped by prefix: content for shows, videos,
 * news, pictures and comments; user for account, income and playlist; apiinfo for app-wide
 * settings and text; task for reward tasks.
 */
package com.belbeza.lovehj.model.api;

import com.belbeza.lovehj.model.entity.AppConf;
import com.belbeza.lovehj.model.entity.Channel;
import com.belbeza.lovehj.model.entity.Comment;
import com.belbeza.lovehj.model.entity.FriendItem;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.IncomeItem;
import com.belbeza.lovehj.model.entity.InviteDesc;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.ParentCode;
import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.model.entity.Question;
import com.belbeza.lovehj.model.entity.Reply;
import com.belbeza.lovehj.model.entity.ResultResponse;
import com.belbeza.lovehj.model.entity.SearchResult;
import com.belbeza.lovehj.model.entity.SupportInfo;
import com.belbeza.lovehj.model.entity.Task;
import com.belbeza.lovehj.model.entity.TvEachItem;
import com.belbeza.lovehj.model.entity.TvSetRec;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.model.entity.WithdrawRecord;
import com.belbeza.lovehj.model.entity.WxInfo;
import com.belbeza.lovehj.model.event.task.BaseTaskEvent;
import com.belbeza.lovehj.model.event.task.BindPhoneTaskEvent;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * The paths below have no leading slash, so Retrofit resolves them beneath this base,
     * including its api/v1/ segment; that only works because the base ends with a slash.
     */
    final static String BASE_SERVER_URL = "http://api-server.example/api/v1/";

    @GET("content/get_top_rank_tv")
    Observable<ResultResponse<List<HjTvItem>>> getTopRankTv();
    /**
     * Takes four filters plus a page number. Retrofit drops any null String filter from the query,
     * while page, an int, is always sent, e.g. page 2 adds page=2.
     */
    @GET("content/get_hj_list")
    Observable<ResultResponse<List<HjTvItem>>> getHjList(@Query("type") String type, @Query("year") String year, @Query("alphabet") String alphabet, @Query("page") int page);
    @GET("content/get_part_hj_list")
    Observable<ResultResponse<List<HjTvItem>>> getPartHjList(@Query("type") int type);
    /**
     * Shows are identified by an MD5 string here and in getTvEach, but by an int tv_set_id in
     * getRecommendHjList.
     */
    @GET("content/get_tv_set_by_md5")
    Observable<ResultResponse<HjTvItem>> getTvSetByMd5(@Query("set_md5") String setMd5);
    @GET("content/get_tv_each")
    Observable<ResultResponse<List<TvEachItem>>> getTvEach(@Query("set_md5") String setMd5);
    @GET("content/get_video_list")
    Observable<ResultResponse<List<VideoItem>>> getVideoList(@Query("video_type") String videoType);
    @GET("content/get_recommend_video_list")
    Observable<ResultResponse<List<VideoItem>>> getRecommendVideoList(@Query("type") String type, @Query("video_id") long videoId);
    @GET("content/get_part_video_list")
    Observable<ResultResponse<List<VideoItem>>> getPartVideoList(@Query("type") String type);
    @GET("content/get_recommend_hj_list")
    Observable<ResultResponse<List<HjTvItem>>> getRecommendHjList(@Query("type") int type, @Query("tv_set_id") int tvSetId);
    @GET("content/get_news")
    Observable<ResultResponse<News>> getNews(@Query("id") long id);
    @GET("content/get_recommend_list")
    Observable<ResultResponse<List<News>>> getRecommendList(@Query("news_type") String newsType);
    @GET("content/get_news_list")
    Observable<ResultResponse<List<News>>> getNewsList(@Query("news_type") String newsType);
    @GET("content/get_part_news_list")
    Observable<ResultResponse<List<News>>> getPartNewsList(@Query("news_type") String newsType);
    @GET("content/get_video")
    Observable<ResultResponse<VideoItem>> getVideo(@Query("video_id") long videoId);
    /**
     * The video id is a String here, whereas getVideo takes a long; the response data is a single
     * String.
     */
    @GET("content/get_video_play_url")
    Observable<ResultResponse<String>> getVideoPlayUrl(@Query("video_id") String videoId);
    /**
     * Paged by page_num; getIncomeHistory, getWithdrawRecord and getFriendList page the same way.
     */
    @GET("content/get_comment_list")
    Observable<ResultResponse<List<Comment>>> getCommentList(@Query("news_id") long newsId, @Query("page_num") int pageNum);
    @GET("content/get_group_pics")
    Observable<ResultResponse<List<Pic>>> getGroupPics(@Query("group_md5") String groupMd5);
    @GET("content/get_hot_word")
    Observable<ResultResponse<String>> getHotWord();
    /**
     * Despite the update name, it is a GET with no parameters that returns a list of strings.
     */
    @GET("content/update_hot_search")
    Observable<ResultResponse<List<String>>> updateHotSearch();
    @GET("content/get_pic_list")
    Observable<ResultResponse<List<Pic>>> getPicList(@Query("pic_type") String picType);
    /**
     * The status int is sent as a number, e.g. 1 becomes status=1, and the server answers with one
     * Integer.
     */
    @GET("content/toggle_like")
    Observable<ResultResponse<Integer>> toggleLike(@Query("comment_id") long commentId, @Query("user_id") long userId, @Query("status") int status);
    /**
     * Retrofit URL-encodes each String query value, so free-text content and nicknames with spaces
     * or non-ASCII text are sent percent-encoded.
     */
    @GET("content/add_reply")
    Observable<ResultResponse<Reply>> addReply(@Query("comment_id") long commentId, @Query("father_reply_id") long fatherReplyId, @Query("user_id") long userId, @Query("user_nickname") String userNickname, @Query("to_user_id") long toUserId, @Query("to_user_nickname") String toUserNickname, @Query("content") String content);
    /**
     * The same encoding applies here; the new Comment comes back in the response data.
     */
    @GET("content/add_comment")
    Observable<ResultResponse<Comment>> addComment(@Query("user_id") long userId, @Query("user_nickname") String userNickname, @Query("user_avatar") String userAvatar, @Query("news_id") long newsId, @Query("content") String content);
    @GET("content/get_search_result")
    Observable<ResultResponse<SearchResult>> getSearchResult(@Query("key_word") String keyWord);
    /**
     * Takes no arguments and returns a WxInfo, whereas wechatLogin takes its input as one String
     * and returns a User.
     */
    @GET("user/mock_wechat_login")
    Observable<ResultResponse<WxInfo>> mockWechatLogin();
    @GET("user/wechat_login")
    Observable<ResultResponse<User>> wechatLogin(@Query("wxinfo_str") String wxinfoStr);
    @GET("user/get_user_info")
    Observable<ResultResponse<User>> getUserInfo(@Query("user_id") long userId);
    /**
     * Sends the invite code for a user; the data returned is a ParentCode.
     */
    @GET("user/write_invite_code")
    Observable<ResultResponse<ParentCode>> writeInviteCode(@Query("user_id") long userId, @Query("invite_code") String inviteCode);
    @GET("user/update_nickname")
    Observable<ResultResponse<String>> updateNickname(@Query("user_id") long userId, @Query("nickname") String nickname);
    @GET("user/get_income_history")
    Observable<ResultResponse<List<IncomeItem>>> getIncomeHistory(@Query("user_id") long userId, @Query("page_num") int pageNum);
    @GET("user/get_withdraw_record")
    Observable<ResultResponse<List<WithdrawRecord>>> getWithdrawRecord(@Query("user_id") long userId, @Query("page_num") int pageNum);
    /**
     * The double amount is written in Java's string form, so 10 is sent as withdraw_money=10.0;
     * the data returned is a Double.
     */
    @GET("user/submit_withdraw_request")
    Observable<ResultResponse<Double>> submitWithdrawRequest(@Query("user_id") long userId, @Query("ali_account") String aliAccount, @Query("real_name") String realName, @Query("withdraw_money") double withdrawMoney);
    @GET("user/get_user_playlist")
    Observable<ResultResponse<List<TvSetRec>>> getUserPlaylist(@Query("user_id") long userId);
    /**
     * Returns only MD5 strings, a lighter list than getUserPlaylist's TvSetRec entries.
     */
    @GET("user/get_user_playlist_md5")
    Observable<ResultResponse<List<String>>> getUserPlaylistMd5(@Query("user_id") long userId);
    /**
     * updatePlaylist and addToPlaylist take identical parameters and differ only by path;
     * cancelAddPlaylist omits current_order.
     */
    @GET("user/update_playlist")
    Observable<ResultResponse<Boolean>> updatePlaylist(@Query("user_id") long userId, @Query("tv_md5") String tvMd5, @Query("current_order") int currentOrder);
    @GET("user/get_friend_list")
    Observable<ResultResponse<List<FriendItem>>> getFriendList(@Query("invite_code") String inviteCode, @Query("page_num") int pageNum);
    @GET("user/add_to_playlist")
    Observable<ResultResponse<Boolean>> addToPlaylist(@Query("user_id") long userId, @Query("tv_md5") String tvMd5, @Query("current_order") int currentOrder);
    @GET("user/cancel_add_playlist")
    Observable<ResultResponse<Boolean>> cancelAddPlaylist(@Query("user_id") long userId, @Query("tv_md5") String tvMd5);

    @GET("apiinfo/get_invite_desc_info")
    Observable<ResultResponse<InviteDesc>> getInviteDescInfo();
    /**
     * never_withdraw is an int sent as-is; the options come back as strings.
     */
    @GET("apiinfo/get_withdraw_option")
    Observable<ResultResponse<List<String>>> getWithdrawOption(@Query("never_withdraw") int neverWithdraw);
    @GET("apiinfo/get_withdraw_notice")
    Observable<ResultResponse<String>> getWithdrawNotice();
    @GET("apiinfo/get_support_info")
    Observable<ResultResponse<SupportInfo>> getSupportInfo();
    @GET("apiinfo/get_app_config")
    Observable<ResultResponse<AppConf>> getAppConf();
    /**
     * The method name differs from its path: getTabList calls get_channel_list, passing the tab
     * type.
     */
    @GET("apiinfo/get_channel_list")
    Observable<ResultResponse<List<Channel>>> getTabList(@Query("tab_type") String tabType);
    @GET("apiinfo/get_sign_reward")
    Observable<ResultResponse<List<Integer>>> getSignReward();
    @GET("apiinfo/get_question_list")
    Observable<ResultResponse<List<Question>>> getQuestionList();
    @GET("apiinfo/get_about_us")
    Observable<ResultResponse<String>> getAboutus();
    /**
     * Statistics travel as one String query value, so the caller must encode any structure into
     * that string.
     */
    @GET("apiinfo/post_statistics")
    Observable<ResultResponse<String>> postStatistics(@Query("statistic") String statistic);

    /**
     * Pairs with taskBindPhone, which sends the same phone number together with a code.
     */
    @GET("task/send_phone_code")
    Observable<ResultResponse<String>> sendPhoneCode(@Query("phone_num") String phoneNum);
    @GET("task/get_task_list")
    Observable<ResultResponse<List<Task>>> getTaskList(@Query("user_id") long userId);
    /**
     * This and postTaskSign return a BaseTaskEvent; taskBindPhone returns a BindPhoneTaskEvent.
     */
    @GET("task/post_task_confirm")
    Observable<ResultResponse<BaseTaskEvent>> postTaskConfirm(@Query("user_id") long userId, @Query("task_id") long taskId);
    /**
     * Posts the reward amount and sign count as plain ints, e.g. reward_bountys=5&sign_num=3.
     */
    @GET("task/post_task_sign")
    Observable<ResultResponse<BaseTaskEvent>> postTaskSign(@Query("user_id") long userId, @Query("reward_bountys") int rewardBountys, @Query("sign_num") int signNum);
    @GET("task/task_bind_phone")
    Observable<ResultResponse<BindPhoneTaskEvent>> taskBindPhone(@Query("user_id") long userId, @Query("task_id") long taskId, @Query("phone_num") String phoneNum, @Query("phone_code") String phoneCode);
}
