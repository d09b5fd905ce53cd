/*
 * Hands every AdsConfigsModel to AdsConfigsModel::toAdConfigs unchanged.
 */
package group.deny.ad.core

import group.deny.ad.core.network.AdsConfigsModel
import vc.AdConfigs

internal data object FetchAdsConfigForBookMapper : (AdsConfigsModel) -> AdConfigs by AdsConfigsModel::toAdConfigs
