/*
 * Gives typed access to the views of a seven-day layout. It has one rule button, and for each day
 * from one to seven a CardView, a FrameLayout, an image and two text views. bind is the only
 * factory: it takes an already inflated root, looks up thirty-seven child ids one after another,
 * and throws at the first missing one, naming it. Only when all are found is the root cast to
 * ConstraintLayout and passed, with thirty-six found views, to the constructor. The constructor's
 * parameters follow lookup order, not field order. The tv_title view is required but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There is no inflate helper, so callers inflate the layout themselves and pass its root to bind.
 */
public final class CheckInCalendar implements ViewBinding {
    /**
     * Bound to R.id.check_rule. Because it is the first lookup, a root that is not a ViewGroup, or
     * one lacking this id, is reported as check_rule.
     */
    public final AppCompatImageButton checkRuleButton;
    /**
     * Day five group: dayFiveCard is found by day_five, dayFiveChecked by day_five_checked and
     * dayFiveIcon by day_five_iv. The two text views below come from tv_day_five_rewards_count and
     * tv_day_five_title. The other six day groups follow this id pattern with their own day word.
     */
    public final CardView dayFiveCard;
    public final FrameLayout dayFiveChecked;
    public final AppCompatImageView dayFiveIcon;
    public final AppCompatTextView dayFiveRewardsCount;
    public final AppCompatTextView dayFiveTitle;
    /**
     * Day four's card, checked frame and icon are looked up right after day five's. Its two text
     * views wait for the second phase of lookups.
     */
    public final CardView dayFourCard;
    public final FrameLayout dayFourChecked;
    public final AppCompatImageView dayFourIcon;
    public final AppCompatTextView dayFourRewardsCount;
    public final AppCompatTextView dayFourTitle;
    /**
     * Day one comes third in lookup order, not first, because days are taken in the alphabetical
     * order of their id words: five, four, one, seven, six, three, two.
     */
    public final CardView dayOneCard;
    public final FrameLayout dayOneChecked;
    public final AppCompatImageView dayOneIcon;
    public final AppCompatTextView dayOneRewardsCount;
    public final AppCompatTextView dayOneTitle;
    /**
     * Day seven's three non-text views are lookups eleven to thirteen of thirty-seven.
     */
    public final CardView daySevenCard;
    public final FrameLayout daySevenChecked;
    public final AppCompatImageView daySevenIcon;
    public final AppCompatTextView daySevenRewardsCount;
    public final AppCompatTextView daySevenTitle;
    /**
     * Day six's three non-text views are lookups fourteen to sixteen, after day seven's, following
     * the same alphabetical order.
     */
    public final CardView daySixCard;
    public final FrameLayout daySixChecked;
    public final AppCompatImageView daySixIcon;
    public final AppCompatTextView daySixRewardsCount;
    public final AppCompatTextView daySixTitle;
    /**
     * Day three's three non-text views are lookups seventeen to nineteen.
     */
    public final CardView dayThreeCard;
    public final FrameLayout dayThreeChecked;
    public final AppCompatImageView dayThreeIcon;
    public final AppCompatTextView dayThreeRewardsCount;
    public final AppCompatTextView dayThreeTitle;
    /**
     * Day two comes last in both phases, so its title view, tv_day_two_title, is the thirty-sixth
     * lookup.
     */
    public final CardView dayTwoCard;
    public final FrameLayout dayTwoChecked;
    public final AppCompatImageView dayTwoIcon;
    public final AppCompatTextView dayTwoRewardsCount;
    public final AppCompatTextView dayTwoTitle;
    /**
     * Declared last but assigned first. The constructor assigns by name, so the order of field
     * declarations has no effect on binding.
     */
    public final ConstraintLayout rootView;

