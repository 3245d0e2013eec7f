package com.ixvevel.tarot.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.Date;

/**
 * Shows a dialog asking the user to rate the app.
 * 
 */
public class RatingManager {
  /** Singleton instance. */
  private static RatingManager instance;

  /**
   * One options object is shared by every dialog this manager builds, so setter changes apply to
   * later dialogs.
   */
  private final RatingOptions options;

  /** The default days passed since the user installed the app. */
  private int installDaysUntilPrompt;

  /** The default number of launches before prompting. */
  private int launchesUntilPrompt;

  /**
   * The default days passed after remind before prompting to rate again.
   */
  private int remindIntervalDays;

  /** Context. */
  private final Context appContext;

  /** Last prompt version */
  private int lastPromptVersion = -1;

  /** Should dialog show up regardless of the limits? */
  private boolean forceShow = false;

  /**
   * The default constructor of the dialog.
   * 
   * @param c
   *        The context of the activity where the dialog will appear.
   */
  private RatingManager(Context c) {
    options = new RatingOptions();

    // Default values
    installDaysUntilPrompt = 10;
    launchesUntilPrompt = 10;
    remindIntervalDays = 1;
    lastPromptVersion = -1;
    forceShow = false;

    // Only the application context is kept, so the singleton holds no reference to the caller's
    // activity.
    appContext = c.getApplicationContext();
  }

  /**
   * Retrieves the singleton instance.
   * 
   * This is thread-safe.
   * 
   * @param c
   *        A context
   * @return Singleton instance
   */
  public static RatingManager getInstance(Context c) {
    // Only the first call creates the instance. Later calls return it unchanged and ignore their
    // context.
    if (instance == null) {
      synchronized (RatingManager.class) {
        if (instance == null) {
          instance = new RatingManager(c);
        }
      }
    }
    return instance;
  }

  /**
   * Shows the rating dialog if it is forced or the conditions are met.
   * 
   * @param activity
   *        the activity that shows the dialog
   * @return whether the dialog was shown
   */
  public static boolean showRateDialogIfNeeded(Activity activity) {
    boolean shouldShow;
    // getInstance must have run first, because this reads the static instance directly. forceShow
    // skips every limit, including rating having been turned off.
    if (!instance.forceShow && !instance.shouldShowRating()) {
      shouldShow = false;
    } else {
      shouldShow = true;
    }
    if (shouldShow) {
      instance.showRatingDialog(activity);
    }
    return shouldShow;
  }

  /**
   * Checks whether the rating dialog can and should be shown.
   * 
   * @return Whether the rating dialog can and should be shown.
   */
  public boolean shouldShowRating() {
    // All four must hold: rating not turned off by a positive or negative click, enough launches,
    // enough days since install, and enough days since the last reminder.
    return RatingPreferences.isRatingEnabled(appContext) && hasEnoughLaunches() && hasEnoughInstallDays() && hasEnoughDaysSinceReminder();
  }
  
  /**
   * Show rating dialog
   */
  public void showRatingDialog(final Activity activity) {
	  // A dialog shown on a finishing activity can fail for lack of a valid window, so nothing is
	  // shown then.
	  if (!activity.isFinishing()) {
		  final Dialog dialog = RatingDialogFactory.build(activity, options);
		  dialog.show();	  
	  }
  }

  /**
   * Whether there were enough launches.
   * 
   * @return true if enough launches, false otherwise
   */
  private boolean hasEnoughLaunches() {
    // With the default of 10, the dialog becomes eligible from the tenth counted launch onward.
    return
    		RatingPreferences.getLaunchCount(appContext) >= launchesUntilPrompt;
  }

  /**
   * Whether there were enough days since installation.
   * 
   * @return true if eneough days, false otherwise
   */
  private boolean hasEnoughInstallDays() {
    long installTime =
    		RatingPreferences.getInstallTime(appContext);
    // With the default of 10 days, this needs at least 864,000,000 ms since the saved install
    // time.
    return hasDaysPassed(installTime, installDaysUntilPrompt);
  }

  /**
   * Whether enough day have passed since last reminder
   * 
   * @return true if day has passed
   */
  private boolean hasEnoughDaysSinceReminder() {
    long reminderTime =
    		RatingPreferences.getRemindTime(appContext);
    // Uses the time saved when the neutral button was pressed. The default interval is one day.
    return hasDaysPassed(reminderTime, remindIntervalDays);
  }

