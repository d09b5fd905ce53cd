package app.model

import model.PersonalizedItem

/**
 * The personalized sections.
 */
data class PersonalizedBookList(
    val items: List<PersonalizedItem>
)
