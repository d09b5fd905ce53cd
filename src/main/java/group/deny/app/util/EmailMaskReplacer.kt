/*
 * Rebuilds a match as group 1, "***", group 3, dropping group 2.
 */
package group.deny.app.util

object EmailMaskReplacer : (MatchResult) -> CharSequence {
    override fun invoke(result: MatchResult): CharSequence {
        return result.groupValues[1] + "***" + result.groupValues[3]
    }
}
