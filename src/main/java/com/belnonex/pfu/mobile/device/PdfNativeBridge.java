/*
 * Builds a PDF file from JPEG (JFIF) and little-endian TIFF files, one image per page, writing
 * each page to disk as soon as it is added. Callers must use createPdf, then addImage once per
 * page, then close; the fields pdf and output hold the open document between these calls. For each
 * image, readImageInfo sniffs the type and fills a PageInfo through parseJpegInfo or
 * parseTiffInfo. buildImageObject and buildContentStream then produce the page, image and content
 * objects around the copied image bytes. pdf.lengthPdfFooter tracks the byte offset of everything
 * emitted, and setXrefOffset records each object's offset, so that close can build the pages tree,
 * catalog, info, outlines, xref table and trailer.
 */
package com.belnonex.pfu.mobile.device;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;

/**
 * Writes JPEG (JFIF) and TIFF images into a PDF file, one image per page.
 */
class PdfNativeBridge {
	private static final int LOG_WARN = 2;
	private static final int LOG_INFO = 3;
	/**
	 * Upper bound on the finished file size; addImage refuses a page whose image data plus two
	 * PDF_SIZE_MARGIN allowances would push the running length past it.
	 */
	private static final long PDF_MAX_FILE_SIZE = 2147252544L;
	private static final long PDF_SIZE_MARGIN = 512L;
	/**
	 * Files shorter than this many bytes are rejected before type detection, so the fixed header
	 * offsets read later always exist.
	 */
	private static final int SIZE_SCAN_FOR_IMAGETYPE = 256;
	/**
	 * At most this many bytes (512 KiB) of an image file are loaded into imageBuffer for parsing;
	 * image data reaching past this limit is streamed from the file instead.
	 */
	private static final int IMAGE_DATA_MAX_BUFF_SIZE = 512 * 1024;
	private static final int TIFF_NUMBER_OF_FIELD = 42;
	private static final int TIFF_TAG_WIDTH = 0x100;
	private static final int TIFF_TAG_HEIGHT = 0x101;
	private static final int TIFF_TAG_COMP = 0x103;
	private static final int TIFF_TAG_PHOTO = 0x106;
	private static final int TIFF_TAG_SBO = 0x111;
	private static final int TIFF_TAG_ROWSPERSTRIP = 0x116;
	private static final int TIFF_TAG_SBC = 279;
	private static final int TIFF_TAG_XRESOLUTION = 0x11a;
	private static final int TIFF_TAG_YRESOLUTION = 0x11b;
	private static final int JPEG_SOI_SIGN = 0xFFD8;
	private static final int JPEG_APP0_SIGN = 0xFFE0;
	private static final int JPEG_SOF0_SIGN = 0xFFC0;
	private static final float JPEG_DEFAULT_DPI = 72.0F;
	private static final int JPEG_COMPTYPE_YCBCR = 3;
	private static final int IMGTYPE_TIFF = 0;
	private static final int IMGTYPE_JPEG = 1;
	private static final int IMGTYPE_UNKNOWN = 255;
	private static final int RTN_ERR_PARAM = -1;
	private static final int RTN_ERR_PDF_NOT_CREATED = -10;
	private static final int RTN_ERR_FILE_IO = -11;
	private static final int RTN_ERR_FILE_NOT_EXIST = -13;
	private static final int RTN_ERR_IMAGE_NOT_VALIDATE = -14;
	private static final int RTN_ERR_MALLOC = -15;
	private static final int RTN_ERR_CLOSE = -17;
	private static final int RTN_ERR_FILE_TOO_LARGE = -18;
	/**
	 * The fields below are shared state across calls: pdf and output are non-null only between a
	 * successful createPdf and close, and imageBuffer carries the bytes read by readImageInfo over
	 * to addImage.
	 */
	private PFULog logger;
	private PdfDocument pdf;
	private BufferedOutputStream output;
	private byte[] imageBuffer;
	private String logTag;

	public PdfNativeBridge() {
		logger = PFULog.getInstance();
		pdf = null;
		output = null;
		imageBuffer = null;
		logTag = "";
	}

	/**
	 * Per-page record built by readImageInfo; it is kept in a singly linked list (first, last,
	 * next) so that buildFooter can list every page object in the Kids array.
	 */
	private class PageInfo {
		public int imageType;
		public int jpegNumberOfComponent;
		public int jpegWidth;
		public int jpegHeight;
		public int tiffWidth;
		public int tiffHeight;
		public long horizontalResolution;
		public long verticalResolution;
		/**
		 * Page size in PDF points: pixel count times 72 divided by dpi, or the plain pixel count
		 * when no resolution is known.
		 */
		public float horizontalSize;
		public float verticalSize;
		/**
		 * Byte offset in the image file where the stream data starts: 0 for JPEG, where the whole
		 * file is embedded, and the strip offset for TIFF.
		 */
		public int imageStartPointInUse;
		/**
		 * Number of image bytes copied into the image stream; it is also written as its /Length.
		 */
		public int imageDetaSize;
		/**
		 * Object number of this page's /Type /Page object, referenced from the Kids array of
		 * object 1.
		 */
		public int pageObjectNumber;

		public PageInfo() {
			imageType = 255;
			jpegNumberOfComponent = 0;
			jpegWidth = 0;
			jpegHeight = 0;
			tiffWidth = 0;
			tiffHeight = 0;
			horizontalResolution = 0;
			verticalResolution = 0;
			horizontalSize = 0;
			verticalSize = 0;
			imageStartPointInUse = 0;
			imageDetaSize = 0;
			pageObjectNumber = 0;
		}

		public PageInfo next;

	}

