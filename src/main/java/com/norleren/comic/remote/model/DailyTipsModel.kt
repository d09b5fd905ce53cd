package com.norleren.comic.remote.model

import com.b.b.f

class DailyTipsModel(
    @f("desc") val text: String = ""
)
