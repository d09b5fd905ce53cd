package com.google.android.gms.measurement.internal

import android.webkit.WebView

object b0_2 {
    /**
     * Calls the page's JavaScript function [function] with [json] as its argument.
     */
    @JvmStatic
    fun k(view: WebView, function: String, json: String) {
        view.evaluateJavascript("$function($json)", null)
    }
}
