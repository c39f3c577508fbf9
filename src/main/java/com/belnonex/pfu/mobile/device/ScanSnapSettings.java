/*
 * Keeps one process-wide set of scanner options together with the names and values used to store
 * and interpret them. The string constants are keys, one per stored setting; the int and boolean
 * constants are option codes and defaults. getInstance creates the single object on its first call
 * and returns it afterwards, so every caller reads and writes the same fields through plain
 * getters and setters. The private constructor does not apply the DEFAULT_ constants, so each
 * field holds its Java default (0, false or null) until a setter runs.
 */
package com.belnonex.pfu.mobile.device;

class ScanSnapSettings {

	/**
	 * Setting keys
	 */
	public static final String SCANSNAP_SETTINGS_NAME = "scanner_setting";

	/**
	 * Each key string names one stored setting; changing a string makes that constant refer to a
	 * different entry.
	 */
	public static final String SCANNER_IMAGE_QUALITY = "scanner_image_quality";
	public static final String SCANNER_COLOR_MODE = "scanner_color_mode";
	public static final String SCANNER_BLEED_THROUGH_REDUCTION = "scanner_bleed_through_reduction";
	public final static String SCANNER_SCANNING_SIDE = "scanner_scanning_side";
	public static final String SCANNER_PAPER_SIZE = "scanner_paper_size";
	public static final String SCANNER_MULTI_FEED = "scanner_multi_feed";
	public static final String SCANNER_FILE_COMPRESSION = "scanner_file_compression";
	public static final String SCANNER_BLANK_PAGE_REMOVAL = "scanner_blank_page_removal";

	public static final String SCANNER_SCAN_FILE_TYPE = "scan_file_type";

	/**
	 * The key text here reads scanner_scan_pdf_save_path although the constant is named
	 * SCANNER_SCAN_FILE_SAVE_PATH; go by the text.
	 */
	public static final String SCANNER_SCAN_FILE_SAVE_PATH = "scanner_scan_pdf_save_path";
	public static final String SCANNER_SCAN_FILE_SAVE_PATH_ISDEFAULT = "scanner_scan_file_save_path_isdefault";
	public static final String SCANNER_SCAN_COLOR_MODE_MONO_DEEP_LEVEL = "scanner_scan_color_mode_mono_deep_level";

	public static final String SCANNER_SCAN_FILE_TYPE_JPEG_SAVE_TOGETHER = "scanner_scan_file_type_jpeg_save_together";
	public static final String SCANNER_CUSTOM_FILE_NAME = "scanner_custom_filename";

	public static final String SCANNER_FILE_NAME = "scanner_filename";

	/**
	 * Feed settings have one key each for ix500, ix1500 and ix100, while continue-read keys exist
	 * only for ix500 and ix100.
	 */
	public static final String SCANNER_FEED_SETTING_IX500 = "scanner_feed_setting_ix500";

	public static final String SCANNER_FEED_SETTING_IX1500 = "scanner_feed_setting_ix1500";

	public static final String SCANNER_FEED_SETTING_IX100 = "scanner_feed_setting_ix100";

	public static final String SCANNER_CONTINUE_READ_IX500 = "scanner_continue_read_ix500";
	public static final String SCANNER_CONTINUE_READ_IX100 = "scanner_continue_read_ix100";

	public static final int SCAN_FILE_TYPE_JPG = 0;
	public static final int SCAN_FILE_TYPE_PDF_SINGLE_MODE = 0x1;
	/**
	 * 1 << 1 is 2, so file types run 0 (JPEG), 1 (single PDF) and 2 (multi PDF), and the default
	 * is 2.
	 */
	public static final int SCAN_FILE_TYPE_PDF_MULTI_MODE = SCAN_FILE_TYPE_PDF_SINGLE_MODE << 1;
	public static final int DEFAULT_SCAN_FILE_TYPE = SCAN_FILE_TYPE_PDF_MULTI_MODE;
	public static final boolean DEFAULT_FILE_SAVE_PATH_ISDEFAULT = true;
	public static final boolean DEFAULT_JPEG_SAVE_TOGETHER = true;
	public static final String DEFAULT_FILE_SAVE_PATH = "";

