/*
 * Slides this panel by its own height over a given duration. A background thread works out each
 * step and posts it as a message to the panel's handler, which moves the view and grows its bottom
 * margin by that step. A positive step moves the panel up and reverse negates every step. Only one
 * slide runs at a time, and isRunning reports this from the worker thread's state.
 */
package com.pj.vmt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AnimatedPanel extends LinearLayout {
    private static final int FRAMECOUNT = 10;
    private static final String MSGKEY = "HEIGHT";
    private Thread mThread;  
    /**
     * Applies one step: layout shifts the view up at once (down for a negative step), and the
     * bottom margin grows by the same amount so the next layout pass keeps the new position. The
     * cast requires the parent to be a FrameLayout.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            int height = msg.getData().getInt(MSGKEY);
            layout(getLeft(), getTop() - height, getLeft()+getWidth(), getTop()+getHeight() - height);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
            params.bottomMargin += height;
            setLayoutParams(params);
        }
    };
    
    public AnimatedPanel(Context context) {
        super(context);
    }

    public AnimatedPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animate(int duration, boolean reverse) {
        final int time = duration;
        final int direction = reverse ? -1 : 1;
        final int desiredHeight = getHeight();
        // A call made while a slide is running is ignored rather than queued.
        if (isRunning()) return;
        
        mThread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                int sum = desiredHeight;
                // Distance is split into FRAMECOUNT even steps plus a remainder step. For example,
                // height 205 gives ten steps of 20, then one step of 5. A step is at least 1 px.
                int dy = Math.max(desiredHeight / FRAMECOUNT, 1);
                for (;;) {
                    try {
                        // The step is subtracted first. With a zero height, dy is 1, so sum
                        // becomes -1 and -1 + 1 == 0 exits before any step is posted.
                        if ((sum -= dy) + dy == 0) break;
                        // When less than a full step remained before this subtraction, the step
                        // shrinks to the remainder. For height 205, after ten steps sum + dy is 5,
                        // which is less than 20, so a final step of 5 is posted and the loop ends.
                        if (sum + dy < dy) dy = desiredHeight % FRAMECOUNT;
                        // Integer division: each frame waits duration / 10 ms, so the remainder
                        // step adds an eleventh wait, and durations under 10 ms give no wait at
                        // all.
                        Thread.sleep(time / FRAMECOUNT);
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putInt(MSGKEY, direction * dy);
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                        if (sum <= 0) break;
                    } catch (Throwable t) {
                        // Any throwable, including an interrupt during sleep, ends the slide early
                        // and leaves the panel partway.
                        break;
                    }
                }
            }
        });
        mThread.start();
    }
    
    /**
     * False before the first slide. True from when a slide thread is created until it finishes.
     */
    public boolean isRunning() {
        if (mThread == null) return false;
        return (mThread.getState() != Thread.State.TERMINATED);
    }
}
