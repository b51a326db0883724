/*
 * Holds a per-thread StringBuilder slot and a TextPaint for glyph checks. The ThreadLocal has no
 * initial value, so each thread sees null until it sets one.
 */
package emoji;

import android.text.TextPaint;

public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> BUILDER = new ThreadLocal<>();
    public final TextPaint textPaint = new TextPaint();
}
