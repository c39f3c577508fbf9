/*
 * Holds an update check result in public fields; the strings start empty rather than null,
 * hasNewVersion starts false and the sizes start at 0.
 */
package com.android.looedu.homework_lib.model;

public class SoftwareUpdateInfo{
	public boolean hasNewVersion = false;
	public String newVersion = "";
	public String updateContent = "";
	public String downLoadUrl = "";
    public long updateSize = 0; 
    public long patchSize;//补丁大小
    public int updateMethod;//更新方式，补丁更新还是整包更新
}
