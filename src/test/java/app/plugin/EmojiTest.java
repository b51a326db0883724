/*
 * Exercises two emoji helpers of PluginHandler under Robolectric with native graphics: hasGlyph,
 * which stores in an EmojiEntry whether a sequence can be drawn, and deleteEmojiSpan, which
 * removes a whole marked emoji span on a delete key. The delete helper builds a fresh Editable for
 * each case, so the cases share no state.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.text.*;
import android.view.KeyEvent;
import emoji.*;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiTest {
    EmojiEntry entry() {
        // Each call gives a new entry, so glyph state set in one check cannot leak into another.
        return new EmojiEntry(new emojidata.MetadataTable(ByteBuffer.allocate(4), 0));
    }

    @Test
    public void hasGlyphAsksPaintOnceAndCaches() {
        PluginHandler handler = new PluginHandler(null, new stages.Stage(0), new GlyphChecker());
        EmojiEntry has = entry(), lacks = entry();
        // Seeds the checker's shared builder with leftover text, so the checks below pass only if
        // that text is not read as part of the checked sequence.
        GlyphChecker.BUILDER.set(new StringBuilder("left over"));
        // Only the range 1..3 is checked, which is the surrogate pair without the leading x.
        assertTrue(handler.hasGlyph("x\uD83D\uDE00", 1, 3, has));
        assertFalse(handler.hasGlyph("\uFFFF", 0, 1, lacks));
        // Packs both states into one number: 21 means the entry that has a glyph ended at state 2
        // and the one that lacks it at state 1.
        assertEquals(21, has.glyphState * 10 + lacks.glyphState);
        // This character has no glyph, yet the answer is true, so the state already stored in the
        // entry is used and the paint is not asked again.
        assertTrue(handler.hasGlyph("\uFFFF", 0, 1, has));
    }

    // "ab", an emoji span over 2..4, "c"
    String delete(int start, int end, int meta, boolean forward, boolean deleted) {
        Editable text = new SpannableStringBuilder("ab\uD83D\uDE00c");
        text.setSpan(new EmojiSpanMarker(), 2, 4, 0);
        Selection.setSelection(text, start, end);
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, meta);
        assertEquals(deleted, PluginHandler.deleteEmojiSpan(text, event, forward));
        return text.toString();
    }

    @Test
    public void deleteEmojiSpanRemovesWholeSpan() {
        // A forward delete at 2, or a backward delete at 4 or at 3 inside the pair, each remove
        // both chars of the span.
        assertEquals("abc", delete(2, 2, 0, true, true));
        assertEquals("abc", delete(4, 4, 0, false, true));
        assertEquals("abc", delete(3, 3, 0, false, true));
    }

    @Test
    public void deleteEmojiSpanLeavesOtherCases() {
        String text = "ab\uD83D\uDE00c";
        // The cases that leave the text alone are a non-empty selection 2..4, Shift held, a cursor
        // at 0 away from the span, and a backward delete at the span's start.
        assertEquals(text, delete(2, 4, 0, true, false));
        assertEquals(text, delete(2, 2, KeyEvent.META_SHIFT_ON, true, false));
        assertEquals(text, delete(0, 0, 0, true, false));
        assertEquals(text, delete(2, 2, 0, false, false));
    }
}
