/*
 * Toggles select-all on the library list, either clearing the whole selection or selecting every
 * book.
 */
package com.dorteno.app.ui.library

internal class AllClickObserver(
    private val fragment: LibraryFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (fragment.binding.selectAll.isChecked){
            fragment.binding.selectAll.isChecked = false
            fragment.selectAdapter.clearSelection()
        }else{
            fragment.binding.selectAll.isChecked = true
            // Select every book and publish the new selection count
            val adapter = fragment.selectAdapter
            // Publishing data.size as the count assumes that every row is now selected. For
            // example, 12 books publish 12.
            adapter.selectedIds.addAll(adapter.data.map { it.book.id })
            adapter.countSubject.subject.onNext(adapter.data.size)
            adapter.notifyDataSetChanged()
        }
    }
}
