/*
 * Combines the advertising and choiceness entries that one response returns under ad_list and
 * choiceness_list.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class BoutiqueModel(
        @SerializedName("ad_list") val advertising: List<AdvertisingModel>,
        @SerializedName("choiceness_list") val choiceness: List<ChoicenessModel>
)
{

}
