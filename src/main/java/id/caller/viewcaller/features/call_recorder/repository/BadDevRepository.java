/*
 * Singleton that Dagger can inject wherever a BadDeviceDialogListener is needed; it holds no state
 * and its close callback has an empty body.
 */
package id.caller.viewcaller.features.call_recorder.repository;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BadDevRepository implements BadDeviceDialogListener {

    @Inject
    public BadDevRepository() {
    }

    @Override
    public void dialogClosed(boolean isDonated) {
    }
}
