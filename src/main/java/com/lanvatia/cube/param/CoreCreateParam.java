/*
 * An immutable pair of the online flag and the resource list. NativeInitTask fetches nothing when
 * online is true or the list is null.
 */
package com.lanvatia.cube.param;

import com.lanvatia.cube.NativeResource;

import java.util.List;

/**
 * How an engine is created: in the cloud, or on the phone with these native resources.
 */
public class CoreCreateParam {

	private final boolean online;
	/**
	 * Stored as given, so changes the caller makes to the list later are seen here.
	 */
	private final List<NativeResource> nativeResources;

	public CoreCreateParam(boolean online, List<NativeResource> nativeResources) {
		this.online = online;
		this.nativeResources = nativeResources;
	}

	public boolean isOnline() {
		return online;
	}

	public List<NativeResource> getNativeResources() {
		return nativeResources;
	}
}
