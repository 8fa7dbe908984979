/*
 * A parcelable record of one recording for the player: its id, display name, file path and an
 * already formatted duration text. All four fields are final and are set once, either by the
 * public constructor or by reading a parcel.
 */
package id.caller.viewcaller.features.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recording handed to the player, in an intent extra ("audio_item") or in fragment arguments.
 */
public class AudioItem implements Parcelable {

    private final long id;
    private final String name;
    private final String filePath;
    private final String durationText;

    public AudioItem(long id, String name, String filePath, String durationText) {
        this.id = id;
        this.name = name;
        this.filePath = filePath;
        this.durationText = durationText;
    }

    /**
     * The read order must match writeToParcel (id, name, filePath, durationText); a change to one
     * without the other shifts every field.
     */
    protected AudioItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        filePath = in.readString();
        durationText = in.readString();
    }

    /**
     * Android uses this to rebuild an AudioItem from a parcel, for example when the intent extra
     * or the arguments are read.
     */
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDurationText() {
        return durationText;
    }

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors, only a long and three strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeString(durationText);
    }
}
