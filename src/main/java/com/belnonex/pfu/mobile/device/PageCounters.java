/*
 * Plain holder for a count and a page height and width, all zero initially.
 */
package com.belnonex.pfu.mobile.device;

class PageCounters {
	int count;
	
	int height;
	
	int width;
}
