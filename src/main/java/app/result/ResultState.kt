package app.result

/**
 * State carried by a [ComponentResource]: the objects below, or a [ComponentError].
 */
sealed class ResultState

/** The request succeeded; the resource carries its data. */
object SuccessState : ResultState()

/** The load finished with nothing (more) to show; the resource carries no data. */
object EmptyState : ResultState()

/** A load is running; screens show their loading dialog or view. */
object LoadingState : ResultState()

/** A load returned no items (empty list, total 0); screens show their empty view. */
object LoadingState2 : ResultState()

/** A load has started; screens show their loading view. */
object LoadingState3 : ResultState()
