package com.belnonex.pfu.mobile.device;

/**
 *  
 * Scan settings for a device.<br>
 * Every value starts as {@link #INVALID_VALUE} (not set).
 */

public class SSDeviceScanSettings {
	
	/**
	 * Lies outside every option range below, including brightness's -5 to 5, so an unset field
	 * never reads as a real option.
	 */
	public static final int INVALID_VALUE = -9999;

	/**
	 * The option groups reuse the same small numbers (0 is auto for quality but OFF for bleed
	 * through), so a value has meaning only alongside its field. Quality 0 to 3 equals
	 * ScanSnapSettings' QUALITY_ values.
	 */
	public static final int IMAGE_QUALITY_OPTION_AUTO = 0;
	public static final int IMAGE_QUALITY_OPTION_NORMAL = 1;
	public static final int IMAGE_QUALITY_OPTION_FINE = 2;
	public static final int IMAGE_QUALITY_OPTION_SUPERFINE = 3;

	/**
	 * All four equal ScanSnapSettings' COLOR_MODE_AUTO through COLOR_MODE_MONO (0 to 3).
	 */
	public static final int COLOR_MODE_OPTION_AUTO = 0;
	public static final int COLOR_MODE_OPTION_COLOR = 1;
	public static final int COLOR_MODE_OPTION_GRAY = 2;
	public static final int COLOR_MODE_OPTION_BW = 3;

	public static final int BLEED_THROUGH_OPTION_ON = 1;
	public static final int BLEED_THROUGH_OPTION_OFF = 0;

	/**
	 * These 0/1 values differ from ScanSnapSettings' READ_FRONT_FACE (1) and READ_BOTH_FACES (3).
	 */
	public static final int SCANNING_SIDE_OPTION_ONESURFACE = 0;
	public static final int SCANNING_SIDE_OPTION_BOTHSURFACES = 1;

	/**
	 * These codes are not ScanSnapSettings' PAGE_SIZE values: A4 is 3 here but 164 there, and
	 * letter is 1 here but 3 there.
	 */
	public static final int PAPER_SIZE_OPTION_AUTO = 0;
	public static final int PAPER_SIZE_OPTION_LETTER = 1;
	public static final int PAPER_SIZE_OPTION_LEGAL = 2;
	public static final int PAPER_SIZE_OPTION_A4 = 3;
	public static final int PAPER_SIZE_OPTION_A5 = 4;
	public static final int PAPER_SIZE_OPTION_A6 = 5;
	public static final int PAPER_SIZE_OPTION_B5 = 6;
	public static final int PAPER_SIZE_OPTION_B6 = 7;
	public static final int PAPER_SIZE_OPTION_CARD = 8;
	public static final int PAPER_SIZE_OPTION_BUSINESSCARD = 9;

	public static final int MULTI_FEED_OPTION_ON = 1;
	public static final int MULTI_FEED_OPTION_OFF = 0;

	/**
	 * There is no level 0. The five levels equal ScanSnapSettings' FILE_COMPRESSION_SMALLEST
	 * through FILE_COMPRESSION_LAGREST (1 to 5).
	 */
	public static final int COMPRESSION_OPTION_LEVEL1 = 1;
	public static final int COMPRESSION_OPTION_LEVEL2 = 2;
	public static final int COMPRESSION_OPTION_LEVEL3 = 3;
	public static final int COMPRESSION_OPTION_LEVEL4 = 4;
	public static final int COMPRESSION_OPTION_LEVEL5 = 5;

	public static final int BLANK_REMOVE_OPTION_ON = 1;
	public static final int BLANK_REMOVE_OPTION_OFF = 0;

	/**
	 * JPEG 0 and PDF 1 equal SCAN_FILE_TYPE_JPG and SCAN_FILE_TYPE_PDF_SINGLE_MODE; nothing here
	 * equals SCAN_FILE_TYPE_PDF_MULTI_MODE (2).
	 */
	public static final int FILE_FORMAT_OPTION_JPEG = 0;
	public static final int FILE_FORMAT_OPTION_PDF = 1;

