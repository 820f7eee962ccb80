/*
 * Tracks one gesture at a time in downX, downY and startX, which both touch methods set on each
 * down. It moves only the last child, by translation, so layout and the lower child stay where
 * they are.
 */
package com.app.alliedmotor.utility.SwipeReveal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout whose top (last) child can be dragged to the left to reveal the child under it
 * (the delete button, at the end). On release it snaps open (by the width of the child under it)
 * when dragged past half of that width, else shut. Taps still reach the children.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * The platform distance a finger may wander before the movement counts as a drag.
     */
    private final int touchSlop;
    /**
     * startX is the top child's translation at the down, so a drag on a row that is already open
     * continues from that position.
     */
    private float downX, downY, startX;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
            // Never taking the down lets taps reach the children.
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        // Takes the gesture only when it moves sideways past the slop and further than it moves up
        // or down, so vertical scrolls stay with the parent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        View top = getChildAt(getChildCount() - 1);
        float max = getChildAt(getChildCount() - 2).getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops an enclosing list from taking the gesture in the middle of a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Clamped to the range from -max to 0: with a 200 px lower child, a 150 px drag to
                // the left gives -150, and a drag to the right gives 0.
                top.setTranslationX(Math.max(-max, Math.min(0, startX + ev.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // From -150 with max 200, -150 is less than -100, so the row opens to -200; from
                // -80 it closes to 0.
                top.animate().translationX(top.getTranslationX() < -max / 2 ? -max : 0).setDuration(150);
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startX = getChildAt(getChildCount() - 1).getTranslationX();
    }
}
