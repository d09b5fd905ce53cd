package com.norleren.comic.remote.model

import com.b.b.f

/**
 * id, userId, chapter and reply have no default; chapter and reply take null explicitly when
 * absent.
 */
class CommentModel(
    @f(a = "comment_id")val id: Int,
    @f(a = "user_id")val userId: Int,
    @f(a = "comment_content")val content: String = "",
    @f(a = "comment_time")val time: String = "",
    @f(a = "user_nick")val userNick: String = "",
    @f(a = "user_vip_level")val userVipLevel: String = "",
    @f(a = "user_avatar")val avatar: String = "",
    @f(a = "comment_target")val target: String = "",
    @f(a = "vote_num")val voteCount: Int = 0,
    @f(a = "comment_good")val isGood: String = "",
    @f(a = "comment_top")val isTop: String = "",
    @f(a = "user_coin_total")val userCoinTotal: Int = 0,
    @f(a = "chapter")val chapter: ChapterModel?,
    @f(a = "reply")val reply: List<CommentModel>?,
    @f(a = "is_vip") val isVip: Int = 0,
    @f(a = "is_author") val isAuthor: Int = 0)
