/*
 * Keeps a static count that resume calls raise and pause calls lower; visible means the count is
 * above zero.
 */
package com.jalvolin.record.core.data;

public final class CallRecActivityListener {
  private static int activityVisible;

  public static boolean isActivityVisible() {
    return activityVisible > 0;
  }

  public static void activityResumed() {
    activityVisible++;
  }

  public static void activityPaused() {
    activityVisible--;
  }
}
