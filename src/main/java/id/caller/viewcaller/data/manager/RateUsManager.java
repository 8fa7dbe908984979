/*
 * Decides when to show the rate-us dialog, shows it, and turns the user's feedback into an email.
 * showOnSettings requires a FragmentActivity, no first session, the dialog's own enabled flag and
 * a 24-hour gap since the stored last-shown time, while showForce checks only the activity. The
 * dialog callbacks then store the rating or disable the dialog, and sendMail appends the rating
 * and device details to the feedback.
 */
package id.caller.viewcaller.data.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import id.caller.viewcaller.data.local.RateUsStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

import tap.lib.rateus.dialog.RateUsDialog;
import tap.lib.rateus.listeners.DialogListener;

/**
 * Singleton class manage the use of the Rate Us Dialog.
 * It also lets the user send feedback from the dialog.
 */
@Singleton
public class RateUsManager {

  private final Context context;
  /**
   * Written by the dialog's rating callback and read when the feedback mail is built; show resets
   * it to -1, so -1 means no rating was clicked since the last show.
   */
  private volatile int rate = -1;
  private final RateUsStorage rateUsStorage;
  private final static String[] EMAIL_RECIPIENTS = {"support@feedback.example"};
  /**
   * The constructor clears the stored flag right after reading it, so the next RateUsManager built
   * reads false while this instance keeps its value for its lifetime.
   */
  private final boolean firstSession;

  private RateUsDialog rateUsDialog;

  @Inject
  public RateUsManager(Context context, RateUsStorage rateUsStorage) {
    this.context = context;
    this.rateUsStorage = rateUsStorage;

    firstSession = rateUsStorage.getFirstSession();
    if (firstSession) {
      /**
       * Set it so next time it won't be the first session anymore
       */
      rateUsStorage.setFirstSession(false);
    }
  }

  private RateUsDialog createRateUsDialog(final Activity activity) {
    return new RateUsDialog().setDialogListener(new DialogListener() {
      @Override
      public void onCancelled() {
      }

      @Override
      public void onFeedback(String feedback) {
        // Disabling after the mail makes allConditionsSatisfied false from then on; showForce
        // ignores this flag.
        sendMail(activity, feedback);
        /**
         * the user already leave feedback, no need to show the dialog anymore
         */
        RateUsDialog.setEnabled(context, false);
      }

      @Override
      public void onGooglePlayClicked() {
        /**
         * the user added rating, no need to show the dialog anymore
         */
        RateUsDialog.setEnabled(context, false);
      }

      @Override
      public void onRatingClicked(int rating) {
        // Stored one above the dialog's value: a callback of 4 puts "Rated: 5" in the mail.
        rate = rating + 1;
      }
    });
  }

  /**
   * Show rating dialog if needed.
   *
   * @return true if the dialog is shown.
   */
  public boolean showOnSettings(Activity activity) {

    if (!allConditionsSatisfied(activity)) {
      return false;
    }

    boolean shouldShowByTime = shouldShowByTime(rateUsStorage.getLastShown());

    return show(activity, shouldShowByTime);
  }

  /**
   * Show rating dialog regardless of when it was last shown.
   *
   * @return true if the dialog is shown.
   */
  public boolean showForce(Activity activity) {

    if (isInvalidActivity(activity)) {
      return false;
    }

    return show(activity, true);
  }

  public boolean allConditionsSatisfied(Activity activity) {
    return !isInvalidActivity(activity)
        && !firstSession
        && RateUsDialog.getEnabled(context);
  }

  private boolean isInvalidActivity(Activity activity) {
    return (activity == null || !(activity instanceof FragmentActivity));
  }

  private boolean show(Activity activity, boolean shouldShowByTime) {
    if (shouldShowByTime) {
      rate = -1;
      // A new dialog and listener are made on each show so that feedback mail starts from this
      // activity; the cast relies on callers having already rejected activities that are not a
      // FragmentActivity.
      this.rateUsDialog = createRateUsDialog(activity);
      this.rateUsDialog.show(context, ((FragmentActivity) activity).getSupportFragmentManager(),
          activity.getPackageName());
      rateUsStorage.setLastShown(System.currentTimeMillis());
    }
    return shouldShowByTime;
  }

  /**
   * Check if the it's time to show the "Rate Us" dialog by checking the last time it was shown
   * and show it only if shown 24 hours ago
   */
  private boolean shouldShowByTime(long lastTimeFound) {
    // 1000*60*60*24 = 86,400,000 ms, which fits in an int; a last-shown time exactly that old
    // already counts as enough.
    int hours24 = 1000 * 60 * 60 * 24;
    boolean enoughHours = (System.currentTimeMillis() - lastTimeFound) >= hours24;
    return enoughHours;
  }

  private void sendMail(Activity activity, String feedback) {
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setType("message/rfc822");
    emailIntent.setData(Uri.parse("mailto:"));
    emailIntent.putExtra(Intent.EXTRA_EMAIL, EMAIL_RECIPIENTS);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationName(activity) + " " + "Feedback");

    if (feedback == null) {
      feedback = "";
    }

    String adjustedFeedback = getAdjustedFeedback(feedback);
    emailIntent.putExtra(Intent.EXTRA_TEXT, adjustedFeedback);
    try {
      // If no activity can handle the chooser, ActivityNotFoundException becomes a short toast
      // instead of a crash.
      activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    }
  }

  private String getAdjustedFeedback(String feedback) {
    try {
      // The body is the feedback, a blank line, then one line each for rating, SDK, device and app
      // version; any exception returns the feedback alone.
      return feedback + "\n\n"
          + getRate() + "\n"
          + getAndroidVersion() + "\n"
          + getDeviceName() + "\n"
          + "Application version: " + "1.0.38";
    } catch (Exception e) {
      return feedback;
    }
  }

  private String getRate() {
    try {
      return "Rated: " + rate;
    } catch (Exception e) {
      return "";
    }
  }

  private String getAndroidVersion() {
    try {
      String release = Build.VERSION.RELEASE;
      return "Android SDK: " + Build.VERSION.SDK_INT + " (" + release +")";
    } catch (Exception e) {
      return "";
    }
  }

  private String getDeviceName() {
    try {
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;
      // The case-sensitive prefix test avoids repeating the maker: manufacturer "abc" with model
      // "abc 1" gives "Device: Abc 1", while model "Z9" gives "Device: Abc Z9".
      if (model.startsWith(manufacturer)) {
        return "Device: " + capitalize(model);
      } else {
        return "Device: " + capitalize(manufacturer) + " " + model;
      }
    } catch (Exception e) {
      return "";
    }
  }

  private String capitalize(String s) {
    // Null or empty input gives ""; otherwise only the first character is upper-cased, so "abc"
    // becomes "Abc".
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }

  private String getApplicationName(Context context) {
    try {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      int stringId = applicationInfo.labelRes;
      // A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel is
      // used; any exception yields an empty name, making the subject " Feedback".
      return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    } catch (Exception e) {
      return "";
    }
  }
}
