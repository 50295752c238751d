// Stand-in for Fabric's Crashlytics: a logged exception goes to the Android log, not to a server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
  public static void logException(Throwable throwable) {
    Log.e("Crashlytics", "Logged exception", throwable);
  }
}