  /**
   * Whether there was enough days between now and the time.
   * 
   * @return true if enough days, false otherwise
   */
  private static boolean hasDaysPassed(long time, int days) {
    // Milliseconds from the stored time to now. A stored time in the future gives a negative
    // difference and returns false for any non-negative day count.
    long timeDiff = new Date().getTime() - time;
    // 24L makes the product a long, so large day counts do not overflow int. For example, 10 days
    // gives 864,000,000 ms.
    return (timeDiff >= days * 24L * 60 * 60 * 1000);
  }

  /**
   * Sets the number of launches to show the dialog.
   * 
   * @param count
   *        the number of launches
   * @return Current instance
   */
  public RatingManager setLaunchesUntilPrompt(int count) {
    // Returns this, so setters can be chained after getInstance.
    launchesUntilPrompt = count;
    return this;
  }

  /**
   * Sets the callback to follow the user's actions.
   * 
   * @param callback
   *        the callback to follow the user's actions
   * @return Current instance
   */
  public RatingManager setListener(RatingCallback callback) {
    options.setListener(callback);
    return this;
  }

  /**
   * Set whether to show the neutral button
   * 
   * @param show
   *        true
   * @return Current instance
   */
  public RatingManager setShowNeutralButton(boolean show) {
    options.setShowNeutralButton(show);
    return this;
  }

  /**
   * Call this when the main activity of the application is launched to count the launch.
   */
  public void onAppLaunched() {
    // The install time is saved only on the first launch, so later launches never move it forward.
    if (RatingPreferences.isFirstLaunch(appContext)) {
    	RatingPreferences.saveInstallTime(appContext);
    }

    // add one to number of launches
    RatingPreferences.setLaunchCount(appContext,
    		RatingPreferences.getLaunchCount(appContext) + 1
          );
  }

  /**
   * Sets the minimum number of days needed to show the dialog.
   * 
   * @param count
   *        the minimum number of days
   * @return Current instance
   */
  public RatingManager setInstallDaysUntilPrompt(int count) {
    installDaysUntilPrompt = count;
    return this;
  }

  /**
   * The minimum number of days needed to show the dialog
   * 
   * @param count
   *        days count
   * @return Current instance
   */
  public RatingManager setRemindInterval(int count) {
    // Days that must pass after the neutral button is pressed before the prompt can appear again.
    remindIntervalDays = count;
    return this;
  }

  /**
   * Displays the cancel dialog button.
   * 
   * @param cancelable
   *        whether the button should be displayed
   * @return Current instance
   */
  public RatingManager setCancelable(boolean cancelable) {
    options.setCancelable(cancelable);
    return this;
  }

  /**
   * Sets the dialog title.
   * 
   * @param resourceId
   *        the dialog title
   * @return Current instance
   */
  public RatingManager setTitleRes(int resourceId) {
    options.setTitleRes(resourceId);
    return this;
  }

  /**
   * Sets the raw message.
   * 
   * @param resourceId
   *        the dialog content
   * @return Current instance
   */
  public RatingManager setMessageRes(int resourceId) {
    options.setMessageRes(resourceId);
    return this;
  }

  /**
   * Sets the postive dialog button.
   * 
   * @param resourceId
   *        the dialog button
   * @return Current instance
   */
  public RatingManager setPositiveButtonRes(int resourceId) {
    options.setPositiveButtonRes(resourceId);
    return this;
  }

  /**
   * Sets the neutral dialog button.
   * 
   * @param resourceId
   *        the dialog button
   * @return Current instance
   */
  public RatingManager setNeutralButtonRes(int resourceId) {
    options.setNeutralButtonRes(resourceId);
    return this;
  }

  /**
   * Sets the negative dialog button.
   * 
   * @param resourceId
   *        the dialog button
   * @return Current instance
   */
  public RatingManager setNegativeButtonRes(int resourceId) {
    options.setNegativeButtonRes(resourceId);
    return this;
  }

  /**
   * Non-destructively sets whether the dialog should be force shown.
   * 
   * @param shouldShow
   * @return Current instance
   */
  public RatingManager setForceShow(boolean shouldShow) {
    // Only showRateDialogIfNeeded reads this. shouldShowRating ignores it.
    forceShow = shouldShow;
    return this;
  }
}
