/*
 * A span that, placed over a link's range, turns off the underline when that text is drawn.
 */
package com.obtelio.mobile.bud.entrust;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class NoUnderlineLinkSpan extends UnderlineSpan
{
    @Override
    public final void updateDrawState(TextPaint drawState)
    {
        drawState.setUnderlineText(false);
    }
}
