package com.ixvevel.tarot.rating;

import android.view.View;

import com.astrospeak.tarot.R;

/**
 * Dialog settings that RatingDialogFactory reads at build time. The defaults are this app's string
 * resources.
 */
final class RatingOptions {

  /** The shown custom view. */
  private View customView;

  /** The shown callback to follow the user's actions. */
  private RatingCallback listener;

  /** Whether the neutral button is displayed. */
  private boolean showNeutralButton = true;

  /** Display the title? */
  private boolean showTitle = true;

  /** Whether the dialog is cancelable, false by default. */
  private boolean cancelable = false;

  /** Title shown on the dialog. */
  private int titleRes = R.string.rate_dialog_title;

  /** Raw text shown on the dialog. */
  private int messageRes = R.string.rate_dialog_message;

  /** Positive button content. */
  private int positiveButtonRes = R.string.rate_dialog_ok;

  /** Neutral button content. */
  private int neutralButtonRes = R.string.rate_dialog_cancel;

  /** Negative button content. */
  private int negativeButtonRes = R.string.rate_dialog_no;

  /**
   * Sets the dialog title.
   * 
   * @param resourceId
   */
  public void setTitleRes(int resourceId) {
    // Any string resource ID. It is read only while showTitle is true.
    titleRes = resourceId;
  }

  /**
   * Sets the callback to follow the user's actions.
   * 
   * @param callback
   *        the callback to follow the user's actions
   */
  public void setListener(RatingCallback callback) {
    // Null means no callback. The button actions still run.
    listener = callback;
  }

  /**
   * Set whether to show the neutral button
   * 
   * @param show
   */
  public void setShowNeutralButton(boolean show) {
    // Defaults to true, so the reminder button appears unless this is turned off.
    showNeutralButton = show;
  }

  /**
   * Whether the neutral button should be displayed.
   * 
   * @return the neutral button should be displayed
   */
  public boolean isShowNeutralButton() {
    return showNeutralButton;
  }

  /**
   * Sets the raw message.
   * 
   * @param resourceId
   *        the dialog content
   */
  public void setMessageRes(int resourceId) {
    // Resource ID passed directly to the builder as the message.
    messageRes = resourceId;
  }

  /**
   * Sets whether the dialog is cancelable.
   * 
   * @param cancelable
   */
  public void setCancelable(boolean cancelable) {
    // Defaults to false, so the back key and outside touches do not dismiss the dialog.
    this.cancelable = cancelable;
  }

  /**
   * Should the title be displayed?
   * 
   * @return boolean
   */
  public boolean isShowTitle() {
    // No setter exists for showTitle, so this always returns true.
    return showTitle;
  }

  /**
   * Sets the postive dialog button.
   * 
   * @param resourceId
   *        the dialog content
   */
  public void setPositiveButtonRes(int resourceId) {
    // Resource ID for the button that opens the store.
    positiveButtonRes = resourceId;
  }

  /**
   * Whether the dialog is cancelable.
   * 
   * @return whether the dialog is cancelable
   */
  public boolean isCancelable() {
    return cancelable;
  }

  /**
   * Returns the dialog title.
   * 
   * @return the dialog title
   */
  public int getTitleRes() {
    return titleRes;
  }

  /**
   * Sets the neutral dialog button.
   * 
   * @param resourceId
   *        the dialog content
   */
  public void setNeutralButtonRes(int resourceId) {
    neutralButtonRes = resourceId;
  }

  /**
   * Returns the raw dialog message.
   * 
   * @return the raw dialog message
   */
  public int getMessageRes() {
    return messageRes;
  }

  /**
   * Sets the negative dialog button.
   * 
   * @param resourceId
   *        the dialog content
   */
  public void setNegativeButtonRes(int resourceId) {
    // Resource ID for the button that turns rating off without opening the store.
    negativeButtonRes = resourceId;
  }

  /**
   * Returns the raw content of the positive dialog button.
   * 
   * @return raw content of the positive dialog button
   */
  public int getPositiveButtonRes() {
    return positiveButtonRes;
  }

  /**
   * Returns the raw content of the neutral dialog button.
   * 
   * @return raw content of the neutral dialog button
   */
  public int getNeutralButtonRes() {
    return neutralButtonRes;
  }

  /**
   * Returns the raw content of the negative dialog button.
   * 
   * @return raw content of the negative dialog button
   */
  public int getNegativeButtonRes() {
    return negativeButtonRes;
  }

  /**
   * Returns the custom view.
   * 
   * @return the custom view
   */
  public View getCustomView() {
    // No setter exists for customView, so this is null and the builder adds no view.
    return customView;
  }

  /**
   * Returns the callback to follow the user's actions.
   * 
   * @return the callback to follow the user's actions
   */
  public RatingCallback getListener() {
    // May be null. Every click listener checks for null before calling it.
    return listener;
  }
}
