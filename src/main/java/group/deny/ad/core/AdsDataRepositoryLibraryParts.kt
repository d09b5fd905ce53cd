// Left out of the build (listed in build/pending.txt): blocks of the first commit's AdsDataRepository.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when AdsDataRepository was cut to the role the project uses.

// AdsDataRepository.kt, first commit lines 27-29
        val dao = (local.db.b as AppDatabase).h5ConfigDao()
        val query = a0_2.a(1, "select * from h5_config where userId=?")
        query.n(1, userId.toLong())

// AdsDataRepository.kt, first commit lines 33-35
        val flowable = androidx.room.f.b(dao.database as AppDatabase_Impl, tables, callable)
        val mapper = CallbackAdapter(22, `AdsDataRepository$getH5PageConfigFlow$1`.INSTANCE)
        return i0_2(flowable, mapper, 1)

// AdsDataRepository.kt, first commit lines 42-46
    fun getH5ResourceConfig(): d_2 {
        val single: w_2<H5ConfigsModel> =
            ((store.remote as io.reactivex.internal.functions.a_2).a as ConfigApi).getH5Configs()
        val mapped = e_2(single, CallbackAdapter(20, `AdsDataRepository$getH5ResourceConfig$1`.INSTANCE), 2)
        return d_2(mapped, CallbackAdapter(21, `AdsDataRepository$getH5ResourceConfig$2`(this)), 1)
