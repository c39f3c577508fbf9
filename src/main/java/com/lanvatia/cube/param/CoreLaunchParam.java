/*
 * An immutable pair of the online flag and the evaluation kind. getCoreLaunchParams turns the pair
 * into the JSON text the engine takes.
 */
package com.lanvatia.cube.param;

import com.lanvatia.core.CoreType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a session is launched: its kind of evaluation, in the cloud or on the phone.
 */
public class CoreLaunchParam {

	private final boolean online;
	private final CoreType coreType;

	public CoreLaunchParam(boolean online, CoreType coreType) {
		this.online = online;
		this.coreType = coreType;
	}

	public boolean isOnline() {
		return online;
	}

	public CoreType getCoreType() {
		return coreType;
	}

	/**
	 * The launch parameters as the engine takes them, a JSON text.
	 */
	public String getCoreLaunchParams() throws JSONException {
		// With online false and en_word_score this holds "online": false and "coreType":
		// "en.word.score". A null coreType throws NullPointerException here.
		return new JSONObject()
				.put("online", online)
				.put("coreType", coreType.getType())
				.toString();
	}
}
