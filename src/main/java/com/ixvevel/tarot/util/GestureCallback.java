/*
 * Receives swipe directions (the SWIPE_* constants) and double taps from SwipeGestureListener.
 */
package com.ixvevel.tarot.util;

public interface GestureCallback {

    public void onSwipe(int direction);

    public void onDoubleTap();
}
