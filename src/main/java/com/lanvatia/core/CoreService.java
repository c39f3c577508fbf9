/*
 * Holds a single instance with a queue of assignments and a CoreExecutor. peekAssignment shows the
 * head of the queue, which is the current one, or null when the queue is empty. The stop methods
 * only forward the engine to the executor.
 */
package com.lanvatia.core;

import com.lanvatia.cube.Assignment;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps the engine's assignments in order (the current one first) and stops their sessions.
 */
public final class CoreService {

	private static CoreService instance;

	private final CoreExecutor executor = new CoreExecutor();
	/**
	 * A concurrent queue, so peek can run on one thread while another thread adds or removes
	 * entries without a lock.
	 */
	private final Queue<Assignment> assignments = new ConcurrentLinkedQueue<Assignment>();

	public static synchronized CoreService getInstance() {
		if (instance == null) {
			instance = new CoreService();
		}
		return instance;
	}

	public Assignment peekAssignment() {
		return assignments.peek();
	}

	public void recordStop(Engine engine) {
		executor.recordStop(engine);
	}

	public void synthStop(Engine engine) {
		executor.synthStop(engine);
	}
}
