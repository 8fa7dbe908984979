/*
 * Wraps a native library loaded when the class is initialized and drives its recording phases for
 * an AudioRecord. The constructor runs native init once and remembers whether it succeeded;
 * startPhaseOne retries init if needed, then passes the recorder and the device SDK level to
 * phase1. startPhaseTwo calls phase2 only after a successful init, and finalize calls destroy when
 * the object is collected.
 */
package com.jalvolin.record.core;

import android.media.AudioRecord;
import android.os.Build;

import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

import timber.log.Timber;

@CallRec
public final class RecordingHelper {
    static {
        // Runs once per class load; if the library cannot be loaded, class initialization fails
        // with UnsatisfiedLinkError and no instance can be made.
        System.loadLibrary("alame");
    }

    static String libLame = "alame";

    private int sdkLevel = Build.VERSION.SDK_INT;

    protected long systemCtx = 0;

    private static final Object lock = new Object();
    private static final String LOG_TAG = "CALL.REC.LIB_" + RecordingHelper.class.getSimpleName();

    private boolean initialized;
    private static final String TAG = "AudioConf";

    @Inject
    public RecordingHelper() {
        this.initialized = init();
        Timber.tag(LOG_TAG).i("LIB INITIALIZED %s", initialized);
    }

    @Override
    protected void finalize() {
        Timber.tag(LOG_TAG).i("LIB DESTROY %s", initialized);
        destroy();
    }

    public boolean startPhaseOne(AudioRecord recorder, int samplingRate, int channel) {

        if (!this.initialized) {
            initialized = init();
        }

        Timber.tag(LOG_TAG).i("LIB startPhase1 %s", initialized);
        if (this.initialized) {
            boolean loaded = phase1(recorder, sdkLevel);
            Timber.tag(LOG_TAG).i("LIB phase1 %s", loaded);
            return loaded;
        } else {
            // A failed init is reported and returns false instead of calling into native code.
            CallRecCrashlytics.logException(new Throwable("Alame isn't inited"));
            return false;
        }

    }

    public void startPhaseTwo() {
        if (this.initialized) {
            phase2();
        }
    }

    public native boolean init_recorder(int android_stream_type,
                                        AudioRecord recoder,
                                        int android_recoder_audio_source);

    public native boolean phase1(AudioRecord recorder, int sdk);
    private native boolean init();
    public native void phase2();
    public native void setPhase(int phase);

    public native void destroy();
}