	/**
	 * Level n stores n - 6, e.g. LEVEL1 is -5, LEVEL6 is 0 and LEVEL11 is 5.
	 */
	public static final int BRIGHTNESS_OPTION_LEVEL1 = -5;
	public static final int BRIGHTNESS_OPTION_LEVEL2 = -4;
	public static final int BRIGHTNESS_OPTION_LEVEL3 = -3;
	public static final int BRIGHTNESS_OPTION_LEVEL4 = -2;
	public static final int BRIGHTNESS_OPTION_LEVEL5 = -1;
	public static final int BRIGHTNESS_OPTION_LEVEL6 = 0;
	public static final int BRIGHTNESS_OPTION_LEVEL7 = 1;
	public static final int BRIGHTNESS_OPTION_LEVEL8 = 2;
	public static final int BRIGHTNESS_OPTION_LEVEL9 = 3;
	public static final int BRIGHTNESS_OPTION_LEVEL10 = 4;
	public static final int BRIGHTNESS_OPTION_LEVEL11 = 5;

	public static final int E_DOC_MODE_OPTION_ON = 1;
	public static final int E_DOC_MODE_OPTION_OFF = 0;
	
	/**
	 * Three separate values, the same 0, 1 and 2 that ScanSnapSettings defines for feed mode.
	 */
	public static final int FEED_MODE_CONTINUE_ON = 1;
	public static final int FEED_MODE_CONTINUE_OFF = 0;
	public static final int FEED_MODE_MANUAL_FEED_ON = 2;


	/**
	 * <BR>
	 * Image Quality Setting Variable.<BR>
	 * Values:<br>
	 * 0 = auto<br>
	 * 1 = normal<br>
	 * 2 = fine<br>
	 * 3 = super fine<br>
	 */
	private int imageQuality=INVALID_VALUE;

	/**
	 * <BR>
	 * Color Mode Setting Variable.<BR>
	 * Values:<br>
	 * 0 = auto<br>
	 * 1 = color<br>
	 * 2 = gray<br>
	 * 3 = B/W<br>
	 */
	private int colorMode = INVALID_VALUE;

	/**
	 * <BR>
	 * Bleed Through Setting Variable.<BR>
	 * Values:<br>
	 * 0 = OFF <br>
	 * 1 = ON <br>
	 */
	private int bleedThrough = INVALID_VALUE;

	/**
	 * <BR>
	 * Scanning Side Setting Variable.<BR>
	 * Values:<br>
	 * 0 = one surface <br>
	 * 1 = both surfaces<br>
	 */
	private int scanningSide = INVALID_VALUE;

	/**
	 * <BR>
	 * Paper Size Setting Variable.<BR>
	 * Values:<br>
	 * 0 = auto<br>
	 * 1 = letter<br>
	 * 2 = legal
	 * 3 = A4
	 * 4 = A5
	 * 5 = A6
	 * 6 = B5
	 * 7 = B6
	 * 8 = Card
	 * 9 = Business Card
	 */
	private int paperSize = INVALID_VALUE;

	/**
	 * <BR>
	 * Multi Feed Setting Variable.<BR>
	 * Values:<br>
	 * 0 = OFF <br>
	 * 1 = ON <br>
	 */
	private int multiFeed = INVALID_VALUE;

	/**
	 * <BR>
	 * Compression setting Variable.<BR>
	 * Values:<br>
	 * 1 = compress level 1<br>
	 * 2 = compress level 2<br>
	 * 3 = compress level 3<br>
	 * 4 = compress level 4<br>
	 * 5 = compress level 5<br>
	 */
	private int compression = INVALID_VALUE;

	/**
	 * <BR>
	 * Blank Page Removal Setting Variable.<BR>
	 * Values:<br>
	 * 0 = OFF <br>
	 * 1 = ON <br>
	 */
	private int blankRemove = INVALID_VALUE;

	/**
	 * <BR>
	 * Scan file type setting Variable.<BR>
	 * Values:<br>
	 * 0 = JPEG <br>
	 * 1 = PDF <br>
	 */
	private int fileFormat = INVALID_VALUE;
	
	/**
	 * <BR>
	 * File Save Folder Path Setting Variable.<BR>
	 */
	private String saveFolderPath;
	/**
	 * <BR>
	 * Scanning brightness Level Setting Variable.<BR>
	 * Values:<br>
	 * -5 = brightness level 1<br>
	 * -4 = brightness level 2<br>
	 * -3 = brightness level 3<br>
	 * -2 = brightness level 4<br>
	 * -1 = brightness level 5<br>
	 * 0 = brightness level 6<br>
	 * 1 = brightness level 7<br>
	 * 2 = brightness level 8<br>
	 * 3 = brightness level 9<br>
	 * 4 = brightness level 10<br>
	 * 5 = brightness level 11<br>
	 */
	private int brightness=INVALID_VALUE;


