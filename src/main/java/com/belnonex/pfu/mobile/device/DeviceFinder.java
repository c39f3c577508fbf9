/*
 * Discovers network devices over UDP and keeps a connection to one of them alive.
 * startDeviceFinding runs a thread that probes a free local port with bindReceiveSocket and starts
 * receiveLoop on a socket at that port through startReceiving. sendSearchBroadcast then sends
 * 32-byte search packets (buildSearchPacket, sendPacket) from that same socket to serverPort, so
 * replies come back to it. receiveLoop sorts each reply: 124-byte search replies are parsed into
 * HostInfo, filtered by searchForType, stored in hostList by MAC and announced by a local
 * broadcast, while valid keep-alive replies set the static keepAliveReady flag. The keep-alive
 * thread clears that flag before each burst and closes the connected device's channel if no valid
 * reply has set it again by the next pass. On API 23 and later, receiveLoop and sendPacket hand
 * off through bindLock so the socket can be bound to the Wi-Fi network first.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instance state is shared by the caller and by the finding, receiving and keep-alive threads. The
 * two loop flags are volatile, so each loop sees a stop request.
 */
class DeviceFinder
{
	/** Logger */
	private static PFULog logger = PFULog.getInstance();
	/** Log Tag */
	private static String logTag = "";

	// Host Info Type
	private int deviceType = 0;
	// Search For Type
	private int searchForType = 0;

	// Keep Alive Flag
	private static boolean keepAliveReady = true;
	
	/**
	 * Hosts found by the current search, keyed by MAC string. Each finding thread run clears it at
	 * the start.
	 */
	private DeviceHostList hostList = new DeviceHostList();
	
	// Server Port
	private int receivePort = 55274;
	/**
	 * Destination port of every search and keep-alive packet. bindReceiveSocket refuses to use it
	 * as the local port.
	 */
	private final int serverPort = 52217;
	
	/**
	 * One socket both receives replies and sends requests, so the source port written into each
	 * packet is the port replies arrive on. receiveLoop creates it and closes it when the loop
	 * ends, and sendPacket uses it from other threads.
	 */
	private DatagramSocket receiveSocket = null;
	/**
	 * Cleared to stop receiveLoop, which notices within its 0.5 s receive timeout.
	 */
	private volatile boolean receiving;
	private Thread receiveThread = null;
	private Thread findingThread = null;
	
	//Thread for keep alive
	private Thread keepAliveThread = null;
	/**
	 * Cleared by stopKeepAlive. runKeepAlive and the sleeps in sendSearchBursts check it, so the
	 * thread can be joined promptly.
	 */
	private volatile boolean keepAliveRunning;
	
	//Context instance variable for Application
	public Context m_appContext = null;

	// current device finding status
	boolean deviceFindingActive = false;
	
	// lock for bindSocket with different network
	private static Object bindLock = new Object();
	
	/**
	 * Key codes that open every packet. getPacketType, parseHostInfo and isKeepAliveValid accept
	 * only replies that start with one of these five, and sendSearchBroadcast chooses which ones
	 * to send from deviceType and searchForType.
	 */
	public static final int KEY_CODE = 1397966158;
	public static final int KEY_CODE_WIFI_SCANNER = 1447382611;
	public static final int KEY_CODE_WIFI_SCANNER_IX1500 = 1936936530;
	public static final int KEY_CODE_WIFI_SCANNERSE = 1396790834;
	public static final int KEY_CODE_WIFI_SCANNERSS = 1397642062;
	
	private Timer timer = null;

	/**
	 * deviceType selects the key codes in sendSearchBroadcast: 0x1036 and 0x1060 get their own,
	 * and any other value uses KEY_CODE.
	 */
	public synchronized void setDeviceType(int type) 
	{
		this.deviceType = type;
	}
	
	/**
	 * Set search for type
	 * @param type
	 */
    public synchronized void setSearchForType(int type)
	{
		// receiveLoop reads searchForType to decide which replies are kept. sendSearchBroadcast
		// reads it to decide whether the IX1500 and SE key codes are sent.
		this.searchForType = type;
	}
    
    public synchronized void clearHostList()
    {    	
    	hostList.clear();
    }
        
    /**
     * While no receive loop runs, the stored port is probed again first, so the port returned may
     * differ from the one last set. While receiving, it is the port of the live socket.
     */
    public int getReceivePort()
    {
    	if( ! this.receiving )
    	{
    		this.bindReceiveSocket(this.receivePort,this.serverPort);
    	}
    	return this.receivePort;
    }
    
    /**
     * Only sets the starting port for the next probe; bindReceiveSocket may move it upward when
     * that port is busy.
     */
    void setReceivePort(int iPort)
    {
		this.receivePort = iPort;
    }
    
    
	/**
	 * Start keep alive
	 * @param info HostInfo
	 * @return result of start keep alive. if successful start, return true
	 */
	protected boolean startKeepAlive(final HostInfo info) 
	{
		logger.addLog(logTag, "Method : Begin", Log.DEBUG);
		
		// Joining any earlier keep-alive thread first keeps at most one of them running for this
		// instance.
		this.stopKeepAlive();
		this.keepAliveRunning = true;
		// Starting as ready makes the first loop pass send a burst instead of reporting a lost
		// device.
		DeviceFinder.keepAliveReady = true;

		//Start keep alive
		try
		{
			/* init and start the keep alive thread */
			this.keepAliveThread = new Thread(null, new Runnable()
			{
				public void run() 
				{
					runKeepAlive(info);
				}
			}, "doKeepAliveProcess");

			this.keepAliveThread.start();	
			logger.addLog(logTag, "Method : End", Log.DEBUG);
		}
		catch (Throwable e)
		{
			this.keepAliveRunning = false;
			// output log
			if(e != null) e.printStackTrace();
			logger.addLog(logTag, "Check Keep Alive Throwable." + "e" , 2);
			logger.printExceptionLog(e, Log.DEBUG);
			logger.addLog(logTag, "Method : End", Log.DEBUG);
			return false;
		}

		return true;
	}
	
