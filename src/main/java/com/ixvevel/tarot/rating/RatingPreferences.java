/*
 * Reads and writes the rating prompt's install time, launch count, enabled flag and remind time in
 * one private preferences file, opening that file through getPreferences on every call. Writers
 * use apply, so later reads in this process see the new value at once while the disk write
 * finishes in the background. Times are epoch milliseconds from Date, and the getters return 0
 * when nothing was stored; isFirstLaunch relies on that default.
 */
package com.ixvevel.tarot.rating;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rating prompt's counts and choices, kept in the app's shared preferences so they outlast a
 * restart.
 */
final class RatingPreferences {
  /**
   * RatingTest writes these key names directly, so renaming a file or key breaks those tests and
   * leaves values saved under the old name unread.
   */
  private static final String PREF_FILE_NAME = "rating_pref_file";
  private static final String PREF_KEY_INSTALL_TIME = "rating_install_time";
  private static final String PREF_KEY_LAUNCH_COUNT = "rating_launch_count";
  private static final String PREF_KEY_ENABLED = "rating_enabled";
  private static final String PREF_KEY_REMIND_TIME = "rating_remind_time";

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
  }

  /** No install time is saved before the first launch. */
  static boolean isFirstLaunch(Context context) {
    return getInstallTime(context) == 0;
  }

  static void saveInstallTime(Context context) {
    getPreferences(context).edit().putLong(PREF_KEY_INSTALL_TIME, new Date().getTime()).apply();
  }

  static long getInstallTime(Context context) {
    return getPreferences(context).getLong(PREF_KEY_INSTALL_TIME, 0);
  }

  static int getLaunchCount(Context context) {
    return getPreferences(context).getInt(PREF_KEY_LAUNCH_COUNT, 0);
  }

  static void setLaunchCount(Context context, int count) {
    getPreferences(context).edit().putInt(PREF_KEY_LAUNCH_COUNT, count).apply();
  }

  static boolean isRatingEnabled(Context context) {
    // Defaults to true, so the prompt stays allowed until setRatingEnabled stores false.
    return getPreferences(context).getBoolean(PREF_KEY_ENABLED, true);
  }

  static void setRatingEnabled(Context context, boolean enabled) {
    getPreferences(context).edit().putBoolean(PREF_KEY_ENABLED, enabled).apply();
  }

  static long getRemindTime(Context context) {
    return getPreferences(context).getLong(PREF_KEY_REMIND_TIME, 0);
  }

  static void setRemindTime(Context context) {
    getPreferences(context).edit().putLong(PREF_KEY_REMIND_TIME, new Date().getTime()).apply();
  }
}
