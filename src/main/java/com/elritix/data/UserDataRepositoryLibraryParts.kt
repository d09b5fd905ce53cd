package com.elritix.data

/*
 * Other-version members of UserDataRepository (LocalUser rows of a user table with gold, sign and
 * dan texts), moved here verbatim; UserDataRepository now serves nb.UserInfo / app.model.UserInfo.
 * Kept out of the build.

    /**
     * Emits again whenever the database source emits; selected is stored as an Int and only 1 maps
     * to true.
     */
    fun listUserHistory(): Flowable<List<LocalUser>> =
        store.databaseStore.listUserHistory()
            .map {
                it.map {
                    LocalUser(
                        userId = it.uid,
                        nickname = it.nickname,
                        description = it.description,
                        gold = it.gold,
                        signText = it.sign_text,
                        danText = it.dan_text,
                        bonus = it.bonus,
                        isAutoPay = it.isAutopay,
                        key = it.authKey,
                        age = it.age,
                        dayCoupons = it.coupon,
                        month = it.month,
                        monthlyAt = it.month_at,
                        selected = it.selected == 1
                    )
                }
            }

    fun rxUser(): Flowable<LocalUser> {
        return store.databaseStore
            .getUser()
            .map {
                // Only the first eight fields are passed, so the rest take LocalUser's defaults,
                // unlike listUserHistory.
                LocalUser(it.uid,
                    it.nickname,
                    it.description,
                    it.gold,
                    it.sign_text,
                    it.dan_text,
                    it.bonus,
                    it.isAutopay
                )
            }
    }

    /**
     * Unlike getUserInfo, the save runs after resolveSingle and is guarded by code 200, so a
     * non-200 reply writes nothing and yields -1 instead of an id.
     */
    fun bindAccount(): Single<Int> {
        return store.networkStore.api.bindAccount()
            .compose(SingleErrorTransformer())
            .doOnSuccess { responseModel ->
                if (responseModel.code == 200) {
                    // Nickname and description are saved empty and most numeric fields as
                    // placeholders; a null monthAt is stored as 0.
                    store.databaseStore
                        .saveUser(
                            UserEntity(
                                responseModel.data.id,
                                "",
                                "",
                                0,
                                1,
                                0,
                                0,
                                0,
                                false,
                                0,
                                0,
                                responseModel.data.authKey,
                                responseModel.data.age,
                                responseModel.data.coupon,
                                responseModel.data.month,
                                responseModel.data.monthAt ?: 0,
                                0
                            )
                        )
                }
            }
            .map { responseModel ->
                if (responseModel.code == 200) responseModel.data.id else -1
            }
    }

    fun getUserInfo(): Single<User> {
        // Caching runs in doOnSuccess before resolveSingle, so it sees the raw network model;
        // cache and database are written before any subscriber gets the mapped User.
        return store.networkStore.api.getUserInfo()
            .doOnSuccess { model ->
                store.cacheStore.setNickname(model.nickname)
                store.cacheStore.setUserId(model.userId)
                // A null gold is stored as 0, the same default the mapped User uses below, so the
                // database and the returned value agree.
                store.databaseStore.saveUser(
                    UserEntity(
                        uid = model.userId,
                        nickname = model.nickname,
                        description = model.description,
                        gold = model.gold ?: 0
                    )
                )
            }
            .compose(SingleErrorTransformer())
            .map {
                with(it) {
                    // Missing pioneerState and numericalScaleState become -1 rather than 0, so
                    // callers can tell "not sent" apart from a real zero state.
                    User(
                        userId,
                        nickname,
                        description,
                        gold ?: 0,
                        exp,
                        levelInfo.level,
                        findColorInt(levelInfo.color),
                        isSignIn,
                        detailLevel.key.toLong(),
                        messageInt,
                        isAutoPay,
                        isSubs,
                        isVip,
                        defaultAvatar,
                        android,
                        ip,
                        registerTime,
                        signText,
                        octopusAuth,
                        pioneerState ?: -1,
                        numericalScaleState ?: -1
                    )
                }
            }
    }

    fun uploadAvatar(file: File): Completable {
        // The file is streamed from disk as the part body and sent under the field "avatar" with
        // its own file name.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body =
            MultipartBody.Part.createFormData("avatar", file.name, requestFile)
        return store.networkStore.api.uploadAvatar(body)
            .doOnSuccess { model -> store.databaseStore.updateUserAvatar(model.picture) }
            .compose(SingleErrorTransformer())
            .ignoreElement()
    }

    fun getUserVIPDetailInfo(): Flowable<UserVIPDetailInfo> {
        // The collection under this key is produced by the same refresh used for explicit reloads.
        return RxStore.rxCollection(KEY_USER_VIP_DETAIL_INFO) {
            refreshUserVIPDetailInfo()
        }
    }

    fun refreshUserVIPDetailInfo(): Single<UserVIPDetailInfo> {
        val coreStore = store
        // The key is built when refresh is called, not when the reply arrives, e.g. a balance of
        // 120 gives "vip_detail_info:user:120".
        val cacheKey = CACHE_KEY + coreStore.getBalance()
        return coreStore.networkStore.api.getUserVipOwner()
            .compose(SingleErrorTransformer())
            .doOnSuccess { userOwnerModel ->
                store.cacheStore.save(cacheKey, userOwnerModel)
            }
            .map { userOwnerModel ->

                userOwnerModel.license.let {
                    // A null button text becomes an empty string; the other license fields are
                    // passed through unchanged.
                    UserVIPDetailInfo(
                        it.id, UserVIPInfo(
                            it.isIsSubscriptionMilestone,
                            UserVIPInfo.VipRenewDetail(
                                it.isNextExpireIsGold,
                                it.nextExpireTime,
                                it.nextExpireTimeText
                            ),
                            it.isVip,
                            UserVIPInfo.VipOpenStatus(
                                it.openStatus.buttonText ?: "",
                                it.openStatus.extra,
                                it.openStatus.status
                            ),
                            it.text,
                            UserVIPInfo.VipExpireTip(
                                it.vipExpireTip.expireDay,
                                it.vipExpireTip.goldPrice,
                                it.vipExpireTip.title,
                                it.vipExpireTip.subtitle,
                                it.vipExpireTip.btnText, it.vipExpireTip.isShow
                            ),
                            userOwnerModel.money,
                            UserDailyRewards(
                                userOwnerModel.coupon.map {
                                    // Here `it` is each coupon item, shadowing the license `it` of
                                    // the enclosing let.
                                    UserDailyRewards.DailyRewardsItem(
                                        it.day,
                                        it.type,
                                        it.count,
                                        it.isDraw
                                    )
                                },
                                userOwnerModel.couponMonth
                            )
                        )
                    )
                }
            }
    }

    /**
     * The list is saved as a side effect; the returned Completable carries no data, only success
     * or failure.
     */
    fun getUserShieldList(): Completable {
        return store.networkStore.api.getUserShieldList()
            .compose(SingleErrorTransformer())
            .doOnSuccess { shieldList ->
                val shieldEntityList = shieldList.list.map {
                    // The server id becomes the shield category and content becomes its name.
                    ShieldEntity(
                        category = it.id,
                        name = it.content
                    )
                }
                store.databaseStore.saveUserShieldList(shieldEntityList)
            }
            .ignoreElement()
    }

    fun rxBookShieldList(book: Int): Flowable<List<Int>> {
        return RxStore.rxCollection("book_shield_list") {
            store.databaseStore.getBookShieldList(book)
        }
    }
*/
