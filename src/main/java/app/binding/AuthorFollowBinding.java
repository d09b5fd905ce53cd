/*
 * Holds typed references to the children of a ConstraintLayout root: a follow group with its icon
 * and text, and two status text views. An instance is normally made by bind, which searches the
 * given root for each child by resource ID and throws if one is absent. The constructor only
 * stores what it is handed, so the fields are known to sit under rootView only when bind built the
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

public final class AuthorFollowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat authorFollow;

    @NonNull
    public final AppCompatImageView authorFollowIcon;

    @NonNull
    public final TextView authorFollowText;

    @NonNull
    public final TextView bookStatus;

    @NonNull
    public final TextView bookStatusDesc;

    /**
     * Stores the six views exactly as passed, with no lookup or check; passing views from another
     * hierarchy would go unnoticed here.
     */
    public AuthorFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat authorFollow,
            @NonNull AppCompatImageView authorFollowIcon,
            @NonNull TextView authorFollowText,
            @NonNull TextView bookStatus,
            @NonNull TextView bookStatusDesc) {
        this.rootView = rootView;
        this.authorFollow = authorFollow;
        this.authorFollowIcon = authorFollowIcon;
        this.authorFollowText = authorFollowText;
        this.bookStatus = bookStatus;
        this.bookStatusDesc = bookStatusDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static AuthorFollowBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so when a lookup returns null and control drops
        // out of the nested ifs, the exception names that view. For example, if author_follow is
        // found but author_follow_iv is not, id is author_follow_iv at the throw.
        int id;
        missingId: {
            id = R.id.author_follow;
            LinearLayoutCompat authorFollow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.author_follow);
            if (authorFollow != null) {
                id = R.id.author_follow_iv;
                AppCompatImageView authorFollowIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.author_follow_iv);
                if (authorFollowIv != null) {
                    id = R.id.author_follow_tv;
                    TextView authorFollowTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.author_follow_tv);
                    if (authorFollowTv != null) {
                        id = R.id.book_status;
                        TextView bookStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_status);
                        if (bookStatus != null) {
                            id = R.id.book_status_desc;
                            TextView bookStatusDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_status_desc);
                            if (bookStatusDesc != null) {
                                // The cast of the root throws ClassCastException if the inflated
                                // root is not a ConstraintLayout, even when every child was found.
                                return new AuthorFollowBinding((ConstraintLayout) rootView, authorFollow,
                                        authorFollowIv, authorFollowTv, bookStatus, bookStatusDesc);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, because every fully successful path returns inside
        // the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
