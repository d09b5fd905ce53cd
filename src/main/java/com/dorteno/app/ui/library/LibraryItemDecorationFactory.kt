/*
 * Creates a new grid spacing decoration on each invoke.
 */
package com.dorteno.app.ui.library

object LibraryItemDecorationFactory : Function0<GridSpacingDecoration> {
    override fun invoke() = GridSpacingDecoration()
}
