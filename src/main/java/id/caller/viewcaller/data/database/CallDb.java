/*
 * Each row of the recordings table maps to one instance of this plain bean. Room reads and writes
 * the private fields through the getters and setters, which is why every column field has a pair.
 */
package id.caller.viewcaller.data.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity stored in table "recordings", one row per saved call recording.
 */
@Entity(tableName = "recordings")
public class CallDb {

    /**
     * With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns the next rowid; a
     * nonzero id writes that exact row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * The app's call type (CallTypeApp), stored in the column "types".
     */
    @ColumnInfo(name = "types")
    private int type;

    @ColumnInfo(name = "number")
    private String number;

    @ColumnInfo(name = "date")
    private long date;

    /**
     * Length of the recording in seconds.
     */
    @ColumnInfo(name = "duration")
    private int duration;

    /**
     * Stored under the column name file, not filePath, so queries must use file.
     */
    @ColumnInfo(name = "file")
    private String filePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
