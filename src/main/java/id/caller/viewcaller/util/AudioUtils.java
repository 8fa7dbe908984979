package id.caller.viewcaller.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * This class contains static utility methods related to audio files.
 */
public class AudioUtils {

    /**
     * Returns the duration in seconds of the audio file at the given path, or 0 if the file
     * is missing or empty. If the duration cannot be read, the given default value (in
     * milliseconds) is converted to seconds and returned instead.
     * <p>
     * Handling errors internally.
     */
    public static long getDuration(final Context context,
            final String sUri, final int defaultValue) {
        // Any failure, including a duration string that does not parse as a long, falls back to
        // defaultValue, read as milliseconds.
        try {
            final File file = new File(sUri);
            // A missing or zero-length file gives 0 without creating a retriever.
            if (!file.exists() || file.length() == 0) {
                return 0;
            }
            final MediaMetadataRetriever mmr = getMediaDataRetriever(context, sUri);
            try {
                final String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                final long duration = !TextUtils.isEmpty(dur) ? Long.parseLong(dur) : 0;
                return toSeconds(duration);
            } finally {
                mmr.release();
            }
        } catch (Exception exception) {
            return toSeconds(defaultValue);
        }
    }

    /**
     * Integer division truncates: 1999 ms gives 1, 999 ms gives 0.
     */
    private static long toSeconds(long value) {
        return value / 1000;
    }

    private static MediaMetadataRetriever getMediaDataRetriever(final Context context,
            final String sUri) throws Exception {
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // The Uri-based source is tried first; if it throws, the file is opened by path and its
        // descriptor is used instead.
        try {
            setMMR(context, mmr, sUri);
        } catch (Exception exception) {
            try {
                setMMRUsingFD(mmr, sUri);
            } catch (Exception fdException) {
                mmr.release();
                throw fdException;
            }
        }
        return mmr;
    }

    private static void setMMR(final Context context, final MediaMetadataRetriever mmr,
            final String sUri) {
        mmr.setDataSource(context, Uri.parse(Uri.encode(sUri)));
    }

    /**
     * Reads the file through its descriptor; the stream is closed once setDataSource returns.
     */
    private static void setMMRUsingFD(final MediaMetadataRetriever mmr, final String sUri)
            throws Exception {
        final File file = new File(sUri);
        final FileInputStream input = new FileInputStream(file);
        try {
            mmr.setDataSource(input.getFD());
        } finally {
            input.close();
        }
    }
}
