package com.elritix.data.preference

import com.elritix.common.transform.ExceptionResolver
import com.elritix.common.transform.SingleErrorTransformer
import io.reactivex.SingleTransformer

/** Resolves any error of a preference request to the app's error type. */
fun <T> ExceptionResolver.singleTransformer(): SingleTransformer<T, T> = SingleErrorTransformer()