	/**
	 * <BR>
	 * e-Doc Mode setting Variable.<BR>
	 * Values:<br>
	 * 0 = OFF <br>
	 * 1 = ON <br>
	 */
	private int eDocMode=INVALID_VALUE;

	/**
	 * <BR>
	 * Feed Mode.<BR>
	 * Values:<br>
	 * 0 = CONTINUE : OFF <br>
	 * 1 = CONTINUE : ON <br>
	 * 2 = Manual Feed : ON
	 */
	private int feedMode = INVALID_VALUE;

	/**
	 * Get the Image Quality Setting Value
	 * @return Integer constant for the image quality settings: <br/>
	 *         
	 *         0 = auto<br/>
	 *         1 = normal<br/>
	 *         2 = fine<br/>
	 *         3 = super fine<br/>
	 */
	public int getImageQuality(){
		// Returns INVALID_VALUE until setImageQuality is called; the same holds for every int
		// getter in this class.
		return imageQuality;
	}

	/**
	 *  
	 * Set the ImageQuality Setting. 
	 * 
	 * @param quality - Integer constant for the image quality:<br/>
	 *            
	 *            0 = auto<br/>
	 *            1 = normal<br/>
	 *            2 = fine<br/>
	 *            3 = super fine<br/>
	 */
	public void setImageQuality(int quality){
		// Stored as given with no range check. Every setter here accepts any int, and passing
		// INVALID_VALUE returns the field to not set.
		this.imageQuality=quality;
	}

	/**
	 * Get the Color Mode Value
	 * @return Integer constant for the Color Mode settings: <br/>
	 *         
	 *         0 = auto<br/>
	 *         1 = color<br/>
	 *         2 = gray<br/>
	 *         3 = B/W<br/>
	 */
	public int getColorMode(){
		return colorMode;
	}

	/**
	 *  
	 * Set the Color Mode. 
	 * 
	 * @param colorMode - Integer constant for the Color Mode:<br/>
	 *            
	 *            0 = auto<br/>
	 *            1 = color<br/>
	 *            2 = gray<br/>
	 *            3 = B/W<br/>
	 */
	public void setColorMode(int colorMode){
		this.colorMode=colorMode;
	}

	/**
	 * Get the Bleed Through Value
	 * @return Integer constant for the Bleed Through  settings: <br/>
	 *         
	 *         0 = OFF<br/>
	 *         1 = ON<br/>
	 */
	public int getBleedThrough(){
		return bleedThrough;
	}

	/**
	 *  
	 * Set the Bleed Through Value. 
	 * 
	 * @param bleedThrough - Integer constant for the Bleed Through:<br/>
	 *            
	 *            0 = OFF<br/>
	 *            1 = ON<br/>
	 */
	public void setBleedThrough(int bleedThrough){
		this.bleedThrough=bleedThrough;
	}

	/**
	 * Get the Scanning Side Value
	 * @return Integer constant for the Scanning Side settings: <br/>
	 *         
	 *         0 = one surface<br/>
	 *         1 = both surfaces<br/>
	 */
	public int getScanningSide(){
		return scanningSide;
	}

	/**
	 *  
	 * Set the Scanning Side Value. 
	 * 
	 * @param scanningSide - Integer constant for the Scanning Side:<br/>
	 *            
	 *            0 = one surface<br/>
	 *            1 = both surfaces<br/>
	 */
	public void setScanningSide(int scanningSide){
		this.scanningSide=scanningSide;
	}

	/**
	 * Get the Paper Size Value
	 * @return Integer constant for the Paper Size settings: <br/>
	 *         
	 *         0 = auto<br/>
	 *         1 = letter<br/>
	 *         2 = legal<br/>
	 *         3 = A4<br/>
	 *         4 = A5<br/>
	 *         5 = A6<br/>
	 *         6 = B5<br/>
	 *         7 = B6<br/>
	 *         8 = Card<br/>
		 *     9 = Business Card<br/>
	 */
	public int getPaperSize(){
		return paperSize;
	}

	/**
	 *  
	 * Set the Paper Size Value. 
	 * 
	 * @param paperSize - Integer constant for the paper size:<br/>
	 *            
	 *            0 = auto<br/>
	 *            1 = letter<br/>
	 *            2 = legal<br/>
	 *            3 = A4<br/>
	 *            4 = A5<br/>
	 *            5 = A6<br/>
	 *            6 = B5<br/>
	 *            7 = B6<br/>
	 *            8 = Card<br/>
		 *        9 = Business Card<br/>
	 */
	public void setPaperSize(int paperSize){
		this.paperSize=paperSize;
	}

