/*
 * Wraps the queue it is given. poll removes the head, so the next assignment becomes the one a
 * peek returns; on an empty queue it does nothing.
 */
package com.lanvatia.cube;

import java.util.Queue;

/**
 * Takes a finished assignment off the head of the queue that runs the assignments in order.
 */
public final class AssignmentRunnable {

	private final Queue<Assignment> queue;

	public AssignmentRunnable(Queue<Assignment> queue) {
		this.queue = queue;
	}

	public void poll() {
		queue.poll();
	}
}
