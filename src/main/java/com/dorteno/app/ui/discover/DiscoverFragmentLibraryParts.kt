package com.dorteno.app.ui.discover

// DiscoverFragment's own requireBinding, which repeats BaseFragment.requireBinding (same binding,
// same result) and so cannot stand in the fragment; kept here verbatim, out of the build.
class DiscoverFragmentLibraryParts {

    /**
     * Throws if the binding is null. Callers such as the guide providers must run only while the
     * view exists.
     */
    fun requireBinding(): HomeHeaderBinding {
        return binding!!
    }
}