	/**
	 * Running state of one PDF being written, created by createPdf and dropped by close.
	 */
	private class PdfDocument {
		public PageInfo first;
		public PageInfo last;
		/**
		 * Count of pages actually written; it becomes /Count in the pages object, and close
		 * refuses to finish while it is zero.
		 */
		public int nodeCount;
		/**
		 * Header bytes (H) and footer bytes (F), each kept until it is written to output.
		 */
		public byte m_key1ListH[];
		public byte m_key1ListF[];
		public List<String[]> xrefOffsetList;
		public String xrefOffsetListIn[];
		/**
		 * Next free object number; objects 1 to 4 are reserved for the footer objects, so
		 * writePdfHeader starts it at 5.
		 */
		public int xrefCount;
		/**
		 * Despite its name, this is the total byte length emitted so far, which is the file offset
		 * of the next object; every xref entry is derived from it.
		 */
		public int lengthPdfFooter;
		/**
		 * Sequence number used in the image resource names /Im00000, /Im00001 and so on.
		 */
		public int nextImageCount;

		public PdfDocument() {
			first = null;
			last = null;
			nodeCount = 0;
			m_key1ListH = null;
			m_key1ListF = null;
			// Placeholder only; setXrefOffset replaces it with a chunk from xrefOffsetList on its
			// first call.
			xrefOffsetListIn = new String[10004];
			xrefOffsetList = new ArrayList<>();
			xrefCount = 0;
			lengthPdfFooter = 0;
			nextImageCount = 0;
		}

	}

	/**
	 * One 12-byte TIFF directory entry decoded as little-endian: a 2-byte tag and type, and 4-byte
	 * count and value.
	 */
	private class TiffEntry {
		public int NTag;
		public int NType;
		public int NCount;
		public int NValue;

		public TiffEntry() {
			NTag = 0;
			NType = 0;
			NCount = 0;
			NValue = 0;
		}

	}

