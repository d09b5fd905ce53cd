/*
 * Builds view models that need a runtime argument: each secondary constructor stores a type code
 * with its argument, and create branches on that code to build one of three view models. It casts
 * the argument to the type that code expects and creates the repositories from AppComponents.
 */
package com.dorteno.app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.reader.dialog.comment.CommentsViewModel
import com.dorteno.app.ui.reader.dialog.comment.RequestCommentModel
import com.dorteno.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.elritix.data.BookReportDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.VipDataRepository
import group.deny.goodbook.injection.AppComponents
import app.billing.PurchaseManager
import model.ActionDetail

/**
 * A simple factory for create [ViewModel].
 */
class ViewModelFactory private constructor(private val type: Int, private val argument: Any) :
    ViewModelProvider.Factory {
    /**
     * When modelClass is neither the one class its code builds nor a supertype of it, create
     * throws: IllegalArgumentException for code 0 and ClassCastException for the other codes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(type){
            // Code 0 comes only from the map constructor, so the unchecked cast to a map of
            // PurchaseManager matches what was passed in.
            0->{
                @Suppress("UNCHECKED_CAST")
                when {
                    modelClass.isAssignableFrom(RestoreBillViewModel::class.java) -> {
                        RestoreBillViewModel(
                            repo = PurchaseDataRepository(AppComponents.store),
                            paymentClients = argument as Map<String, PurchaseManager>,
                            vipRepository = VipDataRepository(AppComponents.store),
                            systemRepo = AppComponents.createSystemRepository()
                        )
                    }
                    else -> throw IllegalArgumentException("No such ViewModel.")
                }
            }
            1->{
                @Suppress("UNCHECKED_CAST")
                when {
                    modelClass.isAssignableFrom(CommentsViewModel::class.java) -> {
                        CommentsViewModel(
                            argument as RequestCommentModel,
                            AppComponents.createCommentRepository(),
                            BookReportDataRepository(AppComponents.store)
                        )
                    }
                     else-> throw ClassCastException("not CommentsViewModel")
                }
            }
            else->{
                // Every code other than 0 or 1 lands here, though code 2 is the only one the
                // constructors store.
                @Suppress("UNCHECKED_CAST")
                when {
                    modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java) -> {
                        ActionTypeSixViewModel(
                            bookRepository = AppComponents.createHistoryRepository(),
                            detail = argument as ActionDetail
                        )
                    }
                    else -> throw ClassCastException("not ActionTypeSixViewModel class")
                }
            }
        } as T
    }

    /**
     * The argument's type picks the code, so create never pairs a code with an argument of another
     * type.
     */
    constructor(paymentClients: Map<String, PurchaseManager>):this(0,paymentClients)
    constructor(requestCommentModel: RequestCommentModel):this(1, requestCommentModel)
    constructor(detail: ActionDetail) : this(2, detail)

}
