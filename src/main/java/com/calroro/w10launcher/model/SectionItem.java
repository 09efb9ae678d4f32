/*
 * Header row for a list that holds a single char. isSection() returns true unconditionally.
 */
package com.calroro.w10launcher.model;

import unnamed.ListItem;

public class SectionItem implements ListItem {
    public final char alphabet;

    public SectionItem(char alphabet) {
        this.alphabet = alphabet;
    }

    public final char getAlphabet() {
        return alphabet;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
