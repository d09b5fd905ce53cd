/*
 * Serves one of two roles, chosen by constructor. Built with the fragment, it drives the share
 * flow from a resource stream: it shows a loading dialog while loading, then dismisses it and
 * either opens a share dialog with the title, description, image and link, or toasts an error.
 * Built with the view model, its ShareInfo overload wraps the info as a success resource and
 * pushes it onto extensionSubject. Each role dereferences only its own field with !!, so calling
 * the other role's invoke throws a NullPointerException.
 */
package com.dorteno.app.ui.bookdetail

import androidx.core.os.bundleOf
import errors.ErrorMessages
import app.model.ShareInfo
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState
import app.result.SuccessState
import com.facebook.appevents.m_2
import com.dorteno.app.ui.share.ShareDialogFragment
import group.deny.app.util.AppUtils

class ShareInfoHandler private constructor(
    private val fragment: BookDetailFragment?,
    private val viewModel: BookDetailViewModel?,
) : (ComponentResource<*>) -> Unit {
    constructor(fragment: BookDetailFragment) : this(fragment, null)

    constructor(viewModel: BookDetailViewModel) : this(null, viewModel)

    fun invoke(shareInfo: ShareInfo) {
        viewModel!!.extensionSubject.onNext(ComponentResource(SuccessState, shareInfo))
    }

    override fun invoke(result: ComponentResource<*>) {
        val fragment = fragment!!
        val loadingDialog = fragment.loadingDialog
        when (val state = result.state) {
            is LoadingState -> loadingDialog.show()
            is SuccessState -> {
                loadingDialog.dismiss()
                // A success without ShareInfo only dismisses the loading dialog; no share dialog
                // opens and m_2.j() is not called.
                val shareInfo = result.data as ShareInfo?
                if (shareInfo != null) {
                    val shareDialog = ShareDialogFragment()
                    shareDialog.arguments = bundleOf(
                        "title" to shareInfo.title,
                        "des" to shareInfo.desc,
                        "img_url" to shareInfo.imageUrl,
                        "link" to shareInfo.link,
                    )
                    shareDialog.show(fragment.childFragmentManager, "ShareDialogFragment")

                    m_2.j()
                }
            }

            is ComponentError -> {
                loadingDialog.dismiss()
                AppUtils.showToast(
                    fragment.requireContext(),
                    ErrorMessages.getErrorMessageString(fragment.requireContext(), state.message, state.code),
                )
            }

            else -> {}
        }
    }
}
