/*
 * Metric-affecting span that swaps the paint's typeface during both measuring and drawing, so
 * measured text width matches what is rendered.
 */
package app.availability;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Span that applies a typeface, faking bold and italic the typeface lacks */
public final class TypefaceStyleSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceStyleSpan(final Typeface typeface) {
        this.typeface = typeface;
    }

    public final void applyTypefaceStyle(final Paint paint) {
        final Typeface old = paint.getTypeface();
        final int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps the style bits the old typeface had but the new one lacks: old BOLD_ITALIC (3)
        // with an ITALIC typeface (2) gives 3 & ~2 = 1, so only bold is faked; a paint with no
        // typeface counts as style 0.
        final int changeStyle = oldStyle & (~typeface.getStyle());

        if ((changeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((changeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        applyTypefaceStyle(paint);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applyTypefaceStyle(paint);
    }
}
