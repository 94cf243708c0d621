/*
 * Binds one task row in the task list and carries out the task's action when the user taps start.
 * convert fills the texts through setContent, collapses the description, and attaches two
 * listeners that capture this row's views and this bind's Task. setStartTaskListener chooses the
 * action from task_type: bind a phone through a dialog, open a web page, post a fragment-switch
 * event on EventBus, or open the invite screen. Phone binding and inviting need a logged-in user
 * and otherwise only open the login screen.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.Task;
import com.belbeza.lovehj.model.event.SelectFragmentEvent;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.activity.InviteDescActivity;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.ui.activity.WebViewActivity;
import com.belbeza.lovehj.ui.adapter.TaskListAdapter;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class TaskItemProvider extends BaseItemProvider<Task, BaseViewHolder> {
    @Override
    public int viewType() {
        return TaskListAdapter.TASK_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.task_item_normal_task;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Task data, int position) {

        // These views are looked up on each bind and captured by the anonymous listeners below, so
        // a recycled row's listeners always act on its current views and current Task.
        final View taskItem = helper.getView(R.id.ll_task_item);
        final View taskDesc = helper.getView(R.id.ll_task_desc);
        final ImageView ivArrow = helper.getView(R.id.iv_arrow);
        final View tvStartTask = helper.getView(R.id.tv_start_task);

        setContent(helper, data);
        // A recycled row starts collapsed.
        taskDesc.setVisibility(View.GONE);
        ivArrow.setImageResource(R.mipmap.icon_arrow_down);

        // The toggle reads the current visibility of the bound view rather than keeping its own
        // state. The arrow icon is swapped to match.
        taskItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(taskDesc.getVisibility()==View.GONE){
                    taskDesc.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up);
                }else {
                    taskDesc.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.icon_arrow_down);
                }
            }
        });

        tvStartTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStartTaskListener(data);
            }
        });
    }

    /**
     * Shows the full reward for a day. With limit_cnt 0 the single reward_bountys is shown and the
     * count label is hidden. Otherwise the total is the product: limit_cnt 3 and reward_bountys 10
     * show a count of 3 and +30. The count label is made visible again in the else branch because
     * a recycled row may have hidden it.
     */
    private void setContent(BaseViewHolder helper, Task data) {
        int all_bountys;
        if(data.limit_cnt == 0){
            helper.getView(R.id.tv_task_cnt).setVisibility(View.GONE);
            all_bountys = data.reward_bountys;
        }else {
            all_bountys = data.limit_cnt * data.reward_bountys;
            helper.getView(R.id.tv_task_cnt).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_task_cnt,"(" + data.limit_cnt+"次/天)");
        }

        helper.setText(R.id.tv_task_item_name, data.task_name);
        helper.setText(R.id.tv_task_bounty, "+"+ all_bountys +"金币");
        helper.setText(R.id.tv_task_desc, data.task_desc );
    }


    /**
     * Maps task_type to an action: 7 binds a phone, 3 opens a URL, 1 goes to the news list, 2 goes
     * to the picture list and 9 opens the invite screen. Any other type does nothing when tapped.
     */
    private void setStartTaskListener(final Task data) {
        if(data.task_type == 7){
            taskBindPhone(data.id);
        }else if(data.task_type == 3){
            taskGoUrl(data);
        }else if(data.task_type == 1){
            taskGoNewsList(data);
        }else if(data.task_type == 2){
            taskGoPicList(data);
        }else if(data.task_type == 9){
            taskGoInvite(data);
        }
    }

    /**
     * The dialog's send-code link and its positive button each read the phone field again when
     * clicked and check it with TdUtils.isPhoneNum, so edits made after an earlier check are still
     * validated.
     */
    private void taskBindPhone(final long taskId) {
        if(TdUtils.isLogin()){
            final View bindPhoneView = View.inflate(mContext, R.layout.dialog_bind_phone, null);
            final EditText etPhone = bindPhoneView.findViewById(R.id.et_phone);
            final EditText etCode = bindPhoneView.findViewById(R.id.et_phone_number_code);
            final TextView tvSendCode = bindPhoneView.findViewById(R.id.tv_send_proof);
            tvSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strPhone = etPhone.getText().toString().trim();
                    if(TdUtils.isPhoneNum(strPhone)){
                        CommonPresenter.instance().sendPhoneCode(strPhone);
                        UIUtils.showToast("验证码已经发送，请查收 :)");
                        // Disabling the link for the countdown stops repeated code requests, and
                        // onFinish restores the label and enables it again. Each tick shows the
                        // whole seconds left, so 59999 ms shows 59.
                        tvSendCode.setEnabled(false);
                        new CountDownTimer(60000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                tvSendCode.setText("" + millisUntilFinished / 1000);
                            }
                            public void onFinish() {
                                tvSendCode.setText("获取");
                                tvSendCode.setEnabled(true);
                            }
                        }.start();
                    }else {
                        UIUtils.showToast("请输入正确的手机号 ！");
                    }
                }
            });
            // The positive button is created with a null listener, and its real listener is
            // attached in onShow, because getButton only returns the button once the dialog is
            // showing. A click listener set directly on the button replaces the default handling,
            // so the dialog stays open after a failed check and only dismisses after a submit.
            final AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("绑定手机号")
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null)
                    .setView(bindPhoneView)
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String strPhone = etPhone.getText().toString().trim();
                            String strCode = etCode.getText().toString().trim();
                            if(TdUtils.isPhoneNum(strPhone)){
                                if(TextUtils.isEmpty(strCode)){
                                    UIUtils.showToast("验证码不能为空 ！");
                                }else {
                                    // Sends the user id, the task id, the phone number and the
                                    // code to the presenter, then closes the dialog without
                                    // waiting for the result.
                                    CommonPresenter.instance().taskBindPhone(MyApp.user.id,taskId,strPhone,strCode);
                                    dialog.dismiss();
                                }
                            }else {
                                UIUtils.showToast("请输入正确的手机号 ！");
                            }
                        }
                    });
                }
            });
            dialog.show();
        }else {
            LoginActivity.showLogin();
        }
    }

    /**
     * Opens the task URL in WebViewActivity and passes the task name as record_source, is_ad as
     * true and the task id as extras.
     */
    private void taskGoUrl(Task data) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("article_url", data.url);
        intent.putExtra("record_source",data.task_name);
        intent.putExtra("is_ad", true);
        intent.putExtra("task_id",data.id);
        mContext.startActivity(intent);
    }

    /**
     * Posts SelectFragmentEvent(0) on EventBus instead of navigating directly, so the subscriber
     * to that event does the switch. The Task argument is not used.
     */
    private void taskGoNewsList(Task data) {
        EventBus.getDefault().post(new SelectFragmentEvent(0));
    }

    /**
     * Same as the news task, but selects fragment index 2 (discovery) at its first channel, the
     * pictures.
     */
    private void taskGoPicList(Task data) {
        EventBus.getDefault().post(new SelectFragmentEvent(2, 0));
    }

    /**
     * Inviting also needs a login; without one only the login screen is shown.
     */
    private void taskGoInvite(Task data) {
        if(TdUtils.isLogin()){
            Intent intent = new Intent(mContext, InviteDescActivity.class);
            mContext.startActivity(intent);
        }else {
            LoginActivity.showLogin();
        }
    }
}
