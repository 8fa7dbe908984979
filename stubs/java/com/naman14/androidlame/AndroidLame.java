package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/**
 * A small working replacement of AndroidLame (not served here), which wraps the native LAME MP3
 * encoder: it hands on to jump3r, the pure-Java LAME port. Input is 16-bit mono PCM at the
 * builder's input rate. jump3r describes formats with javax.sound.sampled, which the JVM host has
 * (a device would not).
 */
public class AndroidLame {

    private final LameEncoder encoder;
    private byte[] pcm = new byte[0];

    AndroidLame(LameBuilder builder) {
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, 1, true, false);
        encoder = new LameEncoder(source, builder.outBitrate,
                builder.outChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        // Without a target format LAME picks the output rate itself.
        encoder.setTargetFormat(new AudioFormat(builder.outSampleRate, 16, builder.outChannels, true, false));
    }

    /**
     * Encodes the first {@code samples} samples of {@code left} (the input is mono, so
     * {@code right} is not read) into {@code mp3buf}.
     *
     * @return the number of MP3 bytes written, 0 while LAME still gathers a frame
     */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        if (pcm.length < samples * 2) pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            pcm[2 * i] = (byte) left[i];
            pcm[2 * i + 1] = (byte) (left[i] >> 8);
        }
        return encoder.encodeBuffer(pcm, 0, samples * 2, mp3buf);
    }

    public void close() {
        encoder.close();
    }
}
