package com.dialer.contacts.database;

import android.database.MatrixCursor;

/**
 * A cursor with no columns and no rows, returned where a query failed.
 */
public class EmptyCursor extends MatrixCursor {

    public EmptyCursor() {
        super(new String[0]);
    }
}
