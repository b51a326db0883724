/*
 * Holds a pipeline value holder and a Processor that is notified when work is done.
 */
package capture;

public class SubmitCallback {
	public values.Holder pipeline;
	public Processor processor;

	public interface Processor {
		void notifyDone();
	}
}
