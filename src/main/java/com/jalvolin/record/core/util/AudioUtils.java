/*
 * Reads an audio file's duration from its metadata with MediaMetadataRetriever, using an injected
 * Context. getDuration checks the file first, then obtains a retriever from getMediaDataRetriever,
 * which tries a URI data source and falls back to a file descriptor, and releases it in every
 * case. Failures are logged to CallRecCrashlytics and are not thrown.
 */
package com.jalvolin.record.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvolin.record.di.CallRec;

import java.io.File;
import java.io.FileInputStream;

import javax.inject.Inject;

@CallRec
public final class AudioUtils {
    private final Context context;

    @Inject
    public AudioUtils(final Context context) {
        this.context = context;
    }

    /**
     * Returns the metadata duration in milliseconds. It returns 0 for a missing or empty file or
     * for empty metadata, and mDef only when an exception occurs, for example unparsable metadata
     * or both data sources failing.
     */
    @SuppressLint("NewApi")
    public int getDuration(String path, int mDef) {
        try {
            File file = new File(path);
            if (file.exists() && file.length() != 0) {
                MediaMetadataRetriever mmr = getMediaDataRetriever(context, path);
                try {
                    String sDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    int nDuration = 0;
                    if (!TextUtils.isEmpty(sDuration)) {
                        nDuration = Integer.parseInt(sDuration);
                    }
                    return nDuration;
                } finally {
                    // Released in finally so the native retriever is freed even when parsing
                    // throws.
                    mmr.release();
                }
            }
            return 0;
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
        }
        return mDef;
    }

    private static MediaMetadataRetriever getMediaDataRetriever(Context context, String path) throws Exception{
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The URI attempt fails over to the descriptor path; its exception is logged and does
            // not reach the caller.
            setMMR(context, mmr, path);
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
            try {
                setMMRUsingFD(mmr, path);
            } catch (Exception fdException) {
                // Released here because the caller never receives this retriever when both sources
                // fail; the exception then goes on to getDuration's catch.
                mmr.release();
                throw fdException;
            }
        }
        return mmr;
    }

    private static void setMMR(Context context, MediaMetadataRetriever mmr, String path){
        Uri uri = Uri.parse(Uri.encode(path));
        mmr.setDataSource(context, uri);
    }

    private static void setMMRUsingFD(MediaMetadataRetriever mmr, String path) throws Exception{
        File file = new File(path);
        FileInputStream inputStream = new FileInputStream(file);
        try {
            mmr.setDataSource(inputStream.getFD());
        } finally {
            inputStream.close();
        }
    }
}
