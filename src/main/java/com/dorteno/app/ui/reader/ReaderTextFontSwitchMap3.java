/*
 * Lookup array indexed by TextFontType ordinal: 1 for LATO, 2 for LIBRE, 0 for all other
 * constants.
 */
package com.dorteno.app.ui.reader;

public abstract class ReaderTextFontSwitchMap3 {
    public static final int[] $SwitchMap$com$dorteno$app$ui$reader$TextFontType;

    static {
        int[] map = new int[TextFontType.values().length];
        try {
            // Each entry is guarded separately, so one missing constant leaves only its own slot
            // at 0.
            map[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$dorteno$app$ui$reader$TextFontType = map;
    }
}
