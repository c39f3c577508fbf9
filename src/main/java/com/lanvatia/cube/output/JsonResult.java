/*
 * The type is fixed at construction, while the text can be replaced through setJsonText, for
 * example when a later step rewrites the JSON.
 */
package com.lanvatia.cube.output;

/**
 * A result handed to the caller: its type (1 error, 2 vad, 3 sound, 4 segment, 5 evaluate) and
 * JSON text.
 */
public class JsonResult {

	private final int jsonType;
	private String jsonText;

	public JsonResult(int jsonType, String jsonText) {
		this.jsonType = jsonType;
		this.jsonText = jsonText;
	}

	public int getJsonType() {
		return jsonType;
	}

	public String getJsonText() {
		return jsonText;
	}

	public void setJsonText(String jsonText) {
		this.jsonText = jsonText;
	}
}
