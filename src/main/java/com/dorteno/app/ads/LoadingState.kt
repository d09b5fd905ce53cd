/*
 * Load phases of an ad slot; the rewarded ad callback sets LOADED and FAILED.
 */
package com.dorteno.app.ads

enum class LoadingState {
    NONE,
    LOADING,
    LOADED,
    FAILED
}
