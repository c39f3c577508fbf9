/*
 * Shares two path lists and two flags between the page-adding worker in PdfBuilder and its
 * callers.
 */
package com.belnonex.pfu.mobile.device;

import java.io.File;
import java.util.LinkedList;

class PageQueue {
	public boolean stopped;

	public boolean ready;

	public LinkedList<String> waitList;

	public LinkedList<String> savedList;

	public PageQueue() {
		this.stopped = false;
		this.ready = false;
		this.waitList = new LinkedList<String>();
		this.savedList = new LinkedList<String>();
	}

	/**
	 * Removes every path from the given list, deleting each file that still exists, so the list
	 * always ends empty.
	 */
	public void deleteFiles(LinkedList<String> l_lList) {
		while (l_lList.size() != 0) {
			File tempDeleteFile = new File(l_lList.removeFirst());
			if (tempDeleteFile.exists()) {
				tempDeleteFile.delete();
			}
		}
	}
}