	/**
	 * Run keep alive.
	 * @param info HostInfo
	 */
   private void runKeepAlive(HostInfo info)
    {
    	logger.addLog(logTag, "Method : Begin", Log.DEBUG);

        DeviceFinder.keepAliveReady = true;
        
        // Each pass clears keepAliveReady and sends one burst, and the receiving thread sets the
        // flag back to true when a valid keep-alive reply arrives. If a pass finds it still false,
        // no valid reply came during the whole previous burst, so the device is treated as lost
        // and the loop ends. If info has no address or is not host type 0x30, sendSearchBursts
        // returns at once, so the next pass reports a loss unless a reply has already arrived.
        while (this.keepAliveRunning)
        {
        	if ( DeviceFinder.keepAliveReady )
        	{
        		DeviceFinder.keepAliveReady = false;
            	
        		sendSearchBursts(info);
        	}
        	else
        	{
        		logger.addLog(logTag, "Keep Alive Device Deaded", 1);
            	
    			// Keep alive lost: set the flag and close the channel of the connected device
    			DeviceConnection.keepAliveLost = true;
    			
        		// Only a connected device with a session gets its channel closed. Without one,
        		// setting keepAliveLost is the only effect.
        		PFUDevice device = null; 
        		device = PFUSSDeviceManager.getInstance().getConnectedDevice();
        		
    			if (device != null && ((PFUSSDevice)device).session != null)
    			{
    				((PFUSSDevice)device).session.closeChannel();
    			}

                DeviceFinder.keepAliveReady = false;
            	break;	
        	}
        }
        
		logger.addLog(logTag, "Method : End", Log.DEBUG);
    }

   /**
    * Send search bursts.
    * @param info HostInfo
    */
   private void sendSearchBursts(HostInfo info)
   {
	   logger.addLog(logTag, "Method : Begin", Log.DEBUG);
	   
       if ( null != info ) 
	   {
       	   String sIPAddress = info.getIPAddress();
           
		   // Bursts go only to host type 0x30 with a non-empty address.
		   if ( sIPAddress.compareTo("") != 0 && info.getHostType() == 0x30 ) 
		   {
			   // send the keep alive packet 3 times per round, 4 rounds
			   int send_retry_count = 3;
			   // Timing of one burst: each of 4 rounds sends 3 packets spaced by 5 × 100 ms, then
			   // waits 25 × 200 ms. That is about 1.5 s + 5 s = 6.5 s a round and about 26 s a
			   // burst, the window a reply has to set keepAliveReady.
			   for (int i=0; i<4; i++)
			   {
				   int j;
				   for (j = 0; j<(send_retry_count); j++)
				   {
					   sendPacket(sIPAddress,this.serverPort,this.receivePort,info.getKeyCode(),true);
					   
					   // The sleeps stop as soon as keepAliveRunning is cleared, which lets
					   // stopKeepAlive's join return quickly. The remaining sends in these loops
					   // still go out, without delay.
					   for(int k = 0; k< 5 && this.keepAliveRunning; k++)
					   {
						   try 
						   { 
							   Thread.sleep(100); 
						   } 
						   catch(Exception e) 
						   { 
							   //SKIP
						   }
					   }
				   }
				   
				   for(int k = 0; k< 25 && this.keepAliveRunning; k++)
				   {
					   try 
					   { 
						   Thread.sleep(200); 
					   } 
					   catch(Exception e) 
					   { 
						   //SKIP
					   }
				   }
			   }
		   }
	   }
       logger.addLog(logTag, "Method : End", Log.DEBUG);
   }
    
    /**
     * Stop keep alive
     */
    protected void stopKeepAlive()
    {
    	logger.addLog(logTag, "Method : Begin", Log.DEBUG);

    	// Clearing the flag before joining lets the keep-alive loop leave its sleeps; join then
    	// waits for runKeepAlive to return.
    	this.keepAliveRunning = false;

    	if(this.keepAliveThread == null)
    	{
    		logger.addLog(logTag, "Method : End", Log.DEBUG);
    		return;
    	}
    	
        /* wait the thread to stop, join here */
    	try
    	{
    		this.keepAliveThread.join();
    	}
    	catch (InterruptedException e)
    	{
    		Log.e(logTag," Device Finder (ReceivingUDP) Faile to join the thread!", e);
    		// output log
    		if(e != null) e.printStackTrace();
    		logger.addLog(logTag, "Stop Server Receiving UDP Throwable." + "e" , 2);

    		// The thread reference is dropped even when the join was interrupted, so a later call
    		// does not join it again.
    		this.keepAliveThread=null;

    		logger.printExceptionLog(e, Log.DEBUG);
    		logger.addLog(logTag, "Method : End", Log.DEBUG);
    		return;
    	}
    	
		this.keepAliveThread=null;

		logger.addLog(logTag, "Method : End", Log.DEBUG);
    }
   
	   
    /**
	 * Get packet type.
	 * @param buf receive data buffer
	 * @return packet type
	 */
   private static synchronized int getPacketType(byte[] buf)
    {
		logger.addLog(logTag, "Method : Begin", Log.DEBUG);

    	// Returns 0 for an unknown key code or notify code, 1 for a search reply (notify code 0 or
    	// 1), and 2 for a keep-alive reply (notify code -32767, which is 0x8001 as a signed
    	// short). It reads only the first 6 bytes, and receiveLoop always passes its full zeroed
    	// 124-byte buffer.
    	int ret = 0;
    	
    	ByteBuffer a_data = ByteBuffer.wrap(buf);
	     // set byte order, it's network order the Big Endian
        a_data.order(ByteOrder.BIG_ENDIAN);

        int keycode = a_data.getInt();
		if( DeviceFinder.KEY_CODE == keycode || DeviceFinder.KEY_CODE_WIFI_SCANNER == keycode || DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500 == keycode ||
			DeviceFinder.KEY_CODE_WIFI_SCANNERSS == keycode || DeviceFinder.KEY_CODE_WIFI_SCANNERSE == keycode )
		{
        	short nNotifyCode = a_data.getShort();
        	
        	if( (nNotifyCode == 0) || (nNotifyCode == 1) )
        	{
        		ret = 1;
        	}
        	else if( nNotifyCode == -32767 )
        	{
        		ret = 2;
        	}
		}
		
		logger.addLog(logTag, "Method : End", Log.DEBUG);
		
		return ret;
    }

