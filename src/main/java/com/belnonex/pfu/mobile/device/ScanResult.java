/*
 * Carries the outcome of a scan: an ErrorCode2 constant plus counters for bytes sent, bytes
 * received and retries. The constructor and reset() produce the same state, errNone and zeros, so
 * one instance can be reused by calling reset() before each operation. The enum groups failures
 * under its own comment headings, from device and connection setup through the AI, Trigger and SI
 * socket interfaces, reservation, scanning and file saving, to scanner conditions and the final
 * Others group.
 */
package com.belnonex.pfu.mobile.device;

class ScanResult {
	/**
	 * Constants compare by identity, but their ordinals follow declaration order, so inserting one
	 * shifts every later ordinal; appending at the end keeps existing ordinals.
	 */
	public enum ErrorCode2 {
		/**
		 * First constant, so its ordinal is 0, and it is the value reset() restores.
		 */
		errNone,
		errParamCheckFailed,//Device condition deny
		errNotConnected,//Wi-Fi connect fail			
		errLenFieldIncorrect, //Key infor,app receive incorrect lenField
		errKeyFieldIncorrect, //Key info,app receive incorrect keyField
		//Connection error
		errConUnknownTarget,//Can't find device.
		errConUnknownTargetAddr,//Can't find device.
		errLocalInfoUnknown,//Can't get local info.
		//Address info connection
		errAIConCreateSocket, //Failed to create AI socket
		errAIConSetSocketOption, //Failed to set AI socket timeout
		errAIConGetInputStream,//Failed to get input stream from AI socket
		errAIConGetOutputStream,//Failed to get output stream from AI socket
		errAIConWritePacket,//Failed to write packet through AI socket
		errAIConReadPacket, //Failed to read packet through AI socket
		errAISockClose,//Failed to close AI socket
		errAISockTimeOut,//AI interface timeout
		errAISockIOException, //AI IO exception
		errAIIllegalAnswerLength, //Illegal AI answer length
		//Trigger connection
		errTriggerCreateSocket, //Failed to create Trigger socket
		errTriggerAccept,//Failed to accept Trigger socket
		errTriggerGetInputStream,//Failed to get input stream from Trigger socket
		errTriggerGetOutputStream,//Failed to get output stream from Trigger socket
		errTriggerWritePacket,//Failed to write packet through Trigger socket
		errTriggerReadPacket, //Failed to read packet through Trigger socket
		errTriggerSockClose,//Failed to close Trigger socket
		errTriggerSockTimeOut, //Trigger timeout
		errTriggerSockIOException, //Trigger IO exception
		//Scan interface connection
		errSIConCreateSocket, //Failed to create SI socket
		errSIConSetSocketOption, //Failed to set SI socket timeout
		errSIConGetInputStream, //Failed to get input stream from SI socket
		errSIConGetOutputStream, //Failed to get output stream from SI socket
		errSIConWritePacket, //Failed to write packet through SI socket
		errSIConReadPacket, //Failed to read packet through SI socket
		errSISockClose, //Failed to close SI socket
		errSISockTimeOut, //SI property timeout
		errSISockIOException, //SI IO exception
		errSIIllegalAnswerLength, //Illegal SI answer
		errSIRequestSenseFailed, //SI request sense failed 
			
		errReserveScannerIFVer, //Device IF is older
		errReserveScannerPSWIncorrect, //Device password is incorrect
		errReserveScannerPSWInvalid, //Device password is invalid
		errReserveScannerCancelled, //Scan cancelled when reserve device
			
		errJoinTriggerThread, //Wait trigger thread failed
		errJoinAISIThread, //Wait AI/SI interface thread failed
		errJoinScanningThread, //Wait scanning thread failed
		errScanningFileDataReceiving, //Received file data failed
		errScanningTooManyFiles, //To many files received
		errScanningGetPathNameFailed, //Get full path name failed
		errCancelRead,
		errScanningFailedToOpenFileToSave, //Failed to open file to save files
		errScanningFailedToCloseFileToSave, //Failed to close file to save files
		errScanningFailedToGetFreeSpace, //Failed to get free space
		errScanningFailedFreeSpaceNotEnough, //Free space is not enough
		/**
		 * Shares its description with errScanningFailedFreeSpaceNotEnough, but the two are
		 * distinct constants and never compare equal.
		 */
		errFreeSpaceNotEnough, //Free space is not enough
		errSavePathNotExist, //Save path is not exist
		errSavePathNotFolder,
		errSavePathSpaceNotEnough,
		errGetDiskSpace,
		errScanningFileDataWriting, //Save file failed
		errScanningPDF, //Build PDF failed
		errScanningDataLenIncorrect, //Data length incorrect
		
		errScanningPaused, //Scan paused (ctrl to pause)
		errScanningJam, //Scan jam (ctrl to jam)
		errScanningDeleteBlankFile, //Delete blank page (ctrl to beofre delete page)
		errScanningDeleteCancelFile,
			
		errCarrierSheetDectected, //Carrier sheet detected (ctrl to jam)			
		errMultiFeedDectected, //Multi Feed detected (ctrl to jam)			
		errAdfCoverOpen, //ADF cover open (ctrl to jam)
		errOptical, //Scanning failed by Optical error (ctrl to jam)
		errTransferData, //Scanning failed by TranferData error (ctrl to jam)
		errHardware, //Scanning failed by Hardware error (ctrl to jam)
		errScanSnap, //Scanning failed by Scanner error (ctrl to jam)			
		errHopperEmpty, //Hopper is Empty (ctrl to jam)
		errNotReady, //Scanner not ready (ctrl to jam)
		errLackData, //Lack Data error (ctrl to jam)
		errNoPaper, //No Paper error (ctrl to jam)			
		errAllBlankPaper, //All Blank page(ctrl to jam)
		errTooManyPages, //Too many Pages
		errOccupiedByTool, //the device is occupied by other tool
		errOccupied, //Interface occupied (subtype to pause or jam)
		errBusy, //Busy (subtype to pause or jam)
		errToolOccupy, //occupy(subtype to pause or jam)
		errEmergencyStopDec,//Scanner emergency stop detection
		errBatteryChangingStop,

		//Others
		firmVersionNewest,
		errCheckFirmVersion,
		errTargetNotFound,
		errBatteryLevelGet,
		errBatteryLevelLow,
		errUpdateFailed,
		errGetTime,
		errUpdateTimeSame,
		errBackPress,
		errReadLen,
		errPaperLen,
		errJamBatteryLow,
		errNoEnoughMemory,
	    /**
	     * The trailing comma before the closing brace is legal Java, so constants can be appended
	     * without editing this line.
	     */
	    errScannerControl,
	};
	
	/** Error code, errNone if scanning succeeded */
	public ErrorCode2 error;
	
	/**
	 * Starts at zero and is cleared again by reset(); no method in this class increments these
	 * counters.
	 */
	public int bytesSent;
	
	public int bytesReceived;
	
	public int retryCount;
	
	/**
	 * Delegates to reset(), so a new result and a reset one hold identical values.
	 */
	public ScanResult() 
	{
		this.reset();
	}
	
	/**
	 * Restores errNone and zero counters; all four fields are public, so callers may change them
	 * between resets.
	 */
	public void reset()
	{
		this.error = ErrorCode2.errNone;
		this.bytesSent = 0;
		this.bytesReceived = 0;
		this.retryCount = 0;
	}
}