	/**
	 * Values 0 to 3 equal the COLOR_MODE_OPTION_ codes in SSDeviceScanSettings, and QUALITY_ 0 to
	 * 3 likewise equal its IMAGE_QUALITY_OPTION_ codes.
	 */
	public static final int COLOR_MODE_AUTO = 0;
	public static final int COLOR_MODE_COLOR = 1;
	public static final int COLOR_MODE_GRAY = 2;
	public static final int COLOR_MODE_MONO = 3;
	/**
	 * The MONO_DEEP levels form a separate 1 to 11 scale, so 3 here means LIGHT_3, not
	 * COLOR_MODE_MONO; the middle level, NORMAL, is 6, the same as
	 * DEFAULT_COLOR_MODE_BINARY_DENSITY.
	 */
	public static final int COLOR_MODE_MONO_DEEP_LIGHT_1 = 1;
	public static final int COLOR_MODE_MONO_DEEP_LIGHT_2 = 2;
	public static final int COLOR_MODE_MONO_DEEP_LIGHT_3 = 3;
	public static final int COLOR_MODE_MONO_DEEP_LIGHT_4 = 4;
	public static final int COLOR_MODE_MONO_DEEP_LIGHT_5 = 5;

	public static final int COLOR_MODE_MONO_DEEP_NORMAL = 6;
	public static final int COLOR_MODE_MONO_DEEP_HEAVY_1 = 7;
	public static final int COLOR_MODE_MONO_DEEP_HEAVY_2 = 8;
	public static final int COLOR_MODE_MONO_DEEP_HEAVY_3 = 9;
	public static final int COLOR_MODE_MONO_DEEP_HEAVY_4 = 10;
	public static final int COLOR_MODE_MONO_DEEP_HEAVY_5 = 11;

	// define default color mode(Auto)

	public static final int DEFAULT_COLOR_MODE = COLOR_MODE_AUTO;
	// define default mono density level
	public static final int DEFAULT_COLOR_MODE_BINARY_DENSITY = 6;

	public static final int QUALITY_AUTO = 0;
	public static final int QUALITY_NORMAL = 1;
	public static final int QUALITY_FINE = 2;
	public static final int QUALITY_SUPERFINE = 3;

	public static final int DEFAULT_IMAGE_QUALITY = QUALITY_AUTO;

	public static final boolean DEFAULT_BLEED_THROUGH_REDUCTION = false;

	/**
	 * 0x03 also has bit 0x01 set, so a mask test for the front face is true for both values; the
	 * default is 3.
	 */
	public static final int READ_FRONT_FACE = 0x01;
	public static final int READ_BOTH_FACES = 0x03;

	public static final int DEFAULT_READ_FACE = READ_BOTH_FACES;

	/**
	 * These page codes differ from the PAPER_SIZE_OPTION_ numbers in SSDeviceScanSettings: there 3
	 * is A4, here 3 is LETTER.
	 */
	public static final int PAGE_SIZE_AUTO = 0;
	public static final int PAGE_SIZE_HAGAKI = PAGE_SIZE_AUTO + 1;
	public static final int PAGE_SIZE_NAMECARD = PAGE_SIZE_AUTO + 2;
	public static final int PAGE_SIZE_LETTER = PAGE_SIZE_AUTO + 3;
	public static final int PAGE_SIZE_LEGAL = PAGE_SIZE_AUTO + 4;

	public static final int DEFAULT_PAGE_SIZE = PAGE_SIZE_AUTO;