    /**
     * Parses a 124-byte big-endian search reply at fixed offsets: key code 0-3, notify 4-5, return
     * code 6-7 (must be 0), interface version 8-9, host type 10-11, password flag 12-15, IPv4
     * address 16-19, two ports 20-27, a MAC field 28-35 of which the first six bytes are used,
     * status 36-39, host name 40-103 and, for host type 0x30, product name 104-119. It returns
     * null for an unknown key code, a non-zero return code or an unusable address.
     */
    private static HostInfo parseHostInfo(byte[] buf)
    {
    	synchronized (DeviceFinder.class) {

    		logger.addLog(logTag, "Method : Begin", Log.DEBUG);

    		//get Host Info
    		HostInfo info = new HostInfo();
    		ByteBuffer a_data = ByteBuffer.wrap(buf);
    		// set byte order, it's network order the Big Endian
    		a_data.order(ByteOrder.BIG_ENDIAN);

    		// Key code
    		int keycode = a_data.getInt();
    		info.setKeyCode(keycode);
    		if( DeviceFinder.KEY_CODE != keycode && DeviceFinder.KEY_CODE_WIFI_SCANNER != keycode && DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500 != keycode &&
    				DeviceFinder.KEY_CODE_WIFI_SCANNERSS != keycode && DeviceFinder.KEY_CODE_WIFI_SCANNERSE != keycode )
    		{
    			logger.addLog(logTag, "Method : End", Log.DEBUG);
    			return null;
    		}

    		// Notify Code
    		short nNotifyCode = a_data.getShort();
    		// The notify code is stored without a check here, because getPacketType has already
    		// required it to be 0 or 1 before receiveLoop calls this.
    		info.setNotifyCode(nNotifyCode);
    		// Return Code must be 0x0000
    		if( a_data.getShort() != 0 )
    		{
    			logger.addLog(logTag, "Method : End", Log.DEBUG);
    			return null;
    		}

    		// Interface Version
    		short nInterfaceVersion = a_data.getShort();
    		info.setIFVersion(nInterfaceVersion);
    		// Host Type
    		short nHostType = a_data.getShort() ;
    		info.setHostType(nHostType);
    		// "Password" setting
    		int nNeedPassword = a_data.getInt();
    		// Any non-zero value means a password is needed, not just 1.
    		if(nNeedPassword == 0)
    			// not need
    			info.setNeedPassword(false);
    		else
    			// need
    			info.setNeedPassword(true);

    		// Ip Address
    		byte[] ipdata = new byte[4];
    		a_data.get(ipdata);

    		InetAddress localAddress = null;
    		try {
    			// getByAddress does no lookup; it takes the 4-byte array as an IPv4 address.
    			localAddress = InetAddress.getByAddress(ipdata);
    		} catch (UnknownHostException e) {
    			logger.addLog(logTag, "Parse RecvSearch Data : UnknownHostException" , 2);
    			logger.printExceptionLog(e, Log.DEBUG);
    			logger.addLog(logTag, "Method : End", Log.DEBUG);
    			return null;
    		}
    		info.setIPAddress(localAddress.getHostAddress());
    		// Control Port
    		info.setPort1(a_data.getInt());
    		// File Port
    		info.setPort2(a_data.getInt());

    		// MAC Address
    		byte[] macAddress = new byte[8];
    		a_data.get(macAddress);
    		String sMAC = new String();		//MAC ADDRESS
    		// Formats bytes 0-5 as "AA:BB:CC:DD:EE:FF"; %02X prints a negative byte as its
    		// unsigned value, so (byte)0xAB gives AB. This string keys hostList, so two replies
    		// with the same MAC replace each other.
    		for(int i = 0; i < 5; i++)
    		{
    			sMAC += String.format("%02X",macAddress[i]);
    			sMAC += ":";
    		}
    		sMAC += String.format("%02X",macAddress[5]);
    		info.setMacAddress(sMAC);

            // Status
    		if (info.getIFVersion() < 0x0006) {
    			info.setStatus(a_data.getInt());
    		} else {
    			// Action mode, scanner status and occupied status
    			byte[] status = new byte[2];
    			a_data.get(status);
    			info.setActionMode(status[0]);
    			info.setScannerStatus(status[1]);

    			short share = a_data.getShort();
    			info.setOccupiedStatus(share);
    		}
    		// Host Name
    		byte[] hostName = new byte[64];
    		a_data.get(hostName);
    		// trim drops the zero padding as well as spaces, since it removes every leading and
    		// trailing char up to U+0020.
    		String s = new String(hostName).trim();
    		if(s == null || s.equals(""))
    		{
    			logger.addLog(logTag, "ParseRecvData--> setHostName: empty!" + s, Log.DEBUG);
    			info.setHostName("");
    		}
    		else
    		{
    			logger.addLog(logTag, "ParseRecvData-> setHostName:" + s, Log.DEBUG);
    			info.setHostName(s);
    		}
    		// Product Name
            if ( 0x30 == info.getHostType() )
            {
    			// The product name keeps its padding: it is lowercased but not trimmed, so
    			// receiveLoop compares full 16-character strings with trailing spaces. Other host
    			// types get the fixed name "PC" instead.
    			byte[] productName = new byte[16];
    			a_data.get(productName);
    			info.setProductName(new String(productName).toLowerCase());
            }
            else
            {
            	
            	info.setProductName("PC");
            }

            logger.addLog(logTag, "Method : End", Log.DEBUG);
            return info;
        }
   }

