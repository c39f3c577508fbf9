/*
 * Keeps one eagerly created manager that binds a scanner device type on first use. Binding sets
 * the DeviceFinder's receive port and the ScanController's category, and hands the application
 * context to the finder and the static helpers. searchForDevices and findDeviceUnicast follow one
 * sequence: refuse while a search is active, require a Wi-Fi address from LocalHostInfo, then
 * start the finder and report the outcome as an SSDeviceError code. Device lists and keep-alive
 * calls go straight to the same finder.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PFUSSDeviceManager extends PFUDeviceManager{

	//define device type
	   public static final int PFUDEVICETYPE_SCANSNAP = 0x1036;
	   
	   /**
	    * Each constant is one distinct bit (8, 16, 64, 256), so several can be OR-ed into one
	    * value without overlap.
	    */
	   public static final int PFUSCANSNAP_IX100 = 0x8;
	   public static final int PFUSCANSNAP_IX1100 = 0x0010;
	   public static final int PFUSCANSNAP_IX500 = 0x0040;
	   public static final int PFUSCANSNAP_IX1500 = 0x0100;
	private static PFUSSDeviceManager instance = new PFUSSDeviceManager();

	static PFULog logger = PFULog.getInstance();

	private DeviceFinder deviceFinder;

	static ScanController deviceStats = new ScanController();

	String sessionTimestamp = null;

	PFUSSDeviceManager()
	{
	      deviceFinder = new DeviceFinder();
	      //sessionTimestamp
	      Date date = new Date(); 
	      // The pattern yields 18 characters ending in a three-digit millisecond field; the trim
	      // below cuts this to 17, so 589 ms becomes 58.
	      DateFormat formatter = new SimpleDateFormat("MM:dd:HH:mm:ss:SSS");
	      sessionTimestamp = formatter.format(date);
	      // drop the last digit of the milliseconds
	      sessionTimestamp = sessionTimestamp.substring(0, sessionTimestamp.length()-1);
	}
	
	public static PFUSSDeviceManager getDeviceManager(int nDeviceType, Context appContext)
	{
		// Binding happens once: after a type is stored, later calls return the same instance
		// whatever type or context they pass, and initContext does not run again. While still
		// unbound, an unlisted type returns null and the manager stays unbound.
		if(instance.m_nDeviceType == 0)
		{
		    if((nDeviceType == PFUDEVICETYPE_SCANSNAP) || 
		       (nDeviceType == 4167) || 
		       (nDeviceType == 4192)){
				instance.m_nDeviceType = nDeviceType;
				instance.deviceFinder.setDeviceType(nDeviceType);
				// 0x1036 (4150) and 4192 both use port 55274 with CATEGORY_SCANSNAP+1; 4167 falls
				// to the else branch with port 55284 and CATEGORY_ALTERNATE+1.
				if(nDeviceType==PFUDEVICETYPE_SCANSNAP)
				{
					instance.deviceFinder.setReceivePort(55274);
					deviceStats.setDeviceCategory(ScanController.CATEGORY_SCANSNAP+1);
				}else if(nDeviceType==4192)
				{
					instance.deviceFinder.setReceivePort(55274);
					deviceStats.setDeviceCategory(ScanController.CATEGORY_SCANSNAP+1);
				}
				else
				{
					instance.deviceFinder.setReceivePort(55284);
					deviceStats.setDeviceCategory(ScanController.CATEGORY_ALTERNATE+1);
				}
				instance.initContext(appContext);
				
			}
		    else
		        return null;
		}
		
		return instance;
	}

	static PFUSSDeviceManager getInstance()
	{
		return instance;
	}

	void addHostInfo(HostInfo hostInfo)
	{
		if(deviceFinder != null)
		{
			deviceFinder.startKeepAlive(hostInfo);
		}
	}

	void stopDeviceFinding()
	{
		if(deviceFinder != null)
		{
			deviceFinder.stopKeepAlive();
		}
	}

	@Override
	public PFUDeviceError searchForDevices(int nSearchForType)
	{
		
		logger.addLog("", "Method : Begin", 2);

		// A search already running yields 40964 at once, without the closing log line.
		if(deviceFinder.deviceFindingActive)
		{
			logger.addLog("", "Finding", 2);
			return new SSDeviceError(40964);
		}

		deviceFinder.setSearchForType(nSearchForType);

		LocalHostInfo hostInfo = LocalHostInfo.fromContext(deviceFinder.m_appContext);

		if((hostInfo == null) || (hostInfo.getIpAddress() == 0))
		{
			logger.addLog("", "WIFI shutdown during search for devices.", 2);
			logger.addLog("", "Method : End", 2);
		    return new SSDeviceError(40969);
		}

		if(deviceFinder.startDeviceFinding(true, null) == true){
			logger.addLog("", "Method : End", 2);
			return new SSDeviceError(0);
		}
		else
		{
			logger.addLog("", "err : SSDEVICEERR_UNKNOWERR", 1);
			logger.addLog("", "Method : End", 2);
			return new SSDeviceError(65535);
		}


	}

	@Override
	public PFUDeviceError findDeviceUnicast(String pDeviceAddress)
	{

		logger.addLog("", "Method : Begin", 2);

		// The address is checked before the busy test, so a bad address gives 40962 even while
		// another search runs.
		if(!SecurityUtils.isValidIpAddress(pDeviceAddress))
		{
			logger.addLog("", "err : SSDEVICEERR_PARAMERR", 1);
			logger.addLog("", "Method : End", 2);
			return new SSDeviceError(40962);
		}

		if(deviceFinder.deviceFindingActive)
		{
			logger.addLog("", "Finding", 2);
			return new SSDeviceError(40964);
		}

		deviceFinder.setSearchForType(0);

		LocalHostInfo hostInfo = LocalHostInfo.fromContext(deviceFinder.m_appContext);

		if((hostInfo == null) || (hostInfo.getIpAddress() == 0))
		{
			logger.addLog("", "WIFI shutdown during search for devices.", 2);
			logger.addLog("", "Method : End", 2);
		    return new SSDeviceError(40969);
		}

		// Unlike searchForDevices, this passes false with the target address, after setting search
		// type 0 above.
		if(deviceFinder.startDeviceFinding(false, pDeviceAddress) == true){
			logger.addLog("", "Method : End", 2);
			return new SSDeviceError(0);
		}
		else
		{
			logger.addLog("", "err : SSDEVICEERR_UNKNOWERR", 1);
			logger.addLog("", "Method : End", 2);
			return new SSDeviceError(65535);
		}

	}

	@Override
	public synchronized List<PFUDevice> getDeviceList()
	{
		return deviceFinder.getSSDeviceList();
	}

	void initContext(Context appContext)
	{
		deviceFinder.m_appContext = appContext;
		ScanController.setContext(appContext);
		PFUSSDevice.setContext(appContext);
		PFULog.setContext(appContext);
	}

	protected void setAppContext(Context context)
	{
		throw new AbstractMethodError();
	}
}
