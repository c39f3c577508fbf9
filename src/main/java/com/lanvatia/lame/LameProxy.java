/*
 * Static entry points of the MP3 encoder used by LameEncodeThread. init and close do nothing, and
 * encode and flush always report 0 bytes, so nothing is written to the file.
 */
package com.lanvatia.lame;

/**
 * Stand-in for the native LAME MP3 encoder, which is not rebuilt: it encodes nothing, so a
 * recording's MP3 file stays empty.
 */
public final class LameProxy {

    /**
     * The arguments are ignored.
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
    }

    /**
     * @return the number of MP3 bytes written into mp3Buffer
     */
    public static int encode(short[] left, short[] right, int samples, byte[] mp3Buffer) {
        return 0;
    }

    public static int flush(byte[] mp3Buffer) {
        return 0;
    }

    public static void close() {
    }
}
