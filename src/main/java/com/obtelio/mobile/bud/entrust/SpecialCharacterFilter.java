/*
 * Rejects an edit to a text field when the source text contains any character from the shared
 * disallowed set, by returning an empty replacement. Returning null tells Android to accept the
 * edit unchanged. The check uses the whole source sequence, not just start to end.
 */
package com.obtelio.mobile.bud.entrust;

import android.text.InputFilter;
import android.text.Spanned;

import app.root.StringUtils;

public final class SpecialCharacterFilter implements InputFilter
{
    @Override
    public final CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend)
    {
        if (s != null)
        {
            String disallowCharacters = StringUtils.disallowedCharacters;
            if (StringUtils.hasRestrictedCharacters(s + "", disallowCharacters, null, "")) {
                return "";
            }
        }
        return null;
    }
}
