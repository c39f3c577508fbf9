/*
 * Turns 16-bit samples into little-endian bytes, low byte first.
 */
package com.lanvatia.cube.util;

public final class PcmUtil {

	/**
	 * 16-bit PCM samples as little-endian bytes, two per sample.
	 */
	public static byte[] toBytes(short[] samples) {
		byte[] bytes = new byte[samples.length * 2];
		for (int i = 0; i < samples.length; i++) {
			// The cast keeps the low 8 bits and the shift gives the high 8. For example, 0x1234
			// gives 0x34 then 0x12, and -2 gives 0xFE then 0xFF.
			bytes[2 * i] = (byte) samples[i];
			bytes[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		return bytes;
	}
}
