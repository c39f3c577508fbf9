/*
 * An immutable pair of type and text. toJsonResult builds a new JsonResult on each call, so
 * editing a result's text leaves the message unchanged.
 */
package com.lanvatia.cube.output;

/**
 * A message of the engine as it arrives: its type and JSON text.
 */
public class JsonMessage {

	private final int type;
	private final String text;

	public JsonMessage(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public JsonResult toJsonResult() {
		return new JsonResult(type, text);
	}
}
