/*
 * process returns its argument unchanged, so null stays null and no JSON is parsed.
 */
package com.lanvatia.cube.policy;

/**
 * The post-processing of English sentence scores. Its rule is part of the native engine's scoring,
 * which is not rebuilt, and the engine stand-in gives no scores: the text is handed back as it is.
 */
public class ScorePostProcess {

	public String process(String jsonText) {
		return jsonText;
	}
}
