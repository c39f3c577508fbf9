/*
 * Wraps the library's exception so that callers catch one type.
 */
package com.lanvatia.cube.jpinyin;

/**
 * A failed pinyin conversion of the jpinyin library (com.github.stuxuhai:jpinyin).
 */
public class PinyinException extends Exception {

	public PinyinException(Throwable cause) {
		// Keeps the cause's message and the cause itself.
		super(cause.getMessage(), cause);
	}
}
