package tap.lib.rateus.listeners;

/**
 * A small working replacement of the rate-us library's listener (the maker's own library, not
 * published): what {@link tap.lib.rateus.dialog.RateUsDialog} reports back.
 */
public interface DialogListener {

    /** The dialog was closed without a rating being sent. */
    void onCancelled();

    /** The user sent this feedback after a low rating. */
    void onFeedback(String feedback);

    /** The user chose to rate the app in the store after a high rating. */
    void onGooglePlayClicked();

    /** The user picked a rating; 0 is one star, 4 is five stars. */
    void onRatingClicked(int rating);
}
