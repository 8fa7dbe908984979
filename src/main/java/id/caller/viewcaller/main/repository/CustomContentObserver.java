/*
 * Bridges Android content-change notifications to one callback: each change is logged with the
 * observer's name and then forwarded to the listener, dispatched through the handler given to the
 * constructor.
 */
package id.caller.viewcaller.main.repository;

import android.database.ContentObserver;
import android.os.Handler;

import timber.log.Timber;

public class CustomContentObserver extends ContentObserver {

    private final String name;
    private final OnChangeListener listener;

    public CustomContentObserver(Handler handler, String name, OnChangeListener listener) {
        super(handler);
        this.name = name;
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        Timber.i("CONTENT CHANGED %s", name);
        listener.onChanged();
    }

    public interface OnChangeListener {
        void onChanged();
    }
}
