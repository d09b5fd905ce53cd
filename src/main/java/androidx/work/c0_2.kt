package androidx.work

import dmw.comicworld.app.R

/**
 * The project's age-class helper (merged under this library name): the icon that stands for a
 * book's age class on its detail header and on the reader's cover page.
 */
object c0_2 {
    /** The age-class icon; one icon serves every class, as the app has no art per class. */
    @JvmStatic
    fun h(@Suppress("UNUSED_PARAMETER") ageClass: String): Int = R.drawable.ic_age_class
}
