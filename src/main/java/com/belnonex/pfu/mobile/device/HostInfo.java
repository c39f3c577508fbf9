/*
 * Holds one scanner or host's attributes as a mutable, serializable record: network identity
 * (name, IP, MAC, two ports), capability flags, status codes, Wi-Fi, battery and identification
 * data. Each field has a plain getter and setter with no validation. getCopy builds a new record
 * from a subset of the fields, and isScanSnapSame decides whether two records describe the same
 * host. isSupportDualScan combines the stored dual-scan flag with the paper size read from the
 * ScanSnapSettings singleton, so its answer can change without this object changing.
 */
package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

class HostInfo implements Serializable
{
	/**
	 * HOST TYPE 枚举-ワークステーションPC
	 */
	public static final short HOST_TYPE_WIN = 0x01;
	/**
	 * HOST TYPE 枚举-mac 
	 */
	public static final short HOST_TYPE_MAC = 0x02;
	/**
	 * HOST TYPE 枚举-部门扫描仪
	 */
	public static final short HOST_TYPE_SCANNER = 0x30;


    /**
     * HOST TYPE 枚举-ix100
     */
    public static final String HOST_TYPE_SCANNER_IX100 = "ix100";
    /**
     * HOST TYPE 枚举-ix500
     */
    public static final String HOST_TYPE_SCANNER_IX500 = "ix500";

    /**
     * HOST TYPE 枚举-ix1100
     */
    public static final String HOST_TYPE_SCANNER_IX1100 = "ix1100";

    /**
     * HOST TYPE 枚举-ix1500
     */
    public static final String HOST_TYPE_SCANNER_IX1500 = "ix1500";


	/**
	 * HOST INFO 数据类默认构造函数
	 */
	public HostInfo()
	{
		// All three capability flags start false, so a new record reports no dual-scan,
		// manual-feed or continuous support until the matching setter is called.
		SupportDualScan = false;
		supportManualFeed = false;
		supportContinuous = false;
	}
//////////////////////////////////////////////////////////
///////      HostName	/////////////////////////
//////////////////////////////////////////////////////////
	/**
	 * 主机名称
	 */
	private String HostName;
	/**
	 * 函数HostName的setter函数，设定主机名到主机名属性变量中
	 * @param HostName(设定的主机名)
	 */
	public void setHostName(String HostName)
	{
		this.HostName = HostName;
	}
	/**
	 * 函数HostName的getter函数，取得主机名属性变量
	 */
	public String getHostName()
	{
		return this.HostName;
	}
//////////////////////////////////////////////////////////
///////     HostAddress 和 HostIPAddress	/////////////////////////
//////////////////////////////////////////////////////////
	/**
	 * IP地址
	 */
	private String ipAddress;
	/**
	 * HOST网卡地址
	 */
	private String macAddress;
	
	/**
	 * 函数HostIPAddress的setter函数，设定IP地址到设备IP地址属性变量中
	 * @param ipAddress(设定的IP地址)
	 */
	public void setIPAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}
	/**
	 * 函数主机IPAddress的getter函数，取得主机IP地址属性变量
	 */
	public String getIPAddress()
	{
		return this.ipAddress;
	}
	/**
	 * 函数macAddress的setter函数，设定HOST网卡地址到设备HOST网卡地址属性变量中
	 * @param macAddress(设定的HOST网卡地址)
	 */
	public void setMacAddress(String macAddress)
	{
		this.macAddress = macAddress;
	}
	/**
	 * 函数macAddress的getter函数，取得HOST网卡地址属性变量
	 */
	public String getMacAddress()
	{
		return this.macAddress;
	}
/////////////////////////////////////////////////////
	/**
	 * 主机端口号1(值:0～65535)
	 */
	private int port1;

	/**
	 * 函数port1的setter函数，设定端口号到设备端口号属性变量中
	 * @param port1(设定的端口号)
	 */
	public void setPort1(int port1)
	{
		// Any int is stored as given; the 0 to 65535 range in the field comment is not enforced
		// here.
		this.port1 = port1;
	}

	/**
	 * 函数port1的getter函数，取得端口号属性变量
	 */
	public int getPort1()
	{
		return this.port1;
	}
