package a4;

import java.util.ArrayList;
import java.util.List;

// Keeps the upload jobs scheduled for contexts.
public class e_2 {
	public record Job(v3.j_2 context, int attempt, boolean force) {}

	private final List<Job> jobs = new ArrayList<>();

	public synchronized void F(v3.j_2 context, int attempt, boolean force) {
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
