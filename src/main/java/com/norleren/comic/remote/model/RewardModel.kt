package com.norleren.comic.remote.model

import com.b.b.f

class RewardModel(@f(a="book_id") val bookId: Int,val coin:Int)
