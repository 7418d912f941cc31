// Stand-in for com.turingtechnologies.materialscrollbar.AlphabetIndicator (MaterialScrollBar, not served): shows the
// first letter the adapter (an INameableAdapter) gives for the row at the handle.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;

public class AlphabetIndicator extends Indicator<INameableAdapter> {

    public AlphabetIndicator(Context context) {
        super(context);
    }

    @Override
    protected String getTextElement(Integer currentSection, INameableAdapter adapter) {
        Character character = adapter.getCharacterForElement(currentSection);
        return character == null ? "" : String.valueOf(Character.toUpperCase(character));
    }
}
