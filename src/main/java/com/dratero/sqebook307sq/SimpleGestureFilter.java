/*
 * Wraps a GestureDetector whose callbacks come back into this object. The host forwards each
 * MotionEvent to onTouchEvent, and the detector recognises flings and double taps. This class
 * turns a fling into one of four direction codes and calls SimpleGestureListener. Velocity plays
 * no part: only the distance between the fling's first and last events decides.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports swipes and double taps to its listener. It only reads the touches that it is fed and
 * never consumes or changes them, so the views under the finger still get every touch.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
    public final static int SWIPE_UP = 1;
    public final static int SWIPE_DOWN = 2;
    public final static int SWIPE_LEFT = 3;
    public final static int SWIPE_RIGHT = 4;

    // A fling shorter than this, in pixels along its main axis, is not a swipe.
    private final static int SWIPE_MIN_DISTANCE = 100;

    private GestureDetector detector;
    private SimpleGestureListener listener;

    public SimpleGestureFilter(Context context, SimpleGestureListener listener) {
        // Passing this as the detector's listener is what routes recognised gestures to onFling
        // and onDoubleTap below.
        this.detector = new GestureDetector(context, this);
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        this.detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no start event there is nothing to measure from, so the fling is ignored.
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Uses the larger of the two axis distances. Example: dx 80, dy 60 is under 100 and
        // ignored, however fast it was.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < SWIPE_MIN_DISTANCE) {
            return false;
        }
        // Ties go vertical. Example: dx -150, dy 40 gives SWIPE_LEFT. Screen y grows downward, so
        // a positive dy is SWIPE_DOWN.
        if (Math.abs(dx) > Math.abs(dy)) {
            listener.onSwipe(dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
        } else {
            listener.onSwipe(dy > 0 ? SWIPE_DOWN : SWIPE_UP);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();
    }
}
