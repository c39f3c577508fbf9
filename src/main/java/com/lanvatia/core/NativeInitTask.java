/*
 * Runs through the resource list of an offline create param and fetches each missing file through
 * the executor's getNativeEntity, passing no listener. It is a Runnable, so the thread it runs on
 * is chosen by whoever starts it.
 */
package com.lanvatia.core;

import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.util.logger.Logger2;

import java.io.File;
import java.util.List;

/**
 * Downloads the native resources an offline engine is given that are not on the phone yet.
 */
class NativeInitTask implements Runnable {

	final CoreExecutor executor;
	final CoreCreateParam param;

	NativeInitTask(CoreExecutor executor, CoreCreateParam param) {
		this.executor = executor;
		this.param = param;
	}

	@Override
	public void run() {
		List<NativeResource> resources = param.getNativeResources();
		// An online engine, or a null list, needs no local files, so nothing is fetched.
		if (param.isOnline() || resources == null) {
			return;
		}
		for (NativeResource resource : resources) {
			// A resource without a URL cannot be fetched, and one whose file already exists at
			// resDir/resName is kept as it is.
			if (resource.getUrl() == null || new File(resource.getResDir(), resource.getResName()).exists()) {
				continue;
			}
			try {
				executor.getNativeEntity(resource, null);
			} catch (Exception e) {
				Logger2.error(e, "native resource download failed: " + resource);
			}
		}
	}
}
