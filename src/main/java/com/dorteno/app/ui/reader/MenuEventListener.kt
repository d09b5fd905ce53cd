package com.dorteno.app.ui.reader

/**
 * Receives the menu events of [ReaderSettingView] (progress, brightness, catalog, mode, settings).
 */
interface MenuEventListener
