/*
 * Wraps a tag map; EMPTY holds one immutable empty map shared by every user.
 */
package cameraimpl;

import java.util.Map;

public class TagBundle {
	public static final TagBundle EMPTY = new TagBundle(Map.of());
	public final Map tagMap;

	public TagBundle(Map tagMap) {
		this.tagMap = tagMap;
	}
}
