package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class ListDetailModel(
    @Json(name = "extend_info")
    val extendInfo: ExtendInfoModel = ExtendInfoModel(),
    @Json(name = "user_info")
    val userInfo: UserInfoModel = UserInfoModel(),
    @Json(name = "list_info")
    val listInfo: BookListInfoModel = BookListInfoModel(),
    @Json(name = "books")
    val books: List<SelectBookModel> = emptyList()
)
