/*
 * Pairs a phone number with a code, both held as strings.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class BindingPhoneModel(@SerializedName("phone") val phone: String,
                        @SerializedName("code") val code: String)
{

}