	/**
	 * Get the Multi Feed Value
	 * @return Integer constant for the Multi Feed settings: <br/>
	 *         
	 *         0 = OFF<br/>
	 *         1 = ON<br/>
	 */
	public int getMultiFeed(){
		return multiFeed;
	}

	/**
	 *  
	 * Set the Multi Feed Value. 
	 * 
	 * @param multiFeed - Integer constant for the Multi Feed:<br/>
	 *            
	 *            0 = OFF<br/>
	 *            1 = ON<br/>
	 */
	public void setMultiFeed(int multiFeed){
		this.multiFeed=multiFeed;
	}

	/**
	 * Get the Compression Value
	 * @return Integer constant for the Compression settings: <br/>
	 *         
	 *         1 = compress level 1<br/>
	 *         2 = compress level 2<br/>
	 *         3 = compress level 3<br/>
	 *         4 = compress level 4<br/>
	 *         5 = compress level 5<br/>
	 */
	public int getCompression(){
		return compression;
	}

	/**
	 *  
	 * Set the Compression Value. 
	 * 
	 * @param compression - Integer constant for the Compression:<br/>
	 *            
	 *            1 = compress level 1<br/>
	 *            2 = compress level 2<br/>
	 *            3 = compress level 3<br/>
	 *            4 = compress level 4<br/>
	 *            5 = compress level 5<br/>
	 */
	public void setCompression(int compression){
		this.compression=compression;
	}

	/**
	 * Get the Blank Remove Setting Value
	 * @return Integer constant for the Blank Remove Setting settings: <br/>
	 *         
	 *         0 = OFF<br/>
	 *         1 = ON<br/>	 
	 */
	public int getBlankRemove(){
		return blankRemove;
	}

	/**
	 *  
	 * Set the Blank Remove Setting Value. 
	 * 
	 * @param blankRemove - Integer constant for the BlankRemove:<br/>
	 *            
	 *            0 = OFF<br/>
	 *            1 = ON<br/>
	 */
	public void setBlankRemove(int blankRemove){
		this.blankRemove=blankRemove;
	}

	/**
	 * Get the File Format Setting Value
	 * @return Integer constant for the File Format Setting settings: <br/>
	 *         
	 *         0 = JPEG<br/>
	 *         1 = PDF<br/>	 
	 */
	public int getFileFormat(){
		return fileFormat;
	}

	/**
	 *  
	 * Set the File Format Setting Value. 
	 * 
	 * @param fileFormat - Integer constant for the File Format:<br/>
	 *            
	 *            0 = JPEG<br/>
	 *            1 = PDF<br/>
	 */
	public void setFileFormat(int fileFormat){
		this.fileFormat=fileFormat;
	}
	
	/**
	 *  
	 * Set the File Save FolderPath Setting Value. 
	 * 
	 * @param saveFolderPath - String of the file save folder's path
	 */
	public void setSaveFolderPath(String saveFolderPath){
		// Unlike the int fields, the path starts as null rather than INVALID_VALUE. Null or empty
		// strings are stored unchanged.
		this.saveFolderPath=saveFolderPath;
	}
	public String getSaveFolderPath(){
		return this.saveFolderPath;
	}
	/**
	 *  
	 * Set the Brightness Setting Value. 
	 * 
	 * @param brightness - brightness level, -5 to 5<br/>
	 */
	public void setBrightness(int brightness){
		// The -5 to 5 range is not enforced here.
		this.brightness=brightness;
	}
	public int getBrightness(){
		return this.brightness;
	}
	
	public int getEDocMode(){
		return this.eDocMode;
	}
	
	/**
	 *  
	 * Set the e-Doc Mode Setting Value. 
	 * 
	 * @param eDocMode - 0 = OFF, 1 = ON<br/>
	 */

	public void setEDocMode(int eDocMode){
		this.eDocMode=eDocMode;
	}
	public int getFeedMode(){
		return this.feedMode;
	}

	/**
	 * Meant for FEED_MODE_CONTINUE_OFF, FEED_MODE_CONTINUE_ON or FEED_MODE_MANUAL_FEED_ON, but any
	 * other int is kept as it is.
	 */
	public void setFeedMode(int feedMode){
		this.feedMode=feedMode;
	}
	
	
}
