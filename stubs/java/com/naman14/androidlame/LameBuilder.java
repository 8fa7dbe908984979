package com.naman14.androidlame;

/**
 * A small working replacement of AndroidLame's settings builder (not served here): the settings
 * of an MP3 encoder for 16-bit mono PCM, handed to {@link AndroidLame}.
 */
public class LameBuilder {

    int inSampleRate;
    int outChannels;
    int outBitrate;
    int outSampleRate;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    /** In kbps. */
    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
