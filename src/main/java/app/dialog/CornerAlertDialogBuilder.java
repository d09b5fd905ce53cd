/*
 * Builds AppCompat alert dialogs with Material dialog theming and a rounded, inset background. The
 * constructor resolves a themed context, the background insets and a fill colour, and on API 28
 * and later a corner radius, storing the result in a MaterialShapeDrawable. create then applies
 * that drawable, inset by the stored insets, as the dialog window's background and installs a
 * touch listener built from the same insets.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.dialog.MaterialDialogs;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class CornerAlertDialogBuilder extends AlertDialog.Builder {
  /**
   * themeAttr selects the dialog theme; defStyleAttr and defStyleRes are the defaults used for the
   * overlay wrapper, the insets, the backgroundTint read and the shape drawable.
   */
  public static final int themeAttr = R.attr.materialAlertDialogTheme;
  public static final int defStyleAttr = R.attr.alertDialogStyle;
  public static final int defStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
  /**
   * The insets feed both the InsetDrawable margins and the touch listener in create, so the two
   * always agree.
   */
  public final Rect insets;
  public final MaterialShapeDrawable shapeDrawable;

  public CornerAlertDialogBuilder(Context context) {
    // Both helpers resolve themeAttr against the original context: the first wraps the context,
    // and the second passes the same theme id, or 0 when unset, to the superclass.
    super(resolveThemedContext(context), resolveOverlayStyle(context));
    Context themedContext = getContext();
    Resources.Theme theme = themedContext.getTheme();
    insets = MaterialDialogs.getDialogBackgroundInsets(themedContext, defStyleAttr, defStyleRes);
    int colorSurfaceAttr = R.attr.colorSurface;
    TypedValue surfaceValue = MaterialAttributes.resolveTypedValueOrThrow(themedContext, colorSurfaceAttr, CornerAlertDialogBuilder.class.getCanonicalName());
    int resourceId = surfaceValue.resourceId;
    // A colour given as a resource reference is loaded through ContextCompat; an inline colour
    // value is taken directly from data.
    int colorSurface = resourceId != 0 ? ContextCompat.getColor(themedContext, resourceId) : surfaceValue.data;
    // Material 1.9's MaterialAlertDialog styleable has no backgroundTint, so the attribute is read
    // on its own.
    TypedArray array = themedContext.obtainStyledAttributes(null, new int[] {R.attr.backgroundTint}, defStyleAttr, defStyleRes);
    // backgroundTint wins when the style sets it; otherwise the fill falls back to colorSurface.
    int color = array.getColor(0, colorSurface);
    array.recycle();
    MaterialShapeDrawable drawable = new MaterialShapeDrawable(themedContext, null, defStyleAttr, defStyleRes);
    drawable.initializeElevationOverlay(themedContext);
    drawable.setFillColor(ColorStateList.valueOf(color));
    if (Build.VERSION.SDK_INT >= 28) {
      // Use the theme's dialog corner radius for all four corners when it is a valid dimension
      TypedValue cornerValue = new TypedValue();
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerValue, true);
      float dimension = cornerValue.getDimension(getContext().getResources().getDisplayMetrics());
      // Type 5 is TypedValue.TYPE_DIMENSION, so an unresolved attribute or a non-dimension value
      // leaves the drawable's default corners in place.
      if (cornerValue.type == 5 && dimension >= 0.0f) {
        ShapeAppearanceModel.Builder builder = drawable.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCornerSize(new AbsoluteCornerSize(dimension));
        builder.setTopRightCornerSize(new AbsoluteCornerSize(dimension));
        builder.setBottomRightCornerSize(new AbsoluteCornerSize(dimension));
        builder.setBottomLeftCornerSize(new AbsoluteCornerSize(dimension));
        drawable.setShapeAppearanceModel(builder.build());
      }
    }
    shapeDrawable = drawable;
  }

  // Wraps the context in the overlay theme and, if the theme attribute is set, in that theme too
  private static Context resolveThemedContext(Context context) {
    int themeResId = 0;
    TypedValue value = MaterialAttributes.resolve(context, themeAttr);
    if (value != null) {
      themeResId = value.data;
    }
    Context wrapped = MaterialThemeOverlay.wrap(context, null, defStyleAttr, defStyleRes);
    // When themeAttr is unset or resolves to 0, only the overlay-wrapped context is returned.
    return themeResId != 0 ? new ContextThemeWrapper(wrapped, themeResId) : wrapped;
  }

  private static int resolveOverlayStyle(Context context) {
    TypedValue value = MaterialAttributes.resolve(context, themeAttr);
    return value != null ? value.data : 0;
  }

  @Override
  public final AlertDialog create() {
    AlertDialog dialog = super.create();
    Window window = dialog.getWindow();
    final View decorView = window.getDecorView();
    final MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
    if (shapeDrawable != null) {
      // Copying the decor view's elevation lets the elevation overlay set up in the constructor
      // tint the fill for the window's actual elevation.
      shapeDrawable.setElevation(ViewCompat.getElevation(decorView));
    }
    // The insets leave transparent margins around the shape; with 24 px on each side, for example,
    // the visible background is 48 px narrower and 48 px shorter than the window.
    InsetDrawable d = new InsetDrawable(shapeDrawable, insets.left, insets.top, insets.right, insets.bottom);
    window.setBackgroundDrawable(d);
    decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, insets));
    return dialog;
  }

  /**
   * Forwards to setMessage, discarding the builder it returns.
   */
  public final void setText(String text) {
    setMessage(text);
  }

  public final AlertDialog.Builder b(int textId, DialogInterface.OnClickListener listener) {
    throw null;
  }
}
