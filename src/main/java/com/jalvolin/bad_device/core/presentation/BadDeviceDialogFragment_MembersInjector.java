/*
 * Dagger members injector that fills the four @Inject fields of BadDeviceDialogFragment. It keeps
 * one Provider per field and, on each injectMembers call, takes one value from each Provider in a
 * fixed order. The static inject methods assign the package-private fields directly, which works
 * only because this class shares the fragment's package.
 */
package com.jalvolin.bad_device.core.presentation;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadDeviceDialogFragment_MembersInjector implements MembersInjector<BadDeviceDialogFragment> {
    private final Provider<BadDeviceViewSettings> viewSettingsProvider;

    private final Provider<BadDeviceRepository> repositoryProvider;

    private final Provider<BadDeviceDialogListener> listenerProvider;

    private final Provider<TextUtils> textUtilsProvider;

    /**
     * The Providers are only stored here; no values are requested until injectMembers runs.
     */
    public BadDeviceDialogFragment_MembersInjector(Provider<BadDeviceViewSettings> viewSettingsProvider,
                                                   Provider<BadDeviceRepository> repositoryProvider,
                                                   Provider<BadDeviceDialogListener> listenerProvider,
                                                   Provider<TextUtils> textUtilsProvider){
        this.viewSettingsProvider = viewSettingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.listenerProvider = listenerProvider;
        this.textUtilsProvider = textUtilsProvider;
    }

    public static MembersInjector<BadDeviceDialogFragment> create(Provider<BadDeviceViewSettings> viewSettingsProvider,
                                                                  Provider<BadDeviceRepository> repositoryProvider,
                                                                  Provider<BadDeviceDialogListener> listenerProvider,
                                                                  Provider<TextUtils> textUtilsProvider){
        return new BadDeviceDialogFragment_MembersInjector(viewSettingsProvider, repositoryProvider, listenerProvider, textUtilsProvider);
    }

    /**
     * Each call asks every Provider again, so whether the fragment gets fresh or shared instances
     * depends on how those Providers are scoped.
     */
    @Override
    public void injectMembers(BadDeviceDialogFragment instance){
        injectViewSettings(instance, viewSettingsProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectListener(instance, listenerProvider.get());
        injectTextUtils(instance, textUtilsProvider.get());
    }

    /**
     * Each static setter writes one field and performs no null check, so a null from a Provider is
     * stored as is.
     */
    public static void injectViewSettings(BadDeviceDialogFragment instance, BadDeviceViewSettings viewSettings){
        instance.viewSettings = viewSettings;
    }

    public static void injectRepository(BadDeviceDialogFragment instance, BadDeviceRepository repository){
        instance.repository = repository;
    }

    public static void injectListener(BadDeviceDialogFragment instance, BadDeviceDialogListener listener){
        instance.listener = listener;
    }

    public static void injectTextUtils(BadDeviceDialogFragment instance, TextUtils textUtils){
        instance.textUtils = textUtils;
    }
}
