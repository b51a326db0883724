package transport;

// Schedules the contexts of the store with the scheduler.
public class Rescheduler {
	public final EventStore store;
	public final UploadScheduler scheduler;

	public Rescheduler(EventStore store, UploadScheduler scheduler) {
		this.store = store;
		this.scheduler = scheduler;
	}
}
