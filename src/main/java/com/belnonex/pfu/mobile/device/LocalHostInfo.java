/*
 * Collects this phone's Wi-Fi identity into one object: a display name built from the manufacturer
 * and model, the IP address as an int, the Android ID, six bytes parsed from that ID, a
 * screen-size code and the SSID. fromContext is the only code that fills it. It checks the Wi-Fi
 * service and its connection, calls the private setters one after another, and stores the object
 * in the static instance field before returning it. Each failed check or parse returns null to the
 * caller.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

class LocalHostInfo {
	private static LocalHostInfo instance;
	
	private String deviceName = null;
	private int ipAddress = 0;
	private String androidId = null;
	private byte[] macBytes = null;
	private int flags = 0;
	private int screenType;
	private String ssid=null;

	public String getDeviceName() {
		return deviceName;
	}

	private void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getIpAddress() {
		return ipAddress;
	}

	
	private void setIpAddress(int ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	private void setAndroidId(String androidId) {
		this.androidId = androidId;
	}
	
	public byte[] getMacBytes() {
		return macBytes;
	}

	private void setMacBytes(byte[] macBytes) {
		this.macBytes = macBytes;
	}

	private void setFlags(int flags) {
		this.flags = flags;
	}
	
	private void setScreenType(int screenType){
		this.screenType = screenType;
	}

	public LocalHostInfo() {
		
	}

	/**
	 * Synchronized on the class, so concurrent callers build and publish instance one at a time;
	 * each call makes a new object rather than updating the previous one.
	 */
	public synchronized static LocalHostInfo fromContext(Context context) {
		
		if (context == null) {
			Log.d("LocalHostInfo", "Context is null!");
			return null;
		}

		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
		if(wifiManager == null || !wifiManager.isWifiEnabled()) {
			Log.d("LocalHostInfo", "LocalHostInfo: WIFI Not Enabled!");
			return null;
		}
		
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		
		if (wifiInfo == null) {
			Log.d("LocalHostInfo", "LocalHostInfo: WIFI Not Connected!");
			return null;
		}
		
		instance = new LocalHostInfo();
		
		instance.setDeviceName(Build.MANUFACTURER + " - " + Build.MODEL);
		// reverseBytes swaps the four bytes of the reported int, so 0x0501A8C0 becomes 0xC0A80105
		// with 192 in the high byte; 0, which callers treat as no address, stays 0.
		instance.setIpAddress(Integer.reverseBytes(wifiInfo.getIpAddress()));
		String deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), 
				Settings.Secure.ANDROID_ID);
		instance.setAndroidId(deviceId);
		
		// the first six bytes of the Android ID stand in for the MAC address
        try {
        	// Each two-character slice is parsed base 16 and narrowed to a byte, so "a3" gives 163
        	// and is stored as -93; a null ID, an ID shorter than 12 characters or a non-hex slice
        	// throws into the catch below.
        	byte[] macArray = 
        			new byte[]{(byte)Integer.parseInt(deviceId.substring(0, 2), 16), 
					(byte)Integer.parseInt(deviceId.substring(2, 4), 16),
					(byte)Integer.parseInt(deviceId.substring(4, 6), 16),
					(byte)Integer.parseInt(deviceId.substring(6, 8), 16),
					(byte)Integer.parseInt(deviceId.substring(8, 10), 16),
					(byte)Integer.parseInt(deviceId.substring(10, 12), 16)};
        	
        	instance.setMacBytes(macArray);
            
        } catch(Throwable t) {
            Log.e("LocalHostInfo", "Failed to get local mac address bytes.", t);
            t.printStackTrace();
            return null;
        }

		
		instance.setFlags(0);
		
		// Small, normal and undefined layouts all take the else branch and get 0x2001.
		if(((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) ==
				Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
	    	instance.setScreenType(0x2003);
	    }
	    else if (((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) ==
				Configuration.SCREENLAYOUT_SIZE_LARGE)) {
	    	instance.setScreenType(0x2002);
	    }
	    else {
	    	instance.setScreenType(0x2001);
	    }
	    instance.setSsid(wifiInfo.getSSID());
		return instance;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

}
