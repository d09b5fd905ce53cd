/*
 * Navigation and report commands passed to MenuDialog's onCloseListener.
 */
package com.dorteno.app.ui.web

enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT,
}
