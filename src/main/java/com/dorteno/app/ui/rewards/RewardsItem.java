/*
 * Declares no members, so implementing it requires no methods at all.
 */
package com.dorteno.app.ui.rewards;

public interface RewardsItem {
}