/////////////////////////////////////////////////////
	/**
	 * 主机端口号2(值:0～65535)
	 */
	private int port2;

	/**
	 * 函数port2的setter函数，设定端口号到设备端口号属性变量中
	 * @param port2(设定的端口号)
	 */
	public void setPort2(int port2)
	{
		this.port2 = port2;
	}

	/**
	 * 函数port2的getter函数，取得端口号属性变量
	 */
	public int getPort2()
	{
		return this.port2;
	}
/////////////////////////////////////////////////////
	/**
	 * 是否需要密码
	 */
	private boolean needPassword;

	/**
	 * 函数needPassword的setter函数，设定是否需要密码
	 * @param needPassword(true:需要密码,false:不需要密码)
	 */
	public void setNeedPassword(boolean needPassword)
	{
		this.needPassword = needPassword;
	}

	/**
	 * 函数needPassword的getter函数，取得是否需要密码
	 */
	public boolean getNeedPassword()
	{
		return this.needPassword;
	}
/////////////////////////////////////////////////////
	/**
	 * 主机状态
	 */
	private int status;

	/**
	 * 函数status的setter函数，设定主机状态到主机状态属性变量中
	 * @param status(设定的主机状态)
	 */
	public void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * 函数Status的getter函数，取得主机状态属性变量
	 */
	public int getStatus()
	{
		return this.status;
	}
/////////////////////////////////////////////////////
	/**
	 * Inquiry命令执行时从扫描仪获得的原始Inquiry
	 */
	private byte[] inquiryData;

	/**
	 * 函数inquiryData的setter函数，设定数据到inquiryData数据成员
	 * @param data
	 */
	public void setInquiryData(byte[] data)
	{
		// Only the array reference is stored, so later changes the caller makes to the array are
		// visible through this record.
		this.inquiryData = data;
	}

	/**
	 * 函数inquiryData的getter函数，取得inquiryData数据成员的值
	 * @return 返回inquiryData数据
	 */
	public byte[] getInquiryData()
	{
		// Returns the stored array itself, so callers that modify it change this record's data.
		return this.inquiryData;
	}
/////////////////////////////////////////////////////
	/**
	 * Host类型(有效值：HOST_TYPE_WIN:workstation,HOST_TYPE_MAC:mac等)
	 */
	private int hostType;

	/**
	 * 函数hostType的setter函数，设定Host类型到hostType属性变量中
	 * @param hostType(Host类型枚举值之一)
	 */
	public void setHostType(int hostType)
	{
		// The value is not checked against the HOST_TYPE_ constants; any int is kept.
		this.hostType = hostType;
	}

	/**
	 * 函数hostType的getter函数，取得Host类型属性变量
	 */
	public int getHostType()
	{
		return this.hostType;
	}

/////////////////////////////////////////////////////
	/**
	 * 接口版本
	 */
	private short ifVersion;

	/**
	 * 函数IFVersion的setter函数，设定接口版到接口版属性变量中
	 * @param ifVersion(版本值)
	 */
	public void setIFVersion(short ifVersion)
	{
		this.ifVersion = ifVersion;
	}

	/**
	 * 函数IFVersion的getter函数，取得接口版属性变量
	 */
	public short getIFVersion()
	{
		return this.ifVersion;
	}

/////////////////////////////////////////////////////
	/**
	 * 厂商信息
	 */
	private String vendor;

	/**
	 * 函数setVendor的setter函数，设定厂商信息到厂商属性变量中
	 * @param vendor(厂商信息)
	 */
	public void setVendor(String vendor)
	{
		this.vendor = vendor;
	}

	/**
	 * 函数Vendor的getter函数，取得厂商属性变量
	 */
	public String getVendor()
	{
		return this.vendor;
	}

/////////////////////////////////////////////////////
	/**
	 * 是否支持自动旋转
	 */
	private boolean supportRotate=false;
	/**
	 * 函数setSupportRotate的setter函数，设定是否支持自动旋转到supportRotate变量中
	 * @param isSupportRotate(true:支持自动旋转,false:不支持自动旋转)
	 */
	public void setSupportRotate(boolean isSupportRotate)
	{
		this.supportRotate = isSupportRotate;
	}

	/**
	 * 函数isSupportRotate的getter函数，取得是否支持自动旋转的信息
	 * @return true:支持自动旋转,false:不支持自动旋转
	 */
	public boolean isSupportRotate()
	{
		return supportRotate;
	}
