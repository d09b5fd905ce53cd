package com.dorteno.app.ui.payment.log

/** State of a paged list: loading, failed, nothing to show, or a page arrived. */
enum class PageState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