	// define paper size A4,A5,etc.
	public static final int PAGE_SIZE_A4 = 164;
	/**
	 * Counting from 164 gives A5 165, A6 166, B5 181 and B6 182, so the A and B sizes are not one
	 * contiguous range.
	 */
	public static final int PAGE_SIZE_A5 = PAGE_SIZE_A4 + 1;
	public static final int PAGE_SIZE_A6 = PAGE_SIZE_A4 + 2;
	public static final int PAGE_SIZE_B5 = PAGE_SIZE_A4 + 17;
	public static final int PAGE_SIZE_B6 = PAGE_SIZE_A4 + 18;

	public static final int FILENAME_YMD_LONG = 0;
	public static final int FILENAME_YMD_LONG_IX500 = FILENAME_YMD_LONG + 1;
	public static final int FILENAME_YMD_SHORT = FILENAME_YMD_LONG + 2;
	public static final int FILENAME_CUSTOM = FILENAME_YMD_LONG + 3;

	public static final int DEFAULT_FILE_NAME_TYPE = FILENAME_YMD_LONG;

	/**
	 * The IX500 long pattern yields 19 characters with hyphens between fields; the short pattern
	 * yields 14 digits with no separators.
	 */
	public static final String SCANNER_FILE_NAME_LONG_IX500_FORMAT = "yyyy-MM-dd-HH-mm-ss";
	public static final String SCANNER_FILE_NAME_SHORT_FORMAT = "yyyyMMddHHmmss";

	public static final boolean DEFAULT_MULTI_FEED = true;

	public static final int FILE_COMPRESSION_SMALLEST = 0x01;
	/**
	 * 1 << 1 is 2, so the five levels are still the contiguous values 1 to 5, matching
	 * COMPRESSION_OPTION_LEVEL1 to LEVEL5 in SSDeviceScanSettings; the default, NORMAL, is 3.
	 */
	public static final int FILE_COMPRESSION_SMALLER = FILE_COMPRESSION_SMALLEST << 1;
	public static final int FILE_COMPRESSION_NORMAL = FILE_COMPRESSION_SMALLEST + 2;
	public static final int FILE_COMPRESSION_LARGE = FILE_COMPRESSION_SMALLEST + 3;
	public static final int FILE_COMPRESSION_LAGREST = FILE_COMPRESSION_SMALLEST + 4;

	public static final int DEFAULT_FILE_COMPRESSION = FILE_COMPRESSION_NORMAL;

	public static final boolean DEFAULT_BLANK_PAGE_REMOVAL = true;

	public static final boolean DEFAULT_E_DOC_MODE = false;

	/**
	 * Same numbers as the FEED_MODE_ constants in SSDeviceScanSettings: 0 continue off, 1 continue
	 * on, 2 manual feed.
	 */
	public static final int FEED_MODE_CONTINUE_ON = 1;
	public static final int FEED_MODE_CONTINUE_OFF = 0;

	public static final int FEED_MODE_MANUAL_FEED_ON = 2;

	private static ScanSnapSettings instance;

	private int fileNameType;

	private String fileNameMain;
	/**
	 * On/off options are booleans here, while SSDeviceScanSettings holds the same kinds of options
	 * as ints with 0, 1 or INVALID_VALUE.
	 */
	private boolean delWhitePage;
	private boolean bleedThroughReduction;
	private boolean eDocMode;
	private int quality;
	private int colorMode;
	/**
	 * Holds a READ_ code; until it is set it reads 0, which matches neither READ_FRONT_FACE nor
	 * READ_BOTH_FACES.
	 */
	private int faceToRead;
	private boolean multiFeed;

	private int paperSize;
	private int fileCompression;
	private int scanFileType;
	private boolean jpegSaveTogether;
	
	private String fileSavePath;
	private int brightness;

	/**
	 * Until it is set this reads 0, below the 1 to 11 MONO_DEEP scale whose middle level 6 is
	 * DEFAULT_COLOR_MODE_BINARY_DENSITY.
	 */
	private int binaryDensity;

	private boolean continueReading;

	private boolean fileSaveFolderIsDefault;

	protected boolean isContinueReading() {
		return continueReading;
	}

