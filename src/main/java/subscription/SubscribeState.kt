package subscription

/**
 * What a request for a chapter's purchase terms gave: the terms ([SubscribeInfoState]) or an
 * error ([SubscribeErrorState]).
 */
sealed class SubscribeState
