/*
 * Converts Chinese text to pinyin by passing str, the separator and the matching library format
 * straight to the library.
 */
package com.lanvatia.cube.jpinyin;

/**
 * Chinese-to-pinyin conversion; hands on to the jpinyin library (com.github.stuxuhai:jpinyin).
 */
public final class PinyinHelper {

	public static String convertToPinyinString(String str, String separator, PinyinFormat format) throws PinyinException {
		try {
			return com.github.stuxuhai.jpinyin.PinyinHelper.convertToPinyinString(str, separator, format.format);
		} catch (com.github.stuxuhai.jpinyin.PinyinException e) {
			// Rewrapped so that callers deal only with this package's exception type.
			throw new PinyinException(e);
		}
	}
}
