/*
 * Wraps an ImageInfoRecord and reads the timestamp straight from that record.
 */
package imageinfo;

public class InfoHolder {
	public embedding.ImageInfoRecord record;

	public InfoHolder(embedding.ImageInfoRecord record) { this.record = record; }

	public long getTimestamp() { return record.timestamp; }
}
