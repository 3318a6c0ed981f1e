/*
 * An image button that plays a down animation when a finger goes down. It plays an up animation
 * when the finger lifts, the gesture is cancelled, or the finger slides off the button. mPressed
 * records that the down animation is showing, so the up animation plays once per press. A disabled
 * button passes its events straight to the default handling.
 */
package com.pj.vmt;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class DTButton extends ImageButton {

    private boolean mPressed;
    private Animation mUpAnimation;
    private Animation mDownAnimation;
    
    public DTButton(Context context) {
        super(context);
        init();
    }

    public DTButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DTButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        mPressed = false;
        // A background drawable is required here; alpha 250 of 255 leaves it almost opaque.
        getBackground().setAlpha(250);
        mDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_down); 
        mUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_up);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean rc = true;
        
        if (!isEnabled()) {
            rc = super.dispatchTouchEvent(event);
            return rc;
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // An up or cancel that comes after the finger has already slid off returns without
                // passing the event on. No click is delivered, and touch listeners never see that
                // up.
                if (mPressed)
                {
                    startAnimation(mUpAnimation);
                    mPressed = false;
                } else
                    return rc;
                break;
            case MotionEvent.ACTION_DOWN:
                startAnimation(mDownAnimation);
                mPressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressed && !touchInThis(event.getX(), event.getY()))
                {
                    startAnimation(mUpAnimation);
                    mPressed = false;
                }
                // Move events are consumed here and never reach the default handling or touch
                // listeners.
                return rc;
            default:
                break;
        }
        
        rc = super.dispatchTouchEvent(event);
        
        return rc;
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus while pressed replays the down animation.
        if (!gainFocus && mPressed)
            startAnimation(mDownAnimation);
    }
    
    private boolean touchInThis(float x, float y) {
        float w = getWidth();
        float h = getHeight();
        
        // Coordinates are relative to the view, and points on the edges count as outside.
        return x > 0 && y > 0 && x < w && y < h;
    }
}