    /**
     * Accepts a keep-alive reply when the key code is known, the notify code is 0x8001 (-32767)
     * and the return code is 0. For interface versions 0x0100-0x01FF it skips a short, four ints
     * and eight bytes to the status byte at offset 36, and rejects the reply if bit 0x40 or 0x20
     * is set. Other versions pass without that check.
     */
    private static synchronized boolean isKeepAliveValid(byte[] buf)
    {
    	logger.addLog(logTag, "Method : Begin", Log.DEBUG);
    	
    	ByteBuffer a_data = ByteBuffer.wrap(buf);
   	     // set byte order, it's network order the Big Endian
        a_data.order(ByteOrder.BIG_ENDIAN);

        // Key code
        int keycode = a_data.getInt();
		if( DeviceFinder.KEY_CODE != keycode && DeviceFinder.KEY_CODE_WIFI_SCANNER != keycode && DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500 != keycode &&
				DeviceFinder.KEY_CODE_WIFI_SCANNERSS != keycode && DeviceFinder.KEY_CODE_WIFI_SCANNERSE != keycode )
		{
			logger.addLog(logTag, "Method : End", Log.DEBUG);
			return false;
		}
       	
        short nNotifyCode = a_data.getShort();
        // Notify Code must be 0x8001
        if( nNotifyCode != -32767 )
        {
        	logger.addLog(logTag, "Method : End", Log.DEBUG);
        	return false;
        }
        

        // Return Code must be 0x0000
        nNotifyCode = a_data.getShort();
        if( nNotifyCode != 0 )
        {
        	logger.addLog(logTag, "Method : End", Log.DEBUG);
        	return false;
        }
        

        // Interface Version
        nNotifyCode = a_data.getShort();
        if( (nNotifyCode >= 0x0100) && (nNotifyCode <= 0x01FF))
		{
			nNotifyCode = a_data.getShort();
			int nAdditional = a_data.getInt();
			int nControl = a_data.getInt();
			int nAction = a_data.getInt();
			int nRes = a_data.getInt();
			byte[] status = new byte[8];
			a_data.get(status);
			status = new byte[1];
			a_data.get(status);
			// action status bit 6 or bit 5 set: not valid
			if( (status[0] & 0x40) > 0 )
			{
				return false;
			}
			if( (status[0] & 0x20) > 0 )
			{
				return false;		}
		}

        logger.addLog(logTag, "Method : End", Log.DEBUG);
		return true;
    }


    
    /**
     * Runs on the receiving thread. It opens receiveSocket on the given port, takes part in the
     * bindLock handshake with startReceiving and sendPacket, then reads datagrams until receiving
     * is cleared, handling search replies (type 1) and keep-alive replies (type 2).
     */
    private void receiveLoop(int serverPort)
    {
    	logger.addLog(logTag, "Method : Begin", Log.DEBUG);
    	
    	// 124 bytes is exactly the size of a search reply. A longer datagram is cut to 124 bytes
    	// by receive and then passes the size check.
    	final int BUFFER_SIZE = 124;
        byte[] buf = new byte[BUFFER_SIZE];
        try
        {
        	try
        	{
        		this.receiveSocket = new DatagramSocket(serverPort);
        	}
        	catch (SocketException e)
        	{
        		logger.addLog(logTag, "Device Finding(Receiving) Socket Creation Failed!", 2);
        		logger.printExceptionLog(e, Log.DEBUG);
        		logger.addLog(logTag, "Method : End", Log.DEBUG);
        		throw e;
        	}
        	
        	try
        	{
        		//configure this socket
        		this.receiveSocket.setReuseAddress(true);
        		// The 0.5 s timeout bounds how long the loop takes to see receiving cleared.
        		this.receiveSocket.setSoTimeout(500); //0.5 second
        	}
        	catch (SocketException e)
        	{
        		logger.addLog(logTag, "Device Finding(Receiving) DatagramSocket Option Setting Failed!", 2);
        		logger.printExceptionLog(e, Log.DEBUG);
        		logger.addLog(logTag, "Method : End", Log.DEBUG);
        		throw e;
        	}
        	
        	try {
        		// This block can be entered only once startReceiving's wait(1000) has released
        		// bindLock, so the notifyAll is not lost. If that wait has already timed out, the
        		// notify simply wakes nobody.
        		synchronized (bindLock){
        			// The socket is open: startReceiving returns, and the search goes out from it.
        			bindLock.notifyAll();
        			// Android 6.0 and later: wait until sendPacket has tried to bind the socket to the Wi-Fi network
        			if(Build.VERSION.SDK_INT >= 23)
        			{
        				// On API 23 and later this thread blocks until a notifyAll on bindLock.
        				// Only sendPacket issues one, after each search send, whether or not
        				// this socket was bound to a Wi-Fi network.
        				bindLock.wait();
        			}
        		}
        	} catch (InterruptedException e) {
        		// go on receiving
        	}
        	while (this.receiving) 
        	{
        		// init the receive data buffer
        		for(int i=0; i<BUFFER_SIZE; i++)
        			buf[i] = 0;
        		DatagramPacket pkt;
        		
        		pkt = new DatagramPacket(buf, buf.length);
        		try
        		{
        			this.receiveSocket.receive(pkt);
        		}
        		catch(SocketTimeoutException e)
        		{
        			// A timeout is the normal idle case; looping back re-checks receiving.
        			continue;
        		}
        		catch(IOException e)
        		{
        			logger.addLog(logTag, "Device Finder Socket receive data fail", 2);
        			logger.printExceptionLog(e, Log.DEBUG);
        			// output log
        			if(e != null) e.printStackTrace();
        			continue;
        		}

                int nSize = pkt.getLength();
        		// Replies under 8 bytes are dropped. Shorter packets that do pass read zeros past
        		// their end, because the buffer was cleared.
        		if (nSize < 8)
        		{
        			logger.addLog(logTag, "Pasrse receive response UDP packet Length Error.", Log.DEBUG);
        			continue;
        		}
        		
        		switch( getPacketType(buf))
        		{
        			case 0:
                        logger.addLog(logTag, "Pasrse receive response UDP packet type Error.", Log.DEBUG);
                        continue;
        			case 1:
        			{
        				// Only a full 124-byte search reply is parsed; other sizes are logged and
        				// dropped.
        				if(nSize == 124)
        				{
        					logger.addLog(logTag, "Pasrse receive response search UDP packet after broadcast : Begin", Log.DEBUG);

        					// SearchInfo Packet
        					HostInfo info = null;
        					info = DeviceFinder.parseHostInfo(buf);
        					// The filter below skips a reply, comparing padded product names
        					// case-insensitively. A null name is always skipped. searchForType
        					// 0x1000 keeps only the five listed names, 0x200 keeps only the first,
        					// and 0 keeps the five unless the key code is KEY_CODE_WIFI_SCANNERSE.
        					// Any other value acts as a bit set: a non-SE reply is kept only when
        					// its name's bit is set (0x40 or 0x100000, 0x08, 0x10000, 0x100, 0x10
        					// in list order), so 0x48 keeps the first two names.
        					if ( null != info )
        					{
        						// skip devices that are not searched for
        						if ((info.getProductName() == null) 
        								|| 	(searchForType == 0x1000 ? 
        										(info.getProductName().compareToIgnoreCase("ScanSnap iX500  ") != 0 &&
        										info.getProductName().compareToIgnoreCase("ScanSnap iX100  ") != 0 &&
        										info.getProductName().compareToIgnoreCase("ScanSnapiX500EE ") != 0 &&
        										info.getProductName().compareToIgnoreCase("scansnap ix1500 ") != 0 &&
        										info.getProductName().compareToIgnoreCase("scansnap ix1100 ") != 0) :
        	        								searchForType == 0x200 ? 
        	            										info.getProductName().compareToIgnoreCase("ScanSnap iX500  ") != 0 : 
        	            											searchForType == 0 ?
        	    											(info.getKeyCode() == DeviceFinder.KEY_CODE_WIFI_SCANNERSE ||
        	    													(info.getProductName().compareToIgnoreCase("ScanSnap iX500  ") != 0 && 
        	    											info.getProductName().compareToIgnoreCase("ScanSnap iX100  ") != 0 &&
        	    											info.getProductName().compareToIgnoreCase("ScanSnapiX500EE ") != 0 &&
        	    											info.getProductName().compareToIgnoreCase("scansnap ix1500 ") != 0 &&
        	    											info.getProductName().compareToIgnoreCase("scansnap ix1100 ") != 0)) :
        	    										 info.getKeyCode() == DeviceFinder.KEY_CODE_WIFI_SCANNERSE ||			
        		    									((info.getProductName().compareToIgnoreCase("ScanSnap iX500  ") != 0 || (searchForType & 0x40) == 0) &&
        		    									(info.getProductName().compareToIgnoreCase("ScanSnap iX100  ") != 0 || (searchForType & 0x08) == 0) &&
        		    									(info.getProductName().compareToIgnoreCase("ScanSnapiX500EE ") != 0 || (searchForType & 0x10000) == 0) &&
        		    											(info.getProductName().compareToIgnoreCase("ScanSnap iX500  ") != 0 || (searchForType & 0x100000) == 0) &&
        		    											(info.getProductName().compareToIgnoreCase("scansnap ix1500 ") != 0 || (searchForType & 0x100) == 0) &&
        												(info.getProductName().compareToIgnoreCase("scansnap ix1100 ") != 0 || (searchForType & 0x10) == 0))))
        						{
        							continue;
        						}
        						

        						// A reply that isScanSnapSame matches to a listed host is dropped,
        						// and no new broadcast is sent for it.
        						boolean isEquals = false;
        						Iterator<Map.Entry<String, HostInfo>> iterator = hostList.hosts.entrySet().iterator();
        						while(iterator.hasNext())
        						{
        							if(info.isScanSnapSame(iterator.next().getValue()))
        							{
        								isEquals = true;
        								break;
        							}
        						}
        						if(isEquals)
        						{
        							continue;
        						}
        						
        						try
        						{
        							// The hex dump builds five characters per byte, 620 for the
        							// 124-byte buffer, on every accepted reply.
        							String packet = "";
        							for(int i=0; i<buf.length; i++ )
        							{
        								packet += String.format("0x%02X ", buf[i]);
        							}
        							logger.addLog(logTag, "Broadcast-Response UDP search packet:" + packet, Log.DEBUG);
        						}
        						catch(Exception e)
        						{
        						}

        						// The host is stored unless its interface version is 0x0100-0x01FF
        						// and action mode bit 0x20 is set. The change broadcast goes out
        						// in both cases.
        						if(info.getIFVersion() < 0x0100 || info.getIFVersion() > 0x01FF || (info.getActionMode( ) & 0x20) <= 0)
        						{
        							hostList.addHost(info);
        						}
        						// m_appContext must be set before searching. LocalBroadcastManager
        						// delivers the intent only inside this process.
        						LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(m_appContext);
        						broadcast.sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.PfuListOfDeviceDidChange.msg"));
        					}
        					else
        					{
        						logger.addLog(logTag, " Incrrect device finding UDP packet received!", Log.DEBUG);
        					}
        					logger.addLog(logTag, "Pasrse receive response search UDP packet after broadcast : Over", Log.DEBUG);
        				}
        				else 
        				{
        					logger.addLog(logTag, "Lost Datagrams which size is not correct,error packet size=" + nSize, Log.DEBUG);
        					try
        					{
        						String packet = "";
        						for(int i=0; i<buf.length; i++ )
        						{
        							packet += String.format("0x%02X ", buf[i]);
        						}
        						logger.addLog(logTag, "error UDP packet:" + packet, Log.DEBUG);
        					}
        					catch(Exception e)
        					{
        					}
        				}
        			}
        				break;
        			case 2:
        			{
        				logger.addLog(logTag, "Pasrse receive response keep alive UDP packet after broadcast : Begin", Log.DEBUG);

        				// A valid keep-alive reply re-arms runKeepAlive for its next pass. An
        				// invalid one is only logged, so the device counts as lost if no valid
        				// reply follows.
        				if(isKeepAliveValid(buf))
                        { 
                    		DeviceFinder.keepAliveReady = true;
                        }
        				
        				try
        				{
        					String packet = "";
        					for(int i=0; i<buf.length; i++ )
        					{
        						packet += String.format("0x%02X ", buf[i]);
        					}
        					logger.addLog(logTag, "Broadcast-Response keep alive UDP packet:" + packet, Log.DEBUG);
        				}
        				catch(Exception e)
        				{
        				}
        				logger.addLog(logTag, "Pasrse receive response keep alive UDP packet after broadcast : Over", Log.DEBUG);
        			}
        				break;
        		} // switch 
        	} // while
        }
        catch (SocketException e) 
        {
        	logger.printExceptionLog(e, Log.DEBUG);
        	logger.addLog(logTag, "error occured while ReceiveDataUDP ", 2);
        	e.printStackTrace();
        } 
        finally
        {
    		// When a socket exists, it is closed and receiving is cleared. This lets
    		// bindReceiveSocket probe ports again and startReceiving start a new thread.
    		if( null != this.receiveSocket )
    		{
    			this.receiveSocket.close();
    			this.receiving = false;
    		}
    		logger.addLog(logTag, "Method : End", Log.DEBUG);
        }
    }
 
