package com.norleren.comic.presentation.common

/** The state of a Resource. */
enum class Status {
    SUCCESS, ERROR, LOADING
}
