/*
 * Store helpers for the rating prompt: a check for whether a package is installed, and a store
 * deep link built from a package name.
 */
package com.ixvevel.tarot.rating;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

final class StoreUtils {
  private static final String GOOGLE_PLAY = "market://details?id=";
  private static final String AMAZON_APPSTORE = "amzn://apps/android?p=";

  static boolean isPackageInstalled(Context context, String packageName) {
    try {
      // Flags 0 asks for basic info only; an unknown package throws NameNotFoundException, which
      // becomes false.
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Google Play's page for the package, or the Amazon appstore's when googlePlay is false. */
  static Uri getStoreUri(String packageName, boolean googlePlay) {
    return Uri.parse((googlePlay ? GOOGLE_PLAY : AMAZON_APPSTORE) + packageName);
  }
}
