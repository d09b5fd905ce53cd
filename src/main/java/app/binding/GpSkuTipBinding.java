/*
 * Wraps a LinearLayout root with a single help-tip text view, found by ID in bind, which throws
 * when that view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;

public final class GpSkuTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView helpTip;

    public GpSkuTipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView helpTip) {
        this.rootView = rootView;
        this.helpTip = helpTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Throws naming the help tip view when it is missing.
    @NonNull
    public static GpSkuTipBinding bind(@NonNull View rootView) {
        // A single lookup needs no tracked ID; the message is built directly from gp_sku_tip_help.
        TextView helpTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.gp_sku_tip_help);
        if (helpTip == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.gp_sku_tip_help)));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new GpSkuTipBinding((LinearLayout) rootView, helpTip);
    }
}
