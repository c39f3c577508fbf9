package com.belnonex.pfu.mobile.device;

class StatusFlags 
{
	public boolean ready;
	public boolean valid; 
	
	/**
	 * Both flags start true, unlike the false default they would otherwise have.
	 */
	public StatusFlags()
	{
		this.ready = true;
		this.valid = true;
	}
}
