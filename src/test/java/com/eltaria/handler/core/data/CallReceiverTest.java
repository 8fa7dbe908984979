package com.eltaria.handler.core.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;
import com.eltaria.handler.di.CallHandlerComponent;
import com.eltaria.handler.di.DaggerCallHandlerComponent_CallHandlerDependenciesComponent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallReceiverTest {

    // The component is a process-wide singleton, so the listener and block list it gets are shared
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> blocked = Collections.synchronizedSet(new HashSet<>());

    private static final CallEventsListener listener = new CallEventsListener() {
        @Override public void ringingRegistered(CallEvent event) { events.add("ringing " + event.getType() + " " + event.getNumber()); }
        @Override public void logCheckDataTry(CallLogEvent event) { }
        @Override public void callStarted(CallEvent event) { events.add("started " + event.getType() + " " + event.getNumber()); }
        @Override public void callEnded(CallEvent event) { events.add("ended " + event.getType() + " " + event.getNumber()); }
        @Override public void callMissed(CallEvent event) { events.add("missed " + event.getType() + " " + event.getNumber()); }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        events.clear();
        blocked.clear();
        CallHandlerComponent.initAndGet(DaggerCallHandlerComponent_CallHandlerDependenciesComponent.builder()
                .callHandlerDbApi(() -> blocked::contains)
                .callHandlerListenersApi(() -> listener)
                .callHandlerAppDependencies(RuntimeEnvironment::getApplication)
                .build());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        new CallReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answeredIncomingCallReachesListenerAsStartAndEnd() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5551234");

        assertEquals(List.of("ringing 0 5551234", "started 0 5551234", "ended 0 5551234"), events);
    }

    @Test
    public void blockedNumberIsHungUpWithoutRingingEvent() {
        blocked.add("5550000");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550000");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5550000");

        // The hung-up call ends as missed; the ringing event that opens the caller-ID window never comes
        assertEquals(List.of("missed 2 5550000"), events);
    }
}
