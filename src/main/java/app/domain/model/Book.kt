/*
 * Carries one book's catalogue, progress and display data as an immutable value. Its hash code and
 * text form are written by hand so that a fixed false bookUpdateState appears in both, while
 * equality stays the generated one over the constructor properties.
 */
package app.domain.model

import com.elritix.domain.model.Image

/**
 * Only cover may be null; every other property must be present when the value is built, so a
 * missing field needs a default before construction.
 */
data class Book(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val cover: Image?,
    val latestChapterUpdate: Long,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int
) {
    // bookUpdateState is fixed to false and takes part in hashCode and toString only.
    override fun hashCode(): Int {
        // Folds each property into one Int in declaration order: multiply the running value by 31,
        // then add the next hash, letting overflow wrap. For example, id 1 and sectionId 2 give 31
        // × 1 + 2 = 33 after two steps. Every property that the generated equals compares is
        // included, so equal books still get equal hashes.
        var result = id.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + intro.hashCode()
        result = 31 * result + shortIntro.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + chapterCount.hashCode()
        result = 31 * result + lastChapterId.hashCode()
        result = 31 * result + lastChapterTitle.hashCode()
        result = 31 * result + wordCount.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + subclassName.hashCode()
        result = 31 * result + wholeSubscribe.hashCode()
        result = 31 * result + voteNumber.hashCode()
        result = 31 * result + readNumber.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + evaluation.hashCode()
        // A null cover adds 0, so a null cover and a cover whose hash is 0 give the same
        // contribution.
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + latestChapterUpdate.hashCode()
        // The constant keeps its place in the sequence; removing it changes every hash computed
        // after this step, but not equality.
        result = 31 * result + false.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + bookTag.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + copyright.hashCode()
        result = 31 * result + isOriginal.hashCode()
        result = 31 * result + ageClass.hashCode()
        result = 31 * result + authorHomeLink.hashCode()
        result = 31 * result + totalPv.hashCode()
        result = 31 * result + vipBookLabel.hashCode()
        return result
    }

    /**
     * Lists the properties in the same order as the hash, with the fixed bookUpdateState=false
     * text after latestChapterUpdate; an absent cover prints as null.
     */
    override fun toString(): String =
        "Book(id=$id, sectionId=$sectionId, userId=$userId, name=$name, authorName=$authorName, " +
            "label=$label, intro=$intro, shortIntro=$shortIntro, tags=$tags, updateTime=$updateTime, " +
            "chapterCount=$chapterCount, lastChapterId=$lastChapterId, lastChapterTitle=$lastChapterTitle, " +
            "wordCount=$wordCount, status=$status, className=$className, subclassName=$subclassName, " +
            "wholeSubscribe=$wholeSubscribe, voteNumber=$voteNumber, readNumber=$readNumber, " +
            "badgeText=$badgeText, evaluation=$evaluation, cover=$cover, " +
            "latestChapterUpdate=$latestChapterUpdate, bookUpdateState=false, score=$score, " +
            "bookTag=$bookTag, createTime=$createTime, copyright=$copyright, isOriginal=$isOriginal, " +
            "ageClass=$ageClass, authorHomeLink=$authorHomeLink, totalPv=$totalPv, vipBookLabel=$vipBookLabel)"
}
