/*
 * An immutable Room row holding one blocked number, which is also its primary key, so the same
 * number maps to one row.
 */
package id.caller.viewcaller.features.windows.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room entity stored in table "blocked", one row per blocked number.
 */
@Entity(tableName = "blocked")
public class BlockedContact {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "number")
    private final String number;

    /**
     * Room builds rows through this constructor, matching its parameter to the number field.
     */
    public BlockedContact(@NonNull String number) {
        this.number = number;
    }

    @NonNull
    public String getNumber() {
        return number;
    }
}
