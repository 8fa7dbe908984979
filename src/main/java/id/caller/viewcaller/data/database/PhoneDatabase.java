/*
 * Runs ContentResolver queries as RxJava Singles on the io scheduler and opens contact photo
 * streams. Both retrieveData overloads wrap the request in Single.just and query inside flatMap,
 * so the query runs when the Single is subscribed to, not when retrieveData is called. Errors pass
 * through handleDbError, which logs the request details and re-emits the original error. The paged
 * overload then falls back to an EmptyCursor response, while the plain overload passes the error
 * on to its caller.
 */
package id.caller.viewcaller.data.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.crashlytics.android.Crashlytics;
import com.dialer.contacts.database.EmptyCursor;

import id.caller.viewcaller.models.CursorRequest;
import id.caller.viewcaller.models.CursorRequestPage;
import id.caller.viewcaller.models.Response;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PhoneDatabase {

    private static final String LOG_TAG = "PhoneDatabase";
    private final ContentResolver resolver;

    @Inject
    public PhoneDatabase(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * The cursor is paired with request.offset. On any failure the Single still succeeds, with an
     * EmptyCursor at that offset, so callers of this overload never see an error.
     */
    public Single<Response<Cursor>> retrieveData(CursorRequestPage request) {
        return Single
                .just(request)
                .flatMap((requested) ->
                        createCursor(requested.uri,
                                requested.projection, requested.selection, requested.selectionArgs, requested.sort)
                )
                .map((cursor) -> new Response<>(request.offset, cursor))
                .onErrorResumeNext((Function<Throwable, Single<Response<Cursor>>>) throwable ->
                        handleDbError(throwable, request).map(
                                cursor -> new Response<>(request.offset, cursor)
                        ).onErrorReturnItem(new Response<>(request.offset, new EmptyCursor()))
                ).subscribeOn(Schedulers.io());
    }

    private Single<Cursor> handleDbError(Throwable throwable, CursorRequest request) {
        // A null projection, null selection arguments or a null selection is written as "none" in
        // the logged message.
        String projection = request.projection != null ? Arrays.asList(request.projection).toString() : "none";
        String selectionArgs = request.selectionArgs != null ? Arrays.asList(request.selectionArgs).toString() : "none";
        String selection = request.selection != null ? request.selection : "none";
        String message = "Projection: " + projection + " Args: " + selectionArgs + " Selection: " + selection;
        // A separate Throwable carries the request description, so the log holds both the query
        // details and the original error.
        Throwable logged = new Throwable(message);
        Crashlytics.logException(logged);
        Timber.e(logged);
        Timber.e(throwable);
        Crashlytics.logException(throwable);
        return Single.error(throwable);
    }

    public Single<Cursor> retrieveData(CursorRequest request) {
        return Single
                .just(request)
                .flatMap((requested) ->
                        createCursor(requested.uri,
                                requested.projection, requested.selection, requested.selectionArgs, requested.sort)
                )
                .onErrorResumeNext(throwable -> handleDbError(throwable, request))
                .subscribeOn(Schedulers.io());
    }

    private Single<Cursor> createCursor(Uri uri, String[] projection, String selection, String[] selectionArgs, String sort) {
        // A null cursor from the provider becomes an EmptyCursor, so callers never receive null.
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sort);
        if (cursor != null) return Single.just(cursor);
        else return Single.just(new EmptyCursor());
    }

    public InputStream getContactPhotoStream(long id) {
            // Builds the contact URI from the id. Passing true asks for the high-resolution photo
            // when one exists, and the result is null when the contact has no photo.
            Uri lookupUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        return ContactsContract.Contacts.openContactPhotoInputStream(
                resolver,
                lookupUri, true);
    }
}