	/**
	 * Start receiving thread
	 * @param serverPort UDP receive port
	 * @return result of start receive. if successful start, return true
	 */
    protected synchronized boolean startReceiving(final int serverPort)
    {
    	logger.addLog(logTag, "Method : Begin", Log.DEBUG);
    	// If a loop is already receiving, this returns true without a new thread, and the port
    	// argument is ignored.
    	if( this.receiving )
    	{
    		logger.addLog(logTag, "Method : End", Log.DEBUG);
    		return true;
    	}

    	// Set before the thread starts, so receiveLoop's while test passes on its first check.
    	this.receiving = true;

    	try
    	{
    		/* init and start the receiving thread */
    		this.receiveThread = new Thread(null, new Runnable()
    		{
    			public void run() 
    			{
    				try
    				{	
    					receiveLoop(serverPort);
    				}
    				catch (Throwable e)
    				{
    					// output log
    					logger.addLog(logTag, "Unknown error in the server receiving UDP thread." , 2); 
    					logger.printExceptionLog(e, Log.DEBUG);
    					if(e != null) e.printStackTrace();
    				}
    			}
    		}, "ReceiveDataUDP");

    		// Until the thread has opened its socket (and waits for the bind under the same lock),
    		// the search would go out from the last search's closed socket.
    		synchronized (bindLock){
    			this.receiveThread.start();
    			// wait releases bindLock so receiveLoop can enter its synchronized block and
    			// notify. The 1 s limit lets the search go ahead if the thread never gets there,
    			// for example when its socket cannot be created.
    			bindLock.wait(1000);
    		}
			logger.addLog(logTag, "Method : End", Log.DEBUG);
    	}
    	catch (Throwable e)
    	{
    		// output log		
    		logger.addLog(logTag, "Failed to start server receiving UDP thread." , 2);
    		if(e != null) e.printStackTrace();
    		logger.printExceptionLog(e, Log.DEBUG);
    		logger.addLog(logTag, "Method : End", Log.DEBUG);

    		this.receiving = false;
    		return false;
    	}
    	return true;
    }
	
    /**
     * Stop receiving.
     * @return result of stop receiving. if stop receive successful, return true
     */
    protected boolean stopReceiving()
    {
		logger.addLog(logTag, "Method : Begin", Log.DEBUG);
		// The loop sees the cleared flag within its 0.5 s receive timeout, and join waits for the
		// loop to close its socket.
		this.receiving = false;
		if(this.receiveThread == null)
		{
			logger.addLog(logTag, "Method : End", Log.DEBUG);
			// false here only means no thread existed; the finding thread ignores the result.
			return false;
		}
        /* wait the thread to stop, join here */
		try
		{
			this.receiveThread.join();
			this.receiveThread = null;
			logger.addLog(logTag, "Method : End", Log.DEBUG);
			return true;
		} 
		catch (InterruptedException e)
		{
			logger.addLog(logTag, " DeviceFinder (ReceivingUDP) Faile to join the thread!", 2);
			if(e != null) e.printStackTrace();
			this.receiveThread=null;
			logger.printExceptionLog(e, Log.DEBUG);
			logger.addLog(logTag, "Current Thread id :" + Thread.currentThread().getId() + ";Method over", Log.DEBUG);
		    return false;
		}
    }
    
