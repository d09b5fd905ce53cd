/*
 * A plain class, not a data class, so equality is by reference and toString ignores the fields.
 */
package app.model

class PromptInfo(
    val promptType: Int,
    val promptTime: Long,
    val prompt: String,
)
