/*
 * Pairs a TextCue, built from caller layout values and fixed defaults, with the line index it
 * belongs to.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class SubtitleCue {
    public static final MergedLambda DEFAULT_STYLE = new MergedLambda(6);
    public final TextCue cue;
    public final int lineIndex;

    public SubtitleCue(SpannableStringBuilder text, Layout.Alignment textAlignment, float line, int lineType, float position,
                       int positionAnchor, boolean outlineEnabled, int outlineColor, int lineIndex) {
        // With outlining off, the window colour falls back to the constant -16777216 and
        // outlineColor is ignored.
        int windowColor = outlineEnabled ? outlineColor : -16777216;

        this.cue = new TextCue(text, textAlignment, null, null, line, 0, lineType, position, positionAnchor, Integer.MIN_VALUE,
                -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, outlineEnabled, windowColor, Integer.MIN_VALUE, 0.0F);
        this.lineIndex = lineIndex;
    }
}
