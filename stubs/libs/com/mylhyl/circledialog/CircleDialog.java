// Replacement for CircleDialog (com.mylhyl.circledialog): Builder makes a dialog (an android.app.AlertDialog in
// a support DialogFragment) with a title, a text and/or an input field, and positive / negative buttons. A button
// closes the dialog and calls its listener; the input's positive button hands the typed text to its
// OnInputClickListener and closes the dialog unless setInputManualClose(true), where the app closes it.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

public class CircleDialog {

    public static class Builder {
        private String mTitle;
        private String mText;
        private String mPositiveText;
        private View.OnClickListener mPositiveListener;
        private String mNegativeText;
        private View.OnClickListener mNegativeListener;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mInputManualClose;
        private boolean mShowKeyboard;
        private InputParams mInputParams;
        private OnInputClickListener mInputListener;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        /** true: the input's positive button leaves the dialog open; the app dismisses it. */
        public Builder setInputManualClose(boolean manualClose) {
            mInputManualClose = manualClose;
            return this;
        }

        public Builder autoInputShowKeyboard() {
            mShowKeyboard = true;
            return this;
        }

        public Builder configInput(ConfigInput configInput) {
            configInput.onConfig(inputParams());
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            inputParams();
            mPositiveText = text;
            mInputListener = listener;
            return this;
        }

        private InputParams inputParams() {
            if (mInputParams == null) mInputParams = new InputParams();
            return mInputParams;
        }

        public DialogFragment show(FragmentManager manager) {
            CircleDialogFragment dialog = new CircleDialogFragment();
            dialog.mBuilder = this;
            dialog.setCancelable(mCancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }

    public static class CircleDialogFragment extends DialogFragment {
        private Builder mBuilder;
        private EditText mInput;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mBuilder == null) {
                // recreated by the system without its builder: nothing to show
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Builder b = mBuilder;
            // The dialog is a stock platform AlertDialog in the system theme, whereas CircleDialog
            // draws its own rounded card layout, so title, text, input and buttons look like any
            // plain system dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (b.mTitle != null) builder.setTitle(b.mTitle);
            if (b.mText != null) builder.setMessage(b.mText);
            if (b.mInputParams != null) {
                mInput = new EditText(getActivity());
                mInput.setInputType(b.mInputParams.inputType);
                int padding = (int) (20 * getResources().getDisplayMetrics().density);
                FrameLayout frame = new FrameLayout(getActivity());
                frame.setPadding(padding, padding / 2, padding, 0);
                frame.addView(mInput, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        b.mInputParams.inputHeight > 0 ? b.mInputParams.inputHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
                builder.setView(frame);
            }
            // the buttons get their listeners in onStart, so that a tap does not always close the dialog
            if (b.mPositiveText != null) builder.setPositiveButton(b.mPositiveText, null);
            if (b.mNegativeText != null) builder.setNegativeButton(b.mNegativeText, null);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(b.mCanceledOnTouchOutside);
            if (b.mShowKeyboard && mInput != null) {
                mInput.requestFocus();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            final AlertDialog dialog = (AlertDialog) getDialog();
            if (dialog == null || mBuilder == null) return;
            final Builder b = mBuilder;
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positive != null) {
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (b.mInputListener != null) {
                            if (!b.mInputManualClose) dismiss();
                            b.mInputListener.onClick(mInput.getText().toString(), v);
                        } else {
                            dismiss();
                            if (b.mPositiveListener != null) b.mPositiveListener.onClick(v);
                        }
                    }
                });
            }
            Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (b.mNegativeListener != null) b.mNegativeListener.onClick(v);
                    }
                });
            }
        }
    }
}
