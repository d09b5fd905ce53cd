/*
 * Holds a single BannerData, exposed as the read-only banner property.
 */
package com.dorteno.app.ui.home.epoxy_models

import app.model.BannerData

class BannerHolder(val banner: BannerData)
