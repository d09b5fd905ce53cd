/*
 * Handles a tap on the background behind the folder-name editor, which decides whether to leave,
 * keep or commit the edit.
 */
package com.dorteno.app.ui.library

import android.view.View
import com.facebook.appevents.i_2
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

internal class BgFolderClick(
    private val fragment: LibraryFragment
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

        // When no edit is in progress, the tap hides the overlay and resets folderName to empty.
        if (!fragment.isFolderEditing){
            fragment.binding.bgFolderView.visibility = View.GONE
            fragment.folderName = ""
        } else {
            // An empty field leaves edit mode without renaming. This is how a cleared field from
            // FolderCloseClick ends up.
            if (fragment.binding.etFolderName.text.isNullOrEmpty()){
                if (fragment.isSelectMode){
                    fragment.updateFolderNameMode(
                        showDeleteIcon = false,
                        showFolderForSelectHint = false,
                        editMode = false
                    )
                }else{
                    fragment.showFolderNameText()
                }
                fragment.isFolderEditing = false
            }else{
                // Text such as "   " passes the empty check above but trims to nothing. It shows a
                // toast and returns while still in edit mode.
                if (fragment.binding.etFolderName.text?.trim().isNullOrEmpty()){
                    AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.library_folder_name_empty))
                    return
                } else{
                    val newFolderName = fragment.binding.etFolderName.text.toString()
                    // An unchanged name exits edit mode without calling the view model.
                    if (fragment.folderName == newFolderName){
                        if (fragment.isSelectMode){
                            fragment.updateFolderNameMode(
                                showDeleteIcon = false,
                                showFolderForSelectHint = false,
                                editMode = false
                            )
                        }else{
                            fragment.showFolderNameText()
                        }
                        fragment.isFolderEditing = false
                    } else if (fragment.folderNames.value.contains(newFolderName)){
                        AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.library_folder_name_already_exist))
                    }else{
                        // Move the folder's entry in the adapter over to the new name
                        val adapter = fragment.folderBooksAdapter
                        val oldFolderName = fragment.folderName
                        // If the adapter has no entry for the old name, index is null. Then only
                        // the view model and the fragment state are renamed.
                        val index = adapter.folders[oldFolderName]
                        if (index != null){
                            // The new key is written before the old one is removed, so the index
                            // always stays reachable. Old and new names differ here because the
                            // equal case was handled above.
                            adapter.folders[newFolderName] = index
                            adapter.folderName = newFolderName
                            adapter.folderFilter.postValue(Pair(newFolderName, index))
                            adapter.folders.remove(oldFolderName)
                        }
                        // This uses fragment.folderName before the next line overwrites it, so the
                        // view model receives the old name and then the new one. Swapping these
                        // two lines would pass the new name twice.
                        fragment.viewModel.updateFolderBook(fragment.folderName, newFolderName)
                        fragment.folderName = newFolderName
                        fragment.binding.etFolderName.hint = fragment.folderName
                        fragment.isFolderEditing = false
                        if (fragment.isSelectMode){
                            fragment.updateFolderNameMode(
                                showDeleteIcon = false,
                                showFolderForSelectHint = false,
                                editMode = false
                            )
                        }else{
                            fragment.showFolderNameText()
                        }
                    }
                    // These events are logged after each non-blank branch, including the
                    // unchanged-name and duplicate-name cases.
                    i_2.a.logEvent(null, "lib_update_collection_name")
                    i_2.b.analytics.logEvent("lib_update_collection_name", null)
                }
            }
        }
    }
}
