package com.norleren.comic.remote.model

import com.b.b.f

/**
 * whole is an Int flag rather than a Boolean, and every field defaults to 0.
 */
class SubscribeChapterModel(
        @f(a = "book_id") var bookId: Int = 0,
        @f(a = "start_chapter_id") var start: Int = 0,
        @f(a = "limit") var limit: Int = 0,
        @f(a = "whole_subscribe") var whole: Int = 0
)
