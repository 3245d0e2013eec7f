package com.ixvevel.tarot.util;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touches into swipe and double-tap callbacks. The caller forwards each MotionEvent to
 * handleTouchEvent, which may rewrite that event's action in place.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    // Private members
    private int minSwipeX = 200;                // Min dist (px) x to swipe
    private int maxSwipeX = 550;                // Max dist (px) x to swipe
    private int minSwipeVelocity = 100;         // Min velocity to swipe
    /**
     * Defaults to PART_TOUCH, and nothing here changes it.
     */
    private int touchMode = PART_TOUCH;         // Touch mode (FULL_TOUCH or PART_TOUCH)

    private boolean touchEnabled = true;         // Enable or disable gestures
    private boolean pendingTap = false;          // Flag to allow conditional tap

    // Private objects
    private GestureDetector detector;           // Gesture detector
    private GestureCallback callback;                // Activty callback for swipes
    private Activity activity;
    // Touch modes
    public static final int FULL_TOUCH = 1; // Full touch support; overrides tap
    public static final int PART_TOUCH = 2; // Partial touch; does not override tap

    public SwipeGestureListener(Activity activity, GestureCallback callback) {

        this.activity = activity;
        // Construct new gesture detector
        detector = new GestureDetector(activity, this);

        // Set screen variables
        minSwipeX = activity.getResources().getDisplayMetrics().widthPixels / 10;
        // Thresholds scale with screen width. For example, 1080 px wide gives a minimum of 108 px
        // and a maximum of 1080 px.
        maxSwipeX = activity.getResources().getDisplayMetrics().widthPixels;

        // Store callback for swipe event
        this.callback = callback;
    }

    /* ====================================================================
     * * Touch Handling
     * * ====================================================================
     */

    public void handleTouchEvent(MotionEvent evt) {

        // Only process events if enabled
        if (touchEnabled) {

            // Call detector gesture method and update result flag
            boolean res = detector.onTouchEvent(evt);

            // Handle touch mode
            if (touchMode == FULL_TOUCH) {

                // Override tap event
                evt.setAction(MotionEvent.ACTION_CANCEL);
            } else if (touchMode == PART_TOUCH) {

                // If tap event is flagged, reroute it
                if (evt.getAction() == -13) {

                    // Set event to tap event
                    evt.setAction(MotionEvent.ACTION_UP);
                } else if (res) {

                    // Not a tap
                    evt.setAction(MotionEvent.ACTION_CANCEL);
                } else if (pendingTap) {

                    // Flagged for tap
                    evt.setAction(MotionEvent.ACTION_DOWN);
                    // Cleared after one event is rewritten to ACTION_DOWN, so a pending tap is
                    // replayed only once.
                    pendingTap = false;
                }
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        callback.onDoubleTap();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Consumes the remaining events of a double-tap gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {

        // Handle the swipe
        boolean result = true;

        // Distances are absolute. Direction comes from the raw coordinates below.
        float differenceX = Math.abs(e1.getX() - e2.getX());
        float differenceY = Math.abs(e1.getY() - e2.getY());

        // Check tolerance ranges
        if (differenceX > maxSwipeX) {
            return false;
        }

        // Vertical distance is also capped by maxSwipeX, the screen width.
        if (differenceY > maxSwipeX) {
            return false;
        }

        // Get swipe velocities
        float absVelX = Math.abs(velX);
        float absVelY = Math.abs(velY);

        // Handle left, right, up, down swipes
        if (absVelX > minSwipeVelocity && differenceX > minSwipeX) {

            // A horizontal swipe also needs less than 100 px of vertical drift. Otherwise no
            // callback fires, but true is still returned.
            if (e1.getX() > e2.getX() && Math.abs(e1.getY()-e2.getY()) < 100) {

                // Left swipe
                Log.e("Swipe right to left"," x1 "+e1.getX() + " x2 "+ e2.getX() + " y1 "+e1.getY() + " y2 "+ e2.getY());
                callback.onSwipe(SWIPE_LEFT);
            } else if(e2.getX() > e1.getX() && Math.abs(e1.getY()-e2.getY()) < 100) {

                // Right swipe
            	Log.e("Swipe left to right"," x1 "+e1.getX() + " x2 "+ e2.getX() + " y1 "+e1.getY() + " y2 "+ e2.getY());
                callback.onSwipe(SWIPE_RIGHT);
            }
        } else if (absVelY > minSwipeVelocity && differenceY > minSwipeX) {

            // Checked only when the horizontal test fails. No horizontal drift limit applies here.
            if (e1.getY() > e2.getY()) {

                // Up swipe
                callback.onSwipe(SWIPE_UP);
            } else {

                // Down swipe
                callback.onSwipe(SWIPE_DOWN);
            }
        } else {

            // No swipe
            result = false;
        }

        // Return result
        return result;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        // Sends the confirmed tap back through the activity with action -13 as a marker.
        // handleTouchEvent turns that marker into ACTION_UP.
        if (touchMode == PART_TOUCH) {

            // Flag tap
            e.setAction(-13);
            activity.dispatchTouchEvent(e);
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Marks a tap, so in PART_TOUCH mode the next event the detector does not consume is
        // rewritten to ACTION_DOWN.
        pendingTap = true;
        return false;
    }
    // Swipe actions
    public static final int SWIPE_UP = 1;
    /**
     * Values passed to GestureCallback.onSwipe.
     */
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;
}
