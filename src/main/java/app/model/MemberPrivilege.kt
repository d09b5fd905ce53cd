/*
 * Holds a member privilege's image URL and its text.
 */
package app.model

data class MemberPrivilege(
    val img_url: String,
    val text: String
)
