package com.dorteno.app.ui.reader;

/**
 * Holds the settings view it was built with; the reference never changes.
 */
public final class ReaderSettingRef extends t4.j_2 {

    public final ReaderSettingView settingView;

    public ReaderSettingRef(ReaderSettingView settingView) {
        this.settingView = settingView;
    }
}
