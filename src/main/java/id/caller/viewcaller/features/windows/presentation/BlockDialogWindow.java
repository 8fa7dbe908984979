/*
 * Shows a non-floating dialog that confirms blocking one phone number and can also report it as
 * spam. Confirming adds the number to BlockedRepository on an io thread, logs analytics,
 * optionally files a spam report through ContactsCollector, and shows a toast on the main thread
 * once blocking completes. Cancel, block and back press all close the dialog by stopping
 * EndCallService and clearing every window through WindowNavigator. ButterKnife bindings made in
 * onCreateView are released in onDestroyView.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.windows.data.services.EndCallService;
import id.caller.viewcaller.features.windows.models.Windows;
import id.caller.viewcaller.features.windows.presentation.floatingview.PopupView;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class BlockDialogWindow extends WindowView {


  private final BlockedRepository blockedRepository;
  private final String number;
  private final AnalyticsCenter analytics;
  private final ContactsCollector contactsCollector;

  @BindString(R.string.number_was_blocked) String blockSuccessText;
  @BindView(R.id.report) CheckBox reportCheck;

  private Unbinder unbinder;


  public BlockDialogWindow(Context context, WindowNavigator windowNavigator, String number,
      BlockedRepository blockedRepository, AnalyticsCenter analytics,
      ContactsCollector contactsCollector) {
    super(context, Windows.BLOCK, windowNavigator);

    this.number = number;
    this.blockedRepository = blockedRepository;
    this.analytics = analytics;
    this.contactsCollector = contactsCollector;

    // create() is called only after every field is assigned, so any view callback it leads to can
    // already read number and the collaborators.
    create();
  }


  @Override
  protected void onCreateView(@NonNull LayoutInflater inflater) {
    super.onCreateView(inflater);

    view = (ViewGroup) inflater.inflate(R.layout.window_call_block, null, false);
    unbinder = ButterKnife.bind(this, view);

    ((PopupView) view).setOnBackPressedListener(this::dismiss);
  }


  @Override
  protected void onViewCreated() {
    super.onViewCreated();
  }


  @Override
  public boolean isFloating() {
    return false;
  }


  @Override
  protected void onWindowInitialized() {
    super.onWindowInitialized();
  }


  @Override
  protected void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @OnClick(R.id.cancel) public void onCancelClicked() {
    dismiss();
  }


  @OnClick(R.id.block) public void onBlockClicked() {

    // The checkbox is read now, on the main thread, because dismiss() follows at once and
    // unbinding sets reportCheck to null.
    final boolean reportSpam = reportCheck.isChecked();

    // Completion callbacks run on the io thread in order: the block analytics event first, then
    // the optional spam report. Only the toast or the error handler moves to the main thread. The
    // dialog closes without waiting for this chain, so the toast can appear after it is gone.
    blockedRepository.addContact(number)
        .subscribeOn(Schedulers.io())
        .doOnComplete(analytics::numberBlocked)
        .doOnComplete(() -> reportIfChecked(reportSpam))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::notifyUser, this::handleError);

    dismiss();
  }


  private void notifyUser() {
    Toast.makeText(context, blockSuccessText, Toast.LENGTH_SHORT).show();
  }


  private void handleError(Throwable throwable) {
    Timber.e(throwable);
    Crashlytics.logException(throwable);
  }


  /**
   * Spam reporting is its own chain and nothing waits for it. If it fails, the error only reaches
   * handleError and the block stays in place.
   */
  private void reportIfChecked(boolean reportSpam) {
    if (reportSpam) {
      Single.just(number)
          .flatMap(contactsCollector::reportAsSpam)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::handleSuccess, this::handleError);

      // The analytics event fires as soon as the report is started, not when it succeeds.
      analytics.spamReported();
    }
  }


  /**
   * The status returned by the report is ignored and only logged alongside the number.
   */
  private void handleSuccess(int status) {
    Timber.i("Spam reported %s !", number);
  }


  /**
   * Closing clears all windows, not only this one, and also stops the end-call service.
   */
  private void dismiss() {

    context.stopService(new Intent(context, EndCallService.class));

    windowNavigator.clearAll();
  }
}
