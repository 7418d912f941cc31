/*
 * Input filter that keeps an edit only when all of the inserted text is ASCII letters, digits or
 * spaces, and otherwise drops the insertion.
 */
package app.adapter.home;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AlphanumericInputFilter implements InputFilter {
    public static final AlphanumericInputFilter instance = new AlphanumericInputFilter();

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned,
            int i3, int i4) {
        int i5 = HomeFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        String charSequence2 = charSequence.toString();
        // The pattern must match the entire source text, not just the range i to i2. A deletion
        // passes an empty source, which fails the + quantifier and returns an empty replacement,
        // so the deletion still goes through.
        Pattern compile = Pattern.compile("[a-zA-Z 0-9]+");
        Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(compile, "nativePattern");
        Intrinsics.checkNotNullParameter(charSequence2, "input");
        // Returning the text keeps the edit, and returning empty removes the whole insertion. For
        // example, pasting "ab-c" inserts nothing.
        return compile
                .matcher(charSequence2)
                .matches()
                        ? charSequence.toString()
                        : "";
    }
}
