/*
 * Each constant carries the dotted name the engine takes for a kind of evaluation. CoreLaunchParam
 * writes that name, taken from getType, as the "coreType" value of the launch JSON.
 */
package com.lanvatia.core;

/**
 * The kinds of evaluation; getType names the native resource of each.
 */
public enum CoreType {
	en_word_score("en.word.score"),
	en_sent_score("en.sent.score"),
	en_pred_score("en.pred.score"),
	cn_word_score("cn.word.score"),
	cn_sent_score("cn.sent.score"),
	en_sent_syn("en.sent.syn"),
	cn_sent_syn("cn.sent.syn"),
	en_strn_exam("en.strn.exam"),
	en_scne_exam("en.scne.exam"),
	en_pqan_exam("en.pqan.exam"),
	en_q3a5_exam("en.q3a5.exam"),
	en_pict_exam("en.pict.exam"),
	en_prtl_exam("en.prtl.exam");

	private final String type;

	CoreType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
