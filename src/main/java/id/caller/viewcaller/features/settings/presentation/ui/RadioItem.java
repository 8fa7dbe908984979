/*
 * Holds one radio option, an id returned on selection plus a string resource id for its label. It
 * is Parcelable so lists of options can travel in a fragment's arguments.
 */
package id.caller.viewcaller.features.settings.presentation.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioItem implements Parcelable {
	int id;
	int textId;

	public RadioItem(int id, int textId) {
		this.id = id;
		this.textId = textId;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them, id then textId; changing one order
	 * without the other swaps the values.
	 */
	public RadioItem(Parcel in) {
		this.id = in.readInt();
		this.textId = in.readInt();
	}

	public static final Parcelable.Creator<RadioItem> CREATOR = new Creator<RadioItem>() {
		@Override
		public RadioItem createFromParcel(Parcel source) {
			return new RadioItem(source);
		}

		@Override
		public RadioItem[] newArray(int size) {
			return new RadioItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(textId);
	}
}
