/*
 * The constructor lays out a minus button, the value text and a plus button. A tap steps once. A
 * long press sets mRepeatStep and posts mRepeater, which steps and reposts itself every mSpeed
 * milliseconds until a touch up or cancel sets mRepeatStep back to 0. setCurrent clamps silently,
 * while step wraps or clamps at the ends and is the only path that tells the listener.
 */
package jp.torsato.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number between a minimum and a maximum, stepped by a "-" and a "+" button; holding a button
 * keeps stepping every speed milliseconds.
 */
public class NumberPicker extends LinearLayout {

    public interface OnNumberChangedListener {
        void onNumberChanged(NumberPicker picker, int oldVal, int newVal);
    }

    private final TextView mText;
    /**
     * A main-looper handler, so repeated steps run on the UI thread that owns mText.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mStart = 0;
    private int mEnd = Integer.MAX_VALUE;
    private int mCurrent;
    private long mSpeed = 300;
    private boolean mWrap = true;
    /**
     * Zero stops the repeater at its next run; otherwise it holds the button's step, -1 or 1.
     */
    private int mRepeatStep;
    private OnNumberChangedListener mListener;

    private final Runnable mRepeater = new Runnable() {
        @Override
        public void run() {
            if (mRepeatStep != 0) {
                step(mRepeatStep);
                mHandler.postDelayed(this, mSpeed);
            }
        }
    };

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(createButton(context, "-", -1));
        mText = new TextView(context);
        mText.setMinEms(3);
        mText.setGravity(android.view.Gravity.CENTER);
        addView(mText);
        addView(createButton(context, "+", 1));
        // Starts at the minimum, which is 0 by default.
        setCurrent(mStart);
    }

    private Button createButton(Context context, String label, final int step) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(step);
            }
        });
        button.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so no extra click step follows
                // the release.
                mRepeatStep = step;
                mHandler.post(mRepeater);
                return true;
            }
        });
        button.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mRepeatStep = 0;
                }
                // Returning false lets the button still handle the touch, so clicks and long
                // presses keep working.
                return false;
            }
        });
        return button;
    }

    public void setRange(int start, int end) {
        mStart = start;
        mEnd = end;
        // Re-clamps the current value into the new range.
        setCurrent(mCurrent);
    }

    /**
     * Shows the value, kept within the range, without telling the listener.
     */
    public void setCurrent(int current) {
        // Example: with a range of 1 to 10, setCurrent(15) shows 10 and setCurrent(-3) shows 1.
        mCurrent = Math.max(mStart, Math.min(mEnd, current));
        mText.setText(String.valueOf(mCurrent));
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setSpeed(long speed) {
        mSpeed = speed;
    }

    public void setWrapAround(boolean wrap) {
        mWrap = wrap;
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        mListener = listener;
    }

    private void step(int step) {
        int next = mCurrent + step;
        if (next > mEnd) {
            // Example: with a range of 0 to 9 and the value at 9, a +1 step gives 0 when wrapping
            // and stays at 9 otherwise.
            next = mWrap ? mStart : mEnd;
        } else if (next < mStart) {
            next = mWrap ? mEnd : mStart;
        }
        int old = mCurrent;
        setCurrent(next);
        // The listener fires only when the value changed, so pressing + at the end with wrapping
        // off is silent.
        if (old != next && mListener != null) {
            mListener.onNumberChanged(this, old, next);
        }
    }
}
