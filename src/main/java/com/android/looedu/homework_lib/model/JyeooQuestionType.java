/*
 * Stores a key and value under two sets of fields that differ only in case: Key and Value through
 * getKey, setKey, getValue and setValue, and key and value through getkey, setkey, getvalue and
 * setvalue. The two pairs are never synced, so reading one pair after writing only the other gives
 * null.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class JyeooQuestionType implements Serializable {
	private String Key;
	private String Value;
	private String key;
	private String value;

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		this.Key = key;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		this.Value = value;
	}

	public String getvalue() {
		return value;
	}

	public void setvalue(String value) {
		this.value = value;
	}

	public String getkey() {
		return key;
	}

	public void setkey(String key) {
		this.key = key;
	}

}
