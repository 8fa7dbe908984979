/*
 * Mutable holder for a group of calls with one party, with the per-call ids, types, times and
 * recordings kept in parallel collections. Equality covers positions, sizes, ids, types, time,
 * date id, favorite and id, but not name, number, photo or the spam and blocked flags.
 */
package id.caller.viewcaller.models;

import android.graphics.Bitmap;
import android.net.Uri;

import id.caller.viewcaller.data.database.CallDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CallsGroup {
    public String name;
    public String number;
    public Uri photoUri;
    public Bitmap photoBitmap;
    public boolean hidden;

    /**
     * Call times in milliseconds. The list object is final, but its contents can change.
     */
    public final List<Long> millisDate = new ArrayList<>();
    public long groupDate;

    public String time;
    public String date;

    public int dateId;

    public int size;

    /**
     * -1 is the start value for toPosition and fromPosition until a position is assigned.
     */
    public int toPosition = -1;

    public int fromPosition = -1;

    public final List<Long> ids = new ArrayList<>();
    public final List<Integer> types = new ArrayList<>();

    public boolean favorite;
    public boolean autoIdentified;
    /**
     * Stored records keyed by a Long id.
     */
    public final Map<Long, CallDb> recordings = new HashMap<>();

    public long id;

    public boolean spam = false;
    public boolean blocked = false;

    @Override
    public String toString() {
        // Leaves out groupDate, recordings, autoIdentified, spam, blocked and the numeric call
        // ids.
        return "CallsGroup{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", photoUri=" + photoUri +
                ", photoBitmap=" + photoBitmap +
                ", hidden=" + hidden +
                ", millisDate=" + millisDate +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", dateId=" + dateId +
                ", size=" + size +
                ", toPosition=" + toPosition +
                ", fromPosition=" + fromPosition +
                ", types=" + types +
                ", favorite=" + favorite +
                ", id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallsGroup that = (CallsGroup) o;

        // Two groups that differ only in name, number, photo, hidden, millisDate, date,
        // recordings, autoIdentified, spam or blocked compare equal.
        return groupDate == that.groupDate &&
                dateId == that.dateId &&
                size == that.size &&
                toPosition == that.toPosition &&
                fromPosition == that.fromPosition &&
                favorite == that.favorite &&
                id == that.id &&
                Objects.equals(ids, that.ids) &&
                Objects.equals(types, that.types) &&
                Objects.equals(time, that.time);
    }

    /**
     * The hash reads the same fields as equals, including the mutable lists. Changing a group stored in
     * a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groupDate, time, dateId, size, toPosition, fromPosition,
                ids, types, favorite, id);
    }
}
