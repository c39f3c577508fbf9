/*
 * Converts a word to pinyin as a Callable, so it can be handed to an executor, and call simply
 * returns what fetchPinyin produces. fetchPinyin posts the word, Base64-encoded, as a form field
 * to an HTTP endpoint and reads a JSON reply. If the request, the parsing or a reported error
 * throws, it converts the word locally with PinyinHelper instead, writing tones as numbers.
 */
package com.lanvatia.core;

import android.util.Base64;
import android.util.Log;

import com.lanvatia.cube.jpinyin.PinyinException;
import com.lanvatia.cube.jpinyin.PinyinFormat;
import com.lanvatia.cube.jpinyin.PinyinHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;

class PinyinCloudTask implements Callable {

	final CoreService service;
	final String word;
	
	PinyinCloudTask(CoreService service, String word) {
		this.service = service;
		this.word = word;
	}

	@Override
	public Object call() throws Exception {
		return this.fetchPinyin();
	}

	// Asks the pinyin service first; falls back to local conversion on any failure.
	public String fetchPinyin() throws Exception {

		HttpURLConnection httpURLConnection = null;

		// Starts as the word itself, so a reply with no error object, or with errno 0 but no data,
		// returns the original word unchanged.
		String pinyin = word;
		try {
			URL url = new URL("http://203.0.113.20:8099/api/v1/topinyin");

			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setRequestMethod("POST");
			
			// NO_WRAP keeps the encoded word on one line. getBytes uses the platform default
			// charset, so those are the bytes the server decodes.
			String encodedString = Base64.encodeToString(word.getBytes(), Base64.NO_WRAP);
			
			String content = String.format("word=%s", encodedString);
			DataOutputStream os = new DataOutputStream(httpURLConnection.getOutputStream());
			// writeBytes keeps only the low byte of each char, which is enough here because the
			// body is plain ASCII.
			os.writeBytes(content);
			os.flush();
			os.close();

			InputStream is = httpURLConnection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			
			String line;
			StringBuilder responseDataStringBuilder = new StringBuilder();
		    // Lines are joined without separators, which leaves the JSON intact because newlines
		    // between JSON tokens are only whitespace.
		    while((line = br.readLine()) != null){
		    	responseDataStringBuilder.append(line);
		    }
		    
		    JSONObject object = new JSONObject(responseDataStringBuilder.toString());
		    Log.d("AAA", object.toString());
		    
		    // The pinyin is read only when an error object is present with errno 0. A non-zero
		    // errno becomes an exception whose message is the info text, which sends control to
		    // the local fallback.
		    if (object.has("error")) {
		    	JSONObject errorObject = object.getJSONObject("error");
		    	if(errorObject.getInt("errno") != 0){
		    		throw new Exception(errorObject.getString("info"));
		    	} else if (object.has("data")) {
		    		JSONObject dataObject = object.getJSONObject("data");
		    		pinyin = dataObject.getString("pinyin");
		    	}
		    }
		    
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// Newlines are stripped before local conversion. If PinyinHelper also fails, the
				// stripped word is what gets returned.
				pinyin = word.replaceAll("\n", "");
				pinyin = PinyinHelper.convertToPinyinString(pinyin, " ", PinyinFormat.WITH_TONE_NUMBER);
			} catch (PinyinException e2) {
				e2.printStackTrace();
			}
		} finally {
			// Runs on success and on failure. The connection is still null only if building the
			// URL or opening the connection threw.
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}

		return pinyin;
	}

}
