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

    // Members of the other version replaced in session 4 (messages, gift packs, user centre menu,
    // feed lists, feed post):

    fun newMessageList(page: Int, pageSize: Int): Single<List<Message>> {
        // The two trailing constants are sent unchanged on every page request.
        return store.networkStore.api.newMessageList(page, pageSize, 15, 1)
            .compose(SingleErrorTransformer())
            .map { dataModel ->
                dataModel.messageList.map {
                    // createTime arrives in seconds and is stored in milliseconds, e.g. 60 becomes
                    // 60,000.
                    Message(
                        id = it.id,
                        header = it.header,
                        content = it.content,
                        isRead = it.isRead,
                        createTime = it.createTime.toLong() * 1000L,
                        type = it.type,
                        action = it.action,
                        url = it.url.ifEmpty { "" },
                        jump_chapterId = it.jumpChapterId
                    )
                }
            }
    }

    /**
     * Success means a response code equal to HTTP_OK (200); any other code maps to false.
     */
    fun batchDeleteMessageList(arr: IntArray): Single<Boolean> {
        return store.networkStore.api.batchDeleteMessage(BatchMessageModel(arr))
            .compose(SingleErrorTransformer())
            .map { responseModel -> responseModel.code == HttpURLConnection.HTTP_OK }
    }

    /**
     * The user's age is written to the database only when the code is 200, and the same check
     * becomes the Boolean result.
     */
    fun reportADID(adid: String): Single<Boolean> {
        return store.networkStore.api.reportADID(adid)
            .doOnSuccess { responseModel ->
                if (responseModel.code == 200) {
                    store.databaseStore.updateUserAge(responseModel.age)
                }
            }
            .compose(SingleErrorTransformer())
            .map { responseModel -> responseModel.code == 200 }
    }

    fun getGiftPackList(): Single<List<GiftPackItem>> {
        return store.networkStore.api.getGiftPackList()
            .compose(SingleErrorTransformer())
            .map {
                it.map { model ->
                    GiftPackItem(
                        model.id,
                        model.content,
                        model.display
                    )
                }
            }
    }

    fun getUserCenterMotionMenu(userChanged: Boolean): Flowable<List<UserCenterMotionMenu>> =
        // The menu items are read on the io scheduler and only the latest emission is kept.
        Flowable.create<List<UserCenterMotionMenuModel>>({ emitter ->
            emitter.onNext(store.cacheStore.getUserCenterMotionMenu(userChanged))
            // Exactly one list is emitted before completion, so each subscription reads the cache
            // once.
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map {
                it.map {
                    UserCenterMotionMenu(
                        it.id,
                        it.name,
                        it.question,
                        it.icon,
                        it.sort,
                        it.routeId,
                        it.sharePic,
                        it.shareCaption,
                        it.shareDescription,
                        it.writeState,
                        it.statsRouteId,
                        it.rewardType,
                        it.rewardNum,
                        it.rewardNumStr,
                        it.rewardNumDesc,
                        it.rewardDetail,
                        it.signState,
                        it.status,
                        it.shareType
                    )
                }
            }

    /**
     * Page size is fixed at 15; UserSimple and Book fields the feed model does not carry are
     * filled with 0 or null.
     */
    fun getUserFeedList(page: Int): Single<List<UserFeed>> =
        store.networkStore.api.getUserFeedList(page, 15)
            .map {
                it.map { model ->
                    UserFeed(
                        id = model.id,
                        user = UserSimple(
                            model.user.id,
                            model.user.name,
                            model.user.picture,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0,
                            model.user.rechargeState,
                            0
                        ),
                        book = Book(
                            model.book.id,
                            model.book.name,
                            model.book.picture,
                            0,
                            model.book.stats.readerCountDesc,
                            model.book.description,
                            model.book.words,
                            0,
                            model.book.stats.recScore,
                            null,
                        ),
                        paragraph = Paragraph(
                            id = model.paragraph.id,
                            content = model.paragraph.content,
                        ),
                        state = when (model.state) {
                            // State 1 marks an update and 2 a creation; any other value leaves
                            // state null.
                            1 -> FollowSimple(update = true, create = false)
                            2 -> FollowSimple(update = false, create = true)
                            else -> null
                        }
                    )
                }
            }
            .compose(SingleErrorTransformer())

    fun getFeedDetailList(page: Int): Single<List<FeedDetail>> =
        store.networkStore.api.getFeedDetailList(page)
            .map {
                // The Boolean model.state is stored as 1 for true and 0 for false.
                it.map { model ->
                    FeedDetail(
                        id = model.id,
                        type = model.type,
                        upload = UserProfile(
                            nickname = model.uploadProfile.nickname,
                            logo = model.uploadProfile.logo,
                            id = model.uploadProfile.id,
                            notice = model.uploadProfile.isNotice,
                            onlive = model.uploadProfile.isOnlive,
                            title = model.uploadProfile.title
                        ),
                        like = model.like,
                        time = model.time,
                        isLike = model.isLike,
                        content = model.content,
                        picture = model.picture,
                        book = if (model.book.id == 0) {
                            // A book id of 0 means no book is attached and maps to the shared
                            // EmptyBook value rather than a FeedBook with blank fields.
                            FeedBook.EmptyBook
                        } else {
                            FeedBook(
                                id = model.book.id,
                                name = model.book.name,
                                picture = model.book.picture,
                                edit = model.book.isEdit
                            )
                        },
                        chapter = ListItemFeedChapter(
                            id = model.chapter.id,
                            name = model.chapter.name
                        ),
                        state = if (model.state) 1 else 0
                    )
                }
            }
            .compose(SingleErrorTransformer())

    fun postFeed(
        content: String,
        bookid: Int,
        chapterid: Int,
        system: String,
        imgs: ArrayList<ByteArray>
    ): Single<Boolean> {

        // An empty image list sends no image parts; the text and ids are still posted.
        val multipartList = ArrayList<MultipartBody.Part>()
        imgs.forEach { img ->
            val requestFile = img.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Every image goes under the same "feedback_image[]" field name; file names come from
            // the current time, so images added in the same millisecond carry the same name.
            multipartList.add(
                MultipartBody.Part.createFormData(
                    "feedback_image[]",
                    "${System.currentTimeMillis()}.png",
                    requestFile
                )
            )
        }
        // The content is sent as a separate text/plain part instead of a form field.
        val requestBody = content.toRequestBody("text/plain".toMediaTypeOrNull())

        return store.networkStore.api.postFeed(requestBody, bookid, chapterid, system, multipartList)
            .map { responseModel -> responseModel.code == HttpURLConnection.HTTP_OK }
            .compose(SingleErrorTransformer())
    }
*/