/////////////////////////////////////////////////////
	/**
	 * 是否支持双面扫描
	 */
private boolean SupportDualScan=false;
	/**
	 * 函数setSupportDualScan的setter函数，设定是否支持双面扫描到SupportDualScan变量中
	 * @param isSupportDubbleFace(true:支持双面扫描,false:不支持双面扫描)
	 */
	public void setSupportDualScan(boolean isSupportDubbleFace)
	{
		this.SupportDualScan = isSupportDubbleFace;
	}

	/**
	 * 函数getSupportDualScan的getter函数，取得是否支持双面扫描的信息
	 * @return true:支持双面扫描,false:不支持双面扫描
	 */
	public boolean getSupportDualScan()
	{
		// Returns the raw flag only; isSupportDualScan adds the paper-size condition.
		return this.SupportDualScan;
	}

	/**
	 * 是否支持双面（仅当纸张尺寸设定为0时）
	 * @return true:支持双面扫描,false:不支持双面扫描
	 */
	public boolean isSupportDualScan(){
		// Reads the shared settings singleton on every call, so the result follows the current
		// paper size rather than a value captured when the flag was set.
		ScanSnapSettings scanSnapSettings = ScanSnapSettings.getInstance();
		// Dual scan is reported only when the flag is set and the paper size is 0: flag true with
		// size 0 gives true, flag true with size 2 gives false, and flag false always gives false.
		return SupportDualScan && scanSnapSettings.getPaperSize() == 0;
	}
/////////////////////////////////////////////////////
	/**
	 * 支持手扫
	 */
	private boolean supportManualFeed=false;
	/**
	 * 函数setSupportManualFeed的setter函数，设定是否支持手送扫描到supportManualFeed变量中
	 * @param isSupportManualFeed(true:支持手送扫描,false:不支持手送扫描)
	 */
	public void setSupportManualFeed(boolean isSupportManualFeed)
	{
		this.supportManualFeed = isSupportManualFeed;
	}

	/**
	 * 函数isSupportManualFeed的getter函数，取得是否支持手扫的信息
	 * @return true:支持手扫,false:不支持手扫
	 */
	public boolean isSupportManualFeed()
	{
		return supportManualFeed;
	}
