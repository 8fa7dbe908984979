/*
 * Mutable list item for a recorded call: the number is fixed at construction and every other field
 * is filled in through setters. equals and hashCode both read only id, so the item works as a key
 * in hash sets and maps of selected recordings. Changing id while the item is inside such a set or
 * map makes it unreachable there.
 */
package id.caller.viewcaller.main.model;

import android.graphics.Bitmap;
import android.net.Uri;

import id.caller.viewcaller.features.search.model.Searchable;

/**
 * A recorded call as the lists show it. Two items are equal when they stand for the same
 * recording (same id), so a selection survives the list being converted again.
 */
public class RecordingUI implements Searchable {

    /**
     * Stays 0 until setId is called, so all items without an id compare equal to each other.
     */
    private long id;
    /**
     * The only final field; it is set once, by the constructor.
     */
    private final String number;
    private String name;
    private Uri photoUri;
    private Bitmap photoBitmap;
    /**
     * Starts at -1 and keeps that value until setContactId is called.
     */
    private long contactId = -1;
    private String duration;
    private int type;
    private String filePath;
    private String time;
    private int headerId;
    private String headerValue;
    private boolean identified;

    public RecordingUI(String number) {
        this.number = number;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }

    public boolean isIdentified() {
        return identified;
    }

    public void setIdentified(boolean identified) {
        this.identified = identified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Name, number, photo and the other fields are ignored; two items with the same id are
        // equal whatever else differs.
        return id == ((RecordingUI) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does; id 4294967297 gives 1 ^ 1, which is 0.
        return (int) (id ^ (id >>> 32));
    }
}