	protected void setContinueReading(boolean continueRead) {
		this.continueReading = continueRead;
	}

	public static ScanSnapSettings getInstance() {
		if (instance == null) {
			instance = new ScanSnapSettings();
		}
		return instance;
	}

	private ScanSnapSettings() {

	}

	protected int getFileNameType() {
		return fileNameType;
	}

	public void setFileNameType(int fileNameType) {
		this.fileNameType = fileNameType;
	}

	public String getFileNameMain() {
		return fileNameMain;
	}

	public void setFileNameMain(String fileNameMain) {
		this.fileNameMain = fileNameMain;
	}

	public boolean isDelWhitePage() {
		return delWhitePage;
	}

	public void setDelWhitePage(boolean delWhitePage) {
		this.delWhitePage = delWhitePage;
	}

	public boolean isBleedThroughReduction() {
		return bleedThroughReduction;
	}

	public void setBleedThroughReduction(boolean bleedThroughReduction) {
		this.bleedThroughReduction = bleedThroughReduction;
	}

	public boolean isEDocMode() {
		return eDocMode;
	}

	public void setEDocMode(boolean eDocMode) {
		this.eDocMode = eDocMode;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getColorMode() {
		return colorMode;
	}

	public void setColorMode(int colorMode) {
		this.colorMode = colorMode;
	}

	public int getFaceToRead() {
		return faceToRead;
	}

	public void setFaceToRead(int faceToRead) {
		this.faceToRead = faceToRead;
	}

	public boolean isMultiFeed() {
		return multiFeed;
	}

	public void setMultiFeed(boolean multiFeed) {
		this.multiFeed = multiFeed;
	}

	public int getPaperSize() {
		return paperSize;
	}

	/**
	 * Stores the value as given; no mapping between this PAGE_SIZE numbering and the
	 * SSDeviceScanSettings numbering happens here.
	 */
	public void setPaperSize(int mPaperSize) {
		this.paperSize = mPaperSize;
	}

	public int getFileCompression() {
		return fileCompression;
	}

	public void setFileCompression(int fileCompression) {
		this.fileCompression = fileCompression;
	}

	public int getScanFileType() {
		return scanFileType;
	}

	public void setScanFileType(int scanFileType) {
		this.scanFileType = scanFileType;
	}
	/**
	 * 设定扫描亮度级别
	 * @param brightness
	 * @hide
	 */
	protected void setBrightnessLevel(int brightness) {
		this.brightness = brightness;
	}
	/**
	 * 获取扫描亮度级别
	 * @hide
	 */
	protected int getBrightnessLevel() {
		return this.brightness;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath=fileSavePath;
	}
	public String getFileSavePath() {
		return this.fileSavePath;
	}
	/**
	 * Stores any int; the MONO_DEEP constants above span 1 to 11.
	 */
	public void setBinaryDensity(int binaryDensity){
		this.binaryDensity = binaryDensity;
	}
	public int getBinaryDensity(){
		return this.binaryDensity;
	}
	/**
	 * Sets if all of images scanned are stored as JPEG Format, save them in one file or not.
	 * @param jpegSaveTogether
	 * @hide
	 */
	protected void setJpegSaveTogether(boolean jpegSaveTogether) {
		this.jpegSaveTogether = jpegSaveTogether;
	}
	/**
	 * Get the information of if all of images scanned are stored as JPEG Format, save them in one file or not.
	 * @return true = those images are save in one foler in disk, false = those image are save one by one in disk
	 * @hide
	 */
	protected boolean isJpegSaveTogether() {
		return jpegSaveTogether;
	}
	/**
	 * Set the File Save Folder Path is Default or not.
	 * @param fileSaveFolderIsDefault
	 * @hide
	 */
	protected void setFileSaveFolderIsDefault(boolean fileSaveFolderIsDefault){
		this.fileSaveFolderIsDefault = fileSaveFolderIsDefault;
	}
}