    /**
     * Parameter order is rootView, then checkRuleButton. Next come card, checked frame and icon
     * for days five, four, one, seven, six, three and two. Last come the rewards count and title
     * for the same days. Neighbouring parameters often share a type, so swapping, say, dayOneIcon
     * and dayTwoIcon compiles but binds the wrong image. Nothing here checks for null; bind
     * guarantees non-null views only on its own path.
     */
    public CheckInCalendar(ConstraintLayout rootView, AppCompatImageButton checkRuleButton, CardView dayFiveCard, FrameLayout dayFiveChecked, AppCompatImageView dayFiveIcon, CardView dayFourCard, FrameLayout dayFourChecked, AppCompatImageView dayFourIcon, CardView dayOneCard, FrameLayout dayOneChecked, AppCompatImageView dayOneIcon, CardView daySevenCard, FrameLayout daySevenChecked, AppCompatImageView daySevenIcon, CardView daySixCard, FrameLayout daySixChecked, AppCompatImageView daySixIcon, CardView dayThreeCard, FrameLayout dayThreeChecked, AppCompatImageView dayThreeIcon, CardView dayTwoCard, FrameLayout dayTwoChecked, AppCompatImageView dayTwoIcon, AppCompatTextView dayFiveRewardsCount, AppCompatTextView dayFiveTitle, AppCompatTextView dayFourRewardsCount, AppCompatTextView dayFourTitle, AppCompatTextView dayOneRewardsCount, AppCompatTextView dayOneTitle, AppCompatTextView daySevenRewardsCount, AppCompatTextView daySevenTitle, AppCompatTextView daySixRewardsCount, AppCompatTextView daySixTitle, AppCompatTextView dayThreeRewardsCount, AppCompatTextView dayThreeTitle, AppCompatTextView dayTwoRewardsCount, AppCompatTextView dayTwoTitle) {
        this.rootView = rootView;
        this.checkRuleButton = checkRuleButton;
        this.dayFiveCard = dayFiveCard;
        this.dayFiveChecked = dayFiveChecked;
        this.dayFiveIcon = dayFiveIcon;
        this.dayFourCard = dayFourCard;
        this.dayFourChecked = dayFourChecked;
        this.dayFourIcon = dayFourIcon;
        this.dayOneCard = dayOneCard;
        this.dayOneChecked = dayOneChecked;
        this.dayOneIcon = dayOneIcon;
        this.daySevenCard = daySevenCard;
        this.daySevenChecked = daySevenChecked;
        this.daySevenIcon = daySevenIcon;
        this.daySixCard = daySixCard;
        this.daySixChecked = daySixChecked;
        this.daySixIcon = daySixIcon;
        this.dayThreeCard = dayThreeCard;
        this.dayThreeChecked = dayThreeChecked;
        this.dayThreeIcon = dayThreeIcon;
        this.dayTwoCard = dayTwoCard;
        this.dayTwoChecked = dayTwoChecked;
        this.dayTwoIcon = dayTwoIcon;
        // The fourteen text views are assigned after every CardView, FrameLayout and icon,
        // matching their later place in the parameter list.
        this.dayFiveRewardsCount = dayFiveRewardsCount;
        this.dayFiveTitle = dayFiveTitle;
        this.dayFourRewardsCount = dayFourRewardsCount;
        this.dayFourTitle = dayFourTitle;
        this.dayOneRewardsCount = dayOneRewardsCount;
        this.dayOneTitle = dayOneTitle;
        this.daySevenRewardsCount = daySevenRewardsCount;
        this.daySevenTitle = daySevenTitle;
        this.daySixRewardsCount = daySixRewardsCount;
        this.daySixTitle = daySixTitle;
        this.dayThreeRewardsCount = dayThreeRewardsCount;
        this.dayThreeTitle = dayThreeTitle;
        this.dayTwoRewardsCount = dayTwoRewardsCount;
        this.dayTwoTitle = dayTwoTitle;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed to the constructor, that is, the view given to bind.
        return this.rootView;
    }

