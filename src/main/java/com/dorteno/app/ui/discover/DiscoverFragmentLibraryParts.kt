package com.dorteno.app.ui.discover

import app.binding.HomeHeaderBinding

// DiscoverFragment's own requireBinding, which repeats BaseFragment.requireBinding (same binding,
// same result) and so cannot stand in the fragment; kept here verbatim, out of the build; the
// binding it reads is handed in.
class DiscoverFragmentLibraryParts(private val binding: HomeHeaderBinding?) {

    /**
     * Throws if the binding is null. Callers such as the guide providers must run only while the
     * view exists.
     */
    fun requireBinding(): HomeHeaderBinding {
        return binding!!
    }
}
