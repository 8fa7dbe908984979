/*
 * Declares the scoped Dagger component for call recording and holds one process-wide instance of
 * it in a static field. initAndGet builds that instance from a CallRecorderDependencies on its
 * first call. get returns it afterwards and throws if nothing was built yet. The nested component
 * is one way to supply those dependencies, by assembling them from five separate API interfaces,
 * and it must exist before initAndGet is called.
 */
package com.jalvolin.record.di;

import com.jalvolin.record.api.CallRecAppDependencies;
import com.jalvolin.record.api.CallRecConfigProviderApi;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.api.CallRecListenersApi;
import com.jalvolin.record.api.CallRecPhotoApi;
import com.jalvolin.record.api.RecorderStarterApi;
import com.jalvolin.record.core.data.service.AudioRecordService;

import dagger.Component;

import timber.log.Timber;

@CallRec
@Component(
        modules = CallRecorderApiModule.class,
        dependencies = CallRecorderDependencies.class
)
public abstract class CallRecorderComponent implements RecorderStarterApi {

    private final static String LOG_TAG = "CALL.REC.LIB_" + CallRecorderComponent.class.getSimpleName();

    /**
     * Volatile so that the unsynchronized null check in initAndGet sees a fully built component
     * published by another thread.
     */
    private static volatile CallRecorderComponent sCallRecorderComponent;

    /**
     * Double-checked locking means only the first call uses its argument. Later calls log a
     * warning and return the existing component, ignoring the dependencies they pass.
     */
    public static CallRecorderComponent initAndGet(CallRecorderDependencies dependencies) {
        if (sCallRecorderComponent == null) {
            synchronized (CallRecorderComponent.class) {
                if (sCallRecorderComponent == null) {
                    Timber.tag(LOG_TAG).w("Create new component");
                    sCallRecorderComponent = DaggerCallRecorderComponent.builder()
                            .callRecorderDependencies(dependencies)
                            .build();
                } else {
                    Timber.tag(LOG_TAG).w("Component already exist!");
                }
            }
        } else {
            Timber.tag(LOG_TAG).w("Component already exist!");
        }
        return sCallRecorderComponent;
    }

    public static CallRecorderComponent get() {
        if (sCallRecorderComponent == null) {
            throw new RuntimeException("You must call 'initAndGet(..)' method");
        }
        return sCallRecorderComponent;
    }

    public abstract void inject(AudioRecordService service);

    @CallRec
    @Component(
                dependencies = {
                        CallRecDatabaseApi.class,
                        CallRecConfigProviderApi.class,
                        CallRecListenersApi.class,
                        CallRecPhotoApi.class,
                        CallRecAppDependencies.class
                }
    )
    public interface CallRecorderDependenciesComponent extends CallRecorderDependencies {

    }
}
