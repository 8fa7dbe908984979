/*
 * Shows a popup menu for a contact or call row and runs the chosen action: copying, opening search
 * with the number, blocking, unblocking or reporting spam. showMenu stores the row's context, name
 * and number in fields and registers this instance as the click listener, so onMenuItemClick and
 * the async callbacks act on whatever row was shown last. Unblock and spam reports run on the io
 * scheduler and show their toast on the main thread.
 */
package id.caller.viewcaller.util;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.search.model.SearchSettings;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class RowMenuUtils implements PopupMenu.OnMenuItemClickListener {

    /**
     * Set on every showMenu call and read later by the click handler and the Rx callbacks.
     */
    private Context context;
    private String name;
    private String number;
    private final AppRouter appRouter;
    private final ContactsCollector contactsCollector;
    private final WindowNavigator windowNavigator;
    private final BlockedRepository blockedRepository;

    @Inject
    public RowMenuUtils(AppRouter appRouter, ContactsCollector contactsCollector,
                        WindowNavigator windowNavigator, BlockedRepository blockedRepository) {
        this.appRouter = appRouter;
        this.contactsCollector = contactsCollector;
        this.windowNavigator = windowNavigator;
        this.blockedRepository = blockedRepository;
    }

    public void showMenu(Context context, int rowMenu, View v, long pid, String name, String number) {
        // Passes false for both flags, so in the spam/block menu mark-spam and block are shown and
        // unblock is hidden.
        showMenu(context, rowMenu, v, pid, name, number, false, false);
    }

    public void showMenu(Context context, int rowMenu, View v, long pid, String name, String number, boolean isSpam, boolean isBlocked) {
        this.context = context;
        this.number = number;
        this.name = name;

        if (this.number == null) {
            // When no number is given it is looked up from the pid; the edit action still checks
            // for null afterwards.
            this.number = DialerUtils.getPhoneNumber(context, pid);
        }

        PopupMenu menu = new PopupMenu(context, v, Gravity.CENTER);
        menu.getMenuInflater().inflate(rowMenu, menu.getMenu());
        menu.setOnMenuItemClickListener(this);

        //Hide duplicate actions
        if (rowMenu == R.menu.row_menu_spam_block) {
            // Only this menu resource gets these toggles: isSpam hides mark-spam, and isBlocked
            // swaps block for unblock.
            menu.getMenu().findItem(R.id.menu_mark_spam).setVisible(!isSpam);
            menu.getMenu().findItem(R.id.menu_block).setVisible(!isBlocked);
            menu.getMenu().findItem(R.id.menu_unblock).setVisible(isBlocked);
        }

        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_copy:
                ClipboardUtils.copyText(context, name, number, true);
                return true;
            case R.id.menu_edit_number:
                if (number != null) {
                    // Opens the search screen in R.id.content_container with a SearchSettings
                    // built from the number.
                    appRouter.show("search",
                            R.id.content_container,
                            new SearchSettings(number, 0, true));
                } else {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.has_no_number),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return true;
            case R.id.menu_block:
                // Hands the number to the window navigator, which shows the block window.
                windowNavigator.showWindow("block", number);
                return true;
            case R.id.menu_unblock:
                //Remove from blocked
                blockedRepository.removeContact(number)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::unblocked, this::handleReportError);
                // Returns before the removal finishes; the toast comes later from unblocked, or
                // not at all on error.
                return true;
            case R.id.menu_mark_spam:
                // reportAsSpam emits a status code that reported turns into one of two toasts.
                contactsCollector.reportAsSpam(number)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::reported, this::handleReportError);
                return true;
            default:
                // Returning false leaves unknown items unconsumed.
                return false;
        }
    }

    private void unblocked() {
        Toast.makeText(context,
                context.getResources().getString(R.string.number_unblocked),
                Toast.LENGTH_SHORT)
                .show();
    }

    private void reported(int status) {
        // status 2 means the number was reported before
        Toast.makeText(context,
                context.getResources().getString(
                        status == 2 ? R.string.number_already_reported : R.string.number_reported
                ),
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Shared by unblock and spam-report failures; it only logs, so the user sees no message.
     */
    private void handleReportError(Throwable throwable) {
        Crashlytics.logException(throwable);
        Timber.e(throwable);
    }
}
