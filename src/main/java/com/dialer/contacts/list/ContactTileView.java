package com.dialer.contacts.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dialer.contacts.ContactPhotoManager;

import id.caller.viewcaller.models.PeopleUI;

/**
 * A contact's tile: the photo (or letter) filling it, the name along its bottom. A tap hands the
 * contact to the listener.
 */
public class ContactTileView extends FrameLayout implements View.OnClickListener {

    private final ImageView photo;
    private final TextView name;
    private Listener listener;
    private ContactPhotoManager photoManager;
    private PeopleUI contact;

    public ContactTileView(Context context) {
        super(context);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        name = new TextView(context);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setTextColor(Color.WHITE);
        name.setBackgroundColor(0x80000000);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        name.setPadding(padding * 2, padding, padding * 2, padding);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPhotoManager(ContactPhotoManager photoManager) {
        this.photoManager = photoManager;
    }

    /**
     * A contact without a name shows its number.
     */
    public void loadFromContact(PeopleUI contact) {
        this.contact = contact;
        String displayName = contact.namePrimary != null ? contact.namePrimary : contact.number;
        name.setText(displayName);
        photoManager.loadPhoto(photo, contact.photoUri, contact.photoBitmap, displayName);
    }

    public PeopleUI getContact() {
        return contact;
    }

    /**
     * A contact with a lookup uri goes to the listener as a contact, which may have several
     * numbers to choose from; one without goes as its number.
     */
    @Override
    public void onClick(View v) {
        if (listener == null || contact == null) {
            return;
        }
        if (contact.lookupUri != null) {
            Rect targetRect = new Rect();
            getGlobalVisibleRect(targetRect);
            listener.onContactSelected(contact.lookupUri, targetRect);
        } else {
            listener.onCallNumberDirectly(contact.number);
        }
    }

    public interface Listener {
        void onContactSelected(Uri contactLookupUri, Rect targetRect);

        void onCallNumberDirectly(String phoneNumber);

        int getApproximateTileWidth();
    }
}
