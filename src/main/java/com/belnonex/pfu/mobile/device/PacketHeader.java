/*
 * Groups header bytes, a length and two status flags as package-private fields.
 */
package com.belnonex.pfu.mobile.device;

class PacketHeader {
	byte flags;
	byte type;
	byte subtype;
	int length;
	boolean valid;
	boolean ready;
}
