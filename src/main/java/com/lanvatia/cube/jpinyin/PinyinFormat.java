/*
 * Each constant holds the library's matching format, which PinyinHelper passes on. Only the
 * tone-number form is available.
 */
package com.lanvatia.cube.jpinyin;

/**
 * Pinyin formats of the jpinyin library (com.github.stuxuhai:jpinyin), under the package the
 * engine's code names.
 */
public enum PinyinFormat {
	WITH_TONE_NUMBER(com.github.stuxuhai.jpinyin.PinyinFormat.WITH_TONE_NUMBER);

	final com.github.stuxuhai.jpinyin.PinyinFormat format;

	PinyinFormat(com.github.stuxuhai.jpinyin.PinyinFormat format) {
		this.format = format;
	}
}
