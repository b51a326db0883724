/*
 * Holds the consumer that receives CaptureError values.
 */
package capture;

import java.util.function.Consumer;

public class PipelineInput {
	public Consumer<CaptureError> errorConsumer;
}
