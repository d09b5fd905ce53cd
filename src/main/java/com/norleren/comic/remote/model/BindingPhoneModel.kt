package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Pairs a phone with its code. Neither has a default.
 */
class BindingPhoneModel(@f(a = "phone") val phone: String,
                        @f(a = "code") val code: String)
{

}
