/*
 * Shows a contact picture in an ImageView. It uses a bitmap given by the caller, or else a photo
 * loaded from a uri with Picasso, or else a drawn tile with the name's first letter on a colour
 * picked from the name. One shared manager is kept in a static field. Each loadPhoto call builds a
 * fresh letter tile, which also serves as the placeholder and error image in the uri case.
 */
package com.dialer.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Puts a contact's photo into an image view, or a coloured tile with the first letter of the
 * name when the contact has no photo.
 */
public class ContactPhotoManager {

    /**
     * Created by the first getInstance call; later calls return this instance and ignore the
     * context they pass.
     */
    private static ContactPhotoManager instance;

    private final Context context;

    private ContactPhotoManager(Context context) {
        this.context = context;
    }

    public static ContactPhotoManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context rather than the one passed in, so the shared instance
            // does not keep a short-lived context alive.
            instance = new ContactPhotoManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A bitmap already loaded wins over the photo uri; the letter tile shows until the uri's photo
     * is loaded, and stays when it fails.
     */
    public void loadPhoto(ImageView view, Uri photoUri, Bitmap photoBitmap, String displayName) {
        Drawable letterTile = new LetterTileDrawable(displayName);
        if (photoBitmap != null) {
            view.setImageBitmap(photoBitmap);
        } else if (photoUri != null) {
            // fit() makes Picasso wait until the view is measured and then resize the photo to
            // that size; centerCrop then fills the view.
            Picasso.with(context)
                    .load(photoUri)
                    .placeholder(letterTile)
                    .error(letterTile)
                    .fit()
                    .centerCrop()
                    .into(view);
        } else {
            view.setImageDrawable(letterTile);
        }
    }

    /**
     * The colour is chosen by the name, so a contact keeps the same colour.
     */
    private static class LetterTileDrawable extends Drawable {
        private static final int[] COLORS = {0xffdb4437, 0xffe91e63, 0xff9c27b0, 0xff3f51b5,
                0xff4285f4, 0xff039be5, 0xff0f9d58, 0xffff9800, 0xff795548, 0xff607d8b};

        private final Paint background = new Paint();
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String letter;

        LetterTileDrawable(String displayName) {
            // Takes the first code point, not the first char, so a letter outside the basic plane
            // is not cut in half.
            letter = TextUtils.isEmpty(displayName) ? ""
                    : displayName.substring(0, displayName.offsetByCodePoints(0, 1)).toUpperCase();
            // The sign bit is cleared before the modulo so the index stays in 0..9. For example, a
            // hash of -5 becomes 2147483643, which gives index 3. A null name takes colour 0.
            background.setColor(COLORS[((displayName == null ? 0 : displayName.hashCode()) & 0x7fffffff) % COLORS.length]);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.drawRect(bounds, background);
            // The letter size is half the shorter side, e.g. 32 for a 96 by 64 tile.
            text.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyph vertically.
            canvas.drawText(letter, bounds.exactCenterX(),
                    bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
