/*
 * Image info: a timestamp, optional metadata and a TagBundle. Dispatcher fills it with the image
 * timestamp, null metadata and the empty bundle.
 */
package embedding;

public class ImageInfoRecord {
	public long timestamp;
	public Object metadata;
	public cameraimpl.TagBundle tags;

	public ImageInfoRecord(long timestamp, Object metadata, cameraimpl.TagBundle tags) {
		this.timestamp = timestamp;
		this.metadata = metadata;
		this.tags = tags;
	}
}
