/*
 * Starts the app-wide services when the process starts, then builds the root Dagger component and
 * caches its subcomponents in static fields. onCreate sets up crash reporting, time zone data,
 * vector drawables, analytics, the root component and the feature proxies, in that order. Most
 * accessors build their subcomponent on the first call and return the cached one until the
 * matching clear method nulls it. Search, settings and premium are built from the main component,
 * so calling them also creates it if needed. Every accessor goes through AppComponent.get(), so
 * none may run before initializeDI.
 */
package id.caller.viewcaller;

import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.eltaria.handler.core.utils.CallHandCrashlytics;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.yandex.metrica.YandexMetrica;

import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.di.components.DaggerAppComponent;
import id.caller.viewcaller.di.components.InfoComponent;
import id.caller.viewcaller.di.components.MainComponent;
import id.caller.viewcaller.di.components.PlayerComponent;
import id.caller.viewcaller.di.components.PremiumComponent;
import id.caller.viewcaller.di.components.SearchComponent;
import id.caller.viewcaller.di.components.SettingsComponent;
import id.caller.viewcaller.di.components.SetupRecComponent;
import id.caller.viewcaller.di.components.SplashComponent;
import id.caller.viewcaller.di.components.TutorialComponent;
import id.caller.viewcaller.di.modules.AppContextModule;
import id.caller.viewcaller.di.modules.InfoModule;
import id.caller.viewcaller.di.modules.SearchModule;
import id.caller.viewcaller.features.FeatureProxyInjector;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class AndroidApplication extends MultiDexApplication {
    /**
     * Kept alongside infoComponent so the accessor can check whether the cached component was
     * built with a usable id and number.
     */
    private static InfoModule infoModule;
    private static InfoComponent infoComponent;
    private static SearchModule searchModule;
    private static SearchComponent searchComponent;
    private static PlayerComponent playerComponent;
    private static SetupRecComponent setupRecComponent;
    private static SplashComponent splashComponent;
    private static TutorialComponent tutorialComponent;
    private static MainComponent mainComponent;
    private static SettingsComponent settingsComponent;
    private static PremiumComponent premiumComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first, so a crash in any later setup step happens with reporting already active.
        initializeCrashlytics();
        JodaTimeAndroid.init(AndroidApplication.this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initializeDebug();
        initializeAppMetrica();
        initializeFBAnalytics();
        // Must run before any component accessor, since they all reach AppComponent.get() directly
        // or through mainComponent().
        initializeDI();

        //start proxies
        FeatureProxyInjector.initCallRecorder();
        FeatureProxyInjector.initCallHandler();
    }

    private void initializeCrashlytics() {
        Fabric.with(AndroidApplication.this, new Crashlytics());
        // Both feature libraries get the Crashlytics instance registered by Fabric.with above, so
        // these calls must follow it.
        CallHandCrashlytics.initialize(Crashlytics.getInstance());
        CallRecCrashlytics.initialize(Crashlytics.getInstance());
    }

    private void initializeAppMetrica() {
        YandexMetrica.activate(AndroidApplication.this, getString(R.string.yandex_key));
        YandexMetrica.enableActivityAutoTracking(AndroidApplication.this);
    }

    private void initializeFBAnalytics() {
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
    }

    private void initializeDI() {
        AppComponent.init(DaggerAppComponent.builder()
                        .appContextModule(new AppContextModule(AndroidApplication.this))
                        .build());
    }

    private void initializeDebug() {
        //add debug options here
    }

    //region ============DI============

    public static InfoComponent infoComponent(long id, String number, String name) {
        // The arguments are used only when rebuilding: the cache is kept while its module has an
        // id other than -1 and a non-null number. For example, a call with id 5 after one with id
        // 3 still returns the id-3 component until clearInfoComponent runs.
        if (infoComponent == null || infoModule == null || infoModule.id == -1 || infoModule.number == null)
            infoComponent = AppComponent.get().plusInfoComponent(infoModule = new InfoModule(id, number, name));
        return infoComponent;
    }

    /**
     * infoModule is left set, but the null component alone forces a rebuild on the next call.
     */
    public static void clearInfoComponent() {
        infoComponent = null;
    }

    public static SearchComponent searchComponent(String number, int nameCount, boolean showInstall) {
        // Same reuse rule as infoComponent: new arguments are ignored while the cached module's
        // number is non-null. It is built from mainComponent(), which creates the main component
        // if absent.
        if (searchComponent == null || searchModule == null || searchModule.number == null)
            searchComponent = mainComponent().plusSearchComponent(searchModule = new SearchModule(number, nameCount, showInstall));
        return searchComponent;
    }

    public static void clearSearchComponent() {
        searchComponent = null;
    }

    public static PlayerComponent playerComponent() {
        if (playerComponent == null) playerComponent = AppComponent.get().plusPlayerComponent();
        return playerComponent;
    }

    public static void clearPlayerComponent() {
        playerComponent = null;
    }

    public static SetupRecComponent setupRecComponent() {
        if (setupRecComponent == null) setupRecComponent = AppComponent.get().plusSetupRecComponent();
        return setupRecComponent;
    }

    public static void clearSetupRecComponent() {
        setupRecComponent = null;
    }

    public static SplashComponent splashComponent() {
        if (splashComponent == null) splashComponent = AppComponent.get().plusSplashComponent();
        return splashComponent;
    }

    public static void clearSplashComponent() {
        splashComponent = null;
    }

    public static TutorialComponent tutorialComponent() {
        if (tutorialComponent == null) tutorialComponent = AppComponent.get().plusTutorialComponent();
        return tutorialComponent;
    }

    public static void clearTutorialComponent() {
        tutorialComponent = null;
    }

    public static MainComponent mainComponent() {
        if (mainComponent == null) mainComponent = AppComponent.get().plusMainComponent();
        return mainComponent;
    }

    /**
     * Search, settings and premium components already built from the old main component stay
     * cached until their own clear methods run.
     */
    public static void clearMainComponent() {
        mainComponent = null;
    }

    public static SettingsComponent settingsComponent() {
        // Settings is a child of the main component, so this also creates the main component on
        // first use.
        if (settingsComponent == null) settingsComponent = mainComponent().plusSettingsComponent();
        return settingsComponent;
    }

    public static void clearSettingsComponent() {
        settingsComponent = null;
    }

    public static PremiumComponent premiumComponent() {
        if (premiumComponent == null) premiumComponent = mainComponent().plusPremiumComponent();
        return premiumComponent;
    }

    public static void clearPremiumComponent() {
        premiumComponent = null;
    }

    //endregion
}
