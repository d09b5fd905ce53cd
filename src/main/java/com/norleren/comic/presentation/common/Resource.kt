package com.norleren.comic.presentation.common

/**
 * A result handed from a presenter to its screen: its status, the data (may be null) and, for an
 * error, the message to show.
 */
class Resource<out T>(@JvmField val status: Status, val data: T?, @JvmField val message: String) {

    fun data(): T? = data

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, "")

        @JvmStatic
        fun <T> error(message: String, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, "")
    }
}
