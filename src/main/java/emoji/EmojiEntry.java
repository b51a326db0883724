/*
 * Pairs an emoji's MetadataTable, fixed at construction, with a mutable glyphState integer.
 */
package emoji;

import emojidata.MetadataTable;

public class EmojiEntry {
    public int glyphState;
    private final MetadataTable metadata;

    public EmojiEntry(MetadataTable metadata) {
        this.metadata = metadata;
    }

    public MetadataTable getMetadata() {
        return metadata;
    }
}
