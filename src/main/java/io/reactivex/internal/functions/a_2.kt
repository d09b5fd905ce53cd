package io.reactivex.internal.functions

import api.Api
import com.elritix.common.network.ApiClient

/**
 * Holds one object in [a]: the stores keep their network source here, either the API client
 * itself or a service created from it. (The library roles merged into this class in the recovered
 * source are served by RxJava, Retrofit and Material themselves.)
 */
class a_2(@JvmField var a: Any?) {
    // Variant 14 creates the API service from the client; any other variant keeps the client itself.
    constructor(client: ApiClient, i: Int) : this(if (i == 14) client.create(Api::class.java) else client)

    constructor() : this(null)
}
