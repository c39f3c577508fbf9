/*
 * Drives one native engine through AIEngineProxy for recorded evaluation sessions and synthesis
 * sessions. It also plays back a recorded file with MediaPlayer, reads an HTTP directory listing
 * of resource zips, downloads a chosen zip, unpacks local zips and asks the engine for a serial
 * number. All session methods act on the Assignment that CoreService currently holds, fetched with
 * peekAssignment, so a caller must put the assignment in place before calling a start or stop
 * method. Each start that succeeds is meant to be followed by its matching stop: recordStart by
 * recordStop, synthStart by synthStop, replayStart by replayStop. Config and service singletons
 * are fetched on first use and cached in fields.
 */
package com.lanvatia.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.lanvatia.AIConfig;
import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.http.HttpMethod;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.FileHelper;
import com.lanvatia.cube.util.TextUtil;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.media.AIRecorder;
import com.lanvatia.media.OnReplayListener;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Package-private and final; every public-facing step goes through the protected methods below,
 * which share only the two cached singletons and the recording flag.
 */
final class CoreExecutor {

	private static final String TAG = "CoreExecutor";

	/**
	 * Stays null until getConfig first runs; read that field only through getConfig.
	 */
	private AIConfig mConfig;
	/**
	 * Filled on first use by getCoreService; the assignment lookups in every session method go
	 * through it.
	 */
	private CoreService coreService;

	/**
	 * Cleared in recordStart just before the recorder is started; no other method here writes it,
	 * and the executor itself is handed to RecordStartCallback.
	 */
	boolean recording;

	/**
	 * Not synchronized: two threads calling it at once may both call CoreService.getInstance, and
	 * the last value written is the one kept.
	 */
	public CoreService getCoreService() {
		if (this.coreService == null) {
			this.coreService = CoreService.getInstance();
		}
		return this.coreService;
	}

	/**
	 * Lazily caches AIConfig.getInstance(), so later changes to the singleton reference are not
	 * seen once a value is stored.
	 */
	public AIConfig getConfig() {
		if (this.mConfig == null) {
			this.mConfig = AIConfig.getInstance();
		}
		return this.mConfig;
	}


	// Index of the caller's frame in the stack trace, used for the trace logs.
	int medStackIndex = 2;

	/**
	 * Starts a recorded evaluation in two stages: the native engine first, with the current
	 * assignment wrapped in an EngineStartCallback, then the recorder writing to an .mp3 named
	 * after the session id that the engine returned. Each failure stage cleans up what was already
	 * started, so the engine is never left running without a recorder.
	 */
	protected void recordStart(final Context ctxt, final Engine engine,
			final CoreLaunchParam coreLaunchParam,
			final OnLaunchProcessListener processListener,
			final AIRecorder recorder) {
		Log.i(TAG, "recordStart");
		// Every getStackTrace call rebuilds the whole trace, so these four lookups walk the stack
		// four times to pick the frame at medStackIndex for the trace line.
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " " + methodName + " invokes.");

		// The assignment is peeked, not removed, so it stays current in CoreService while this
		// session runs.
		final Assignment assignment = this.getCoreService().peekAssignment();
		Log.i(TAG, "record assignment is " + assignment);
		// The native start writes the session id into this zero-filled buffer; ids longer than 64
		// bytes cannot fit.
		final byte[] session = new byte[64];