    /**
   	 * send search broadcast.
     * @param UDPdirectPort
     * @param source_port
     * @param bHMDSearch
     * @param bIPAddress
   	 * @return result of send search broadcast. 
   	 */	
 	protected boolean sendSearchBroadcast(final int UDPdirectPort,final int source_port,final boolean bHMDSearch,final String bIPAddress)
    {
		logger.addLog(logTag, "Method : Begin", Log.DEBUG);
		boolean bResult = false;
		boolean bIsSuccess;
		int keyCode;
		if(bHMDSearch) 
		{
            // For deviceType 0x1036 the IX1500 key code is broadcast first. When searchForType is
            // exactly 0x100, it is the only broadcast key code and is sent once, by the shared
            // send below.
            if(deviceType == 0x1036)
            {
            	if(searchForType != 0x100)
            	{
            		bIsSuccess = sendPacket("255.255.255.255",UDPdirectPort,source_port,DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500,false);
            		keyCode = DeviceFinder.KEY_CODE_WIFI_SCANNER;
            	}
            	else
            	{
            		keyCode = DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500;
            		bIsSuccess = true;
            	}
            }
            else
            {
                // Any deviceType other than 0x1036 and 0x1060 uses KEY_CODE.
                keyCode = (deviceType == 0x1060) ? DeviceFinder.KEY_CODE_WIFI_SCANNERSS : DeviceFinder.KEY_CODE;
                bIsSuccess = true;
            }
			if(sendPacket("255.255.255.255",UDPdirectPort,source_port,keyCode,false))
			{
				// The SE key code is added only for 0x1036 with searchForType 0x200 or 0x1000, and
				// only after the main broadcast succeeded.
				if(deviceType == 0x1036 && (searchForType == 0x200 || searchForType == 0x1000)
						&& !sendPacket("255.255.255.255",UDPdirectPort,source_port,DeviceFinder.KEY_CODE_WIFI_SCANNERSE,false))
				{
					bIsSuccess = false;
				}
			}
			else
			{
				bIsSuccess = false;
			}
		}
		else
		{
			// Without bHMDSearch nothing is broadcast, so the result depends only on the direct
			// sends.
			bIsSuccess = true;
		}

		if(null != bIPAddress && bIPAddress.compareTo("") != 0)
		{
			// Direct sends for 0x1036 always include the IX1500 key code, even when searchForType
			// is 0x100.
			if(deviceType == 0x1036)
			{
				if(!sendPacket(bIPAddress,UDPdirectPort,source_port,DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500,false))
				{
					bIsSuccess = false;
				}
				keyCode = DeviceFinder.KEY_CODE_WIFI_SCANNER;
			}
			else
			{
                keyCode = (deviceType == 0x1060) ? DeviceFinder.KEY_CODE_WIFI_SCANNERSS : DeviceFinder.KEY_CODE;
            }

			if(sendPacket(bIPAddress,UDPdirectPort,source_port,keyCode,false))
			{
				// bResult stays false if the main direct send or the SE send fails. Otherwise it
				// carries over any earlier failure recorded in bIsSuccess.
				if(deviceType != 0x1036 || (searchForType != 0x200 && searchForType != 0x1000)
						|| sendPacket(bIPAddress,UDPdirectPort,source_port,DeviceFinder.KEY_CODE_WIFI_SCANNERSE,false))
				{
					bResult = bIsSuccess;
				}
			}
		}
		else
		{
			// Without a target address, the broadcast result alone decides.
			bResult = bIsSuccess;
		}

		logger.addLog(logTag, "Method : End", Log.DEBUG);
		return bResult;
    }
    
	
	/**
	 * send UDP packet.
	 * @param ipAddress
	 * @param destPort
	 * @param source_port
	 * @param keyCode
	 * @param bKeealive
	 * @return result of send UDP packet. if send UDP packet successful, return true.
	 */
   @SuppressWarnings("deprecation")
private boolean sendPacket(String ipAddress, int destPort,int source_port,int keyCode,boolean bKeealive)
    {
    	logger.addLog(logTag, "Method : Begin", Log.DEBUG);
    	
    	byte[] sendbuffer;
    	// The local address and MAC written into the packet come from LocalHostInfo. Without it
    	// nothing is sent and false is returned.
    	LocalHostInfo lInfo = LocalHostInfo.fromContext(m_appContext);
    	if ( null == lInfo )
    	{
    		// On API 23 and later, search sends must always notify bindLock, because receiveLoop
    		// may be waiting on it. Keep-alive sends never take part in that handshake.
    		if(Build.VERSION.SDK_INT >= 23 && !bKeealive)
    		{
    			// wake the receiving thread even though nothing is sent
    			synchronized (bindLock){
    				bindLock.notifyAll();
    			}
    		}
    		logger.addLog(logTag, "No Local Host Info to send!" , 2);
    		logger.addLog(logTag, "Method : End", Log.DEBUG);
    		return false;
    	}
    	int nIPAddress = lInfo.getIpAddress();
    	byte[] macByte = lInfo.getMacBytes();
    	
    	try
    	{
    		// Every failure below is rethrown into the outer catch, which returns false.
    		sendbuffer = buildSearchPacket(keyCode, nIPAddress,macByte,source_port, bKeealive);

    		InetAddress send_UDP_to_target=null;
    		try
    		{
    			send_UDP_to_target=InetAddress.getByName(ipAddress);
    		}
    		catch (UnknownHostException e)
    		{
    			logger.addLog(logTag, " Device Finding Target Host Unknown!" , 2);
    			logger.printExceptionLog(e, Log.DEBUG);
    			logger.addLog(logTag, "Method : End", Log.DEBUG);
    			throw e;
			}

    		DatagramPacket  sendPack = new DatagramPacket(sendbuffer, sendbuffer.length,send_UDP_to_target, destPort);
    		// Reflection reaches ConnectivityManager.getAllNetworks, getNetworkInfo(Network) and
    		// Network.bindSocket(DatagramSocket). Any failure there is logged, and the packet is
    		// still sent unbound.
    		if(Build.VERSION.SDK_INT >= 23 && !bKeealive) {// android 6.0 support
    			ConnectivityManager connManager = (ConnectivityManager) m_appContext
    					.getSystemService(Context.CONNECTIVITY_SERVICE);
    			if (connManager != null) {
    				try {
    					Class<?> NetworkClass = Class.forName("android.net.Network");
    					Method getAllNetworks = ConnectivityManager.class.getDeclaredMethod("getAllNetworks");
    					Method getNetworkInfo = ConnectivityManager.class.getDeclaredMethod("getNetworkInfo", NetworkClass);
    					Method bindSocket = NetworkClass.getDeclaredMethod("bindSocket", DatagramSocket.class);
    					Object[] netArray = (Object[]) getAllNetworks.invoke(connManager);
    					String network_count = "AllNetworks count:"
    							+ netArray.length;
    					logger.addLog(logTag, network_count , 2);
    					for (int i = 0; i < netArray.length; i++) {
    						String netInfo = "Network toString:"+netArray[i].toString();
   						logger.addLog(logTag, netInfo , 2);
    						NetworkInfo networkInfo = (NetworkInfo) getNetworkInfo.invoke(connManager, netArray[i]);
    						// get network info
    						String strNetInfo ="networkInfo info: " +
    								"getDetailedState():"	+ networkInfo.getDetailedState() +
    								"|| getExtraInfo():"	+ networkInfo.getExtraInfo()	   +
    								"|| getReason():"		+ networkInfo.getReason() 	   +
    								"|| getState():"		+ networkInfo.getState()	   +
    								"|| getSubtype():"	+ networkInfo.getSubtype()	   +
    								"|| getSubtypeName():"	+ networkInfo.getSubtypeName() +
    								"|| getType():"		+ networkInfo.getType() 	   +
    								"|| getTypeName():"	+ networkInfo.getTypeName()    +
    								"|| isAvailable():"	+ networkInfo.isAvailable() 	   +
    								"|| isConnected(():"	+ networkInfo.isConnected() 	   + 
    								"|| isConnectedOrConnecting():"	+ networkInfo.isConnectedOrConnecting()    +
    								"|| isFailover():"	+ networkInfo.isFailover() 	+
    								"|| isRoaming():"		+ networkInfo.isRoaming() 	+
    								"|| toString():"		+ networkInfo.toString();
    						logger.addLog(logTag, strNetInfo , 2);

    						// Only the first network of type TYPE_WIFI is used. Binding happens
    						// under bindLock, so the waiting receiveLoop wakes only after the
    						// socket is bound.
    						if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
    							// bind the socket to the Wi-Fi network and wake up the receiving thread
    							synchronized (bindLock){
    								bindSocket.invoke(netArray[i], this.receiveSocket);
    								logger.addLog(logTag, "bindSocket:"+this.receiveSocket , 2);
    								bindLock.notifyAll();
    							}
    							break;
    						}
    					}
    				} catch (Exception e) {
    					e.printStackTrace();
    					logger.addLog(logTag, "Device SendData DatagramSocket is bind to network Failed!" , 2);
    					logger.printExceptionLog(e, Log.DEBUG);
    				}
    			}
    		}
    		try
    		{
    			
    			// Sending from receiveSocket means the reply comes back to the socket receiveLoop
    			// reads. If receiveSocket is null or already closed, the exception reaches the
    			// Throwable catch and false is returned.
    			this.receiveSocket.send(sendPack);
    		}
    		catch (IOException e)
    		{
    			logger.addLog(logTag, " Device Finding Packet Sending Failed!" , 2);
    			logger.printExceptionLog(e, Log.DEBUG);
    			logger.addLog(logTag, "Method : End", Log.DEBUG);
    			throw e;
			}
    	} catch (Throwable e)
    	{	
    		e.printStackTrace();
    		logger.addLog(logTag, "SocketException occured" , 2);
    		logger.printExceptionLog(e, Log.DEBUG);
    		logger.addLog(logTag, "Method : End", Log.DEBUG);
			return false;
        } 
    	finally
    	{
    		if(Build.VERSION.SDK_INT >= 23 && !bKeealive)
    		{
    			// wake the receiving thread even when no Wi-Fi network was bound
    			synchronized (bindLock){
    				bindLock.notifyAll();
    			}
    		}
    	}
    	return true;
    }
   
   
 	   
   /**
 	 * build search packet
 	 */
   
   private byte[] buildSearchPacket(int keyCode,int nIPAddress,byte[] macadd,int source_port,boolean bKeealive)
    {
   	logger.addLog(logTag, "Method : Begin", Log.DEBUG);
   	
   	// Layout, big-endian: key code 0-3, action 4-7 (1 for keep-alive, 0 for search), local IPv4
   	// 8-11, MAC from 12, two zero bytes, source port, protocol version, a reserved short and a
   	// reserved int. With a 6-byte MAC these end exactly at byte 32; a longer array would not fit
   	// the 32-byte buffer.
   	ByteBuffer sendBuffer = ByteBuffer.allocate(32);
   	sendBuffer.order(ByteOrder.BIG_ENDIAN);
       sendBuffer.putInt(keyCode);//int key code
       if(bKeealive)
       {
       	sendBuffer.putInt(1);//int Action Code 0x00000001= Keep alive
       }
       else
    	{
    		sendBuffer.putInt(0);//int Action Code 0x00000000= Search
		}

   	sendBuffer.putInt(nIPAddress);//int IP address
       sendBuffer.put(macadd);//byte MAC address
       sendBuffer.put((byte)00);
       sendBuffer.put((byte)00);
       sendBuffer.putInt(source_port);//int source port

       // Only KEY_CODE_WIFI_SCANNER packets carry protocol version 0x0300. Every other key code,
       // keep-alive included, uses 0x0100.
       if(keyCode == KEY_CODE_WIFI_SCANNER)
   	{
       	sendBuffer.putShort((short) 0x0300);//short protocol version 
		}
       else
       {
       	sendBuffer.putShort((short) 0x0100);
       }

       sendBuffer.putShort((short) 0);//short reserved
       sendBuffer.putInt(0);//int Reserved4
       logger.addLog(logTag, "Method : End", Log.DEBUG);
       // array() returns the whole 32-byte backing array, so any byte not written stays zero and
       // is still sent.
       return  sendBuffer.array();
    }
    
   /**
    * Returns as soon as the finding thread has started. deviceFindingActive stays true until that
    * thread finishes its send round, and found hosts reach callers only through the change
    * broadcasts and getSSDeviceList.
    */
   public boolean startDeviceFinding(final boolean bHMDSearch, final String bIPAddress)
   {
	   logger.addLog(logTag, "Method : Begin", Log.DEBUG);
	   
	   // set the current device finding status to running
	   deviceFindingActive  = true;

	   
	   try
	   {
		   /* init and start the finding thread */
		   this.findingThread = new Thread(null, new Runnable()
		   {
			   public void run() 
			   {
				   logger.addLog(logTag, "Thread Start" ,Log.DEBUG); 
				   // Each run starts from an empty host list, so hosts from an earlier search
				   // disappear until they reply again.
				   clearHostList();
				   
				   if ( null == LocalHostInfo.fromContext(m_appContext)) {
					   logger.addLog(logTag, "Thread End (WIFI shutdown during startDeviceFinding call.)" ,Log.DEBUG); 
					   
					   deviceFindingActive = false;
					   return;
				   }

				   // recreate the receiving socket
				   stopReceiving();
				   // The old receive thread is stopped first so its socket closes.
				   // bindReceiveSocket then sees receiving false and probes for a free port, which
				   // startReceiving opens. The send round runs even if these steps fail.
				   if ( bindReceiveSocket(receivePort ,serverPort) )
				   {
					   /* start the receiving */
					   if( ! startReceiving(receivePort) )
					   {
						   logger.addLog(logTag, "Thread End (Start Server Receiving UDP Fail)" ,Log.DEBUG); 
						   
					   }
				   }
				   
				   // nRetry is 1, so there is one round. The 500 ms sleep after the send keeps
				   // deviceFindingActive true a little longer.
				   int nRetry = 1;
				   for(int i = 0; i < nRetry; i++)
				   {
					   // send search broadcast
					   if(!sendSearchBroadcast(serverPort,receivePort,bHMDSearch,bIPAddress))
					   {
						   logger.addLog(logTag, "Thread End (find device fail)" ,Log.DEBUG); 
						   
						   break;
					   }
					   try 
					   { 
						   Thread.sleep(500); 
					   } 
					   catch(Exception e) 
					   { 
						   //SKIP
					   }
				   }
				   deviceFindingActive = false;
			   }
		   }, "DeviceFinding");

		   this.findingThread.start();	
		   logger.addLog(logTag, "Method : End", Log.DEBUG);
	   }
	   catch (Throwable e)
	   {
		   // output log		
		   logger.addLog(logTag, "Failed to start server receiving UDP thread." , 2);
		   if(e != null) e.printStackTrace();
		   logger.printExceptionLog(e, Log.DEBUG);
		   logger.addLog(logTag, "Method : End", Log.DEBUG);
		   
		   deviceFindingActive  = false;
		   return false;
	   }
	   return true;
   }
    /**
     * Picks a free local UDP port by opening and closing a trial socket, starting at port and
     * stepping by one on each failure, wrapping from 65535 to 49152. It gives up after 16384
     * failures, the size of the 49152-65535 range. For example, if 55274 is busy and 55275 is
     * free, receivePort becomes 55275. While receiving is true, no probe is made and port is
     * stored as given.
     */
    private boolean bindReceiveSocket(int port,int serverPort)
   	{
   		logger.addLog(logTag, "Method : Begin", Log.DEBUG);
   
   		/*
   		 * Selecting port range is 49152-65535, the port rage for dynamic or
   		 * private usage
   		 */
   		if(port == serverPort)
   		{
   			logger.addLog(logTag, "Method End (m_nReceivePort == m_nServerPort) || (m_nServerPort == 52217)", Log.DEBUG);
   			return false;
   		}
   		
   		// 52217 is refused even when serverPort is passed as some other value.
   		if(port == 52217)
   		{
   			logger.addLog(logTag, "Method End (m_nReceivePort == m_nServerPort) || (m_nServerPort == 52217)", Log.DEBUG);
   			return false;
   		}
   
   		int nTrailCount = 0;
   		
   		while (true)
   		{
   			if(!receiving)
   			{
   				DatagramSocket aSocket = null;
   
   				try
   				{
   					aSocket = new DatagramSocket(port);
   				} 
   				catch (SocketException e)
   				{
   					nTrailCount++;
   					//use a different port
   					port++;
   					if(port>65535)
   						port = 49152;
   					
   					if(nTrailCount>16383)
   					{
   						e.printStackTrace();
   						logger.printExceptionLog(e, Log.DEBUG);
   						logger.addLog(logTag, "Method End (DatagramSocket SocketException)", Log.DEBUG);
   						return false;
   					}
   					continue;
   				}
   				finally
   				{
   					try
   					{
   						if (null != aSocket)
   						{
   							// The trial socket is always closed, so the port is known free only at
   							// that moment; receiveLoop opens it again afterwards.
   							aSocket.close();
   						}
   					}
   					catch (Exception e2)
   					{
   						e2.printStackTrace();
   					}
   				}
   			}
   			this.receivePort = port;
   			logger.addLog(logTag, "Method : End", Log.DEBUG);
   			break;
   		}
   
   		return true;
   	}
	
    /**
     * Each call builds a new list from the current host map, or returns null when the map is
     * empty.
     */
    public List<PFUDevice> getSSDeviceList() 
    {
    	return hostList.getDeviceList();
    }
    
	/**
	 * Stores hosts from search replies keyed by MAC string, so a second reply from the same MAC
	 * replaces the first. Writers and getDeviceList lock the instance, while receiveLoop's
	 * duplicate check iterates the map directly, which ConcurrentHashMap allows alongside writes.
	 */
	private class DeviceHostList
	{
	   /**
	    * UDP packet host info list
	    */
		private ConcurrentHashMap<String, HostInfo> hosts = new ConcurrentHashMap<String, HostInfo>();
		
		/**
		 * Add host info
		 * @param host HostInfo
		 */
		protected synchronized void addHost(HostInfo host)
		{
			this.hosts.put(host.getMacAddress(), host);
		}
		
		/**
		 * clear host info list
		 */
		protected synchronized void clear()
		{
			this.hosts.clear();
		}
		
		/**
		 * Create instance for DeviceHostList class
		 */
		protected DeviceHostList()
		{}
		
		/**
		 * Get device list
		 * @return device list
		 */
		protected List<PFUDevice> getDeviceList()
		{
			synchronized(this)
			{
				if(this.hosts.isEmpty())
					return null;
				
				List<PFUDevice> list = new ArrayList<PFUDevice>();
				PFUDevice connectedDevice = PFUSSDeviceManager.getInstance().getConnectedDevice();
				HostInfo connectedInfo = null;
				if(connectedDevice != null)
					connectedInfo = ((PFUSSDevice)connectedDevice).getHostInfo();
				
				PFUDevice pfuDevice = null;
				
				Iterator<Map.Entry<String, HostInfo>> iterator = this.hosts.entrySet().iterator();
				HostInfo info = null;
				while(iterator.hasNext())
				{
					info = iterator.next().getValue();
					
					// The connected device object is returned as is for its own host, so its state
					// is kept. Other host type 0x30 entries get a new PFUSSDevice built from a
					// copy of their HostInfo, and other host types are left out.
					if(info != null && info.isScanSnapSame(connectedInfo))
						pfuDevice = connectedDevice;
					else if(info != null && info.getHostType() == 0x30)
						pfuDevice = new PFUSSDevice(info.getCopy());
					else
						pfuDevice = null;
					
					if(pfuDevice != null)
						list.add(pfuDevice);
				}
				
				return list;
			}
		}
		
	}
}
