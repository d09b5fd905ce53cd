/*
 * Immutable value object of five int fields whose equals, hashCode and toString all cover every
 * field. The constructor takes four values and always sets listType to 2, so two instances built
 * here are equal exactly when bookId, type, chapterId and indexOfParagraph match.
 */
package com.dorteno.app.ui.reader.dialog.comment;

public final class RequestCommentModel {
    public final int bookId;
    public final int type;
    public final int listType;
    public final int chapterId;
    public final int indexOfParagraph;

    public RequestCommentModel(int bookId, int type, int chapterId, int indexOfParagraph) {
        this.bookId = bookId;
        this.type = type;
        // listType is not a constructor parameter; every instance gets 2.
        this.listType = 2;
        this.chapterId = chapterId;
        this.indexOfParagraph = indexOfParagraph;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and int overflow wraps.
        // Example: bookId 1 and all others 0 except listType 2 gives 31, 961, (961+2)*31 = 29853,
        // then 925443, the final hash.
        int result = Integer.hashCode(this.bookId) * 31;
        result = (result + Integer.hashCode(this.type)) * 31;
        result = (result + Integer.hashCode(this.listType)) * 31;
        result = (result + Integer.hashCode(this.chapterId)) * 31;
        return result + Integer.hashCode(this.indexOfParagraph);
    }

    @Override
    public final String toString() {
        // Produces text such as RequestCommentModel(bookId=1, type=0, listType=2, chapterId=0,
        // indexOfParagraph=0).
        StringBuilder sb2 = new StringBuilder("RequestCommentModel(bookId=");
        sb2.append(this.bookId);
        sb2.append(", type=");
        sb2.append(this.type);
        sb2.append(", listType=");
        sb2.append(this.listType);
        sb2.append(", chapterId=");
        sb2.append(this.chapterId);
        sb2.append(", indexOfParagraph=");
        sb2.append(this.indexOfParagraph);
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof RequestCommentModel)) {
            return false;
        }
        RequestCommentModel requestCommentModel = (RequestCommentModel) obj;
        // All five fields must match, listType included, so this agrees with hashCode: equal
        // objects always hash alike.
        if (this.bookId != requestCommentModel.bookId || this.type != requestCommentModel.type || this.listType != requestCommentModel.listType || this.chapterId != requestCommentModel.chapterId || this.indexOfParagraph != requestCommentModel.indexOfParagraph) {
            return false;
        }
        return true;
    }
}
