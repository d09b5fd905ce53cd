/*
 * Empty abstract ViewModel base in the ranking package; it adds no state or behaviour.
 */
package com.dorteno.app.ui.ranking.more;

import androidx.lifecycle.ViewModel;

public abstract class BaseRankingViewModel extends ViewModel {

}
