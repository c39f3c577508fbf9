/*
 * Holds one flag for the engine; withRunning sets it and returns the same object so that calls can
 * be chained.
 */
package com.lanvatia.core;

/**
 * A loaded engine, and whether a session runs on it.
 */
public class Engine {

	/**
	 * Volatile, so a change made on one thread is seen by readers on other threads without a lock.
	 */
	private volatile boolean running;

	public boolean isRunning() {
		return running;
	}

	public Engine withRunning(boolean running) {
		this.running = running;
		return this;
	}
}
