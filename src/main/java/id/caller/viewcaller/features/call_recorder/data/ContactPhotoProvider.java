/*
 * Supplies a contact's photo for a phone number by reading the shared AppCache entry and cropping
 * any cached bitmap into a circle; a number without a cached bitmap yields null.
 */
package id.caller.viewcaller.features.call_recorder.data;

import android.graphics.Bitmap;
import android.support.annotation.WorkerThread;

import com.jalvolin.record.core.data.api.PhotoProvider;

import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.models.CacheContactInfo;
import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactPhotoProvider implements PhotoProvider {

    private final ImagesUtils imageUtils;
    private final AppCache appCache;

    @Inject
    public ContactPhotoProvider(ImagesUtils imageUtils, AppCache appCache) {
        this.imageUtils = imageUtils;
        this.appCache = appCache;
    }

    /**
     * Annotated for worker threads; the cache lookup and the circular crop both run synchronously
     * on the calling thread.
     */
    @WorkerThread
    @Override
    public Bitmap getPhotoByNumber(String number) {
        CacheContactInfo info = appCache.getCachedInfo(number);
        if (info.photoBitmap != null) {
            return imageUtils.getCircularBitmap(info.photoBitmap);
        }
        return null;
    }
}
