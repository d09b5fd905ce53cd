package model

/** The answer to a vote sent from the gift dialog: what the book page counts the vote under (its id). */
data class VoteResult(val value: String)
