package com.dorteno.app.ui.reader

/**
 * Receives the chapter and page events of the reader.
 */
interface ChapterPageListener
