/*
 * Shows a floating window at the start of a call for one phone number. The constructor derives the
 * number's country, formatted form, type and network, then create() inflates and binds the layout,
 * fills in the number details, and either shows the known contact's name or starts an asynchronous
 * lookup. The lookup runs on an io thread and delivers a Person on the main thread, whose spam
 * report count picks the banner background and country text. When effect is set, a Handler replays
 * a ripple every second until onDestroyView removes it, clears the lookup and unbinds the views.
 * Tapping the window or its close button stops StartCallService.
 */
package id.caller.viewcaller.features.windows.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;

import id.caller.viewcaller.R;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.LimitException;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.windows.ContactUtil;
import id.caller.viewcaller.features.windows.PhoneNumberUtils;
import id.caller.viewcaller.features.windows.data.services.StartCallService;
import id.caller.viewcaller.features.windows.models.NumberInfo;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;
import id.caller.viewcaller.models.CallsGroup;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import timber.log.Timber;

public class StartCallWindow extends WindowView {

  /**
   * Delay in milliseconds before the first ripple and between two ripples.
   */
  private static final long RIPPLE_INTERVAL = 1000L;
  @BindView(R.id.name)
  TextView nameView;
  @BindView(R.id.number)
  TextView numberView;
  @BindView(R.id.country)
  TextView countryView;
  @BindView(R.id.rippleLayout)
  MaterialRippleLayout rippleLayout;
  @BindView(R.id.network)
  TextView networkView;
  @BindView(R.id.last_date)
  TextView lastdateView;
  @BindView(R.id.top_banner)
  View topBanner;
  @BindDrawable(R.drawable.view_caller_bg_spam)
  Drawable spamBackground;
  @BindDrawable(R.drawable.view_caller_bg_top)
  Drawable normalBackground;
  @BindString(R.string.last_call)
  String lastCallText;
  @BindString(R.string.nb_spam_reports)
  String spamText;
  @BindString(R.string.number_type_landline)
  String typeLandline;
  @BindString(R.string.number_type_mobile)
  String typeMobile;
  @BindString(R.string.identifying)
  String identifying;
  @BindString(R.string.limit_exceeded)
  String limitMessage;

  /**
   * Country, formatted number, type and network derived from number in the constructor and read by
   * the display hooks.
   */
  private NumberInfo info;
  private CallsGroup contact;

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private Unbinder unbinder;
  private final ContactsCollector contactsCollector;
  private final String number;
  private Handler rippleHandler;
  /**
   * Whether the repeating ripple runs; read once in onCreateView.
   */
  private final boolean effect;
  // Repeats the ripple on the layout every RIPPLE_INTERVAL ms
  private final Runnable rippleEffect = new Runnable() {
    // Each run re-posts itself, so the loop continues until onDestroyView removes the callback; if
    // performRipple throws, the re-post is skipped and the loop ends. The null check covers
    // rippleLayout after unbind has cleared it.
    public void run() {
      try {
        if (rippleLayout != null) {
          rippleLayout.performRipple();
        }
        rippleHandler.postDelayed(this, RIPPLE_INTERVAL);
      } catch (Exception e) {
        Timber.e(e);
      }
    }
  };

  public StartCallWindow(
      Context context, WindowNavigator windowNavigator,
      CallsGroup contact,
      ContactsCollector contactsCollector, String number, boolean effect) {
    super(context, "start_call", windowNavigator);
    // All fields are set before create(), because the hooks it runs read effect, info, number and
    // contact.
    this.contactsCollector = contactsCollector;
    this.number = number;
    this.effect = effect;
    this.contact = contact;
    this.info = PhoneNumberUtils.extractInfoFromNumber(context, number);

    this.create();
    Timber.i("WINDOW/ START CREATE");
  }

  @Override
  protected void onCreateView(@NonNull LayoutInflater inflater) {
    super.onCreateView(inflater);

    view = (ViewGroup) inflater.inflate(R.layout.window_call_started, null, false);

    unbinder = ButterKnife.bind(this, view);

    // A tap anywhere on the root view dismisses the window the same way as the close button.
    view.setOnClickListener(view -> dismiss());
    if (effect) {
      // The Handler uses the calling thread's looper, so ripples run on that thread; it stays null
      // when effect is false, which onDestroyView checks.
      rippleHandler = new Handler();
      initializeRipple();
    }
  }

