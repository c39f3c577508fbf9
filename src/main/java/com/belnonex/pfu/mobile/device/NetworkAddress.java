/*
 * Holds an address as four bytes, plus a port and a timeout value.
 */
package com.belnonex.pfu.mobile.device;

class NetworkAddress {
	//IP address
	public  byte[] ipBytes;
	
	//port
	public int port; 
	
	//timeout
	public int timeout; 
	
	public NetworkAddress()
	{
		this.ipBytes = new byte[4];
	}
}
