/*
 * Builds an ACTION_VIEW intent for the app's store page. It chooses the store from the recorded
 * installer package, or from whether the Google Play package is on the device when no installer
 * was recorded.
 */
package com.ixvevel.tarot.rating;

import android.content.Context;
import android.content.Intent;

final class StoreIntentFactory {
  /** Installed from a source other than Google Play? */
  private static boolean installedFromAmazon = false;

  static Intent createRateIntent(Context context) {
    final String packageName = context.getPackageName();
    final boolean isGooglePlayInstalled = StoreUtils.isPackageInstalled(context, "com.android.vending");
    final String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
    boolean installedFromGooglePlay;
    if (installerPackageName != null) {
      installedFromGooglePlay = installerPackageName.equalsIgnoreCase("com.android.vending");
      // Any installer other than Play sets the static installedFromAmazon flag; nothing resets it,
      // so it stays true for the rest of the process.
      if (!installedFromGooglePlay) {
        installedFromAmazon = true;
      }
    } else {
      installedFromGooglePlay = isGooglePlayInstalled;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, StoreUtils.getStoreUri(packageName, installedFromGooglePlay));
    // Setting a package sends the intent straight to that store app; when neither case holds, no
    // package is set and the system picks the handler.
    if (installedFromGooglePlay) {
      intent.setPackage("com.android.vending");
    } else if (installedFromAmazon) {
      intent.setPackage("com.amazon.venezia");
    }
    return intent;
  }
}