	/**
	 * Opens a new file and writes the PDF header; returns false for an empty path, an existing
	 * file or any write failure, leaving pdf and output null so addImage and close report
	 * RTN_ERR_PDF_NOT_CREATED.
	 */
	public boolean createPdf(String pdfPath) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		if ((pdfPath == null) || pdfPath.equals("")) {
			logger.addLog(logTag, "PDF Create pdfPath null", LOG_WARN);
			logger.addLog(logTag, "Method End", LOG_INFO);
			return false;
		}
		// An existing file is never overwritten.
		if (new File(pdfPath).exists()) {
			logger.addLog(logTag, "PDF Create pdf file has existed", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return false;
		}
		try {
			output = new BufferedOutputStream(new FileOutputStream(pdfPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			logger.addLog(logTag, " Fail to creat pdf file.", LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			output = null;
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return false;
		}
		try {
			pdf = new PdfDocument();
		} catch (OutOfMemoryError e) {
			logger.addLog(logTag,
					" PDF Create failed to new PFUPDFDocument.", LOG_WARN);
			pdf = null;
			output = null;
			logger.addLog(logTag, "Method : End", LOG_INFO);
			throw e;
		}
		// writePdfHeader must run before the write below, because it fills m_key1ListH and seeds
		// the offset and object counters.
		writePdfHeader();
		try {
			output.write(pdf.m_key1ListH, 0, pdf.m_key1ListH.length);
		} catch (IOException e) {
			e.printStackTrace();
			logger.addLog(logTag,
					" PDF Create failed to write PDF file.", LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			pdf = null;
			output = null;
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return false;
		}
		logger.addLog(logTag, "Method : End", LOG_INFO);
		return true;
	}

	/**
	 * Appends one image as a page and returns 0 or a negative RTN_ERR code. Each page is written
	 * as the page object, the image dictionary, the raw image bytes, the end of the image stream
	 * and then a content stream that draws the image.
	 */
	public int addImage(String imagePath) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		logger.addLog(logTag,
				" PDF Add image path = " + imagePath, LOG_INFO);

		if ((pdf == null) || (output == null)) {
			logger.addLog(logTag, "PDF Add m_pPDF null", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_PDF_NOT_CREATED;
		}
		if ((imagePath == null) || imagePath.equals("")) {
			logger.addLog(logTag, "PDF Add imagePath null", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_PARAM;
		}
		if (!new File(imagePath).exists()) {
			logger.addLog(logTag,
					"PDF Add image file does not exist", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_FILE_NOT_EXIST;
		}

		PageInfo pageNode = new PageInfo();
		int nResult = readImageInfo(imagePath, pageNode);
		if (0 != nResult) {
			logger.addLog(logTag, "PDF Add nResult : " + nResult,
					LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return nResult;
		}
		// Rearranged from length + data + 2 * margin > max, so that the sum itself is never
		// formed.
		if (pdf.lengthPdfFooter > (PDF_MAX_FILE_SIZE - pageNode.imageDetaSize
				- PDF_SIZE_MARGIN - PDF_SIZE_MARGIN)) {
			logger.addLog(logTag,
					" pdf size over max 2147483648",
					LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_FILE_TOO_LARGE;
		}

		pageNode.next = null;
		// Records the page object's offset at the current end of output, under object number
		// xrefCount, before buildImageObject consumes that number.
		setXrefOffset(-1, pdf.lengthPdfFooter);
		byte buff1[] = buildImageObject(pageNode);
		// buildImageObject advanced xrefCount once, to the image object, so the page object is one
		// less; for the first page that gives 5, with the image at 6.
		pageNode.pageObjectNumber = pdf.xrefCount - 1;
		// The raw image bytes are not part of either generated buffer, so their length is added
		// here; buildContentStream then computes its offsets after them.
		pdf.lengthPdfFooter += pageNode.imageDetaSize;
		byte buff2[] = buildContentStream(pageNode);
		try {  
			output.write(buff1, 0, buff1.length);
			// For example, a TIFF strip starting at 600000 lies beyond the loaded 512 KiB, so the
			// data is re-read from the file; a 100 KB JPEG fits and is written straight from
			// imageBuffer.
			if ((pageNode.imageStartPointInUse + pageNode.imageDetaSize) > (IMAGE_DATA_MAX_BUFF_SIZE)) {
				// image data is larger than the buffer: copy it from the file in chunks
				FileInputStream fi = new FileInputStream(imagePath);
				byte buff[] = new byte[IMAGE_DATA_MAX_BUFF_SIZE];
				int size;
				int count = 0;
				// Positions the stream at the first image byte; afterwards, at most imageDetaSize
				// bytes are copied, so any trailing file content is left out.
				if (pageNode.imageStartPointInUse > 0) {
        			fi.skip(pageNode.imageStartPointInUse);
				}
				size = fi.read(buff, 0, IMAGE_DATA_MAX_BUFF_SIZE);
				while (size > 0) {
					// Writes only the bytes still owed when the chunk holds more than the image
					// data, then stops.
					if (size > (pageNode.imageDetaSize - count)) {
						output.write(buff, 0, pageNode.imageDetaSize - count);
						break;
					} else {
						output.write(buff, 0, size);
					}
					count += size;
					size = fi.read(buff, 0, IMAGE_DATA_MAX_BUFF_SIZE);
				}
				fi.close();
			} else {
				output.write(imageBuffer, pageNode.imageStartPointInUse,
						pageNode.imageDetaSize);
			}
			output.write(buff2, 0, buff2.length);
			pdf.nodeCount++;
			// The page is linked into the list only after all its bytes have been written.
			if (1 == pdf.nodeCount) {
				pdf.first = pageNode;

			} else {
				pdf.last.next = pageNode;

			}
			pdf.last = pageNode;
			logger.addLog(logTag,
					" page add successed: " + pdf.nodeCount, LOG_INFO);
		} catch (IOException e) {
			e.printStackTrace();
			logger.addLog(logTag,
					"PDF Add failed to write PDF file.", LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			return RTN_ERR_FILE_IO;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			logger.addLog(
					logTag, "PDF Add failed to new byte[].",
					LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			return RTN_ERR_MALLOC;
		} finally {
			// Releases the up-to-512 KiB buffer on every path, whether the page succeeded or
			// failed.
			imageBuffer = null;
		}
		logger.addLog(logTag, "Method : End", LOG_INFO);
		return nResult;
	}


	/**
	 * Writes the footer and closes the file; it needs a non-null creator and at least one added
	 * page, and returns 0 or an RTN_ERR code.
	 */
	public int close(String creator) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		if ((pdf == null) || (creator == null)) {
			logger.addLog(logTag, " m_pPDF null", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_PARAM;
		}
		if (output == null) {
			logger.addLog(logTag, " m_fPDF null", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_PDF_NOT_CREATED;
		}
		if (pdf.nodeCount == 0) {
			logger.addLog(logTag, " nodeCount 0", LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_CLOSE;
		}

		// buildFooter only assembles bytes in memory; nothing reaches the file until the write
		// below.
		int nResult = buildFooter(creator);

		if (nResult == 0) {
			try {

				output.write(pdf.m_key1ListF, 0, pdf.m_key1ListF.length);
			} catch (IOException e) {
				e.printStackTrace();
				logger.addLog(logTag,
						" PDF Close failed to write PDF file.", LOG_WARN);
				logger.addLog(
						logTag,
						" PDF Close failed to write PDF file. throwable.e = "
								+ e.toString(), LOG_INFO);
				nResult = RTN_ERR_FILE_IO;
			} finally {
				try {
					if (output != null) {
						output.flush();
						output.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					logger.addLog(logTag, " failed to close PDF file.",
							LOG_WARN);
					logger.printExceptionLog(e, LOG_INFO);
					nResult = RTN_ERR_FILE_IO;
				}
			}
		} else {
			logger.addLog(logTag, " failed to make File Footer.",
					LOG_WARN);
		}
		if (nResult == 0) {
			logger.addLog(logTag, " finish at pdf size= "
					+ pdf.lengthPdfFooter, LOG_INFO);
		}

		// Always clears the document state, so later addImage or close calls fail until createPdf
		// is called again.
		pdf = null;
		output = null;
		logger.addLog(logTag, "Method : End", LOG_INFO);
		return nResult;
	}

	/**
	 * Validates a JFIF header and scans marker segments within the first readLength bytes until it
	 * finds SOF0 (baseline), from which it takes height, width and component count. The JFIF
	 * density then gives the page size. Returns 0 on success or RTN_ERR_IMAGE_NOT_VALIDATE.
	 */
	private int parseJpegInfo(int[] pBuf, int readLength, PageInfo pNode) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		int i = 0, length = 0;
		int nBlockSize = 0;

		if (!(pBuf[i] == ((JPEG_SOI_SIGN >> 8) & 0x0ff)
				&& pBuf[i + 1] == (JPEG_SOI_SIGN & 0x0ff)
				&& pBuf[i + 2] == ((JPEG_APP0_SIGN >> 8) & 0x0ff)
				&& pBuf[i + 3] == (JPEG_APP0_SIGN & 0x0ff))) {
			logger.addLog(logTag, " Not a valid SOI header", LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_IMAGE_NOT_VALIDATE;
		}
		// i now points at the 2-byte APP0 length field; the identifier follows at i + 2 and the
		// density unit at i + 9.
		i += 4;

		// the APP0 block must carry the "JFIF\0" identifier
		if (!((imageBuffer[i + 2]) == 0x4A && (imageBuffer[i + 3]) == 0x46
				&& (imageBuffer[i + 4]) == 0x49 && (imageBuffer[i + 5]) == 0x46
				&& (imageBuffer[i + 6]) == 0x00)) {
			logger.addLog(logTag, " Not a valid JFIF string", LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_IMAGE_NOT_VALIDATE;
		}

		// Segment lengths are big-endian and count their own two length bytes, so adding the
		// length to i, while i points at the length field, lands on the next marker.
		nBlockSize = pBuf[i] * 256 + pBuf[i + 1];

		// density unit: 1 = dots per inch, 2 = dots per centimetre
		if (pBuf[i + 9] == 1) {
			pNode.horizontalResolution = pBuf[i + 10] * 256 + pBuf[i + 11];
			pNode.verticalResolution = pBuf[i + 12] * 256 + pBuf[i + 13];
		} else if (pBuf[i + 9] == 2) {
			// Converts dots per centimetre to dpi and truncates; for example, 118 dots/cm times
			// 2.54 gives 299.72, which is stored as 299.
			pNode.horizontalResolution = (long) ((pBuf[i + 10] * 256 + pBuf[i + 11]) * 2.54);
			pNode.verticalResolution = (long) ((pBuf[i + 12] * 256 + pBuf[i + 13]) * 2.54);
		} else {
			pNode.horizontalResolution = 0;
			pNode.verticalResolution = 0;
		}

		// The scan is bounded by the loaded bytes, so an SOF0 segment beyond the first 512 KiB is
		// never found and the image is rejected.
		length = readLength;
		while (i < length) {
			i += nBlockSize;
			// Guarantees that pBuf[i + 9], the furthest byte read for SOF0, lies inside the
			// buffer.
			if (i + 9 >= length) {
				logger.addLog(
						logTag,
						" Check to protect against segmentation faults Error",
						LOG_INFO);
				logger.addLog(logTag, "Method : End", LOG_INFO);

				return RTN_ERR_IMAGE_NOT_VALIDATE;
			}
			if (pBuf[i] != 0xFF) {
				logger.addLog(logTag,
						" Error Check that we are truly at the start of another block Error", LOG_INFO);
				logger.addLog(logTag, "Method : End", LOG_INFO);

				return RTN_ERR_IMAGE_NOT_VALIDATE;
			}
			// Only baseline SOF0 is recognised; any other frame type is skipped like an ordinary
			// segment.
			if (pBuf[i + 1] == (JPEG_SOF0_SIGN & 0x0ff)) {
				pNode.jpegHeight = pBuf[i + 5] * 256 + pBuf[i + 6];
				pNode.jpegWidth = pBuf[i + 7] * 256 + pBuf[i + 8];
				pNode.jpegNumberOfComponent = pBuf[i + 9];

				if (pNode.horizontalResolution == 0
						|| pNode.verticalResolution == 0) {
					pNode.horizontalSize = pNode.jpegWidth;
					pNode.verticalSize = pNode.jpegHeight;
				} else {
					// Example: 2400 pixels at 300 dpi gives 2400 * 72 / 300 = 576 points.
					pNode.horizontalSize = pNode.jpegWidth * JPEG_DEFAULT_DPI
							/ pNode.horizontalResolution;
					pNode.verticalSize = pNode.jpegHeight * JPEG_DEFAULT_DPI
							/ pNode.verticalResolution;
				}
				return (0);
			}
			// skip the marker and read the length of the next block
			i += 2;
			nBlockSize = pBuf[i] * 256 + pBuf[i + 1];
		}
		logger.addLog(logTag, "Method : End", LOG_INFO);
		return RTN_ERR_IMAGE_NOT_VALIDATE;
	}

	/**
	 * Reads the first image file directory of a little-endian TIFF, taking width, height, strip
	 * offset, strip byte count and resolution. It succeeds only when the first four are all
	 * non-zero, then derives the page size as for JPEG.
	 */
	private int parseTiffInfo(int[] pBuf, int readLength, PageInfo pNode) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		int nOffset = 0;
		int i = 4;
		// Bytes 4 to 7 hold the first directory offset, little-endian; for example, 08 00 00 00
		// gives 8.
		int nIfdOffset = (pBuf[nOffset + i]) + (pBuf[nOffset + i + 1]) * 256
				+ (pBuf[nOffset + i + 2]) * 256 * 256
				+ (pBuf[nOffset + i + 3]) * 256 * 256 * 256;
		// The offset must leave room for the 2-byte entry count.
		if (nIfdOffset < 0 || nIfdOffset > readLength - 2) {
			logger.addLog(logTag, " file size check Error", LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_IMAGE_NOT_VALIDATE;
		}
		nOffset += nIfdOffset;
		int nNumOfDirEntry = (pBuf[nOffset]) + (pBuf[nOffset + 1]) * 256;
		nOffset += 2;
		// Every 12-byte entry must lie within the loaded bytes before any of them is decoded.
		if (readLength < nOffset + (12 * nNumOfDirEntry)) {
			logger.addLog(logTag, " file size check Error", LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_IMAGE_NOT_VALIDATE;
		}
		while (nNumOfDirEntry > 0) {
			nNumOfDirEntry--;
			TiffEntry TiffTmp = new TiffEntry();
			TiffTmp.NTag = pBuf[nOffset] + pBuf[nOffset + 1] * 256;
			TiffTmp.NType = pBuf[nOffset + 2] + pBuf[nOffset + 3] * 256;
			TiffTmp.NCount = pBuf[nOffset + 4] + pBuf[nOffset + 5] * 256
					+ pBuf[nOffset + 6] * 256 * 256 + pBuf[nOffset + 7] * 256
					* 256 * 256;
			TiffTmp.NValue = pBuf[nOffset + 8] + pBuf[nOffset + 9] * 256
					+ pBuf[nOffset + 10] * 256 * 256 + pBuf[nOffset + 11] * 256
					* 256 * 256;
			nOffset += 12;

			switch (TiffTmp.NTag) {
			case TIFF_TAG_WIDTH:
				pNode.tiffWidth = TiffTmp.NValue;
				break;
			case TIFF_TAG_HEIGHT:
				pNode.tiffHeight = TiffTmp.NValue;
				break;
			// The value field is taken as-is for the strip offset and byte count, so a single
			// strip is what gets embedded.
			case TIFF_TAG_SBO:
				pNode.imageStartPointInUse = TiffTmp.NValue;
				break;
			case TIFF_TAG_SBC:
				pNode.imageDetaSize = TiffTmp.NValue;
				break;
			case TIFF_TAG_XRESOLUTION:
			case TIFF_TAG_YRESOLUTION:
			case TIFF_TAG_COMP:
			case TIFF_TAG_PHOTO:
			case TIFF_TAG_ROWSPERSTRIP:
				// For these tags, the value field is treated as a file offset; only the two
				// resolution tags read the 32-bit little-endian number stored there, and the other
				// three are skipped.
				if (TiffTmp.NValue >= 0 && TiffTmp.NValue < readLength - 3) {
					if (TiffTmp.NTag == TIFF_TAG_XRESOLUTION) {
						pNode.horizontalResolution = (long) (pBuf[TiffTmp.NValue]
								+ pBuf[TiffTmp.NValue + 1] * 256
								+ pBuf[TiffTmp.NValue + 2] * 256 * 256 + pBuf[TiffTmp.NValue + 3] * 256 * 256 * 256);
					}
					if (TiffTmp.NTag == TIFF_TAG_YRESOLUTION) {
						pNode.verticalResolution = (long) (pBuf[TiffTmp.NValue]
								+ pBuf[TiffTmp.NValue + 1] * 256
								+ pBuf[TiffTmp.NValue + 2] * 256 * 256 + pBuf[TiffTmp.NValue + 3] * 256 * 256 * 256);
					}
				}
				break;
			}
		}
		// Any missing field rejects the image, so the later CCITT image object never gets a zero
		// size or an empty stream.
		if ((pNode.tiffWidth != 0) && (pNode.tiffHeight != 0)
				&& (pNode.imageStartPointInUse != 0)
				&& (pNode.imageDetaSize != 0)) {
			if (pNode.horizontalResolution == 0
					|| pNode.verticalResolution == 0) {
				pNode.horizontalSize = pNode.tiffWidth;
				pNode.verticalSize = pNode.tiffHeight;
			} else {
				pNode.horizontalSize = pNode.tiffWidth * JPEG_DEFAULT_DPI
						/ pNode.horizontalResolution;
				pNode.verticalSize = pNode.tiffHeight * JPEG_DEFAULT_DPI
						/ pNode.verticalResolution;
			}
		} else {
			logger.addLog(logTag, " tiff image data check Error",
					LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);

			return RTN_ERR_IMAGE_NOT_VALIDATE;
		}
		logger.addLog(logTag, "Method : End", LOG_INFO);

		return 0;
	}

	/**
	 * Widens signed bytes to 0 to 255, so comparisons with 0xFF and the multi-byte arithmetic work
	 * without sign errors.
	 */
	private int[] toIntArray(byte[] pBuf1) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		int[] pBuf = new int[pBuf1.length];
		for (int i = 0; i < pBuf1.length; i++)
			pBuf[i] = pBuf1[i] & 0xFF;
		logger.addLog(logTag, "Method : End", LOG_INFO);

		return pBuf;
	}

	/**
	 * Loads the start of the file into imageBuffer, detects JPEG or TIFF from the leading bytes
	 * and fills pNode. On success, imageBuffer is left populated for addImage; on failure it is
	 * cleared and an RTN_ERR code is returned.
	 */
	private int readImageInfo(String fileName, PageInfo pNode) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);

		if (fileName == null || pNode == null) {
			logger.addLog(logTag, " fileName | pNode null",
					LOG_WARN);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_PARAM;
		}

		FileInputStream fi;
		int readLength;
		try {
			fi = new FileInputStream(fileName);
			// The byte count comes from available() and serves both as the file length and as the
			// JPEG data size.
			readLength = fi.available();
			imageBuffer = null;
			if (readLength < SIZE_SCAN_FOR_IMAGETYPE) {
				fi.close();
				logger.addLog(logTag,
						"result : PFU_PDF_CREATOR_RTN_ERR_IMAGE_NOT_VALIDATE",
						LOG_WARN);
				logger.addLog(logTag, "Method : End", LOG_INFO);

				return RTN_ERR_IMAGE_NOT_VALIDATE;
			}
			// Keeps the full length before readLength is capped to the buffer size below.
			int size = readLength;
			if (readLength < IMAGE_DATA_MAX_BUFF_SIZE) {
				imageBuffer = new byte[readLength];
				fi.read(imageBuffer, 0, readLength);
			} else {
				imageBuffer = new byte[IMAGE_DATA_MAX_BUFF_SIZE];
				fi.read(imageBuffer, 0, IMAGE_DATA_MAX_BUFF_SIZE);
				readLength = IMAGE_DATA_MAX_BUFF_SIZE;
			}
			int[] pBuf = toIntArray(imageBuffer);
			int imageType = IMGTYPE_UNKNOWN;
			// JPEG requires SOI, an APP0 marker and the JFIF identifier at bytes 6 to 10.
			if ((pBuf[0] == ((JPEG_SOI_SIGN >> 8) & 0x0ff))
					&& (pBuf[1] == (JPEG_SOI_SIGN & 0x0ff))
					&& (pBuf[2] == ((JPEG_APP0_SIGN >> 8) & 0x0ff))
					&& (pBuf[3] == (JPEG_APP0_SIGN & 0x0ff))
					&& ((imageBuffer[6]) == 0x4A
							&& (imageBuffer[7]) == 0x46
							&& (imageBuffer[8]) == 0x49
							&& (imageBuffer[9]) == 0x46 && (imageBuffer[10]) == 0x00)) {
				imageType = IMGTYPE_JPEG;
			}
			// little-endian TIFF ("II" followed by 42)
			if (pBuf[0] == 0x49 && pBuf[1] == 0x49 && pBuf[2] == TIFF_NUMBER_OF_FIELD) {
				imageType = IMGTYPE_TIFF;
			}

			int nResult = 0;
			if (imageType == IMGTYPE_JPEG) {
				nResult = parseJpegInfo(pBuf, readLength, pNode);
				if (0 != nResult) {
					imageBuffer = null;
					fi.close();
					logger.addLog(logTag,
							" Get JPEGInfo Result : " + nResult, LOG_WARN);
					logger.addLog(logTag, "Method : End", LOG_INFO);

					return nResult;
				}
				pNode.imageType = imageType;
				pNode.imageStartPointInUse = 0;
				// The whole JPEG file becomes the image stream, starting at byte 0.
				pNode.imageDetaSize = size;

				logger.addLog(logTag,
						" Jpeg info width=" + pNode.jpegWidth +
						" height=" + pNode.jpegHeight +
						" noc=" + pNode.jpegNumberOfComponent +
						" imagesize=" + pNode.imageDetaSize +
						" DPI=" + pNode.horizontalResolution, LOG_INFO);
			} else if (imageType == IMGTYPE_TIFF) {
				nResult = parseTiffInfo(pBuf, readLength, pNode);
				if (0 != nResult) {
					imageBuffer = null;
					fi.close();
					logger.addLog(logTag,
							" Get TIFF Info Result : " + nResult, LOG_WARN);
					logger.addLog(logTag, "Method : End", LOG_INFO);
					return nResult;
				}
				pNode.imageType = imageType;

				logger.addLog(logTag,
						" Tiff info width=" + pNode.tiffWidth +
						" height=" + pNode.tiffHeight + 
						" noc=" + pNode.jpegNumberOfComponent + 
						" imagesize=" + pNode.imageDetaSize + 
						" DPI=" + pNode.horizontalResolution, LOG_INFO);
			} else {
				fi.close();
				imageBuffer = null;
				logger.addLog(logTag,
						"result : PFU_PDF_CREATOR_RTN_ERR_IMAGE_NOT_VALIDATE",
						LOG_WARN);
				logger.addLog(logTag, "Method : End", LOG_INFO);

				return RTN_ERR_IMAGE_NOT_VALIDATE;
			}
			fi.close();
			return nResult;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			logger.addLog(logTag,
					"result : PFU_PDF_CREATOR_RTN_ERR_FILE_NOT_EXIST",
					LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_FILE_NOT_EXIST;
		} catch (IOException e) {
			e.printStackTrace();
			logger.addLog(logTag,
					"result : PFU_PDF_CREATOR_RTN_ERR_IMAGE_NOT_VALIDATE",
					LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_IMAGE_NOT_VALIDATE;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			logger.addLog(logTag,
					"result : PFU_PDF_CREATOR_RTN_ERR_NO_MEM", LOG_WARN);
			logger.printExceptionLog(e, LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_MALLOC;
		}
	}

	/**
	 * Stores the 20-byte xref line for object number countOrder, where -1 means the current
	 * xrefCount. Entries live in 2000-slot String arrays, so object 2005, for example, goes to
	 * list 1, slot 5.
	 */
	private void setXrefOffset(int countOrder, long length) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);
		if (-1 == countOrder) {
			countOrder = pdf.xrefCount;
		}
		// xref entries are kept in chunks of 2000
		int listNo = countOrder / 2000;
		while (pdf.xrefOffsetList.size() <= listNo) {
			pdf.xrefOffsetList.add(listNo, new String[2000]);
		}
		pdf.xrefOffsetListIn = pdf.xrefOffsetList.get(listNo);

		// The result is a 10-digit zero-padded offset, generation 00000 and the in-use flag n,
		// then space and newline, which is exactly 20 bytes as xref entries require.
		pdf.xrefOffsetListIn[(countOrder - (listNo * 2000))] = String.format(
				"%010d 00000 n \n", length);
		pdf.xrefOffsetList.set(listNo, pdf.xrefOffsetListIn);
		logger.addLog(logTag, "Method : End", LOG_INFO);

	}

	/**
	 * Prepares the header bytes and resets counters: the running length starts at the header size,
	 * and object numbering starts at 5 because objects 1 to 4 are emitted by buildFooter.
	 */
	private void writePdfHeader() {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);

		String tmp = String.format("%%PDF-1.3\n");
		pdf.m_key1ListH = tmp.getBytes();
		pdf.lengthPdfFooter = pdf.m_key1ListH.length;
		pdf.nextImageCount = 0;
		pdf.xrefCount = 5;
		logger.addLog(logTag, "Method : End", LOG_INFO);
	}

	/**
	 * Assembles the trailing part of the file in memory: the pages object (1), catalog (2), info
	 * (3), outlines (4), the xref table and the trailer. Each object's offset is the current
	 * length plus the formatter output so far.
	 */
	private int buildFooter(String creator) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);

		if (creator == null) {
			logger.addLog(logTag,
					"result : PFU_PDF_CREATOR_RTN_ERR_PARAM", LOG_INFO);
			logger.addLog(logTag, "Method : End", LOG_INFO);
			return RTN_ERR_PARAM;
		}
		// The pages object starts right after the last page's content stream, at the current
		// running length.
		setXrefOffset(1, pdf.lengthPdfFooter);

		PageInfo curNode = pdf.first;
		Formatter oFormat = new Formatter();
		int preLen = 0;
		String kids = "";
		int startPoint = 0;
		int size = 0;
		int i = 0;

		// Collects " NNNNNNNNNN 0 R" references in page order for the Kids array.
		while (null != curNode) {
			oFormat.format(" %010d 0 R", curNode.pageObjectNumber);
			curNode = curNode.next;

		}
		kids = oFormat.toString();
		oFormat.close();

		// the formatter accumulates, so each length is the total footer length so far
		oFormat = new Formatter();
		oFormat.format(
				"1 0 obj\n<< /Type /Pages /Kids [%s ] /Count %05d >>\nendobj\n",
				kids, pdf.nodeCount);
		preLen = oFormat.toString().getBytes().length;
		setXrefOffset(2, pdf.lengthPdfFooter + preLen);
		oFormat.format("2 0 obj\n<< /Type /Catalog /Pages 1 0 R /Outlines 4 0 R >>\nendobj\n");
		preLen = oFormat.toString().getBytes().length;

		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssZ");
		String displayDate = dateFormat.format(date);
		// Rewrites the numeric zone as a PDF date offset, for example +0900 becomes +09'00'.
		displayDate = displayDate.substring(0, displayDate.length() - 2)
				+ "\'"
				+ displayDate.substring(displayDate.length() - 2, displayDate
						.length()) + "\'";
		setXrefOffset(3, pdf.lengthPdfFooter + preLen);
		oFormat.format("3 0 obj\n<< /Creator(%s) /Producer(PFU PDF Scan Library %s) /CreationDate(D:%s) /ModDate(D:%s) >>\nendobj\n", creator, "1.0", displayDate, displayDate);
		preLen = oFormat.toString().getBytes().length;
		setXrefOffset(4, pdf.lengthPdfFooter + preLen);
		oFormat.format("4 0 obj\n<< /Type /Outlines /Count 0 >>\nendobj\n");
		preLen = oFormat.toString().getBytes().length;

		// Offset of the xref keyword, written after startxref in the trailer.
		startPoint = pdf.lengthPdfFooter + preLen;
		// The subsection covers objects 0 to xrefCount - 1; for one page, xrefCount is 8, which
		// covers objects 0 to 7. Entry 0 is written here as the free head.
		oFormat.format("xref\n0 %010d\n0000000000 65535 f \n", pdf.xrefCount);
		i = 0;
		int ListTmp = 0;

		String[] arStr = pdf.xrefOffsetList.get(0);
		pdf.xrefOffsetListIn = arStr;
		// Walks slots in object order, switching to the matching 2000-slot chunk; slots never set,
		// such as 0 and xrefCount itself, are skipped.
		while (i <= pdf.xrefCount) {
			int listNo = i / 2000;
			if (ListTmp != listNo) {
				pdf.xrefOffsetListIn = pdf.xrefOffsetList
						.get(listNo);
				ListTmp = listNo;
			}
			if (null != pdf.xrefOffsetListIn[(i - (ListTmp * 2000))]) {
				oFormat.format("%s", pdf.xrefOffsetListIn[i - (ListTmp * 2000)]);
			}
			i++;
		}
		oFormat.format(
				"trailer\n<<\n/Size %010d\n/Root 2 0 R\n/Info 3 0 R\n>>\nstartxref\n%020d\n%%%%EOF\n",
				pdf.xrefCount, startPoint);

		pdf.m_key1ListF = oFormat.toString().getBytes();
		pdf.lengthPdfFooter += pdf.m_key1ListF.length;
		oFormat.close();

		size = pdf.m_key1ListH.length + pdf.m_key1ListF.length;
		if ((size != 0) && (pdf.lengthPdfFooter > (size))) {
			size = pdf.lengthPdfFooter;
		}
		logger.addLog(logTag, "Method : End", LOG_INFO);

		return 0;
	}

	/**
	 * Emits the page object (number xrefCount) and the image dictionary (xrefCount + 1) up to the
	 * "stream" keyword. It records the image object's offset and adds the buffer length to the
	 * running length. The page also references its content stream as xrefCount + 2, which
	 * buildContentStream creates.
	 */
	private byte[] buildImageObject(PageInfo Node) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);

		String pdfObj = "";
		Formatter oFormat = new Formatter();
		byte[] buf = null;
		// A JPEG is embedded as DCTDecode, with three components meaning RGB and any other count
		// meaning gray; anything else is treated as a 1-bit CCITT image.
		if (Node.imageType == IMGTYPE_JPEG) {
			oFormat.format(
					"%010d 0 obj\n<< /Type /Page /Parent 1 0 R /Resources << /XObject << /Im%05d %010d 0 R >> %s"
							+ "/MediaBox [ 0 0 %010d.%02d %010d.%02d ] /Contents %010d 0 R >>\nendobj\n",
					pdf.xrefCount, pdf.nextImageCount,
					pdf.xrefCount + 1,
					(Node.jpegNumberOfComponent == JPEG_COMPTYPE_YCBCR) ? "/ProcSet [ /PDF /ImageC ] >> "
							: "/ProcSet [ /PDF /ImageB ] >> ",
					(int) Node.horizontalSize,
					(int) ((Node.horizontalSize * 100) % 100),
					(int) Node.verticalSize,
					(int) ((Node.verticalSize * 100) % 100),
					pdf.xrefCount + 2);
			pdfObj = oFormat.toString();

			// The image object begins right after the page object text, so its offset is the
			// running length plus that text's byte length.
			int startPoint = pdf.lengthPdfFooter
					+ pdfObj.getBytes().length;
			pdf.xrefCount++;
			setXrefOffset(-1, startPoint);

			// The formatter accumulates, so buf holds both the page object and the image
			// dictionary; the padded ColorSpace and Decode strings keep the two variants close in
			// length.
			oFormat.format(
					"%010d 0 obj\n<< /Type /XObject /Subtype /Image /Name /Im%05d /Width %010d /Height %010d "
							+ "/BitsPerComponent 8 /Filter /DCTDecode %s%s/Length %020d >>\nstream\n",
					pdf.xrefCount,
					pdf.nextImageCount,
					Node.jpegWidth,
					Node.jpegHeight,
					((Node.jpegNumberOfComponent == JPEG_COMPTYPE_YCBCR) ? "/ColorSpace /DeviceRGB     "
							: "/ColorSpace /DeviceGray    "),
					((Node.jpegNumberOfComponent == JPEG_COMPTYPE_YCBCR) ? "/Decode [ 0.0 1.0 0.0 1.0 0.0 1.0 ]\n"
							: "/Decode                                                [ 0.0 1.0 ]\n"),
					Node.imageDetaSize);
			pdfObj = oFormat.toString();
			buf = pdfObj.getBytes();
			pdf.lengthPdfFooter += buf.length;
			oFormat.close();
		} else { 
			oFormat.format(
					"%010d 0 obj\n<< /Type /Page /Parent 1 0 R /Resources << /XObject << /Im%05d %010d 0 R >> "
							+ "/ProcSet [ /PDF /ImageB ] >> /MediaBox [ 0 0 %010d.%02d %010d.%02d ] /Contents %010d 0 R >>\nendobj\n",
					pdf.xrefCount, pdf.nextImageCount,
					pdf.xrefCount + 1, (int) Node.horizontalSize,
					(int) ((Node.horizontalSize * 100) % 100),
					(int) Node.verticalSize,
					(int) ((Node.verticalSize * 100) % 100),
					pdf.xrefCount + 2);
			pdfObj = oFormat.toString();

			int startPoint = pdf.lengthPdfFooter
					+ pdfObj.getBytes().length;
			pdf.xrefCount++;
			setXrefOffset(-1, startPoint);
			// K -1 selects CCITT Group 4 decoding, with Columns and Rows taken from the TIFF width
			// and height.
			oFormat.format(
					"%010d 0 obj\n<< /Type /XObject /Subtype /Image /Name /Im%05d /Width %010d /Height %010d "
							+ "/BitsPerComponent 1 /Filter /CCITTFaxDecode /ColorSpace /DeviceGray    /DecodeParms << "
							+ "/K -1 /Columns %010d /Rows %010d >>\n/Length %020d >>\nstream\n",
					pdf.xrefCount, pdf.nextImageCount, Node.tiffWidth,
					Node.tiffHeight, Node.tiffWidth, Node.tiffHeight,
					Node.imageDetaSize);
			pdfObj = oFormat.toString();
			buf = pdfObj.getBytes();
			pdf.lengthPdfFooter += buf.length;
			oFormat.close();
		}
		logger.addLog(logTag, "Method : End", LOG_INFO);

		return buf;
	}

	/**
	 * Called after the image bytes have been counted. It closes the image stream and appends the
	 * page's content stream object, which scales the image to the full MediaBox. It also advances
	 * xrefCount and nextImageCount for the next page.
	 */
	private byte[] buildContentStream(PageInfo Node) {
		logger.addLog(logTag, "Method : Begin", LOG_INFO);

		String pdfObj = "";
		String contentStream = "";
		Formatter oFormat = new Formatter();
		oFormat.format("\nendstream\nendobj\n");
		pdfObj += oFormat.toString();
		// The content object starts after the endstream and endobj text that finishes the image
		// object.
		int startPoint = pdf.lengthPdfFooter + pdfObj.getBytes().length;
		pdf.xrefCount++;
		setXrefOffset(-1, startPoint);

		Formatter streamFormat = new Formatter();
		// The cm matrix scales the unit image square to the page width and height before Do paints
		// /ImN.
		streamFormat.format(
				"q %010d.%02d 0 0 %010d.%02d 0 0 cm /Im%05d Do Q\n",
				(int) (Node.horizontalSize - 0),
				(int) (((Node.horizontalSize - 0) * 100) % 100),
				(int) (Node.verticalSize - 0),
				(int) (((Node.verticalSize - 0) * 100) % 100),
				pdf.nextImageCount);
		contentStream = streamFormat.toString();
		streamFormat.close();
		// appended after the end of the image stream written above
		oFormat.format(
				"%010d 0 obj\n<< /Length %010d >>\nstream\n%sendstream\nendobj\n",
				pdf.xrefCount, contentStream.getBytes().length,
				contentStream);
		pdfObj = oFormat.toString();
		byte[] buf = pdfObj.getBytes();
		pdf.lengthPdfFooter = pdf.lengthPdfFooter + buf.length;
		// Moves past the content object; after the first page, numbering continues at 8.
		pdf.xrefCount++;
		pdf.nextImageCount++;
		oFormat.close();
		logger.addLog(logTag, "Method : End", LOG_INFO);

		return buf;
	}

}
