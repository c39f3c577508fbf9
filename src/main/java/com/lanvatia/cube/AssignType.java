/*
 * An assignment's type selects between these two kinds of work.
 */
package com.lanvatia.cube;

/**
 * What an assignment does: score a recording or synthesise speech.
 */
public enum AssignType {
	score, syn
}
