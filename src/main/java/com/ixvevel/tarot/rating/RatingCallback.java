package com.ixvevel.tarot.rating;

/**
 * Callback with the pressed dialog's button.
 * 
 * 
 */
public interface RatingCallback {
  /**
   * which is the DialogInterface button constant. It is delivered after that button's own action
   * has run.
   */
  void onButtonClicked(int which);
}
