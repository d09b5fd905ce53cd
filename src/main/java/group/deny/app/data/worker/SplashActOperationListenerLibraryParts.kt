// Lines of group.deny.app.data.worker.SplashActOperationListener as the first commit has them, moved here
// verbatim: its other version's listener interface (e_2, a/b), act list (acts) and act fields, mended in the
// class to Glide's RequestListener and this tree's ActOperation and ActOperationModel.
// Not compiled (build/pending.txt).
package group.deny.app.data.worker

/*
import com.bumptech.glide.request.e_2
import com.elritix.data.cache.BookCache
import repository.UserRepository
    private val repository: UserRepository,
) : e_2<Drawable> {
    override fun a(target: c3.g<Drawable>) {
    }
    override fun b(
        resource: Drawable,
        model: Any,
        target: c3.g<Drawable>,
        dataSource: DataSource
        val operation = operations.acts[0]
            operation.desc,
            operation.url,
            operation.groupId,
            operation.updateTime,
            operation.popType,
            operation.popRelationId,
            operation.image,
            operation.cancelRect,
            operation.confirmRect,
            operation.type
        val json = ActOperationModelJsonAdapter((coreStore.cacheStore as BookCache).getSerializer()).toJson(obj)
*/
