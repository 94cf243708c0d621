// Replacement for StateView (com.github.nukc.stateview): a view laid over a screen's content that shows a
// loading spinner (showLoading) or a retry text (showRetry) in place of the content, or hides itself to show
// the content (showContent). A tap on the retry text shows the spinner and calls the OnRetryClickListener.
package com.github.nukc.stateview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class StateView extends FrameLayout {
    private final ProgressBar mLoadingView;
    private final TextView mRetryView;
    private OnRetryClickListener mRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setVisibility(GONE);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRetryView = new TextView(context);
        // The retry text is fixed in this stub. The library inflates its retry view from a layout
        // the app can replace.
        mRetryView.setText("加载失败，点击重试");
        mRetryView.setTextColor(Color.parseColor("#999999"));
        mRetryView.setTextSize(14);
        mRetryView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        mRetryView.setPadding(padding, padding, padding, padding);
        mRetryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryClickListener != null) {
                    showLoading();
                    mRetryClickListener.onRetryClick();
                }
            }
        });
        addView(mRetryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Lays a StateView over the activity's whole content. */
    public static StateView inject(Activity activity) {
        return inject((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /** Lays a StateView over the given view's content; the view must be a ViewGroup. */
    public static StateView inject(View view) {
        return inject((ViewGroup) view);
    }

    /**
     * Lays a StateView over the parent's content. A LinearLayout stacks its children, so they move into a
     * LinearLayout of the same kind inside a FrameLayout that then holds the StateView above them; a
     * ScrollView takes one child, so the StateView goes into that child.
     */
    public static StateView inject(ViewGroup parent) {
        if (parent instanceof ScrollView && parent.getChildAt(0) instanceof ViewGroup) {
            return inject((ViewGroup) parent.getChildAt(0));
        }
        StateView stateView = new StateView(parent.getContext());
        if (parent instanceof LinearLayout) {
            LinearLayout source = (LinearLayout) parent;
            LinearLayout content = new LinearLayout(parent.getContext());
            content.setOrientation(source.getOrientation());
            content.setGravity(source.getGravity());
            while (source.getChildCount() > 0) {
                View child = source.getChildAt(0);
                source.removeViewAt(0);
                content.addView(child);
            }
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frame.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            source.addView(frame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            parent.addView(stateView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showRetry() {
        show(mRetryView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(View state) {
        mLoadingView.setVisibility(state == mLoadingView ? VISIBLE : GONE);
        mRetryView.setVisibility(state == mRetryView ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
