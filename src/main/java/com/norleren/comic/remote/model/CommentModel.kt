/*
 * Describes one comment parsed from JSON, including its author's profile fields, vote count and
 * the chapter it belongs to.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * reply holds nested comments of this same type, and both it and chapter are nullable; isGood and
 * isTop are strings, whereas isVip and isAuthor are integers.
 */
class CommentModel(
    @SerializedName("comment_id")val id: Int,
    @SerializedName("user_id")val userId: Int,
    @SerializedName("comment_content")val content: String = "",
    @SerializedName("comment_time")val time: String = "",
    @SerializedName("user_nick")val userNick: String = "",
    @SerializedName("user_vip_level")val userVipLevel: String = "",
    @SerializedName("user_avatar")val avatar: String = "",
    @SerializedName("comment_target")val target: String = "",
    @SerializedName("vote_num")val voteCount: Int = 0,
    @SerializedName("comment_good")val isGood: String = "",
    @SerializedName("comment_top")val isTop: String = "",
    @SerializedName("user_coin_total")val userCoinTotal: Int = 0,
    @SerializedName("chapter")val chapter: ChapterModel?,
    @SerializedName("reply")val reply: List<CommentModel>?,
    @SerializedName("is_vip") val isVip: Int = 0,
    @SerializedName("is_author") val isAuthor: Int = 0)
