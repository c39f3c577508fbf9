/*
 * Wraps either a PromotionColumnInfo or an IncPromotionColumnInfo, and type tells a reader which
 * one is present: NOMAL_TYPE (0) goes with nomal and INC_PAPER_TYPE (1) goes with inc. Each
 * two-argument constructor fills only its own field and leaves the other null, but it takes type
 * from the caller without checking it.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class HomeAdWarper implements Serializable {

	public static final int NOMAL_TYPE = 0;

	public static final int INC_PAPER_TYPE = 1;

	private int type;

	private PromotionColumnInfo nomal;

	private IncPromotionColumnInfo inc;

	public HomeAdWarper(int type, PromotionColumnInfo nomal) {
		super();
		this.type = type;
		this.nomal = nomal;
	}

	public HomeAdWarper() {
	}

	public HomeAdWarper(int type, IncPromotionColumnInfo inc) {
		super();
		this.type = type;
		this.inc = inc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public PromotionColumnInfo getNomal() {
		return nomal;
	}

	public void setNomal(PromotionColumnInfo nomal) {
		this.nomal = nomal;
	}

	public IncPromotionColumnInfo getInc() {
		return inc;
	}

	public void setInc(IncPromotionColumnInfo inc) {
		this.inc = inc;
	}

}
