package id.caller.viewcaller;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Test provider data (contacts, call log): an in-memory SQLite table per URI path, holding the rows a test
 * inserts (stored as text, as selection arguments come). A query runs its own projection, selection and sort order on that table; columns it names that
 * no row has read null; a path with no rows answers an empty cursor.
 */
public class TableProvider extends ContentProvider {

    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    private static String table(Uri uri) {
        return "\"" + String.join("_", uri.getPathSegments()) + "\"";
    }

    private boolean exists(String table) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE name = ?",
                new String[]{table.substring(1, table.length() - 1)})) {
            return c.getCount() > 0;
        }
    }

    private void addColumns(String table, Collection<String> columns) {
        if (!exists(table)) db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY)");
        List<String> have = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) have.add(c.getString(1));
        }
        for (String column : columns) {
            if (!have.contains(column)) db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column + "\" TEXT");
        }
    }

    /** Inserts a row of (column, value) pairs at the uri, through the app's content resolver. */
    public static void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String table = table(uri);
        if (!exists(table)) return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        if (projection != null) addColumns(table, Arrays.asList(projection));
        return db.query(table, projection, selection, args, null, null, sort);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        addColumns(table(uri), values.keySet());
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
