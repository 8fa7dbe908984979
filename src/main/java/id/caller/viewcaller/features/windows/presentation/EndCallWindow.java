/*
 * Shows the full-screen window after a call ends, with the number, its network and country, the
 * last call date, an optional native ad, and actions to call back, text, save, view or block. The
 * constructor starts a HomeWatcher and parses number info before create(). onViewCreated fills the
 * static fields, and onWindowInitialized starts an asynchronous name lookup through
 * ContactsCollector. Its result decides the spam styling and whether an ad is loaded. unbinder
 * doubles as an "is the view alive" flag: onDestroyView cancels pending lookups and sets it to
 * null, so late callbacks return early. Most actions start an activity and then stop
 * EndCallService to close.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.ContactInfoActivity;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.LimitException;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.windows.PhoneNumberUtils;
import id.caller.viewcaller.features.windows.data.services.EndCallService;
import id.caller.viewcaller.features.windows.models.NumberInfo;
import id.caller.viewcaller.features.windows.models.Windows;
import id.caller.viewcaller.features.windows.presentation.ads.NativeAdsManager;
import id.caller.viewcaller.features.windows.presentation.floatingview.HomeWatcher;
import id.caller.viewcaller.features.windows.presentation.floatingview.PopupView;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.ButterknifeUtils;
import id.caller.viewcaller.util.IntentProvider;
import id.caller.viewcaller.util.IntentUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class EndCallWindow extends WindowView {

  private final String number;
  private final boolean blocked;
  private final boolean showAds;
  private final WindowNavigator windowNavigator;
  private final ContactsCollector contactsCollector;
  private final AnalyticsCenter analytics;

  /**
   * Holds the lookup subscription so onDestroyView can cancel it before the views are unbound.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  @BindView(R.id.avatar) ImageView avatar;
  @BindDrawable(R.drawable.avatar_endcall) Drawable placeholder;
  @BindDrawable(R.drawable.view_caller_bg_spam) Drawable spamDrawable;
  @BindColor(R.color.redButton) int spamColor;

  /**
   * Each action is a group of three views (button, label, icon), so showing or hiding an action
   * covers the whole group at once.
   */
  @BindViews({ R.id.btn_block, R.id.text_block, R.id.image_block })
  List<View> blockBtn;
  @BindViews({ R.id.btn_save, R.id.text_save, R.id.image_save })
  List<View> saveBtn;
  @BindViews({ R.id.btn_edit, R.id.text_edit, R.id.image_edit })
  List<View> editBtn;

  private NativeAdsManager nativeAdsManager;

  @BindString(R.string.limit_exceeded) String limitMessage;
  @BindString(R.string.last_call) String lastCallText;
  @BindString(R.string.nb_spam_reports) String spamText;
  @BindString(R.string.identifying) String identifying;

  @BindView(R.id.name) TextView nameView;
  @BindView(R.id.view_contact) TextView viewBtn;
  @BindView(R.id.info) TextView infoView;
  @BindView(R.id.last_call_date) TextView lastCallView;
  @BindView(R.id.country) TextView country;
  @BindView(R.id.stub) View stub;
  @BindView(R.id.top_banner) ViewGroup topBanner;

  @BindView(R.id.ad_root) ViewGroup adsLayout;

  private Unbinder unbinder;

  /**
   * Callbacks can come after the window is destroyed. The unbinder check keeps onAdShown from
   * touching views that are no longer bound.
   */
  private NativeAdsManager.AdsManagerListener adsManagerListener =
      new NativeAdsManager.AdsManagerListener() {
        @Override public void onAdShown() {
          if (unbinder == null) {
            return;
          }
          // When an ad is shown, the stub is replaced by the ad container.
          stub.setVisibility(View.GONE);
          adsLayout.setVisibility(View.VISIBLE);

          analytics.adShown("after_call");
        }


        @Override public void onAdFailed() {

        }


        // Tapping the ad also closes the window.
        @Override public void onAdClicked() {
          dismiss();
        }
      };

  /**
   * Set only when identification reports back, either successfully or through the error fallback;
   * until then it is null.
   */
  private String name;
  private NumberInfo info;
  private CallsGroup contact;

  private HomeWatcher homeWatcher;


  public EndCallWindow(Context context, WindowNavigator windowNavigator, String number,
      boolean blocked, boolean showAds, AnalyticsCenter analytics, CallsGroup contact,
      ContactsCollector contactsCollector) {
    super(context, Windows.END_CALL, windowNavigator);

    this.number = number;
    this.analytics = analytics;
    this.blocked = blocked;
    this.showAds = showAds;
    this.windowNavigator = windowNavigator;
    this.contactsCollector = contactsCollector;
    this.contact = contact;

    // Home and long-home presses both close the window. The watcher runs from construction until
    // onDestroyView stops it.
    homeWatcher = new HomeWatcher(context, new HomeWatcher.OnHomePressedListener() {
      @Override public void onHomePressed() {
        dismiss();
      }


      @Override public void onHomeLongPressed() {
        dismiss();
      }
    });
    homeWatcher.startWatch();

    // Parsed before create() because onViewCreated and getUnknownName read info.
    this.info = PhoneNumberUtils.extractInfoFromNumber(context, number);


    create();
  }


  @Override
  protected void onCreateView(@NonNull LayoutInflater inflater) {
    super.onCreateView(inflater);

    view = (ViewGroup) inflater.inflate(R.layout.window_call_ended, null, false);
    unbinder = ButterKnife.bind(this, view);

    ((PopupView) view).setOnBackPressedListener(this::dismiss);
  }


  @Override
  public boolean isFloating() {
    return false;
  }


  @Override
  protected void onViewCreated() {
    super.onViewCreated();

    showAds();

    // Edit is always hidden and Save always shown. Block is shown only for numbers not already
    // blocked.
    ButterknifeUtils.setVisibility(editBtn, View.GONE);
    ButterknifeUtils.setVisibility(saveBtn, View.VISIBLE);
    ButterknifeUtils.setVisibility(blockBtn, !blocked ? View.VISIBLE : View.GONE);

    // For example, number "555 0100" with network "Net" gives "555 0100, Net"; an empty network
    // gives just "555 0100".
    String infoString = TextUtils.isEmpty(info.network) ? info.number
        : info.number + ", " + info.network;
    infoView.setText(infoString);

    String lastCallDate = PhoneNumberUtils.getLastCallDate(context, number);
    // INVISIBLE rather than GONE keeps the row's space when there is no last call date. The label
    // text is still set.
    lastCallView.setVisibility(TextUtils.isEmpty(lastCallDate) ? View.INVISIBLE : View.VISIBLE);
    lastCallView.setText(lastCallText + " " + lastCallDate);
    country.setText(info.country);


  }


  private void showAds() {
    if (showAds) {
      // The manager is created here, but an ad is loaded only later in updateIdentifiedName. The
      // same showAds flag guards both places, so the manager is never null there.
      nativeAdsManager = new NativeAdsManager(context, adsLayout, adsManagerListener);
    } else {
      adsLayout.setVisibility(View.GONE);
    }
  }


  @Override
  protected void onWindowInitialized() {
    super.onWindowInitialized();

    // Shows a placeholder until the asynchronous lookup replaces it.
    nameView.setText(identifying);
    identifyContact();
  }


  private void identifyContact() {

    // Unnamed or unknown numbers fall back to a default person labelled with the number
    Disposable disposable = Single.just(number)
        .map(Collections::singletonList)
        .flatMap(contactsCollector::numbersToNames)
        .flatMap(map -> {
          if (map.containsKey(number)) {
            Person person = map.get(number);
            return !TextUtils.isEmpty(person.getName()) ? Single.just(person)
                : Single.just(Person.createDefault(number, getUnknownName()));
          } else {
            return Single.just(Person.createDefault(number, getUnknownName()));
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateIdentifiedName, this::handleIdentifyError);

    compositeDisposable.add(disposable);
  }


  private void updateIdentifiedName(Person person) {

    // The lookup can finish after onDestroyView; a null unbinder means the views are gone.
    if (unbinder == null) {
      return;
    }

    name = person.getName();

    // An ad is loaded only when the lookup produced a real name. If the name equals the fallback
    // label, the ad area is hidden.
    if (showAds && !name.equals(getUnknownName())) {
      nativeAdsManager.loadAndShowAd();
    } else {
      adsLayout.setVisibility(View.GONE);
    }
    nameView.setText(name);

    // The spam styling needs at least two reports. With 2 reports, the top banner turns red, the
    // country line reads "2 " plus the spam label, and the view button text turns red. With 1
    // report nothing changes.
    if (person.getTotalSpamReports() > 1) {
      analytics.numberIsSpam();
      topBanner.setBackground(spamDrawable);
      country.setText(person.getTotalSpamReports() + " " + spamText);
      viewBtn.setTextColor(spamColor);
    }
  }


  private String getUnknownName() {
    // Prefers the parsed display number and falls back to the raw number when parsing left it
    // empty.
    return TextUtils.isEmpty(info.number) ? number : info.number;
  }


  /**
   * Any failure hides the ad area and still fills the name through the same fallback path as an
   * unknown number. Only a LimitException also shows a toast.
   */
  private void handleIdentifyError(Throwable throwable) {
    Timber.e(throwable);
    adsLayout.setVisibility(View.GONE);
    if (throwable instanceof LimitException) {
      Toast.makeText(context, limitMessage, Toast.LENGTH_SHORT).show();
    }
    updateIdentifiedName(Person.createDefault(number, getUnknownName()));
  }


  @Override
  protected void onDestroyView() {
    super.onDestroyView();
    // Pending work is cancelled before unbinding, and unbinder is nulled last so the guards in the
    // ad listener and updateIdentifiedName see that the view is gone.
    compositeDisposable.clear();
    homeWatcher.stopWatch();
    unbinder.unbind();
    unbinder = null;
  }


  @OnClick({ R.id.close, R.id.logo }) public void onCloseClicked() {
    dismiss();
  }


  @OnClick(R.id.btn_call) public void onCallClicked() {

    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a context outside any
    // activity task.
    Intent returnCallIntent = IntentProvider.getReturnCallIntentProvider(number).getIntent(context);
    returnCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    makeIntentAction(returnCallIntent);
    dismiss();
  }


  @OnClick(R.id.btn_save) public void onSaveContactClicked() {

    Intent intent = new Intent(Intent.ACTION_INSERT);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
    // Asks the contacts app to close itself after saving. The saved name is whatever
    // identification produced, or null if it has not finished yet.
    intent.putExtra("finishActivityOnSaveCompleted", true);
    intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
    intent.putExtra(ContactsContract.Intents.Insert.NAME, name);

    makeIntentAction(intent);
    dismiss();
  }


  @OnClick(R.id.btn_edit) public void onEditContactClicked() {

    Uri selectedContactUri =
        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id);
    Intent intent = new Intent(Intent.ACTION_EDIT);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(selectedContactUri);
    intent.putExtra("finishActivityOnSaveCompleted", true);
    makeIntentAction(intent);
    dismiss();
  }


  @OnClick(R.id.btn_message) public void onMessageClicked() {

    Intent intent = IntentUtil.getSendSmsIntent(number);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    makeIntentAction(intent);
    dismiss();
  }


  /**
   * Every launch goes through this method, so a missing handler app produces a log entry, a crash
   * report and a toast instead of an exception. The window is still dismissed afterwards by each
   * caller.
   */
  private void makeIntentAction(Intent intent) {

    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Timber.e(e);
      Crashlytics.logException(e);
      Toast.makeText(context, context.getString(R.string.activity_not_available), Toast.LENGTH_SHORT)
          .show();
    }
  }


  @OnClick(R.id.btn_block) public void onBlockClicked() {

    // Opens the block dialog on top of this window without closing it. The dialog's own close
    // clears all windows.
    windowNavigator.showWindow(Windows.BLOCK, number);
  }


  @OnClick({ R.id.info }) public void onInfoClicked() {

  }


  @OnClick({ R.id.view_contact }) public void onViewClicked() {

    Intent intentContact = new Intent(context, ContactInfoActivity.class);
    intentContact.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Passes the matched contact's id and name, plus the raw number as the alternate value.
    intentContact.putExtra("contact_info", contact.id);
    intentContact.putExtra("contact_info_name", contact.name);
    intentContact.putExtra("contact_info_alt", number);
    makeIntentAction(intentContact);
    dismiss();
  }


  /**
   * Unlike BlockDialogWindow, this only stops the end-call service and does not clear windows
   * through the navigator.
   */
  private void dismiss() {
    context.stopService(new Intent(context, EndCallService.class));
  }
}