  @Override
  protected void onViewCreated() {
    super.onViewCreated();

    if (TextUtils.isEmpty(info.country)) {
      countryView.setVisibility(View.GONE);
    } else {
      countryView.setVisibility(View.VISIBLE);
      countryView.setText(info.country);
    }
    numberView.setText(info.number);

    // Only FIXED_LINE and MOBILE have a label; any other type, or no type, leaves type null.
    String type = null;
    if (info.type != null) {
      switch (info.type) {
        case FIXED_LINE:
          type = typeLandline;
          break;
        case MOBILE:
          type = typeMobile;
          break;
        default:
          break;
      }
    }

    // With type label T and network N the line reads "T - N"; with only N it reads "N"; with
    // neither it is hidden.
    if (TextUtils.isEmpty(type) && TextUtils.isEmpty(info.network)) {
      networkView.setVisibility(View.GONE);
    } else if (TextUtils.isEmpty(type)) {
      networkView.setText(info.network);
    } else {
      String typeString = type + (TextUtils.isEmpty(info.network) ? "" : " - " + info.network);
      networkView.setText(typeString);
    }
    String date = PhoneNumberUtils.getLastCallDate(context, number);
    if (TextUtils.isEmpty(date)) {
      lastdateView.setVisibility(View.GONE);
    } else {
      // The last call date is shown after the last_call string and a space.
      date = lastCallText + " " + date;
      lastdateView.setText(date);
    }
  }

  @Override
  protected void onWindowInitialized() {
    super.onWindowInitialized();
    // A known contact's name is shown at once; otherwise the identifying text stays until the
    // lookup finishes.
    if (ContactUtil.isContact(contact)) {
      nameView.setText(contact.name);
    } else {
      nameView.setText(identifying);
      identifyContact();
    }
  }

  @Override
  protected void onDestroyView() {
    super.onDestroyView();
    // Clearing disposes a lookup still in progress, so its result never reaches the unbound views.
    compositeDisposable.clear();
    if (rippleHandler != null) {
      rippleHandler.removeCallbacks(rippleEffect);
    }
    unbinder.unbind();
  }

  private void identifyContact() {
    // The number is wrapped in a one-item list for numbersToNames, whose map is keyed by number; a
    // missing entry or an empty name falls back to a default Person named by getUnknownName().
    Disposable disposable = Single.just(number).map(Collections::singletonList)
        .flatMap(contactsCollector::numbersToNames).flatMap(result -> {
          if (result.containsKey(number)) {
            Person first = result.get(number);
            if (!TextUtils.isEmpty(first.getName())) {
              return Single.just(first);
            } else {
              return Single.just(
                  Person.createDefault(number, getUnknownName()));
            }
          } else {
            return Single.just(Person.createDefault(number, getUnknownName()));
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            this::updateIdentifiedName, this::handleIdentifyError);
    compositeDisposable.add(disposable);
  }

  /**
   * Errors still end in a default Person, so the identifying text is replaced either way; a
   * LimitException also shows the limit_exceeded toast.
   */
  private void handleIdentifyError(Throwable error) {
    Timber.e(error);
    if (error instanceof LimitException) {
      Toast.makeText(context, limitMessage, Toast.LENGTH_SHORT).show();
    }
    updateIdentifiedName(Person.createDefault(number, getUnknownName()));
  }

  private String getUnknownName() {
    // Uses the formatted number from info, falling back to the raw number when the formatted one
    // is empty.
    return TextUtils.isEmpty(info.number) ? number : info.number;
  }

  private void updateIdentifiedName(Person person) {
    // Returns without touching views if no binding was made.
    if (unbinder == null) {
      return;
    }
    // Only two or more reports count as spam. With 3, the banner gets the spam background and the
    // country line reads "3 " plus spamText. With 0 or 1, the normal background and the country
    // text come back.
    if (person.getTotalSpamReports() > 1) {
      topBanner.setBackground(spamBackground);
      String full = person.getTotalSpamReports() + " " + spamText;
      countryView.setText(full);
      countryView.setVisibility(View.VISIBLE);
    } else {
      topBanner.setBackground(normalBackground);
      countryView.setText(info.country);
    }

    nameView.setText(person.getName());
  }

  private void dismiss() {
    // Both dismissal paths stop StartCallService rather than destroying the window directly.
    context.stopService(new Intent(context, StartCallService.class));
  }

  @Override
  public boolean isFloating() {
    return true;
  }

  @OnClick(R.id.close)
  public void onCloseClicked() {
    dismiss();
  }

  private void initializeRipple() {
    try {
      rippleHandler.postDelayed(rippleEffect, RIPPLE_INTERVAL);
    } catch (Exception e) {
      Timber.e(e);
    }
  }
}
