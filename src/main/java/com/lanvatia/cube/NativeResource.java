/*
 * Locates the native resource files for a core type under the configured resource directory. The
 * CoreType constructor looks for a folder named after the type; if the folder is missing it unzips
 * the matching archive into it and deletes the archive. It then reads the text of the first bin
 * element in the folder's conf.xml as the resource name. resDir and resName are set only when that
 * whole path succeeds, so any missing piece leaves them at their inherited defaults.
 */
package com.lanvatia.cube;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreType;
import com.lanvatia.cube.output.FileResource;
import com.lanvatia.cube.util.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NativeResource extends FileResource {
	
	private static final String TAG = "NativeResource";
	
	private AIConfig getConfig(){
		return AIConfig.getInstance();
	};
	private String url;
	private CoreType coreType;
	
	public String getUrl() {
		return url;
	}

	public CoreType getCoreType() {
		return coreType;
	}

	public void setCoreType(CoreType coreType) {
		this.coreType = coreType;
	}

	public NativeResource(CoreType coreType) {
		
		// A null type returns before anything is set, not even coreType.
		if (coreType == null) return;
		setCoreType(coreType);
		
		String resDir = getConfig().getResDirectory();
		// A null or empty configured directory stops before the filesystem is touched.
		if (resDir == null || "".equals(resDir))
			return;

		// With resource directory R and type T, the folder is R/T and the archive looked for is
		// R/T.zip.
		File dir = new File(resDir, coreType.getType());
		if (!dir.exists()) {
			File zipFile = new File(resDir, String.format("%s.zip", coreType.getType()));
			if (!zipFile.exists())
				return;

			try {
				FileHelper.unzip(new FileInputStream(zipFile), dir);
				// The archive is deleted only when unzip returns without throwing; on failure it
				// is left in place for a later attempt.
				zipFile.delete();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Checked again because unzip may have thrown or produced no folder.
		if (!dir.exists() || !dir.isDirectory())
			return;

		File file = new File(dir, "conf.xml");
		Document doc;
		NodeList nl;
		try {
			// Any failure here, including a missing conf.xml or a malformed document, is printed
			// and leaves the resource unnamed.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new FileInputStream(file));
			nl = doc.getElementsByTagName("bin");
			if (nl != null && nl.getLength() > 0) {
				Node node = nl.item(0);
				String name = node.getTextContent();
				// The directory is stored as an absolute path and set together with the name, so
				// the two are set as a pair.
				setResDir(dir.getAbsolutePath());
				setResName(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public NativeResource(CoreType caller, String resDir, String resName) {
		super(resDir, resName);
		setCoreType(caller);
	}
	
	public NativeResource(CoreType caller, String resDir, String resName, String url, long size) {
		super(resDir, resName);
		setCoreType(caller);
		this.url = url;
		// Assigns the inherited size field directly rather than through setSize, which this class
		// overrides.
		this.size = size;
	}
	
	public void setUrl(String url) {
		return;
	}

	@Override
	public void setSize(long size) {
		return;
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		// hide the clone() method
		throw new CloneNotSupportedException();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("resDir:").append(resDir).append("  name:").append(resName);
		return builder.toString();
	}

	@Override
	protected boolean isExist() {
		return false;
	}

	@Override
	protected int delete() {
		return 0;
	}

}
