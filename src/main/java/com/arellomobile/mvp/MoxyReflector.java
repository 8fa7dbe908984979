/*
 * Holds three lookup tables, filled once when the class loads. They map a presenter class to its
 * view-state provider, a fragment class to its presenter binders, and a strategy class to one
 * strategy instance. The three static getters only read these tables and none of them adds
 * entries, so a class not listed in the static block gets null back. Keys are matched by exact
 * Class equality through HashMap, so a subclass of a listed presenter or fragment does not inherit
 * its parent's entry.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MoxyReflector {

    /**
     * Maps a presenter class to its $$ViewStateProvider object. getViewState casts each value to
     * ViewStateProvider, so every value put here must be of that type or the lookup throws
     * ClassCastException.
     */
    private static Map<Class<?>, Object> sViewStateProviders;
    /**
     * Maps a fragment class to a fixed-size list of binder objects; each list built below holds
     * exactly one binder. getPresenterBinders hands out this list object itself, not a copy.
     */
    private static Map<Class<?>, List<Object>> sPresenterBinders;
    /**
     * Maps a strategy class to one strategy instance; every caller asking for that class gets the
     * same object.
     */
    private static Map<Class<?>, Object> sStrategies;

    static {
        // Eighteen presenters are registered, one provider object per class, reused for every
        // lookup. A presenter that needs a view state needs its own put here, otherwise
        // getViewState returns null for it.
        sViewStateProviders = new HashMap<>();
        sViewStateProviders.put(id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter.class, new id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter.class, new id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter.class, new id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter.class, new id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter.class, new id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.search.presenter.SearchPresenter.class, new id.caller.viewcaller.features.search.presenter.SearchPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter.class, new id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter.class, new id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter.class, new id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter.class, new id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter.class, new id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.splash.presenter.SplashPresenter.class, new id.caller.viewcaller.features.splash.presenter.SplashPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.features.splash.presenter.TutorialPresenter.class, new id.caller.viewcaller.features.splash.presenter.TutorialPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter.class, new id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter.class, new id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.main.home.presenter.MainPresenter.class, new id.caller.viewcaller.main.home.presenter.MainPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter.class, new id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter$$ViewStateProvider());
        sViewStateProviders.put(id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter.class, new id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter$$ViewStateProvider());

        // Eighteen fragments are registered, one binder each. Arrays.asList gives a fixed-size
        // list, so adding or removing binders throws UnsupportedOperationException. Every caller
        // gets the same list, so replacing an element with set would change what all later lookups
        // see.
        sPresenterBinders = new HashMap<>();
        sPresenterBinders.put(id.caller.viewcaller.features.call_recorder.presentation.ui.SetupRecordFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.call_recorder.presentation.ui.SetupRecordFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.dialpad.ui.DialpadFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.dialpad.ui.DialpadFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.info.presentation.ui.ContactInfoFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.info.presentation.ui.ContactInfoFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.player.presentation.ui.PlayerFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.player.presentation.ui.PlayerFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.premium.presentation.ui.PremiumDialogFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.premium.presentation.ui.PremiumDialogFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.search.ui.SearchFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.search.ui.SearchFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.settings.presentation.ui.SettingsCallerIdFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.settings.presentation.ui.SettingsCallerIdFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.settings.presentation.ui.SettingsCustomizationFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.settings.presentation.ui.SettingsCustomizationFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.settings.presentation.ui.SettingsFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.settings.presentation.ui.SettingsFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.settings.presentation.ui.SettingsNotificationsFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.settings.presentation.ui.SettingsNotificationsFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.settings.presentation.ui.SettingsRecorderFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.settings.presentation.ui.SettingsRecorderFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.splash.ui.SplashFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.splash.ui.SplashFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.features.splash.ui.TutorialFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.features.splash.ui.TutorialFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.main.contacts.presentation.ui.ContactsFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.main.contacts.presentation.ui.ContactsFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.main.favorites.presentation.ui.FavoritesFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.main.favorites.presentation.ui.FavoritesFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.main.home.ui.MainFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.main.home.ui.MainFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.main.recent.presentation.ui.RecentFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.main.recent.presentation.ui.RecentFragment$$PresentersBinder()));
        sPresenterBinders.put(id.caller.viewcaller.main.recorder.presentation.ui.RecordingFragment.class, Arrays.<Object>asList(new id.caller.viewcaller.main.recorder.presentation.ui.RecordingFragment$$PresentersBinder()));

        // Only two strategy classes are registered; getStrategy returns null for any other class,
        // including subclasses of these two.
        sStrategies = new HashMap<>();
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    }

    /**
     * Looks up the presenter class, then asks the provider it finds for a view state. The provider
     * is called again on every lookup, so whatever its getViewState does runs each time.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        // For an unregistered presenter class, null is returned without calling any provider, so
        // callers must handle a missing view state.
        if (viewStateProvider == null) {
            return null;
        }

        return viewStateProvider.getViewState();
    }

    /**
     * Returns the stored list itself, or null for a class that is not registered. It never returns
     * an empty list here, so a caller must check for null before iterating.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Example: getStrategy(AddToEndSingleStrategy.class) returns the instance made when the class
     * loaded, and a second call returns that same object. Strategies are therefore shared by
     * everything that looks them up.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
