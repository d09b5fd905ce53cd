package app.model

/**
 * Whether the user may proofread the book's chapters.
 */
data class ProofreadAccess(
    val hasAccess: Boolean
)
