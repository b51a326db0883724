/*
 * Holds a tag key, a list of stage ids and a request id.
 */
package capture;

import java.util.List;

public class ProcessingRequest {
	public String tagKey;
	public List<Integer> stageIds;
	public int requestId;
}
