/*
 * A span that, placed over a link's range on the reset screen, turns off the underline when drawn.
 */
package com.obtelio.mobile.bud.entrust;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class NoUnderlineResetLinkSpan extends UnderlineSpan
{
    @Override
    public final void updateDrawState(TextPaint drawState)
    {
        drawState.setUnderlineText(false);
    }
}
