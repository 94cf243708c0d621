/*
 * Drives the "my" page: it shows the logged-in user's avatar, name, bounty and money totals, a
 * seven-step daily sign-in strip, sharing and invite entries, and an in-app update download. Data
 * is fetched through MyPresenter, which calls back into the onGet…/onWrite… methods, while the
 * shared MyApp.user object is the state every view refresh reads. EventBus events from elsewhere
 * (login, logout, nickname or user updates, page refresh) re-run the same refresh paths on the
 * main thread. Sign-in updates the strip first and then confirms with the server; its success
 * posts UpdateUserEvent, which refetches the user and recomputes the strip from the server's
 * numbers.
 */
package com.belbeza.lovehj.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.socks.library.KLog;
import com.belbeza.library.ui.widget.stepview.StepView;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.ParentCode;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.event.LoginEvent;
import com.belbeza.lovehj.model.event.LogoutEvent;
import com.belbeza.lovehj.model.event.MyPageRefreshEvent;
import com.belbeza.lovehj.model.event.UpdateNicknameEvent;
import com.belbeza.lovehj.model.event.UpdateUserEvent;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.presenter.MyPresenter;
import com.belbeza.lovehj.protocol.NetCallback;
import com.belbeza.lovehj.ui.activity.AboutusActivity;
import com.belbeza.lovehj.ui.activity.IncomeActivity;
import com.belbeza.lovehj.ui.activity.InviteDescActivity;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.ui.activity.QuestionActivity;
import com.belbeza.lovehj.ui.activity.SettingActivity;
import com.belbeza.lovehj.ui.activity.SupportActivity;
import com.belbeza.lovehj.ui.dialog.ShareDialog;
import com.belbeza.lovehj.ui.toast.BountyToast;
import com.belbeza.lovehj.utils.DateUtils;
import com.belbeza.lovehj.utils.EncryptUtils;
import com.belbeza.lovehj.utils.GlideUtils;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> {

    @BindView(R.id.ll_today_bountys)
    LinearLayout llTodayBountys;
    @BindView(R.id.ll_total_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_invite)
    LinearLayout llInviteBar;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_today_bountys)
    TextView tvTodayBountys;
    @BindView(R.id.tv_total_money)
    TextView tvMoney;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_make_money_subtitle)
    TextView tvGuideSubtitle;
    @BindView(R.id.ll_user_entry_check_update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.ll_user_entry_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_rank_app)
    LinearLayout llRankApp;
    @BindView(R.id.ll_user_entry_support)
    LinearLayout llSupport;
    @BindView(R.id.ll_user_entry_guide)
    LinearLayout llUserEntryGuide;
    @BindView(R.id.ll_user_entry_write_invite_code)
    LinearLayout llWriteInviteCode;
    @BindView(R.id.ll_invite_wrap)
    LinearLayout llInviteWrap;

    @BindView(R.id.fl_task_container)
    FrameLayout flTaskContainer;

    @BindView(R.id.stepView)
    StepView stepView;
    @BindView(R.id.sign_btn)
    TextView signBtn;
    /**
     * Reward list delivered by getSignReward; the same list is handed to stepView, which supplies
     * the per-day reward when signing.
     */
    private List<Integer> mSignRewardList;

    /**
     * Invite-code input dialog, kept so the success callback can close it once the server accepts
     * the code.
     */
    private DialogFragment dialog;
    /**
     * Created lazily by the first share or invite click and then reused; onPause also reaches it
     * to hide its loading state.
     */
    private ShareDialog mShareDialog;

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my;
    }


    /**
     * When the app config disables bounties, the profile, invite and guide rows are hidden and no
     * task list is added; otherwise a TaskFragment is placed into the task container through the
     * child fragment manager.
     */
    @Override
    public void initView(View rootView) {
        if (MyApp.appConf.enable_bounty == 0) {
            llUserInfo.setVisibility(View.GONE);
            llInviteWrap.setVisibility(View.GONE);
            tvGuideSubtitle.setVisibility(View.GONE);
            llWriteInviteCode.setVisibility(View.GONE);
        }else{
            Fragment taskFragment = new TaskFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_task_container,taskFragment).commit();
        }
    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    /**
     * The loading state is shown only when a user request is actually sent, and
     * onGetUserInfoSuccess or onGetUserInfoError clears it. The sign reward list is requested
     * whether or not anyone is logged in.
     */
    @Override
    protected void loadData() {
        if (TdUtils.isLogin()) {
            mPresenter.getUserInfo(MyApp.user.id);
            mStateView.showLoading();
        }
        mPresenter.getSignReward();
    }

    @Override
    public void initData() {
        initStepView();
    }

    /**
     * Decides whether today's sign-in is still open and where the strip's marker sits. A logged-in
     * user whose last sign time is a nonzero day gap from now can sign, and the marker is placed
     * at their sign count. A logged-out user always sees an enabled button at position 0, so a tap
     * leads to login. The button background mirrors canSign, and invalidate redraws the strip with
     * the new state.
     */
    private void initStepView() {
        boolean canSign = false;
        if (TdUtils.isLogin()) {
            if (MyApp.user.last_login == null) {
                canSign = true;
            } else {
                if (DateUtils.getDayGap(MyApp.user.last_sign_time) != 0) canSign = true;
            }
            stepView.setPosition(MyApp.user.sign_num);
        } else {
            canSign = true;
            stepView.setPosition(0);
        }
        stepView.canSign = canSign;
        if (canSign) {
            signBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sign_bg));
            // Example: a user with sign_num 7 who can sign again starts a new cycle at position 0
            // instead of past the last step.
            if (MyApp.user.sign_num == 7) {  // 签满7天后从头开始
                stepView.setPosition(0);
            }
        } else {
            signBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sign_bg_disable));
        }
        stepView.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView(MyApp.user);
    }

    /**
     * Hides any loading indicator the share dialog left up when the page stops being in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mShareDialog != null) mShareDialog.dismissLoading();
    }

    public void onGetSignRewardSuccess(List<Integer> rewardList) {
        mSignRewardList = rewardList;
        llSign.setVisibility(View.VISIBLE);
        stepView.setReward(rewardList);
    }

    /**
     * A null user is replaced by an empty User before being stored. reInitView first resets every
     * field to the logged-out defaults and recomputes the strip, then updateView fills in the real
     * values; updateView does nothing if the stored user no longer counts as logged in.
     */
    public void onGetUserInfoSuccess(User user) {
        if (user == null) user = new User();
        TdUtils.updateUser(user);
        reInitView();
        updateView(user);
        mStateView.showContent();
    }

    /**
     * The message is not shown; the stored user is replaced by an empty one, so the page falls
     * back to its logged-out look.
     */
    public void onGetUserInfoError(String msg) {
        UIUtils.showToast("用户不存在 :(");
        TdUtils.updateUser(new User());
        reInitView();
        mStateView.showContent();
    }

    /**
     * Copies both returned codes into the cached user, so a later tap on the invite entry reports
     * the code as already filled instead of opening the dialog again.
     */
    public void onWriteInviteCodeSuccess(ParentCode parentCode) {
        MyApp.user.parent_code = parentCode.parent_code;
        MyApp.user.grand_parent_code = parentCode.grand_parent_code;
        UIUtils.showToast("填写邀请码成功 :)");
        dismissLoading();
        dialog.dismiss();
    }

    /**
     * Only the loading state is cleared here; the input dialog is closed only on success, so it
     * remains for another attempt.
     */
    public void onWriteInviteCodeError(String msg) {
        dismissLoading();
        UIUtils.showToast("填写邀请码失败，请检查邀请码是否正确 :(");
    }

    /**
     * Avatar loading is skipped for an empty URL so the default image stays. Money is cast to int
     * before display, so 12.9 shows as "12".
     */
    private void updateView(User user) {
        if (!TdUtils.isLogin()) return;
        if (!TextUtils.isEmpty(user.avatar)) GlideUtils.load(getContext(), user.avatar, ivAvatar);
        tvMyName.setText(user.nickname);
        tvTodayBountys.setText(user.bountys + "");
        tvMoney.setText(((int)user.money) + "");
    }

    /**
     * Puts every profile widget back to its logged-out defaults and recomputes the sign strip from
     * the current MyApp.user.
     */
    private void reInitView() {
        ivAvatar.setImageResource(R.mipmap.user_default_photo);
        tvMyName.setText("点击登录");
        tvTodayBountys.setText("0");
        tvMoney.setText("0");
        initStepView();
    }

    @OnClick({R.id.ll_user_info, R.id.iv_avatar})
    void onAvatarClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_wechat_share)
    void onWechatShareClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (mShareDialog == null) mShareDialog = new ShareDialog(getActivity());
            mShareDialog.directShareWechat(MyApp.appConf.share_content);
        }
    }

    @OnClick(R.id.ll_wechat_circle_share)
    void onWechatCircleClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (mShareDialog == null) mShareDialog = new ShareDialog(getActivity());
            mShareDialog.directShareWechatCircle(MyApp.appConf.share_content);
        }
    }

    @OnClick(R.id.ll_qq_share)
    void onQQClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (mShareDialog == null) mShareDialog = new ShareDialog(getActivity());
            mShareDialog.directShareQQ(MyApp.appConf.share_content);
        }
    }

    @OnClick({R.id.ll_today_bountys, R.id.ll_total_money})
    void onIncomeClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            startActivity(new Intent(getActivity(), IncomeActivity.class));
        }
    }

    private void gotoInviteActivity() {
        Intent intent = new Intent(getContext(), InviteDescActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_invite)
    void onInviteBarClicked() {
        if (TdUtils.isLogin()) {
            if (mShareDialog == null) mShareDialog = new ShareDialog(getActivity());
            mShareDialog.shareText(MyApp.appConf.share_content);
        } else {
            LoginActivity.showLogin();
        }
    }


    @OnClick(R.id.ll_user_entry_guide)
    void onUserEntryGuideClicked() {
        Intent intent = new Intent(getContext(), QuestionActivity.class);
        startActivity(intent);
    }

    /**
     * The dialog opens only for a logged-in user with no parent code yet. An empty entry is
     * rejected locally with a toast; any other text is sent through the presenter with the loading
     * state shown until one of the two invite-code callbacks runs.
     */
    @OnClick(R.id.ll_user_entry_write_invite_code)
    void onWriteInviteCodeClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (TextUtils.isEmpty(MyApp.user.parent_code)) {
                dialog = new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .setInputManualClose(true)
                        .setTitle("输入邀请码")
                        .autoInputShowKeyboard()
                        .configInput(new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                params.inputType = InputType.TYPE_CLASS_TEXT;
                                params.inputHeight = UIUtils.dip2px(45);
                            }
                        })
                        .setNegative("取消", null)
                        .setPositiveInput("确定", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                if (TextUtils.isEmpty(text)) {
                                    UIUtils.showToast("内容不能为空！");
                                } else {
                                    showLoading();
                                    mPresenter.writeInviteCode(MyApp.user.id, text);
                                }
                            }
                        })
                        .show(getFragmentManager());
            } else {
                UIUtils.showToast("您已经填写了邀请码：" + MyApp.user.parent_code);
            }
        }
    }

    @OnClick(R.id.ll_user_entry_about_us)
    void onAboutUsClicked() {
        Intent intent = new Intent(getContext(), AboutusActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.ll_user_entry_support)
    void onSupportClicked() {
        Intent intent = new Intent(getActivity(), SupportActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the store page for this app's package; if no activity can handle the market URI,
     * startActivity throws, and the catch turns that into a toast.
     */
    @OnClick(R.id.ll_rank_app)
    void onRankAppClicked() {
        try {
            Uri uri = Uri.parse("market://details?id=" + UIUtils.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            UIUtils.showToast("跳转应用市场失败 :(");
            e.printStackTrace();
        }
    }

    /**
     * The changelog text is fixed and the download address is a constant, so confirming always
     * downloads the same package.
     */
    @OnClick(R.id.ll_user_entry_check_update)
    void onCheckUpdateClicked() {
        new CircleDialog.Builder()
                .setTitle("版本升级")
                .setText("1. 修复bug\n2. 增加功能\n3. 提升稳定性")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String apkUrl = "http://downloads.example/app-debug.apk";
                        downloadNewVersion(apkUrl);
                    }
                })
                .setCancelable(true)
                .setNegative("取消", null)
                .show(getFragmentManager());
    }

    /**
     * 下载最新的apk
     *
     * @param downloadUrl apk下载地址
     */
    private void downloadNewVersion(String downloadUrl) {
        // The dialog cannot be cancelled by the user, and it is shown only once the download
        // reports its total size.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);

        // Naming the file by the MD5 of its URL maps the same URL to the same path, so a repeat
        // download writes over the earlier file.
        String fileName = EncryptUtils.md5(downloadUrl);
        final String fileSavePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/quanminduanzi/" + fileName + ".apk";

        KLog.d(fileSavePath);
        KLog.d(downloadUrl);

        HTTPCaller.getInstance().downloadFile(downloadUrl, fileSavePath, null
                , new ProgressUIListener() {
                    //开始下载时调用一次
                    @Override
                    public void onUIProgressStart(long totalBytes) {
                        // Progress is counted in kilobytes: a 2,048,000-byte file gives a maximum
                        // of 2000, and 1,024,000 bytes received sets progress to 1000.
                        progressDialog.setMax((int) totalBytes / 1024);
                        progressDialog.show();
                    }

                    //在进度改变时调用
                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        progressDialog.setProgress((int) numBytes / 1024);
                    }

                    //下载结束时调用
                    @Override
                    public void onUIProgressFinish() {
                        UIUtils.showToast("下载完成");
                        progressDialog.dismiss();
                        installApk(fileSavePath);//安装新下载的apk文件
                    }

                });


    }

    /**
     * 安装apk文件
     *
     * @param apkPath 文件路径
     */
    private void installApk(String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        //Android 7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(getContext(), "com.belbeza.beautynews.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * Does nothing while logged out; otherwise it shows loading and refetches the user, and the
     * presenter callbacks finish the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyPageRefreshEvent event) {
        if (!TdUtils.isLogin()) return;
        mStateView.showLoading();
        mPresenter.getUserInfo(MyApp.user.id);
    }

    /**
     * Redraws from the user the login stored, recomputes the sign strip, and asks the shared
     * CommonPresenter for the user's playlist MD5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        updateView(MyApp.user);
        initStepView();
        CommonPresenter.instance().getUserPlaylistMd5(MyApp.user.id);
    }

    /**
     * Reached after a successful sign-in and other user changes; the refetch goes through
     * onGetUserInfoSuccess, which also recomputes the sign strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        mPresenter.getUserInfo(MyApp.user.id);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        reInitView();
    }

    /**
     * Only the cached user is re-read; no network request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNicknameEvent(UpdateNicknameEvent event) {
        updateView(MyApp.user);
    }

    /**
     * Logged-out taps go to login. Otherwise the strip updates optimistically: the request is
     * sent, then the button is disabled and the strip advances at once. On error, canSign is
     * restored and rollBack undoes the advance. The reward is read before signAction moves the
     * marker, so the toast shows the amount for the day being signed.
     */
    @OnClick(R.id.sign_btn)
    public void onSignBtnClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
            return;
        }

        if (stepView.canSign) {
            int reward = stepView.getCurrentReward();
            mPresenter.postTaskSign(MyApp.user.id, reward, MyApp.user.sign_num, new NetCallback() {
                @Override
                public void onSuccess() {
                    BountyToast.instance().show("签到得积分", "" + reward);
                    EventBus.getDefault().post(new UpdateUserEvent());
                }

                @Override
                public void onError() {
                    signBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sign_bg));
                    stepView.canSign = true;
                    stepView.rollBack();
                }
            });
            signBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sign_bg_disable));
            stepView.canSign = false;
            stepView.signAction();
        }
    }
}
