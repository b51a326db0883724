/*
 * Records scheduled upload jobs in insertion order, duplicates included. Every method locks the
 * same monitor, and pending returns a copy so callers can iterate while others schedule.
 */
package transport;

import java.util.ArrayList;
import java.util.List;

// Keeps the upload jobs scheduled for contexts.
public class UploadScheduler {
	public record Job(TransportContext context, int attempt, boolean force) {}

	private final List<Job> jobs = new ArrayList<>();

	public synchronized void schedule(TransportContext context, int attempt, boolean force) {
		jobs.add(new Job(context, attempt, force));
	}

	public synchronized List<Job> pending() {
		return new ArrayList<>(jobs);
	}

	@Override
	public synchronized String toString() {
		return "Scheduler" + jobs;
	}
}
