/*
 * Decodes, shrinks and displays contact photos. getPhotoBitmap opens a contact's photo stream and
 * hands it to decodeUri. decodeUri picks a power-of-two sample size with calculateInSampleSize,
 * then caps the longest side at the image_size dimension with resizeImage. setPhoto and
 * setPhotoUriFirst put a bitmap, a Picasso-loaded uri or a default drawable into an ImageView, and
 * getCircularBitmap masks a bitmap to a circle. The loading and display methods log errors,
 * including OutOfMemoryError, and fall back to null or the default image.
 */
package id.caller.viewcaller.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import id.caller.viewcaller.R;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ImagesUtils {

    /**
     * Target edge in pixels: the image_size dimension truncated to int. width and height both
     * equal it, so sampling and resizing aim at a square box.
     */
    private final int maxSize;

    private final int width;
    private final int height;

    @Inject
    public ImagesUtils(Context context) {
        maxSize = (int) context.getResources().getDimension(R.dimen.image_size);

        this.width = maxSize;
        this.height = maxSize;
    }

    public Bitmap decodeUri(InputStream stream) {
        System.gc();

        Bitmap bitmap = null;
        try {
            // The bounds pass reads the stream, so it is buffered and reset for the real decode.
            stream = new BufferedInputStream(stream);
            // The mark limit covers the whole stream, so reset can rewind after the bounds pass
            // however many bytes it read.
            stream.mark(Integer.MAX_VALUE);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.reset();

            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            options.inMutable = true;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bitmap = BitmapFactory.decodeStream(stream, null, options);
            // If the decode returns null, resizeImage throws on it, the catch runs, and the method
            // returns null.
            bitmap = resizeImage(bitmap, maxSize);

        } catch (Exception | OutOfMemoryError e) {
            Timber.e(e);
            Crashlytics.logException(e);
            bitmap = null;
        }

        Timber.i("Size %s", bitmap);

        System.gc();
        return bitmap;
    }

    /**
     * Scales down so the longer side equals maxLength and keeps the aspect ratio with integer
     * division. For example, 2000x1000 with maxLength 500 becomes 500x250. A bitmap already within
     * maxLength is returned as is. Otherwise the input is recycled, so the caller must use only
     * the returned bitmap.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int maxLength) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) <= maxLength) {
            return bitmap;
        }

        if (width > height) {
            height = height * maxLength / width;
            width = maxLength;
        } else {
            width = width * maxLength / height;
            height = maxLength;
        }
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return resized;
    }

    /**
     * Doubles the sample size while half of each side, divided by it, stays at least 80% of the
     * request. For example, 4000x3000 with a request of 500x500 has halves 2000 and 1500 against a
     * threshold of 400. Size 1 passes, size 2 passes (1000, 750), and size 4 fails because 1500/4
     * is 375, so the result is 4 and the decode is about 1000x750. An image within the request on
     * both sides gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight * 0.8
                    && (halfWidth / inSampleSize) >= reqWidth * 0.8) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * An id of 0 returns null without any query. Otherwise the contact's photo is opened with the
     * high-resolution preference on and decoded, and the stream is closed afterwards. The method
     * returns null when the contact has no photo or any step fails.
     */
    public Bitmap getPhotoBitmap(ContentResolver contentResolver, long id) {
        if (id != 0) {

            try {
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);

                InputStream stream = null;

                if (uri != null) {
                    stream = ContactsContract.Contacts
                            .openContactPhotoInputStream(contentResolver, uri,
                                    true);
                }

                if (stream != null) {
                    try {
                        return decodeUri(stream);
                    } finally {
                        stream.close();
                    }
                }

            } catch (Exception | OutOfMemoryError e) {
                Timber.e(e);
                Crashlytics.logException(e);
            }
        }
        return null;
    }

    /**
     * The default is set first, so it shows while Picasso loads. A ready bitmap wins over the uri,
     * and the uri is loaded with fit, so Picasso scales it to the view's measured size.
     */
    public static void setPhoto(Uri uri, Bitmap bitmap, Drawable defaultImage, ImageView view) {
        try {
            setDefault(defaultImage, view);

            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (uri != null) {
                Picasso.with(view.getContext())
                        .load(uri)
                        .fit()
                        .into(view);
            } else {
                setDefault(defaultImage, view);
            }
        } catch (OutOfMemoryError | Exception e) {

            Crashlytics.logException(e);
            Timber.e(e);

            setDefault(defaultImage, view);
        }
    }

    /**
     * Reverses setPhoto's priority: the uri beats the bitmap and loads without fit. The default is
     * set only when both are null or an error is caught.
     */
    public static void setPhotoUriFirst(Uri uri, Bitmap bitmap, Drawable defaultImage, ImageView view) {
        try {

            if (uri != null) {
                Picasso.with(view.getContext())
                        .load(uri)
                        .into(view);
            } else if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                setDefault(defaultImage, view);
            }

        } catch (OutOfMemoryError | Exception e) {
            Crashlytics.logException(e);
            Timber.e(e);

            setDefault(defaultImage, view);
        }
    }

    /**
     * Output is a square with the shorter side as its edge. A filled circle of radius half that
     * side is drawn, then the bitmap is drawn with SRC_IN so only pixels under the circle remain.
     * Because the source rect is drawn at full size onto the smaller canvas, the top-left square
     * is kept. For example, 300x200 gives 200x200 with radius 100, showing the left 200 columns.
     */
    public Bitmap getCircularBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        Bitmap output;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        // The circle's color never appears in the result; with SRC_IN only the circle's coverage
        // decides which bitmap pixels are kept.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float r;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            r = bitmap.getHeight() / 2;
        } else {
            r = bitmap.getWidth() / 2;
        }

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(r, r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    private static void setDefault(Drawable defaultImage, ImageView view) {
        view.setImageDrawable(defaultImage);
    }
}
