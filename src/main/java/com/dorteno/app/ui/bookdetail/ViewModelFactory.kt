/*
 * Builds a view model for a ViewModelProvider, picking which one from the integer type given at
 * construction, not from the class the provider requests. The provider calls create with the
 * requested class. create takes the branch for type, checks that the requested class can hold that
 * view model, and builds it from argument plus repositories taken from AppComponents during the
 * call. A requested class that does not fit makes create throw IllegalArgumentException. One
 * factory instance therefore always yields the same kind of view model, and a different type needs
 * a different factory.
 */
package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.bookdetail.index.CatalogViewModel
import com.dorteno.app.ui.bookdetail.topfans.TopFansViewModel
import com.dorteno.app.ui.comment.CommentViewModel
import com.dorteno.app.ui.download.manage.DownloadManageViewModel
import com.dorteno.app.ui.feedback.detail.FeedBackDetailViewModel
import com.dorteno.app.ui.gift.RewardViewModel
import com.dorteno.app.ui.gift.giftwall.GiftWallViewModel
import com.dorteno.app.ui.home.HomeDataViewModel
import com.dorteno.app.ui.home.discount.DiscountViewModel
import com.dorteno.app.ui.home.recommend.SubRecommendViewModel
import com.dorteno.app.ui.message.NotificationViewModel
import com.dorteno.app.ui.reader.end.EndViewModel
import com.dorteno.app.ui.subscribe.chaptersub.ChapterSubscribeViewModel
import com.elritix.data.BookReportDataRepository
import group.deny.goodbook.injection.AppComponents

// Creates the view model selected by type and hands it the argument.
class ViewModelFactory(
        val argument: Int,
        val type: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass only guards the result, because the view model built is fixed by type.
     * isAssignableFrom passes when the built class equals modelClass or is a subclass of it, so
     * asking for ViewModel::class.java also passes. Example: type 2 with
     * TopFansViewModel::class.java returns TopFansViewModel(argument, book repository), while type
     * 2 with CatalogViewModel::class.java throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The when result is cast to T once at the end. Branch order does not matter because each
        // case is a distinct constant, so placing 11 before 3 changes nothing.
        return when (type) {
            0 -> {
                if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                    // argument comes first here, and the repositories are requested from
                    // AppComponents on every create call, not kept by the factory.
                    BookDetailViewModel(
                            argument,
                            AppComponents.createBookRepository(),
                            AppComponents.createUserRepository(),
                            AppComponents.createReadingRepository(),
                            AppComponents.createCommentRepository(),
                            AppComponents.createChapterRepository()
                    )
                } else {
                    // Thrown when the requested class cannot hold a BookDetailViewModel. The other
                    // branches fail the same way, some with the message "No such ViewModel."
                    // instead.
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                    CatalogViewModel(
                            argument, AppComponents.createUserRepository(), AppComponents.createBookRepository()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            2 -> {
                if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                    TopFansViewModel(argument, AppComponents.createBookRepository())
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            11 -> {
                if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                    // Unlike most branches, argument is passed after the repository here, and the
                    // same holds for FeedBackDetailViewModel.
                    NotificationViewModel(
                            AppComponents.createUserRepository(), argument
                    )
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            3 -> {
                if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                    // The report repository is constructed directly from AppComponents.store,
                    // while the comment repository comes through a create method.
                    CommentViewModel(
                            argument,
                            AppComponents.createCommentRepository(),
                            BookReportDataRepository(AppComponents.store),
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            4 -> {
                if (modelClass.isAssignableFrom(DownloadManageViewModel::class.java)) {
                    // DownloadManageViewModel receives only argument and no repository.
                    DownloadManageViewModel(argument)
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            5 -> {
                if (modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
                    FeedBackDetailViewModel(
                            AppComponents.createUserRepository(),
                            argument
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            6 -> {
                if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                    RewardViewModel(
                            argument,
                            AppComponents.createUserRepository(),
                            AppComponents.createBookRepository()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            7 -> {
                if (modelClass.isAssignableFrom(GiftWallViewModel::class.java)) {
                    GiftWallViewModel(
                            argument,
                            AppComponents.createBookRepository()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            8 -> {
                if (modelClass.isAssignableFrom(HomeDataViewModel::class.java)) {
                    HomeDataViewModel(
                            argument,
                            AppComponents.createStoreRepository()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            9 -> {
                if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                    DiscountViewModel(
                            argument,
                            AppComponents.createStoreRepository()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            10 -> {
                if (modelClass.isAssignableFrom(SubRecommendViewModel::class.java)) {
                    SubRecommendViewModel(
                            argument,
                            AppComponents.createStoreRepository()
                    )
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            // Type 12 builds EndViewModel without checking modelClass, so it is returned whatever
            // class the provider requested.
            12 -> EndViewModel(argument, AppComponents.createBookRepository(), AppComponents.createReadingRepository())
            else -> {
                // Every type outside 0 to 12, such as 13 or -1, lands here and can only yield
                // ChapterSubscribeViewModel, which receives argument and the account repository.
                if (modelClass.isAssignableFrom(ChapterSubscribeViewModel::class.java)) {
                    ChapterSubscribeViewModel(
                            argument, AppComponents.createAccountRepository()
                    )
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
        } as T
    }
}
