// Cut from DiscountViewModel (another version of it: a DiscountList with finish codes and a
// LoadingState.Success stream, types that stand nowhere in the tree). The page's fragment, its
// load-more listener and the request callbacks beside them read the view model as a store
// recommendation per page (see DiscountViewModel). Kept verbatim, out of the build.
/*
    val discountListSubject: PublishSubject<DiscountList> = PublishSubject.create()

    val loadingSubject: PublishSubject<LoadingState> = PublishSubject.create()
    var page: Int = 0
        private set

    init {
        requestDiscountList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestDiscountList() {
        val subscribe = repository.getDiscountList(type, page)
            .map { it.discountListMapper() }
            .onErrorReturn {
                // A failed request becomes an empty list with finish 0, so subscribers never
                // receive an error.
                DiscountList(
                    finish = 0,
                    list = emptyList()
                )
            }
            .doOnSuccess {
                loadingSubject.onNext(LoadingState.Success.Content)
                // Finish codes are passed on one lower (1→0, 2→1, others→2). Only a 0 result
                // advances page.
                when (it.finish) {
                    0 -> {
                        discountListSubject.onNext(it)
                        page += 1
                    }
                    1 -> {
                        discountListSubject.onNext(it.copy(finish = 0))
                    }
                    2 -> {
                        discountListSubject.onNext(it.copy(finish = 1))
                    }
                    else -> {
                        discountListSubject.onNext(it.copy(finish = 2))
                    }
                }
            }
            .subscribe()
        disposables.add(subscribe)
    }

*/
