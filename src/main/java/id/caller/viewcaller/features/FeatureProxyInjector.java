/*
 * Builds the dependency graphs of the call handling, call recording and bad-device dialog
 * features, feeding each one from the application component. The two init methods set up their
 * feature's component through initAndGet, and recorderStarter builds nothing itself: it reads
 * whatever CallRecorderComponent.get() returns, so it expects initCallRecorder to have run first.
 * badDeviceDialog builds its component through initAndGet on every call and hands back the result
 * as the dialog API.
 */
package id.caller.viewcaller.features;

import com.jalvolin.bad_device.api.BadDeviceDialogApi;
import com.jalvolin.bad_device.di.BadDeviceComponent;
import com.jalvolin.bad_device.di.DaggerBadDeviceComponent_BadDeviceDependenciesComponent;
import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.di.CallRecorderComponent;
import com.jalvolin.record.di.DaggerCallRecorderComponent_CallRecorderDependenciesComponent;
import com.eltaria.handler.di.CallHandlerComponent;
import com.eltaria.handler.di.DaggerCallHandlerComponent_CallHandlerDependenciesComponent;

import id.caller.viewcaller.di.components.AppComponent;

public class FeatureProxyInjector {
    private static final String LOG_TAG = "FeatureProxyInjector";

    public static RecorderStarter recorderStarter() {
        return CallRecorderComponent.get().recorderStarter();
    }

    public static void initCallHandler() {
        // AppComponent.get() fills every dependency slot of the handler builder, so the
        // application component has to implement each interface the builder asks for.
        CallHandlerComponent.initAndGet(DaggerCallHandlerComponent_CallHandlerDependenciesComponent.builder()
                .callHandlerDbApi(AppComponent.get())
                .callHandlerListenersApi(AppComponent.get())
                .callHandlerAppDependencies(AppComponent.get()).build()
        );
    }

    public static void initCallRecorder() {
        // As with the call handler, the application component fills all five recorder slots:
        // database, config provider, listeners, photo and app dependencies.
        CallRecorderComponent.initAndGet(DaggerCallRecorderComponent_CallRecorderDependenciesComponent.builder()
                .callRecDatabaseApi(AppComponent.get())
                .callRecConfigProviderApi(AppComponent.get())
                .callRecListenersApi(AppComponent.get())
                .callRecPhotoApi(AppComponent.get())
                .callRecAppDependencies(AppComponent.get()).build()
        );
    }

    public static BadDeviceDialogApi badDeviceDialog() {
        // A new dependencies component is built on each call before initAndGet, and its return
        // value is used directly as the dialog API.
        return BadDeviceComponent.initAndGet(DaggerBadDeviceComponent_BadDeviceDependenciesComponent.builder()
                .badDeviceLibDependencies(AppComponent.get())
                .badDeviceAppDependencies(AppComponent.get())
                .build()
        );
    }
}
