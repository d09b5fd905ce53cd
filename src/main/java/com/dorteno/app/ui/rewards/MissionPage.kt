/*
 * Pairs check-in info with the benefits result for one rewards page load.
 */
package com.dorteno.app.ui.rewards

import app.model.BenefitsResult
import app.model.CheckInInfo

data class MissionPage(val checkIn: CheckInInfo, val mission: BenefitsResult)
