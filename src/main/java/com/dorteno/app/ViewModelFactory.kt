/*
 * Builds each screen's view model from an integer type chosen by the caller and hands it to
 * ViewModelProvider. create first builds the view model for the type, wiring in repositories taken
 * from AppComponents' create methods or constructed here around one of its stores, and only then
 * checks it against the class the provider asked for. One factory therefore serves one type
 * number: asking it for a class other than that type's view model, or giving it a number with no
 * branch, ends in IllegalArgumentException.
 */
package com.dorteno.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.bookdetail.BookScoreViewModel
import com.dorteno.app.ui.bookdetail.ReportBookViewModel
import com.elritix.data.BookReportDataRepository
import com.dorteno.app.ui.bookdetail.CommentEditViewModel
import com.dorteno.app.ui.discover.DiscoverViewModel
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackViewModel
import com.dorteno.app.ui.feedback.user.UserFeedBackViewModel
import com.dorteno.app.ui.genre.GenreViewModel
import com.dorteno.app.ui.history.HistoryViewModel
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.library.LibraryViewModel
import com.dorteno.app.ui.main.MainViewModel
import com.dorteno.app.ui.mine.AccountCenterViewModel
import com.dorteno.app.ui.payment.log.PaymentLogViewModel
import com.dorteno.app.ui.payment.premium.PremiumViewModel
import com.dorteno.app.ui.profile.ProfileViewModel
import com.dorteno.app.ui.profile.nickname.NickViewModel
import com.dorteno.app.ui.ranking.RankingNewViewModel
import com.dorteno.app.ui.rewards.MissionViewModel
import com.elritix.data.ProfileDataRepository
import com.dorteno.app.ui.reading_preference.ReadingPreferenceViewModel
import com.dorteno.app.ui.search.hint.SearchHintViewModel
import com.dorteno.app.ui.search.result.SearchViewModel
import com.dorteno.app.ui.settings.SettingsViewModel
import com.dorteno.app.ui.settings.account.AccountSettingViewModel
import com.dorteno.app.ui.settings.email.bindemail.BindEmailViewModel
import com.dorteno.app.ui.settings.email.changeemail.ChangeEmailViewModel
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.goodbook.injection.AppComponents

/**
 * The screens' view model factory: type selects the view model, built with its repositories.
 * A modelClass that is not assignable from the type's view model throws.
 */
class ViewModelFactory(val type: Int) : ViewModelProvider.Factory {

    /**
     * The cast at the end is unchecked for the compiler; the isAssignableFrom test before it is
     * what ties the returned object to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Numbers without a branch, such as 1, 7 and 19 to 21, fall to the else and throw before
        // anything is built.
        val model: ViewModel = when (type) {
            // Types 0, 3 and 22 construct their repository here around a store from AppComponents,
            // as 23 does for its third argument; the rest take repositories from AppComponents'
            // create methods.
            0 -> BaseFragmentViewModel(UserActionDialogDataRepository(AppComponents.workStore))
            2 -> CommentEditViewModel(AppComponents.createCommentRepository())
            3 -> ReportBookViewModel(BookReportDataRepository(AppComponents.store))
            4 -> BookScoreViewModel(AppComponents.createBookRepository())
            5 -> DiscoverViewModel(AppComponents.createSettingRepository())
            6 -> SubmitFeedBackViewModel(AppComponents.createUserRepository())
            8 -> GenreViewModel(AppComponents.createReadingRepository())
            9 -> HistoryViewModel(AppComponents.createHistoryRepository())
            10 -> SensorsAnalyticsViewModel()
            // Repositories are passed by position, so their order must follow the view model's
            // constructor.
            11 -> LibraryViewModel(
                AppComponents.createBookRepository(),
                AppComponents.createReadingRepository(),
                AppComponents.createSystemRepository(),
                AppComponents.createOrderRepository()
            )
            12 -> MainViewModel(AppComponents.createSystemRepository(), AppComponents.createUserRepository())
            13 -> AccountCenterViewModel(
                AppComponents.createUserRepository(),
                AppComponents.createOrderRepository(),
                AppComponents.createSystemRepository(),
                AppComponents.createSettingRepository()
            )
            14 -> PaymentLogViewModel(AppComponents.createAccountRepository())
            15 -> PremiumViewModel(AppComponents.createUserRepository(), AppComponents.createAccountRepository())
            16 -> ProfileViewModel(AppComponents.createUserRepository(), AppComponents.createWalletRepository())
            17 -> NickViewModel(AppComponents.createUserRepository(), AppComponents.createWalletRepository())
            18 -> RankingNewViewModel(AppComponents.createRankRepository())
            22 -> ReadingPreferenceViewModel(PreferenceDataRepository(AppComponents.preferenceStore))
            23 -> MissionViewModel(AppComponents.createOrderRepository(), AppComponents.createUserRepository(), ProfileDataRepository(AppComponents.store))
            24 -> SearchHintViewModel(AppComponents.createSearchRepository(), AppComponents.createReadingRepository())
            25 -> SearchViewModel(AppComponents.createSearchRepository(), AppComponents.createReadingRepository())
            26 -> SettingsViewModel(AppComponents.createSystemRepository(), AppComponents.createWalletRepository())
            27 -> AccountSettingViewModel(AppComponents.createUserRepository())
            28 -> BindEmailViewModel(AppComponents.createUserRepository(), AppComponents.createWalletRepository())
            29 -> ChangeEmailViewModel(AppComponents.createUserRepository(), AppComponents.createWalletRepository())
            30 -> UserFeedBackViewModel(AppComponents.createUserRepository())
            else -> throw IllegalArgumentException("No such ViewModel.")
        }
        // The view model and its repositories are already built when this test runs, so a mismatch
        // still constructs them before throwing. Example: a factory of type 9 asked for
        // HistoryViewModel, or for ViewModel itself, passes, since both are assignable from
        // HistoryViewModel; asked for MainViewModel it throws.
        if (!modelClass.isAssignableFrom(model.javaClass)) {
            throw IllegalArgumentException("No such ViewModel.")
        }
        // Reached only after the check above has passed.
        return model as T
    }
}
