/*
 * Binds two interfaces to implementations for the @CallRec component: RecorderStarter resolves to
 * RecordServiceStarter and RecorderStateListener to Recorder.
 */
package com.jalvolin.record.di;

import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.service.RecordServiceStarter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CallRecorderApiModule {

    @Binds
    @CallRec
    public abstract RecorderStarter provideRecorderStarter(RecordServiceStarter serviceStarter);

    /**
     * Requests for the listener reuse the component's single scoped Recorder instance instead of
     * creating another.
     */
    @Binds
    @CallRec
    public abstract RecorderStateListener provideRecorderStateListener(Recorder recorder);
}
