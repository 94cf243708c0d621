// Replacement for FadingTextView (com.tomer.fadingtextview): a TextView that shows its texts in turn,
// fading each one out and the next one in, while it is attached to a window.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadingTextView extends TextView {
    private static final long SHOW_TIME = 4000;
    private static final long FADE_TIME = 300;

    private CharSequence[] mTexts = new CharSequence[0];
    private int mPosition;

    private final Runnable mNextTask = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0).setDuration(FADE_TIME).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (mTexts.length == 0) return;
                    mPosition = (mPosition + 1) % mTexts.length;
                    setText(mTexts[mPosition]);
                    animate().alpha(1).setDuration(FADE_TIME);
                    postDelayed(mNextTask, SHOW_TIME);
                }
            });
        }
    };

    public FadingTextView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as texts and timeout are not read and the 4-second interval is fixed,
     * whereas the library's view takes both from the layout file.
     */
    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(String[] texts) {
        mTexts = texts;
        mPosition = 0;
        removeCallbacks(mNextTask);
        animate().cancel();
        setAlpha(1);
        setText(texts.length > 0 ? texts[0] : "");
        if (isAttachedToWindow()) schedule();
    }

    private void schedule() {
        removeCallbacks(mNextTask);
        if (mTexts.length > 1) postDelayed(mNextTask, SHOW_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextTask);
        animate().cancel();
        setAlpha(1);
        super.onDetachedFromWindow();
    }
}
