/*
 * Root singleton dependency graph for the app. It combines the listed modules, exposes a map of
 * data sources keyed by string, creates the per-screen subcomponents and injects fields into
 * activities, fragments, services and a window. It also implements the API interfaces of the call
 * handler, call recorder and bad-device libraries, so one instance can be handed to those
 * libraries as their dependency provider. A single instance is held statically: init must run once
 * before any call to get, and a second init fails.
 */
package id.caller.viewcaller.di.components;

import android.support.annotation.NonNull;

import com.jalvolin.bad_device.api.BadDeviceAppDependencies;
import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.record.api.CallRecAppDependencies;
import com.jalvolin.record.api.CallRecConfigProviderApi;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.api.CallRecListenersApi;
import com.jalvolin.record.api.CallRecPhotoApi;
import com.eltaria.handler.api.CallHandlerAppDependencies;
import com.eltaria.handler.api.CallHandlerDbApi;
import com.eltaria.handler.api.CallHandlerListenersApi;

import dagger.Component;
import dagger.internal.Preconditions;

import id.caller.viewcaller.base.activities.BaseActivity;
import id.caller.viewcaller.di.modules.AppContextModule;
import id.caller.viewcaller.di.modules.DatabaseModule;
import id.caller.viewcaller.di.modules.InfoModule;
import id.caller.viewcaller.di.modules.NavigationModule;
import id.caller.viewcaller.di.modules.PhoneModule;
import id.caller.viewcaller.di.modules.SourcesModule;
import id.caller.viewcaller.di.modules.WebModule;
import id.caller.viewcaller.features.call_handler.di.CallHandlerModule;
import id.caller.viewcaller.features.call_recorder.di.BadDeviceModule;
import id.caller.viewcaller.features.call_recorder.di.CallRecModule;
import id.caller.viewcaller.features.dialpad.ui.DialpadFragment;
import id.caller.viewcaller.features.search.ui.SearchFragment;
import id.caller.viewcaller.features.windows.data.services.EndCallService;
import id.caller.viewcaller.features.windows.data.services.StartCallService;
import id.caller.viewcaller.features.windows.presentation.EndCallWindow;
import id.caller.viewcaller.main.contacts.presentation.ui.ContactsFragment;
import id.caller.viewcaller.main.favorites.presentation.ui.FavoritesFragment;
import id.caller.viewcaller.main.recent.presentation.ui.RecentFragment;
import id.caller.viewcaller.main.repository.DataSource;

import java.util.Map;

import javax.inject.Singleton;

/**
 * App component that provides dependencies
 */
@Singleton
@Component(modules = {
        AppContextModule.class,
        SourcesModule.class,
        NavigationModule.class,
        DatabaseModule.class,
        PhoneModule.class,
        WebModule.class,
        CallHandlerModule.class,
        CallRecModule.class,
        BadDeviceModule.class})
@SuppressWarnings("checkstyle:LineLength")
public abstract class AppComponent
        implements CallHandlerListenersApi, CallHandlerDbApi, CallHandlerAppDependencies,
        BadDeviceLibDependencies,
        CallRecDatabaseApi, CallRecPhotoApi, CallRecListenersApi, CallRecConfigProviderApi, CallRecAppDependencies,
        BadDeviceAppDependencies {

    // Data sources keyed by string. MainModule's provider methods read this same Map<String,
    // DataSource> binding with keys such as "calls_all_all", "calls_all_week" and "contacts_all".
    public abstract Map<String, DataSource> sources();

    // single instance, set once by init()
    private volatile static AppComponent sInstance;

    // Returns the stored instance. If init has not run yet, checkNotNull throws a
    // NullPointerException with the init hint, so no code may call this before application setup
    // calls init.
    @NonNull
    public static AppComponent get() {
        return Preconditions.checkNotNull(sInstance, "AppComponent is not initialized yet. Call init first.");
    }

    // Stores the instance exactly once. A second call throws IllegalArgumentException even if the
    // same instance is passed, so the graph cannot be replaced in place.
    public static void init(@NonNull AppComponent appComponent) {
        if (sInstance != null) {
            throw new IllegalArgumentException("AppComponent is already initialized.");
        }
        sInstance = appComponent;
    }

    // *** SUBCOMPONENTS ***
    public abstract MainComponent plusMainComponent();
    // Takes the InfoModule that carries the contact id, number and name for the new info scope.
    // The other subcomponent factories here take no argument.
    public abstract InfoComponent plusInfoComponent(InfoModule infoModule);
    public abstract SplashComponent plusSplashComponent();
    public abstract TutorialComponent plusTutorialComponent();
    public abstract PlayerComponent plusPlayerComponent();
    public abstract SetupRecComponent plusSetupRecComponent();

    // *** INJECTIONS ***
    public abstract void inject(BaseActivity a);

    // Each inject method fills the @Inject members of the passed object from this graph. The
    // method is chosen by the argument's static type, so a subclass passed as its parent type gets
    // only the parent's members injected.
    public abstract void inject(RecentFragment f);
    public abstract void inject(FavoritesFragment f);
    public abstract void inject(ContactsFragment f);
    public abstract void inject(SearchFragment f);
    public abstract void inject(DialpadFragment f);
    // Services and the end-call window are injected the same way, from the app-wide bindings only,
    // without opening any subcomponent.
    public abstract void inject(StartCallService s);
    public abstract void inject(EndCallService s);
    public abstract void inject(EndCallWindow w);

}
