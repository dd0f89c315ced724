// A small stand-in for ExoPlayer's Util, written for this app: only the members it calls.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {

  private Util() {
  }

  /** "name/versionName (Linux;Android release)". */
  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {
      versionName = "?";
    }
    // Unlike ExoPlayer, no library version follows the closing parenthesis.
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
  }
}
