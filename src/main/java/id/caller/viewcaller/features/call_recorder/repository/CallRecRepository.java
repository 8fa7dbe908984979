/*
 * Singleton bridge between the recording library and the app database. When a recording is
 * reported, saveRecording copies its RecordingInfo into a new CallDb row and stores it.
 * recordingSaved only writes a log line.
 */
package id.caller.viewcaller.features.call_recorder.repository;

import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.rec.RecordingInfo;

import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.features.call_handler.data.CallTypeAdapter;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CallRecRepository implements RecordingDbClient, RecordingListener {

    private static final String LOG_TAG = "CallRecRepository";
    private final RecordingDatabase database;

    @Inject
    public CallRecRepository(RecordingDatabase database) {
        this.database = database;
    }

    @Override
    public void saveRecording(RecordingInfo recordingInfo) {
        CallDb callDb = new CallDb();
        callDb.setDate(recordingInfo.startDate);
        // Stores the library duration divided by 1000, which turns milliseconds into seconds; for
        // example 65000 becomes 65.
        callDb.setDuration(recordingInfo.duration / 1000);
        callDb.setFilePath(recordingInfo.filePath);
        callDb.setNumber(recordingInfo.phoneNumber);
        // CallTypeAdapter maps the library's call type to the app's own call type values.
        callDb.setType(CallTypeAdapter.convertCallType(recordingInfo.callType));

        database.saveCall(callDb);
    }

    @Override
    public void recordingSaved() {
        Timber.tag(LOG_TAG).i("File created");
    }
}
