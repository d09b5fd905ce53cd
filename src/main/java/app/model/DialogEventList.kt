/*
 * Groups dialog events under one title, keeping the list's order.
 */
package app.model

data class DialogEventList(
    val title: String,
    val events: List<DialogEvent>
)