		String cfgText = null;
		try {
			// Builds the JSON launch text from the parameters; a JSONException here ends the
			// launch before the engine is touched.
			cfgText = coreLaunchParam.getCoreLaunchParams();
			Log.d(TAG, "cfgText " + cfgText);
		} catch (JSONException e) {
			Log.e(TAG, "cfgText error", e);
			lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			Logger2.error(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " record assignment cfg text null.");

			// The error code depends only on whether the launch parameters are online; the same
			// choice is made in synthStart.
			int err = coreLaunchParam.isOnline() ? 960011 : 961011;
			processListener.onError(err, ErrorCode.getErrorMsg(err, 2));
			// Finishing the assignment ends it on this failure path, as the engine-failure path
			// below does.
			assignment.finish();
			return;
		}
		// Resetting the recorder before the engine starts keeps no state from an earlier session.
		recorder.reset();
		Log.i(TAG, "engine start from " + System.currentTimeMillis());
		// withRunning(true) marks the engine as running and passes it on; only a return of exactly
		// -1 counts as failure, any other value is logged.
		int rv = AIEngineProxy.aiengineStart(engine.withRunning(true),
				cfgText, session, new EngineStartCallback(this, assignment),
				ctxt);
		Log.i(TAG, "engine start to   " + System.currentTimeMillis());
		if (-1 == rv) {

			Log.e(TAG, "engine start failed");
			lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			Logger2.error(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " record assignment engine start failed, engine is " + engine);
			// The engine was already marked running, so it is stopped before the error is
			// reported.
			AIEngineProxy.aiengineStop(engine);
			processListener.onError(rv, ErrorCode.getErrorMsg(rv, 2));
			if (assignment != null) {
				assignment.finish();
			}
			return;
		}
		Log.i(TAG, "engine start rv->" + rv);

		lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.info(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " record assignment engine started, engine is " + engine);

		String recordFilePath = getConfig().getRecordFilePath();
		// String.trim drops characters up to space, which includes the trailing zero bytes; for
		// example, if the engine writes "ab12" followed by 60 zeros, the id is "ab12" and the file
		// is "ab12.mp3".
		String recordingId = new String(session).trim();
		String recordFileName = recordingId + ".mp3";
		Log.d(TAG, "recordFilePath " + recordFilePath);
		Log.d(TAG, "recordingId " + recordingId);
		File recordFile = null;
				try {
				// With no path in the config, recordings go to the app files directory plus a
				// "record" subfolder.
				if (recordFilePath == null) {
				recordFilePath = FileHelper.getFilesDir(ctxt)
				+ File.separator + "record";
				}
				recordFile = new File(recordFilePath, recordFileName);
				} catch (NullPointerException exception) {
				// 保护机制,防止磁盘不安全导致崩溃的情况。
				Log.e(TAG, "record file null crash", exception);
				// The fallback puts the file directly in the files directory, without the "record"
				// subfolder.
				recordFile = new File(FileHelper.getFilesDir(ctxt),
				recordFileName);
				}
				final File dir = recordFile.getParentFile();
				// A leftover file with the same id is deleted so the new recording does not append
				// to or mix with it.
				if (recordFile.exists()) {
				recordFile.delete();
				}
				// Parent folders are created on demand; the mkdirs result is not checked.
				if (!dir.exists()) {
				dir.mkdirs();
				}
				Log.d(TAG, "record file " + recordFilePath + "/" + recordFileName);
		// The assignment gets the path and name so later steps can find the recording.
		assignment.setRecordFile(new RecordFile(recordFilePath, recordFileName));
		recording = false;
		// The callback gets the frame details captured above, plus the listener and engine, so it
		// can log and report on its own thread.
		int rt = recorder.start(recordFile, new RecordStartCallback(this,
				clazzName, methodName, filename, processListener, engine));
		// When the recorder fails, the engine and recorder are both stopped and the method returns
		// before countdown, so the assignment is not advanced.
		if (-1 == rt) {
			AIEngineProxy.aiengineStop(engine);
			recorder.stop();
			return;
		}
		// countdown runs only after both the engine and the recorder have started.
		if (assignment != null) {
			assignment.countdown();
		}

		lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.info(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " record assignment recorder started.");

