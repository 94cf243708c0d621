/*
 * Sends app-wide server requests through the inherited addSubscription and mApiService, each
 * paired with a SubscriberWrap whose onSuccess or onError handles the reply. No method here reads
 * a view, so results go to logs, TdUtils, GlobalData or EventBus instead, which is why the shared
 * instance can be built with a null view. Both task requests post an event from onSuccess and from
 * onError, so subscribers hear back either way: on success the event decoded from the reply, on
 * failure a new one with success 0.
 */
package com.belbeza.lovehj.presenter;

import android.view.View;

import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.GlobalData;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.AppConf;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.model.event.task.BaseTaskEvent;
import com.belbeza.lovehj.model.event.task.BindPhoneTaskEvent;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.belbeza.lovehj.utils.GsonUtils;
import com.belbeza.lovehj.utils.TdUtils;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonPresenter extends BasePresenter{

    private static CommonPresenter mInstance = null;

    /**
     * Checks twice, outside and inside the class lock, so concurrent first calls build one
     * presenter; later calls skip the lock entirely.
     */
    public static CommonPresenter instance() {
        if (mInstance == null) {
            synchronized (CommonPresenter.class) {
                if (mInstance == null)
                    mInstance = new CommonPresenter(null);
            }
        }
        return mInstance;
    }

    /**
     * view may be null, as instance() passes; none of these methods touches mView.
     */
    public CommonPresenter(Object view) {
        super(view);
    }

    /**
     * 上传用户使用App的统计信息
     */
    public void postStatistics() {
        // MyApp.statistics is turned into a JSON string by GsonUtils and sent as one value; both
        // outcomes are only logged.
        addSubscription(mApiService.postStatistics(GsonUtils.toJson(MyApp.statistics)), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                KLog.d("post statistic success");
            }

            @Override
            protected void onError(String msg) {
                KLog.d("post statistic error");
            }
        });
    }

    /**
     * 获取服务器app配置参数
     */
    public void getAppConf() {
        addSubscription(mApiService.getAppConf(), new SubscriberWrap<AppConf>() {
            @Override
            protected void onSuccess(AppConf data) {
                // The fetched config goes straight to TdUtils.updateAppConf; on failure the
                // message is logged at error level and nothing else changes.
                TdUtils.updateAppConf(data);
            }

            @Override
            protected void onError(String msg) {
                KLog.e(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendPhoneCode(String phoneNum) {
        // Only asks the server to send the code; the outcome is logged, not reported to any
        // screen.
        addSubscription(mApiService.sendPhoneCode(phoneNum), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                KLog.d("发送验证码成功");
            }

            @Override
            protected void onError(String msg) {
                KLog.d("发送验证码失败");
            }
        });
    }

    /**
     * 任务 绑定手机号
     */
    public void taskBindPhone(long user_id, long task_id, String phone, String verify_code) {
        addSubscription(mApiService.taskBindPhone(user_id, task_id, phone, verify_code), new SubscriberWrap<BindPhoneTaskEvent>() {
            @Override
            protected void onSuccess(BindPhoneTaskEvent data) {
                // The reply body is decoded directly into a BindPhoneTaskEvent and posted as it
                // arrived.
                EventBus.getDefault().post(data);
            }

            @Override
            protected void onError(String msg) {
                // A failure still posts an event, with success 0 and an empty task name, so
                // listeners waiting for the bind result get an answer; the error text itself is
                // not passed on.
                EventBus.getDefault().post(new BindPhoneTaskEvent(0));
            }
        });
    }

    /**
     * 通用任务确认请求, 任务完成后，请求确认
     */
    public void postTaskConfirm(long user_id, long task_id) {
        addSubscription(mApiService.postTaskConfirm(user_id, task_id), new SubscriberWrap<BaseTaskEvent>() {
            @Override
            protected void onSuccess(BaseTaskEvent data) {
                // Posted as decoded, so whatever success, task_name and reward_bountys the server
                // returned reach subscribers.
                EventBus.getDefault().post(data);
            }

            @Override
            protected void onError(String msg) {
                BaseTaskEvent e = new BaseTaskEvent(0);
                // err_msg is filled after building the event with success 0, so subscribers
                // receive the failure text; the same text is then logged.
                e.err_msg = msg;
                EventBus.getDefault().post(e);
                KLog.e(msg);
            }
        });
    }

    /**
     * 获取视频Url链接
     */
    public void getVideoUrl(VideoItem videoItem, final MyJZVideoPlayerStandard jzVideoPlayerStandard, final View pv) {

    }

    /**
     * 获取用户的专辑播放列表
     */
    public void getUserPlaylistMd5(long user_id) {
        addSubscription(mApiService.getUserPlaylistMd5(user_id), new SubscriberWrap<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                // Each md5 is added to the shared GlobalData.playlistSet, created on first use; as
                // a set it keeps repeated md5s once. Entries are only added here, never removed,
                // and an empty list leaves a null set still null.
                for (String md5: data) {
                    if (GlobalData.playlistSet == null)
                        GlobalData.playlistSet = new HashSet<>();
                    GlobalData.playlistSet.add(md5);
                }
            }

            @Override
            protected void onError(String msg) {
            }
        });
    }

    /**
     * 添加播放列表
     */
    public void addToPlaylist(long user_id, String tv_md5, int playlist_order) {
        addSubscription(mApiService.addToPlaylist(user_id, tv_md5, playlist_order), new SubscriberWrap<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {

            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 取消用户播放列表
     */
    public void cancelAddPlaylist(long user_id, String tv_md5) {
        addSubscription(mApiService.cancelAddPlaylist(user_id, tv_md5), new SubscriberWrap<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {

            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 更新用户播放列表
     */
    public void updatePlayList(long user_id, String tv_md5, int playlist_order) {
        addSubscription(mApiService.updatePlaylist(user_id, tv_md5, playlist_order), new SubscriberWrap<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {

            }

            @Override
            protected void onError(String msg) {

            }
        });
    }
}
