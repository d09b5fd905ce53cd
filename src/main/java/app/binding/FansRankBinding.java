/*
 * Binds a fans panel in a ConstraintLayout with views numbered 1 to 3: names, head images and
 * reward containers. bind checks twelve ids in a fixed order and throws with the first missing
 * one; the three icon_fan_rank images and top_fans_reward1 are required but not kept, so only
 * reward2 and reward3 have fields. Callers get the kept views through public final fields set by
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

public final class FansRankBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * fansName1 to fansName3 come from the textView_fansName1 to textView_fansName3 ids, so the
     * field names drop the textView_ prefix.
     */
    @NonNull
    public final TextView fansName1;

    @NonNull
    public final TextView fansName2;

    @NonNull
    public final TextView fansName3;

    @NonNull
    public final ShapeableImageView topFansHead1;

    @NonNull
    public final ShapeableImageView topFansHead2;

    @NonNull
    public final ShapeableImageView topFansHead3;

    /**
     * There is no topFansReward1 field; the view with top_fans_reward1 is only checked for
     * presence in bind.
     */
    @NonNull
    public final RelativeLayout topFansReward2;

    @NonNull
    public final RelativeLayout topFansReward3;

    /**
     * Nine arguments in a fixed order; several share a type, so a swapped pair still compiles but
     * assigns the wrong views.
     */
    public FansRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansName1,
            @NonNull TextView fansName2, @NonNull TextView fansName3,
            @NonNull ShapeableImageView topFansHead1, @NonNull ShapeableImageView topFansHead2,
            @NonNull ShapeableImageView topFansHead3, @NonNull RelativeLayout topFansReward2,
            @NonNull RelativeLayout topFansReward3) {
        this.rootView = rootView;
        this.fansName1 = fansName1;
        this.fansName2 = fansName2;
        this.fansName3 = fansName3;
        this.topFansHead1 = topFansHead1;
        this.topFansHead2 = topFansHead2;
        this.topFansHead3 = topFansHead3;
        this.topFansReward2 = topFansReward2;
        this.topFansReward3 = topFansReward3;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FansRankBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when control falls out of the block, it is the
        // first id whose view was not found.
        int id;
        missingId:
        {
            // The three rank icons are looked up in the order one, three, two, so if two and three
            // were both missing the message would name icon_fan_rank_three.
            id = R.id.icon_fan_rank_one;
            ImageView iconFanRankOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFanRankOne != null) {
                id = R.id.icon_fan_rank_three;
                ImageView iconFanRankThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconFanRankThree != null) {
                    id = R.id.icon_fan_rank_two;
                    ImageView iconFanRankTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconFanRankTwo != null) {
                        id = R.id.textView_fansName1;
                        TextView fansName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (fansName1 != null) {
                            id = R.id.textView_fansName2;
                            TextView fansName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (fansName2 != null) {
                                id = R.id.textView_fansName3;
                                TextView fansName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (fansName3 != null) {
                                    id = R.id.top_fans_head1;
                                    ShapeableImageView topFansHead1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (topFansHead1 != null) {
                                        id = R.id.top_fans_head2;
                                        ShapeableImageView topFansHead2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (topFansHead2 != null) {
                                            id = R.id.top_fans_head3;
                                            ShapeableImageView topFansHead3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (topFansHead3 != null) {
                                                // Reward1 must exist for binding to succeed even
                                                // though it is not passed on; removing it from the
                                                // layout makes bind throw.
                                                id = R.id.top_fans_reward1;
                                                RelativeLayout topFansReward1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (topFansReward1 != null) {
                                                    id = R.id.top_fans_reward2;
                                                    RelativeLayout topFansReward2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (topFansReward2 != null) {
                                                        id = R.id.top_fans_reward3;
                                                        RelativeLayout topFansReward3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (topFansReward3 != null) {
                                                            // Reached only when all twelve lookups returned
                                                            // views; the root cast throws ClassCastException for
                                                            // a root that is not a ConstraintLayout.
                                                            return new FansRankBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    fansName1, fansName2, fansName3,
                                                                    topFansHead1, topFansHead2,
                                                                    topFansHead3, topFansReward2,
                                                                    topFansReward3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For instance, a missing top_fans_head2 leaves id at R.id.top_fans_head2, and its
        // resource name becomes the message suffix.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