		Log.d(TAG, "recorder prepare rt->" + rt);
	}

	/**
	 * Stops the current assignment's recorder first so no more audio is fed, then stops the engine
	 * and clears its running mark; the native stop code is returned. With no assignment or
	 * recorder, only the engine is stopped.
	 */
	protected int recordStop(Engine engine) {

		Log.e(TAG, "engine stop at " + System.currentTimeMillis());
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		Assignment assignment = this.getCoreService().peekAssignment();
		Log.d(TAG, "assignment->" + assignment);
		if (null != assignment) {
			AIRecorder recorder = assignment.getRecorder();
			Log.d(TAG, "recorder->" + recorder);
			if (null != recorder) {
				recorder.stop();
			}
		}
		return AIEngineProxy.aiengineStop(engine.withRunning(false));
	}

	/**
	 * Plays srcFile with a fresh MediaPlayer: it is prepared synchronously, stored on the
	 * assignment so replayStop can end it through finish2, and the duration in milliseconds is
	 * sent to onBeforeReplay before playback starts.
	 */
	protected void replayStart(final Context ctxt, File srcFile,
			final OnReplayListener listener) {

		Log.i(TAG, "replayStart");
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		Assignment assignment = this.getCoreService().peekAssignment();
		Log.d(TAG, "replay assignment is " + assignment);

		// A new player per call; reset on a fresh instance leaves it idle, ready for
		// setDataSource.
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(srcFile.getAbsolutePath());

			mediaPlayer.prepare();
			int duration = mediaPlayer.getDuration();
			assignment.setMediaPlayer(mediaPlayer);

			listener.onBeforeReplay(duration);

		} catch (Exception e1) {
			lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
					.getLineNumber();
			clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getClassName();
			filename = Thread.currentThread().getStackTrace()[medStackIndex]
					.getFileName();
			methodName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getMethodName();
			Logger2.error(e1, clazzName + "." + methodName + "(" + filename + ":"
					+ lineNumber + ")" + " media player cannot prepare.");

			listener.onError(940014,
					ErrorCode.getErrorMsg(
							940014, 2));
			assignment.finish2();
			return;
		}

		// The completion listener is attached only after prepare succeeded, so a failed prepare
		// never fires it.
		mediaPlayer
				.setOnCompletionListener(new ReplayCompletionListener(this,
						clazzName, methodName, filename, assignment));
		// If start throws, the failure is only logged; the listener gets no error and the
		// assignment is not finished here.
		try {
			mediaPlayer.start();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
			lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
					.getLineNumber();
			clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getClassName();
			filename = Thread.currentThread().getStackTrace()[medStackIndex]
					.getFileName();
			methodName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getMethodName();
			Logger2.error(e1, clazzName + "." + methodName + "(" + filename + ":"
					+ lineNumber + ")" + " media player start failed.");
		}
	}

	/**
	 * Ends replay by calling finish2 on the current assignment, if there is one; it always returns
	 * 0.
	 */
	protected int replayStop() {
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " " + methodName + " invokes.");
		Assignment assignment = this.getCoreService().peekAssignment();
		if (assignment != null) {
			assignment.finish2();
		}
		return 0;
	}

	/**
	 * Starts a synthesis session the same way recordStart starts the engine, but without a
	 * recorder; the SynthStartCallback wraps the current assignment.
	 */
	protected void synthStart(Context ctx, final Engine engine,
			final CoreLaunchParam coreLaunchParam,
			final OnSyntheProcessListener processListener) {

		Log.d(TAG, "synthStart");
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " " + methodName + " invokes.");
		Assignment assignment = this.getCoreService().peekAssignment();
		Log.d(TAG, "synth assignment is " + assignment);
		final byte[] session = new byte[64];

		String cfgText = null;
		try {
			cfgText = coreLaunchParam.getCoreLaunchParams();
			Log.d(TAG, "cfgText " + cfgText);
		} catch (JSONException e) {
			Log.e(TAG, "cfgText error", e);

			lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
					.getLineNumber();
			clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getClassName();
			filename = Thread.currentThread().getStackTrace()[medStackIndex]
					.getFileName();
			methodName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getMethodName();
			Logger2.error(null, clazzName + "." + methodName + "(" + filename + ":"
					+ lineNumber + ")" + " syn assignment cfg text null.");

			int err = coreLaunchParam.isOnline() ? 960011 : 961011;
			processListener.onError(err, ErrorCode.getErrorMsg(err, 2));

			assignment.finish();

			return;
		}
		int rv = AIEngineProxy.aiengineStart(engine.withRunning(true),
				cfgText, session, new SynthStartCallback(this, assignment), ctx);
		// On start failure the engine is stopped and the method returns; the listener is not
		// called and the assignment is left as it is.
		if (-1 == rv) {
			Log.e(TAG, "engine start failed");
			lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
					.getLineNumber();
			clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getClassName();
			filename = Thread.currentThread().getStackTrace()[medStackIndex]
					.getFileName();
			methodName = Thread.currentThread().getStackTrace()[medStackIndex]
					.getMethodName();
			Logger2.error(null, clazzName + "." + methodName + "(" + filename + ":"
					+ lineNumber + ")" + " syn assignment engine start failed.");
			AIEngineProxy.aiengineStop(engine);
			return;
		}
		lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.info(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " syn assignment engine started.");
		Log.i(TAG, "engine start rv->" + rv);
	}

	/**
	 * Stops the engine and clears its running mark before finishing the current assignment; the
	 * native stop code is returned.
	 */
	protected int synthStop(Engine engine) {
		Log.e(TAG, "engine stop at " + System.currentTimeMillis());
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " " + methodName + " invokes.");
		Assignment assignment = this.getCoreService().peekAssignment();
		int rc = AIEngineProxy.aiengineStop(engine.withRunning(false));
		assignment.finish();
		return rc;
	}

	/**
	 * Fetches an HTML directory listing, converts it to XML with TextUtil.toXml, parses it, and
	 * builds one NativeResource for each .zip row of the first table. Network and parser errors
	 * are printed and then rethrown to the caller.
	 */
	protected List<NativeResource> getNativeEntityList() throws Exception {
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":" + lineNumber + ")" + " " + methodName + " invokes.");
		List<NativeResource> list = new ArrayList<NativeResource>();
		// Fixed listing address; its protocol, host and path also prefix every download link built
		// below.
		String nativeUrl = "http://203.0.113.39/Users/devuser/eval/bin/";

		URL url = null;
		String urlText = null;
		try {
			url = new URL(nativeUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();

			connection.setDoInput(true);
			connection.setRequestMethod(HttpMethod.GET.toString());

			// Connect waits up to 10 s and each read up to 5 s; either timeout throws and is
			// rethrown.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(5 * 1000);

			connection.connect();
			BufferedReader reader = null;
			InputStream in = null;
			InputStreamReader rd = null;
			in = connection.getInputStream();
			rd = new InputStreamReader(in, "utf8");
			reader = new BufferedReader(rd);
			StringBuilder me = new StringBuilder();
			String line = "";
			// Lines are joined with no separator, so the text that reaches toXml has no line
			// breaks.
			while ((line = reader.readLine()) != null) {
				Log.d(TAG, line);
				me.append(line);
			}
			reader.close();
			rd.close();
			in.close();
			connection.disconnect();
			urlText = TextUtil.toXml(me.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// getBytes uses the platform default charset, although the response was decoded as UTF-8.
		ByteArrayInputStream is = new ByteArrayInputStream(urlText.getBytes());
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			// External general and parameter entities are turned off; a parser that rejects these
			// features is still used, with only entity expansion turned off.
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features
		}
		builderFactory.setExpandEntityReferences(false);
		Document document = null;
		try {
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			document = builder.parse(is);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw e;
		} catch (SAXException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		/*
		 * 把xml中的内容一层一层的读取遍历出来.
		 */
		NodeList tableList = document.getElementsByTagName("table");
		// Only the first table element is read; any others are ignored.
		Node table = tableList.item(0);
		NodeList tableChildNodes = table.getChildNodes();

		Log.e(TAG, "tableChildNodes->" + tableChildNodes);

		if (null != tableChildNodes) {
			int len = tableChildNodes.getLength();
			Log.d(TAG, "");
			// Children at index 0 and 1 and the last child are skipped; for example, with 10
			// children the loop handles indexes 2 to 8.
			for (int i = 0; i < len - 1; i++) {
				if (i >= 2) {
					Node tr = tableChildNodes.item(i);
					NodeList trChildNodes = tr.getChildNodes();
					// Within a row, the child at index 1 is taken as the name cell and the child
					// at index 3 as the size cell.
					Node a = trChildNodes.item(1);
					Node size = trChildNodes.item(3);
					String urlText2 = url.getProtocol()
							+ "://"
							+ url.getHost()
							+ url.getPath();
					/*
					 * 1.判读是否以zip结尾.
					 * 2.判断编码类型 en/chn , wrd/snt
					 */
					String doc = a.getTextContent();
					// Only names ending in .zip count. The type comes from the prefix and marker;
					// for example, "eng_wrd_a.zip" gives en_word_score and "chn_snt.zip" gives
					// cn_sent_score, while other names keep a null type but are still added.
					if (null != doc && doc.endsWith(".zip")) {
						CoreType coreType = null;
						if (doc.startsWith("eng")) {
							if (doc.contains("wrd")) {
								coreType = CoreType.en_word_score;
							} else if (doc.contains("snt")) {
								coreType = CoreType.en_sent_score;
							}
						} else if (doc.startsWith("chn")) {
							if (doc.contains("wrd")) {
								coreType = CoreType.cn_word_score;
							} else if (doc.contains("snt")) {
								coreType = CoreType.cn_sent_score;
							}
						}
						String resDir = getConfig().getDownloadFilePath();

						long size2 = 0;
						String textContent = size.getTextContent().trim();
						// Suffix G, M or K scales by powers of 1024 after all letters are removed;
						// for example, "1.5M" gives 1.5 × 1048576 = 1572864. A lower-case "12k"
						// misses the K branch and becomes 12, and text with no digits throws
						// NumberFormatException.
						if (textContent.endsWith("G")) {
							size2 = (long) (Double.parseDouble(textContent
									.replaceAll("[a-zA-Z]", "")) * 1024L
									* 1024L * 1024L);
						} else if (textContent.endsWith("M")) {
							size2 = (long) (Double.parseDouble(textContent
									.replaceAll("[a-zA-Z]", "")) * 1024L * 1024L);
						} else if (textContent.endsWith("K")) {
							size2 = (long) (Double.parseDouble(textContent
									.replaceAll("[a-zA-Z]", "")) * 1024L);
						} else {
							size2 = (long) (Double.parseDouble(textContent
									.replaceAll("[a-zA-Z]", "")));
						}

						String resName = doc;
						// A leading slash is dropped so the prefix's trailing slash is not
						// doubled; "/eng.zip" becomes "eng.zip".
						if (resName.startsWith("/")) {
							resName = resName.substring(1);
						}
						Log.d(TAG, "urlParentPath:" + urlText2 + " textContent:" + resName);
						String urlStr = urlText2 + resName;
						NativeResource res = new NativeResource(coreType,
								resDir, resName, urlStr, size2);
						Log.d(TAG, "nativeResource->" + res);
						list.add(res);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Downloads resource.getUrl() into resDir/resName and returns the same resource object. The
	 * name must resolve inside resDir, checked before any file is opened; any exception is printed
	 * and rethrown.
	 */
	protected NativeResource getNativeEntity(NativeResource resource,
			OnNativeDownloadListener listener) throws Exception {

		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " " + methodName + " invokes.");
		try {
			URL url = new URL(resource.getUrl());
			Log.d(TAG, "url->" + url);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();

			connection.setDoInput(true);
			connection.setRequestMethod(HttpMethod.GET.toString());

			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(5 * 1000);

			connection.connect();
			OutputStream fileOutputStream = null;
			InputStream in = null;
			// The target folder is created if missing; the mkdirs result is not checked.
			File root = new File(resource.getResDir());
			if (!root.exists()) {
				root.mkdirs();
			}
			File target = new File(resource.getResDir(), resource.getResName());
			// A name such as "../x.zip" resolves outside resDir, so the connection is closed and
			// an IOException is thrown before anything is written.
			if (!isInsideDirectory(new File(resource.getResDir(), ""), target)) {
				connection.disconnect();
				throw new IOException("resource name leaves resource directory: "
						+ resource.getResName());
			}
			fileOutputStream = new FileOutputStream(target);
			in = connection.getInputStream();
			// Copies the body in chunks of up to 512 bytes until read returns -1; an existing file
			// of the same name is overwritten.
			byte[] buffer = new byte[512];
			int len;

			while ((len = in.read(buffer, 0, buffer.length)) != -1) {
				fileOutputStream.write(buffer, 0, len);
			}

			in.close();
			fileOutputStream.close();

			return resource;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Compares canonical paths, which resolves ".." and symlinks. The separator added to the base
	 * stops "/res/db2/a" from matching the base "/res/db". The directory itself never counts as
	 * inside itself, since its path lacks the trailing separator.
	 */
	private static boolean isInsideDirectory(File dir, File file)
			throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Builds a JSON request from appKey and secretKey, adding userId and the native device id when
	 * a userId is set. It passes the request to native option 6 in a 512-byte buffer that the
	 * native side also writes its reply into, and returns the reply's serialNumber, or null on any
	 * failure.
	 */
	protected String registerSerialNumber(Context ctx) {
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " " + methodName + " invokes.");
		String cfgText = "";
		if (getConfig().getUserId() != null) {
			String deviceId = getDeviceId(ctx);
			// The values are inserted without JSON escaping, so a quote inside any of them changes
			// the JSON structure.
			cfgText = String
					.format("{\"appKey\":\"%s\",\"secretKey\":\"%s\", \"userId\":\"%s\", \"deviceId\":\"%s\"}",
							getConfig().getAppKey(),
							getConfig().getSecretKey(), getConfig()
									.getUserId(), deviceId);
		} else {
			cfgText = String.format(
					"{\"appKey\":\"%s\",\"secretKey\":\"%s\"}",
					getConfig().getAppKey(), getConfig().getSecretKey());
		}

		// Arrays.copyOf pads with zero bytes up to 512, or cuts a longer request at 512 bytes.
		final byte[] cfgBuffer = Arrays.copyOf(cfgText.getBytes(), 512);
		int ret = AIEngineProxy.aiengineOpt(null,
				6, cfgBuffer, 512);
		// A positive return is taken as the reply length in cfgBuffer; zero or a negative value
		// returns null.
		if (ret > 0) {
			String cfgJsn = new String(cfgBuffer, 0, ret);
			try {
				JSONObject jsonObject = new JSONObject(cfgJsn);
				if (jsonObject.has("serialNumber")) {
					String serialNumber = jsonObject
							.getString("serialNumber");
					Log.d(TAG, "serialNumber -> " + serialNumber);
					return serialNumber;
				}

				// An "error" field is only logged; the method still returns null.
				if (jsonObject.has("error")) {
					String errorCfg = jsonObject.getString("error");
					Log.e(TAG, "serialNumber error " + errorCfg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 设备ID
	 */
	protected String getDeviceId(Context ctx) {
		int lineNumber = Thread.currentThread().getStackTrace()[medStackIndex]
				.getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getClassName();
		String filename = Thread.currentThread().getStackTrace()[medStackIndex]
				.getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
				.getMethodName();
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ":"
				+ lineNumber + ")" + " " + methodName + " invokes.");
		// The native call fills up to 1024 bytes and its return value is ignored; trim drops the
		// unused zero bytes, so an unfilled buffer gives an empty string.
		byte[] buffer = new byte[1024];
		AIEngineProxy.aiengineGetDeviceId(buffer, ctx);
		return new String(buffer).trim();
	}

	/**
	 * For offline parameters, the zips are unpacked on the calling thread before NativeInitTask
	 * starts, so that task always sees unpacked folders; online parameters skip unpacking. The
	 * task runs on a new thread each call.
	 */
	protected void initRes(Context ctx, CoreCreateParam param2) {
		if (!param2.isOnline()) {
			this.unpackResources(param2.getNativeResources());
		}
		new Thread(new NativeInitTask(this, param2)).start();
	}

	/**
	 * Mutable holder for one resource's name, url, version and md5, filled by
	 * parseResourceEntries.
	 */
	private class ResourceEntry {

		private String name;
		private String url;
		private String version;
		private String md5;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		@Override
		public String toString() {
			// Multi-line form used only for logging.
			return "{\n\tname:" + name + "\n\tversion:" + version + "\n\turl:"
					+ url + "\n\tmd5:" + md5 + "\n\n}";
		}

	}

	/**
	 * Returns a NativeResource for each of thirteen fixed core types not covered by the given
	 * list, or null when none are missing. For example, a list covering en_word_score and
	 * cn_sent_score leaves 11 types. List.remove drops one matching entry per resource, and each
	 * type appears once, so duplicates in the input do no harm.
	 */
	private List<NativeResource> getMissingResources(
			List<NativeResource> resources) {
		List<CoreType> coreTypes = new ArrayList<>();
		coreTypes.add(CoreType.en_word_score);
		coreTypes.add(CoreType.en_sent_score);
		coreTypes.add(CoreType.en_pred_score);
		coreTypes.add(CoreType.cn_word_score);
		coreTypes.add(CoreType.cn_sent_score);
		coreTypes.add(CoreType.en_sent_syn);
		coreTypes.add(CoreType.cn_sent_syn);

		coreTypes.add(CoreType.en_strn_exam);
		coreTypes.add(CoreType.en_scne_exam);
		coreTypes.add(CoreType.en_pqan_exam);
		coreTypes.add(CoreType.en_q3a5_exam);
		coreTypes.add(CoreType.en_pict_exam);
		coreTypes.add(CoreType.en_prtl_exam);

		if (null != resources && !resources.isEmpty()) {
			for (NativeResource r : resources) {
				coreTypes.remove(r.getCoreType());
			}
		}

		if (!coreTypes.isEmpty()) {
			List<NativeResource> _resources = new ArrayList<NativeResource>();
			for (CoreType t : coreTypes) {
				NativeResource r = new NativeResource(t);
				_resources.add(r);
			}

			return _resources;
		}

		return null;
	}

	/**
	 * 解压资源
	 * 
	 * @param resources
	 *            要解压的静态资源.
	 */
	final void unpackResources(List<NativeResource> resources) {
		// A null list means the fixed set of fifteen zip names; otherwise each resource gives
		// "<type>.zip". An empty list gives no names and the method returns at once.
		List<String> needUnpackFiles = new ArrayList<String>();
		if (null == resources) {
			needUnpackFiles.add("en.word.score.zip");
			needUnpackFiles.add("en.sent.score.zip");
			needUnpackFiles.add("en.sent.rec.zip");
			needUnpackFiles.add("en.pred.exam.zip");
			needUnpackFiles.add("cn.word.score.zip");
			needUnpackFiles.add("cn.sent.score.zip");
			needUnpackFiles.add("en.sent.syn.zip");
			needUnpackFiles.add("cn.sent.syn.zip");
			needUnpackFiles.add("en.strn.exam.zip");
			needUnpackFiles.add("en.scne.exam.zip");
			needUnpackFiles.add("en.pqan.exam.zip");
			needUnpackFiles.add("en.q3a5.exam.zip");
			needUnpackFiles.add("en.oesy.exam.zip");
			needUnpackFiles.add("en.pict.exam.zip");
			needUnpackFiles.add("en.prtl.exam.zip");
		} else {
			for (NativeResource nativeResource : resources) {
				needUnpackFiles.add(String.format("%s.zip",
						nativeResource.getCoreType().getType()));
			}
		}

		if (needUnpackFiles.isEmpty()) {
			return;
		}

		// Without a configured resource directory nothing is unpacked.
		String resourceDirectory = this.getConfig().getResDirectory();
		if (resourceDirectory == null) {
			return;
		}

		File rootDir = new File(resourceDirectory);
		// Shared "db" folder that gathers the db files from every unpacked resource.
		File dbDirTo = new File(resourceDirectory, "db");
		if (!dbDirTo.exists()) {
			if (!dbDirTo.mkdirs()) {
				Log.e(TAG, "mkdir db failed.");
			}
		}

		for (String filename : needUnpackFiles) {
			File srcFile = new File(rootDir, filename);
			// 将.zip替换为空字符串.
			String targetDirName = filename.replaceAll("\\.[^.]*$", "");
			File dstFile = new File(rootDir, targetDirName);
			// When the zip exists, the old folder is removed first so no stale files stay, then
			// the zip is unzipped and deleted. FileNotFoundException is caught before IOException
			// and falls through to the delete; other IOExceptions skip the delete, so the zip
			// stays for a later run.
			if (srcFile.exists()) {
				// 如果目录已经存在,则删除目录.
				if (dstFile.exists()) {
					FileHelper.deldir(dstFile);
				}

				try {
					InputStream fileInputStream = new FileInputStream(srcFile);

					FileHelper.unzip(fileInputStream, dstFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}

				// 删除srcFile.
				srcFile.delete();
			} else {
				// When there is no zip, the first "db" subfolder of an already unpacked resource
				// has its files moved into the shared db folder and is then deleted. listFiles is
				// null when the folder is missing, so nothing happens then; renameTo results are
				// not checked.
				File[] listFiles = dstFile.listFiles();
				if (null != listFiles && listFiles.length > 0) {
					for (File listFile : listFiles) {
						if (listFile.isDirectory() && "db".equals(listFile.getName())) {
							File[] dbFiles = listFile.listFiles();

							for (File dbFile : dbFiles) {
								if (dbFile.isFile()) {
									dbFile.renameTo(new File(dbDirTo,
											dbFile.getName()));
								}
							}
							FileHelper.deldir(listFile);
							break;
						}
					}
				}
			}
		}
		Log.d(TAG, "============== native resource ready! ==============");
	}

	/**
	 * 解析xml资源.
	 */
	private List<ResourceEntry> parseResourceEntries(InputStream inputStream) {
		// Parses an XML stream and collects one ResourceEntry for the first element of each of
		// seven named types. Each entry takes its version, url and md5 from child elements matched
		// without regard to case. Any exception is printed and the entries gathered so far are
		// returned.
		List<ResourceEntry> list = new ArrayList<ResourceEntry>();
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
					.newInstance();
			try {
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory
					.newDocumentBuilder();
			Document parse = documentBuilder.parse(inputStream);

			// en.word.score
			NodeList elementsByTagName = parse
					.getElementsByTagName("en.word.score");
			// Only the first element with this name is used; later duplicates are ignored, and a
			// child with none of the three names is skipped.
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// en.sent.score
			elementsByTagName = parse.getElementsByTagName("en.sent.score");
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// en.pred.score
			elementsByTagName = parse.getElementsByTagName("en.pred.score");
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// cn.word.score
			elementsByTagName = parse.getElementsByTagName("cn.word.score");
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// cn.sent.score
			elementsByTagName = parse.getElementsByTagName("cn.sent.score");
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// en.sent.syn
			elementsByTagName = parse.getElementsByTagName("en.sent.syn");
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// cn.sent.syn
			elementsByTagName = parse.getElementsByTagName("cn.sent.syn");
			if (null != elementsByTagName && elementsByTagName.getLength() > 0) {
				Node item = elementsByTagName.item(0);
				String nodeName = item.getNodeName();
				ResourceEntry resource = new ResourceEntry();
				resource.setName(nodeName);
				NodeList nodeList = item.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node childNode = nodeList.item(i);
					String childNodeName = childNode.getNodeName();
					String textContent = childNode.getTextContent();
					if ("version".equalsIgnoreCase(childNodeName)) {
						resource.setVersion(textContent);
					}
					if ("url".equalsIgnoreCase(childNodeName)) {
						resource.setUrl(textContent);
					}
					if ("md5".equalsIgnoreCase(childNodeName)) {
						resource.setMd5(textContent);
					}
				}
				list.add(resource);
			}

			// vad
			elementsByTagName = parse.getElementsByTagName("vad");
			// Unlike the named types above, every vad element adds its own entry named "vad".
			for (int i = 0; i < elementsByTagName.getLength(); i++) {
				ResourceEntry resource = new ResourceEntry();
				resource.setName("vad");
				Node item = elementsByTagName.item(i);
				String childNodeName = item.getNodeName();
				String textContent = item.getTextContent();
				if ("version".equalsIgnoreCase(childNodeName)) {
					resource.setVersion(textContent);
				} else if ("url".equalsIgnoreCase(childNodeName)) {
					resource.setUrl(textContent);
				} else if ("md5".equalsIgnoreCase(childNodeName)) {
					resource.setMd5(textContent);
				}
				list.add(resource);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