    @NonNull
    public static CheckInCalendar bind(@NonNull View view) {
        // Each step sets i to the id about to be tried, then casts the result, then nests the
        // remaining steps inside a null test. A null anywhere falls through to the single throw at
        // the end, where i still names the failed id, and no later id is searched.
        // findChildViewById searches the root's descendants but never matches the root itself.
        int i = R.id.check_rule;
        AppCompatImageButton checkRuleButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (checkRuleButton != null) {
            // First phase: for each day in turn, the CardView, then the _checked FrameLayout, then
            // the _iv image, twenty-one lookups in all after check_rule.
            i = R.id.day_five;
            // If a view exists under the id but has another class, this cast throws
            // ClassCastException rather than reaching the missing-view message; every cast in this
            // method behaves that way.
            CardView dayFiveCard = (CardView) ViewBindings.findChildViewById(view, i);
            if (dayFiveCard != null) {
                i = R.id.day_five_checked;
                FrameLayout dayFiveChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (dayFiveChecked != null) {
                    i = R.id.day_five_iv;
                    AppCompatImageView dayFiveIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (dayFiveIcon != null) {
                        i = R.id.day_four;
                        CardView dayFourCard = (CardView) ViewBindings.findChildViewById(view, i);
                        if (dayFourCard != null) {
                            i = R.id.day_four_checked;
                            FrameLayout dayFourChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (dayFourChecked != null) {
                                i = R.id.day_four_iv;
                                AppCompatImageView dayFourIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (dayFourIcon != null) {
                                    // Day one's views follow day four's here. A layout missing
                                    // both day_one and day_two reports day_one, because it is
                                    // reached first.
                                    i = R.id.day_one;
                                    CardView dayOneCard = (CardView) ViewBindings.findChildViewById(view, i);
                                    if (dayOneCard != null) {
                                        i = R.id.day_one_checked;
                                        FrameLayout dayOneChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (dayOneChecked != null) {
                                            i = R.id.day_one_iv;
                                            AppCompatImageView dayOneIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (dayOneIcon != null) {
                                                // Worked case: when all views exist, this is lookup
                                                // eleven; the ten before it are check_rule and the
                                                // three non-text views each of days five, four and
                                                // one.
                                                i = R.id.day_seven;
                                                CardView daySevenCard = (CardView) ViewBindings.findChildViewById(view, i);
                                                if (daySevenCard != null) {
                                                    i = R.id.day_seven_checked;
                                                    FrameLayout daySevenChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                    if (daySevenChecked != null) {
                                                        i = R.id.day_seven_iv;
                                                        AppCompatImageView daySevenIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                        if (daySevenIcon != null) {
                                                            i = R.id.day_six;
                                                            CardView daySixCard = (CardView) ViewBindings.findChildViewById(view, i);
                                                            if (daySixCard != null) {
                                                                i = R.id.day_six_checked;
                                                                FrameLayout daySixChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                if (daySixChecked != null) {
                                                                    i = R.id.day_six_iv;
                                                                    AppCompatImageView daySixIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (daySixIcon != null) {
                                                                        i = R.id.day_three;
                                                                        CardView dayThreeCard = (CardView) ViewBindings.findChildViewById(view, i);
                                                                        if (dayThreeCard != null) {
                                                                            i = R.id.day_three_checked;
                                                                            // Worked case: if day_three_checked is missing, the
                                                                            // seventeen lookups before it succeed. This is the
                                                                            // eighteenth, it returns null, and the message names
                                                                            // day_three_checked.
                                                                            FrameLayout dayThreeChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (dayThreeChecked != null) {
                                                                                i = R.id.day_three_iv;
                                                                                AppCompatImageView dayThreeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                if (dayThreeIcon != null) {
                                                                                    // Day two's three non-text views close the first
                                                                                    // phase as lookups twenty to twenty-two.
                                                                                    i = R.id.day_two;
                                                                                    CardView dayTwoCard = (CardView) ViewBindings.findChildViewById(view, i);
                                                                                    if (dayTwoCard != null) {
                                                                                        i = R.id.day_two_checked;
                                                                                        FrameLayout dayTwoChecked = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (dayTwoChecked != null) {
                                                                                            i = R.id.day_two_iv;
                                                                                            AppCompatImageView dayTwoIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                            if (dayTwoIcon != null) {
                                                                                                // Second phase: for each day in the same order,
                                                                                                // tv_day_*_rewards_count and then tv_day_*_title. So
                                                                                                // a layout missing only a day two title still has
                                                                                                // all twenty-two earlier views found first.
                                                                                                i = R.id.tv_day_five_rewards_count;
                                                                                                AppCompatTextView dayFiveRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (dayFiveRewardsCount != null) {
                                                                                                    i = R.id.tv_day_five_title;
                                                                                                    AppCompatTextView dayFiveTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (dayFiveTitle != null) {
                                                                                                        // Day four's rewards count and title are lookups
                                                                                                        // twenty-five and twenty-six; a missing
                                                                                                        // tv_day_four_title reports that exact id, not a day
                                                                                                        // group.
                                                                                                        i = R.id.tv_day_four_rewards_count;
                                                                                                        AppCompatTextView dayFourRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (dayFourRewardsCount != null) {
                                                                                                            i = R.id.tv_day_four_title;
                                                                                                            AppCompatTextView dayFourTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (dayFourTitle != null) {
                                                                                                                i = R.id.tv_day_one_rewards_count;
                                                                                                                AppCompatTextView dayOneRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (dayOneRewardsCount != null) {
                                                                                                                    i = R.id.tv_day_one_title;
                                                                                                                    AppCompatTextView dayOneTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (dayOneTitle != null) {
                                                                                                                        // Day seven's text views are lookups twenty-nine and
                                                                                                                        // thirty, still in alphabetical day order.
                                                                                                                        i = R.id.tv_day_seven_rewards_count;
                                                                                                                        AppCompatTextView daySevenRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (daySevenRewardsCount != null) {
                                                                                                                            i = R.id.tv_day_seven_title;
                                                                                                                            AppCompatTextView daySevenTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (daySevenTitle != null) {
                                                                                                                                i = R.id.tv_day_six_rewards_count;
                                                                                                                                AppCompatTextView daySixRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (daySixRewardsCount != null) {
                                                                                                                                    i = R.id.tv_day_six_title;
                                                                                                                                    AppCompatTextView daySixTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (daySixTitle != null) {
                                                                                                                                        // Day three's text views are lookups thirty-three
                                                                                                                                        // and thirty-four.
                                                                                                                                        i = R.id.tv_day_three_rewards_count;
                                                                                                                                        AppCompatTextView dayThreeRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (dayThreeRewardsCount != null) {
                                                                                                                                            i = R.id.tv_day_three_title;
                                                                                                                                            AppCompatTextView dayThreeTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (dayThreeTitle != null) {
                                                                                                                                                i = R.id.tv_day_two_rewards_count;
                                                                                                                                                AppCompatTextView dayTwoRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (dayTwoRewardsCount != null) {
                                                                                                                                                    i = R.id.tv_day_two_title;
                                                                                                                                                    AppCompatTextView dayTwoTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (dayTwoTitle != null) {
                                                                                                                                                        // tv_title is the thirty-seventh and last required
                                                                                                                                                        // id. It is only tested for presence and is not
                                                                                                                                                        // passed to the constructor, so no field refers to
                                                                                                                                                        // it.
                                                                                                                                                        i = R.id.tv_title;
                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                                                                                                                                            // The root cast runs only once all thirty-seven
                                                                                                                                                            // lookups succeed. A root of another ViewGroup type
                                                                                                                                                            // throws ClassCastException here. Arguments follow
                                                                                                                                                            // the constructor's parameter order, which differs
                                                                                                                                                            // from field declaration order.
                                                                                                                                                            return new CheckInCalendar((ConstraintLayout) view, checkRuleButton, dayFiveCard, dayFiveChecked, dayFiveIcon, dayFourCard, dayFourChecked, dayFourIcon, dayOneCard, dayOneChecked, dayOneIcon, daySevenCard, daySevenChecked, daySevenIcon, daySixCard, daySixChecked, daySixIcon, dayThreeCard, dayThreeChecked, dayThreeIcon, dayTwoCard, dayTwoChecked, dayTwoIcon, dayFiveRewardsCount, dayFiveTitle, dayFourRewardsCount, dayFourTitle, dayOneRewardsCount, dayOneTitle, daySevenRewardsCount, daySevenTitle, daySixRewardsCount, daySixTitle, dayThreeRewardsCount, dayThreeTitle, dayTwoRewardsCount, dayTwoTitle);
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
        // Reached whenever any lookup returned null. getResourceName turns i into a
        // package:id/entry string for the message, for example one ending in id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
