package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util2.AppUtils;

import dmw.comicworld.app.R;

/**
 * Binding for the suggestion layout. bind fails unless the close button and both text views exist.
 */
public final class SuggestionBinding implements v1.a_2 {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView suggestingText;

    /**
     * ratingText and suggestingText share a type, so swapping these arguments compiles but crosses
     * the two fields.
     */
    public SuggestionBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView closeButton, @NonNull TextView ratingText, @NonNull TextView suggestingText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.ratingText = ratingText;
        this.suggestingText = suggestingText;
    }

    @Override
    @NonNull
    public final View b() {
        return rootView;
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. When a check fails, control falls past the block and
        // the throw names that id.
        missingId:
        {
            id = R.id.close;
            AppCompatImageView closeButton = AppUtils.findChildView(R.id.close, rootView);
            if (closeButton != null) {
                id = R.id.rating;
                TextView ratingText = AppUtils.findChildView(R.id.rating, rootView);
                if (ratingText != null) {
                    id = R.id.suggesting;
                    TextView suggestingText = AppUtils.findChildView(R.id.suggesting, rootView);
                    if (suggestingText != null) {
                        return new SuggestionBinding((LinearLayoutCompat) rootView, closeButton, ratingText, suggestingText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
