/*
 * Lists the three text font choices: system, Lato and Libre.
 */
package com.dorteno.app.ui.reader

enum class TextFontType {
    SYSTEM, LATO, LIBRE
}
