package com.ixvevel.tarot.rating;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

/**
 * 
 * Creates an {@link AlertDialog.Builder} with the Holo Light theme where the platform supports it.
 * 
 */
final class DialogBuilderCompat {
  /**
   * The lint suppression covers the two-argument constructor, which this method calls only on
   * Honeycomb or newer.
   */
  @SuppressLint("NewApi")
  static AlertDialog.Builder createDialogBuilder(Context context) {
    if (isOlderThanHoneycomb()) {
      return new AlertDialog.Builder(context);
    } else {
      return new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
    }
  }

  /**
   * True below API level 11. Those devices get the default dialog theme.
   */
  static boolean isOlderThanHoneycomb() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
  }
}
