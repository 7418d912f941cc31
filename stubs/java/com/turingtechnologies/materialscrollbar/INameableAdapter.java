// Stand-in for com.turingtechnologies.materialscrollbar.INameableAdapter (MaterialScrollBar, not served).
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
