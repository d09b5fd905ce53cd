/*
 * Wraps the single url field of an avatar sent by the server.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class AvatarModel(@SerializedName("url") val url: String)
{

}
