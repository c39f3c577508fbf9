/*
 * Keeps one callback per Engine between aiengineStart and aiengineStop. Start writes a fresh
 * session id into the caller's buffer and registers the callback. Feed accepts audio and keeps
 * none of it. Stop takes the callback out and calls it once with an error message of type 1 and an
 * empty id. So a session must be started before its stop reports anything, and each start yields
 * at most one report.
 */
package com.lanvatia;

import android.content.Context;
import android.provider.Settings;

import com.lanvatia.core.Engine;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stand-in for the bridge to the native speech-evaluation engine, which is not rebuilt. A session
 * starts (its id is written into the id buffer) and takes the audio fed to it, but scores nothing:
 * when it stops, its callback gets an error result (type 1) saying that no engine is present.
 * It issues no serial number (aiengineOpt answers -1); the device id is the platform's ANDROID_ID.
 */
public final class AIEngineProxy {

	/**
	 * Receives the engine's results of a session: type 1 error, 2 vad, 3 sound, 4 segment,
	 * 5 evaluate; data holds size bytes of JSON.
	 */
	public interface Callback {
		int run(byte[] id, int type, byte[] data, int size);
	}

	/**
	 * The weak keys let an Engine that nothing else references drop out with its callback; the
	 * synchronized wrapper lets start and stop run on different threads without corrupting the
	 * map.
	 */
	private static final Map<Engine, Callback> sessions = Collections.synchronizedMap(new WeakHashMap<Engine, Callback>());

	public static int aiengineStart(Engine engine, String param, byte[] id, Callback callback, Context context) {
		byte[] session = UUID.randomUUID().toString().replace("-", "").getBytes();
		// A UUID string has 36 characters, and dropping its 4 dashes leaves 32 bytes. A 16-byte
		// buffer gets the first 16, and a 64-byte buffer keeps its last 32 bytes unchanged.
		System.arraycopy(session, 0, id, 0, Math.min(session.length, id.length));
		sessions.put(engine, callback);
		return 0;
	}

	public static int aiengineFeed(Engine engine, byte[] data, int size) {
		return 0;
	}

	public static int aiengineStop(Engine engine) {
		// Removing the entry rather than reading it means a second stop for the same engine finds
		// null and calls nothing.
		Callback callback = sessions.remove(engine);
		if (callback != null) {
			byte[] result = "{\"errId\":-1,\"error\":\"no native engine\"}".getBytes();
			callback.run(new byte[0], 1, result, result.length);
		}
		return 0;
	}

	public static int aiengineOpt(Object engine, int opt, byte[] buffer, int size) {
		return -1;
	}

	public static void aiengineGetDeviceId(byte[] buffer, Context context) {
		// When ANDROID_ID comes back null the buffer is left as it was; otherwise its bytes are
		// copied and cut to the buffer's length.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null) {
			byte[] bytes = id.getBytes();
			System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length));
		}
	}
}