/////////////////////////////////////////////////////

	public boolean isSupportContinuous() {
		return supportContinuous;
	}

	public void setSupportContinuous(boolean supportContinuous) {
		this.supportContinuous = supportContinuous;
	}

	/**
	 * Declared after its accessors; it still starts false, and the constructor sets it to false
	 * again.
	 */
	private boolean supportContinuous=false;

	/**
	 * 产品名信息
	 */
	private String productName;

	/**
	 * 函数ProductName的setter函数，设定产品名信息到产品名属性变量中
	 * @param productName(产品名信息)
	 */
	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	/**
	 * 函数ProductName的getter函数，取得产品名属性变量
	 */
	public String getProductName()
	{
		return this.productName;
	}

	/**
	 * Revision信息
	 */
	private String  revision;

	/**
	 * 函数Revision的setter函数，设定Revision信息到Revision属性变量中
	 * @param revision(Revision信息)
	 */
	public void setRevision(String  revision)
	{
		this.revision = revision;
	}

	/**
	 * 函数Revision的getter函数，取得Revision属性变量
	 */
	public String getRevision()
	{
		return this.revision;
	}

	/**
	 * 扫描仪工作模式
	 * 0:infrastructure模式
	 * 1:softAP模式
	 */
    public final static int IX100_DEVICE_INFRASTRUCTURE_MODE = 0;

	/**
	 * 1:softAP模式
     */
	public static final int IX100_DEVICE_SOFTAP_MODE = 1;


	/**
	 * 扫描仪工作模式
	 * 0:infrastructure模式
	 * 1:softAP模式
     */
	private int deviceWifiMode;

	/**
     * 函数WifiMode的setter函数，设定扫描仪工作模式到属性变量中
     * @param deviceWifiMode
     */
	public void setDeviceWifiMode(int deviceWifiMode)
	{
		this.deviceWifiMode = deviceWifiMode;
	}

	/**
	 * 函数WifiMode的getter函数，取得扫描仪工作模式属性变量
     */
	public int getDeviceWifiMode()
	{
		return this.deviceWifiMode;
	}

	/**
	 * Wi-Fi状态
	 */
	private int wifiStatus;

	public void setWifiStatus(int status)
	{
		this.wifiStatus = status;
	}

	public int getWifiStatus()
	{
		return this.wifiStatus;
	}

	/**
	 * 扫描仪电池充电状态
	 * 0:无电池
	 * 1:未充电
	 * 2:充电
	 * 3:电池充完，充电结束
	 * 254:充电状态错误
	 * 255:电池状态未知
	 */
    public static final int DEVICE_NO_BATTERY = 0;

	public static final int DEVICE_BATTERY_NO_CHARGE = 1;

	public static final int DEVICE_BATTERY_CHARGING = 2;

	public static final int DEVICE_BATTERY_CHARGING_STOP = 3;

	/**
	 * 0xfe is 254, the charge-error code in the list above.
	 */
	public static final int DEVICE_BATTERY_ERR = 0xfe;

	/**
	 * 0xff is 255, the battery-status-unknown code in the list above.
	 */
	public static final int DEVICE_BATTERY_LEVEL_UNKNOWN = 0xff;

	/**
	 * 电池充电状态
	 */
	private int batteryStatus;

	/**
     * 函数BatteryStatus的setter函数，设定电池状态到属性变量中
     * @param status
     */
	public void setBatteryStatus(int status)
	{
		this.batteryStatus = status;
	}

	/**
	 * 函数BatteryStatus的getter函数，取得电池状态属性变量
     */
	public int getBatteryStatus()
	{
		return this.batteryStatus;
	}

	/**
	 * 电池电量警告级别
	 */
	public final static int IX100_BATTERY_WARNING_LEVEL = 9;

	/**
	 * 电池电量
	 */
	private int batteryLevel;

    /**
     * 函数BatteryLevel的setter函数，设定电池电量到属性变量中
     * @param level
     */
	public void setBatteryLevel(int level)
	{
		this.batteryLevel = level;
	}

	/**
	 * 函数BatteryLevel的getter函数，取得电池电量属性变量
     */
	public int getBatteryLevel()
	{
		return this.batteryLevel;
	}

	/**
	 * 扫描仪序列号
     */
	private int serialNumber;

	public void setSerialNumber(int n)
	{
		this.serialNumber = n;
	}

	public int getSerialNumber()
	{
		return this.serialNumber;
	}

	/**
	 * Package-private with no initializer, so it defaults to 0 until setRegionCode is called.
	 */
	byte regionCode;

	public void setRegionCode(byte code){
		regionCode = code;
	}

	public byte getRegionCode(){
		return regionCode;
	}

	/**
	 * 主机已经使用
	 */
	private String hostUsing;
	public void setHostUsing(String hostUsing)
	{
		this.hostUsing = hostUsing;
	}
	public String getHostUsing()
	{
		return hostUsing;
	}

	int keyCode;

	public void setKeyCode(int keyCode){
		this.keyCode = keyCode;
	}

	public int getKeyCode(){
		return keyCode;
	}

	private int actionMode;

	public void setActionMode(int mode){
		actionMode=mode;
	}

	public int getActionMode(){
		return actionMode;
	}

	private int scannerStatus;
	public int getScannerStatus() {
		return scannerStatus;
	}

	public void setScannerStatus(int scannerStatus) {
		this.scannerStatus = scannerStatus;
	}

	private int occupiedStatus;

	public int getOccupiedStatus() {
		return occupiedStatus;
	}

	public void setOccupiedStatus(int occupiedStatus) {
		this.occupiedStatus = occupiedStatus;
	}

	private int notifyCode;

	public int getNotifyCode() {
		return notifyCode;
	}

	public void setNotifyCode(int notifyCode) {
		this.notifyCode = notifyCode;
	}

	/**
	 * 函数getCopy，取得本对象的副本
	 */
	public HostInfo getCopy()
	{
		// The copy receives only the fields set below; inquiryData, the rotate, dual-scan,
		// manual-feed and continuous flags, deviceWifiMode, batteryStatus and batteryLevel stay at
		// their defaults in the copy.
		HostInfo host = new HostInfo();
		// The null check is needed because new String(null) throws a NullPointerException; a null
		// name simply stays null in the copy.
		if (this.HostName != null)
			host.setHostName(new String(this.HostName));
		host.setHostType(this.hostType);
		if (this.ipAddress != null)
			host.setIPAddress(new String(this.ipAddress));
		if (this.macAddress != null)
			host.setMacAddress(new String(this.macAddress));
		host.setNeedPassword(this.needPassword);
		host.setPort1(this.port1);
		host.setPort2(this.port2);
		host.setStatus(this.status);
		host.setIFVersion(this.ifVersion);
		// Vendor, product name, revision and hostUsing share the same String references as this
		// record, which is harmless because Java strings are immutable.
		host.setVendor(this.vendor);
		host.setProductName(this.productName);
		host.setRevision(this.revision);
		host.setSerialNumber(serialNumber);
		host.setRegionCode(regionCode);
		host.setHostUsing(hostUsing);
		host.setWifiStatus(wifiStatus);
		host.setKeyCode(keyCode);
		host.setActionMode(actionMode);
		host.setScannerStatus(scannerStatus);
		host.setOccupiedStatus(occupiedStatus);
		host.setNotifyCode(notifyCode);

		return host;
	}
	
	/**
	 * 函数isScanSnapSame，比较是不是相同的host
	 */
	public boolean isScanSnapSame(HostInfo host)
	{
		// A null argument never matches; the cheap primitive fields are compared first, so most
		// mismatches return before any string comparison.
		if (host == null)
			return false;
		if (keyCode != host.getKeyCode()) {
			return false;
		}
		if (ifVersion != host.getIFVersion())
			return false;
		if (hostType != host.getHostType())
			return false;
		// Status, vendor, revision, serial number, region code and the battery and Wi-Fi fields
		// are not compared, so two records can match while these differ.
		if (needPassword != host.getNeedPassword())
			return false;
		
		// When both values are null they match; null on one side only does not. A null value on
		// host is checked before it would reach compareTo.
		if(this.ipAddress != null)
		{
			if(host.getIPAddress() == null || this.ipAddress.compareTo(host.getIPAddress()) != 0)
				return false;
		}
		else if(this.ipAddress == null && host.getIPAddress() != null)
			return false;
		
		// Ports are compared after the IP address, so a record must agree on address and both
		// ports to continue.
		if (port1 != host.getPort1())
			return false;
		if (port2 != host.getPort2())
			return false;
		
		if(this.macAddress != null)
		{
			// The MAC address is compared ignoring case, so "AA:BB:CC:DD:EE:FF" matches
			// "aa:bb:cc:dd:ee:ff"; the IP address above is compared case-sensitively.
			if(host.getMacAddress() == null || this.macAddress.compareToIgnoreCase(host.getMacAddress()) != 0 )
				return false;
		}
		else if(this.macAddress == null && host.getMacAddress() != null)
			return false;
		
		if(this.HostName != null)
		{
			// The host name follows the same null rule as the addresses and is compared ignoring
			// case, so "Scanner-1" matches "SCANNER-1".
			if(host.getHostName() == null || this.HostName.compareToIgnoreCase(host.getHostName()) != 0 )
				return false;
		}
		else if(this.HostName == null && host.getHostName() != null)
			return false;
		
		if(this.productName != null)
		{
			if(host.getProductName() == null || this.productName.compareToIgnoreCase(host.getProductName()) != 0 )
				return false;
		}
		else if(this.productName == null && host.getProductName() != null)
			return false;
		
		// Reached only when key code, interface version, host type, password flag, IP, both ports,
		// MAC, host name and product name all agree.
		return true;
	}
}
