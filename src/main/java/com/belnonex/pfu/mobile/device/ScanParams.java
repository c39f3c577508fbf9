/*
 * Plain holder for scan settings; fields keep Java defaults, false and zero, until set.
 */
package com.belnonex.pfu.mobile.device;

class ScanParams {
	boolean grayscale;

	/** page width */
	int width;

	/** page height */
	int height;

	/** resolution */
	int dpi;

	/** true to scan both side */
	boolean duplex;

	/** brightness */
	int brightness;

	/** contrast */
	int contrast;

}
