package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Both lists are required and read from "ad_list" and "choiceness_list".
 */
class BoutiqueModel(
        @f(a = "ad_list") val advertising: List<AdvertisingModel>,
        @f(a = "choiceness_list") val choiceness: List<ChoicenessModel>
)
{

}
