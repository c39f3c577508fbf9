/*
 * Base for the engine's resource files. Folder and name come from the constructor or the setters,
 * and size only from setSize. Subclasses decide how to check whether the file exists and how to
 * delete it.
 */
package com.lanvatia.cube.output;

/**
 * A resource file of the engine: its folder, name and size.
 */
public abstract class FileResource {

	protected String resDir;
	protected String resName;
	protected long size;

	public FileResource() {
	}

	public FileResource(String resDir, String resName) {
		this.resDir = resDir;
		this.resName = resName;
	}

	public String getResDir() {
		return resDir;
	}

	public void setResDir(String resDir) {
		this.resDir = resDir;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public void setSize(long size) {
		this.size = size;
	}

	protected abstract boolean isExist();

	/**
	 * Returns an int status whose values are set by each subclass.
	 */
	protected abstract int delete();
}
