/*
 * An EditText that reports the back key to an optional listener while the soft keyboard is up,
 * then lets normal handling hide the keyboard.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 能感知返回键收起软键盘的输入框。
 */
public class TextEditTextView extends AppCompatEditText {

    private OnKeyBoardHideListener mOnKeyBoardHideListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // 软键盘弹出时按返回键，先到这里，再由输入法收起键盘
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mOnKeyBoardHideListener != null) {
            // Only ACTION_UP is reported, so one back press calls the listener once rather than
            // for both down and up.
            mOnKeyBoardHideListener.onKeyHide(keyCode, event);
        }
        // Returning the super result leaves the event unconsumed, so the input method still closes
        // the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        mOnKeyBoardHideListener = listener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
