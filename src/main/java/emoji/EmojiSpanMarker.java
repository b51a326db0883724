package emoji;

// Marks the characters of one emoji in an Editable.
public class EmojiSpanMarker {
}
