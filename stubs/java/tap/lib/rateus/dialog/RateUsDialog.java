package tap.lib.rateus.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import tap.lib.rateus.listeners.DialogListener;

/**
 * A small working replacement of the rate-us library's dialog (the maker's own library, not
 * published), its views built in code: five stars; four or five lead to the store page, fewer to
 * a feedback box. The enabled flag lives in the library's own preferences.
 */
public class RateUsDialog extends DialogFragment {

    private static final String PREFS = "rate_us_dialog";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_PACKAGE = "package";
    private static final int STORE_RATING = 4;

    private DialogListener listener;

    public static boolean getEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public RateUsDialog setDialogListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context, FragmentManager manager, String packageName) {
        Bundle args = new Bundle();
        args.putString(KEY_PACKAGE, packageName);
        setArguments(args);
        show(manager, RateUsDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("Do you like the app? Rate us!");
        root.addView(title);

        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        root.addView(stars, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText feedback = new EditText(context);
        feedback.setHint("What can we do better?");
        feedback.setVisibility(View.GONE);
        root.addView(feedback);

        LinearLayout buttons = new LinearLayout(context);
        Button later = new Button(context);
        later.setText("Not now");
        final Button action = new Button(context);
        action.setVisibility(View.GONE);
        buttons.addView(later);
        buttons.addView(action);
        root.addView(buttons);

        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (!fromUser || rating < 1) return;
            listener.onRatingClicked((int) rating - 1);
            boolean toStore = rating >= STORE_RATING;
            feedback.setVisibility(toStore ? View.GONE : View.VISIBLE);
            action.setText(toStore ? "Rate on Google Play" : "Send feedback");
            action.setVisibility(View.VISIBLE);
        });
        later.setOnClickListener(v -> {
            listener.onCancelled();
            dismiss();
        });
        action.setOnClickListener(v -> {
            if (stars.getRating() >= STORE_RATING) {
                openStore();
                listener.onGooglePlayClicked();
            } else {
                listener.onFeedback(feedback.getText().toString());
            }
            dismiss();
        });
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancelled();
    }

    private void openStore() {
        String packageName = getArguments().getString(KEY_PACKAGE);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
