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
import androidx.appcompat.app.h_2;
import androidx.appcompat.app.l_2;
import androidx.core.content.ContextCompat;
import androidx.core.view.o0_2;
import androidx.core.view.x0_2;
import androidx.work.c0_2;

import com.facebook.appevents.i_2;

import datasource.FixedCornerSize;
import datasource.ShapeModelBuilder;
import datasource.ShapedDrawable;

import res.Attrs;
import res.Styleables;
import res.Styles;

import theme.ThemeOverlay;

import wrapper.ThemedContextWrapper;

import java.util.WeakHashMap;

/**
 * Builds alert dialogs whose window background is a shaped, tinted drawable, inset by the style's
 * insets.
 */
public final class CornerAlertDialogBuilder extends l_2 {
  public static final int themeAttr = Attrs.materialAlertDialogTheme;
  public static final int defStyleAttr = Attrs.alertDialogStyle;
  public static final int defStyleRes = Styles.MaterialAlertDialog_MaterialComponents;
  public final Rect insets;
  public final ShapedDrawable shapeDrawable;

  public CornerAlertDialogBuilder(Context context) {
    // The themed context and overlay style must be computed inside the super call, because Java
    // allows no statements before it. Both read themeAttr.
    super(resolveThemedContext(context), resolveOverlayStyle(context));
    Context themedContext = this.a.a;
    Resources.Theme theme = themedContext.getTheme();
    insets = c0_2.i(themedContext, defStyleAttr, defStyleRes);
    int colorSurfaceAttr = Attrs.colorSurface;
    TypedValue surfaceValue = i_2.N(themedContext, CornerAlertDialogBuilder.class.getCanonicalName(), colorSurfaceAttr);
    int resourceId = surfaceValue.resourceId;
    // When colorSurface points at a resource, the color is loaded from it. Otherwise data holds
    // the color itself, e.g. a literal 0xFFFFFFFF with resourceId 0.
    int colorSurface = resourceId != 0 ? ContextCompat.getColor(themedContext, resourceId) : surfaceValue.data;
    TypedArray array = themedContext.obtainStyledAttributes(null, Styleables.MaterialAlertDialog, defStyleAttr, defStyleRes);
    // backgroundTint from the dialog style wins; when it is unset the surface color is used.
    int color = array.getColor(Styleables.MaterialAlertDialog_backgroundTint, colorSurface);
    // The TypedArray must not be read after recycle, so the color is taken first.
    array.recycle();
    ShapedDrawable drawable = new ShapedDrawable(themedContext, null, defStyleAttr, defStyleRes);
    drawable.initializeElevationOverlay(themedContext);
    drawable.setFillColor(ColorStateList.valueOf(color));
    // android.R.attr.dialogCornerRadius only exists from API 28.
    if (Build.VERSION.SDK_INT >= 28) {
      // Use the theme's dialog corner radius for all four corners when it is a valid dimension
      TypedValue cornerValue = new TypedValue();
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerValue, true);
      float dimension = cornerValue.getDimension(this.a.a.getResources().getDisplayMetrics());
      // Type 5 is TypedValue.TYPE_DIMENSION. Any other type, or a negative size, keeps the
      // drawable's existing shape.
      if (cornerValue.type == 5 && dimension >= 0.0f) {
        ShapeModelBuilder builder = drawable.drawableState.shapeModel.toBuilder();
        builder.topLeftCorner = new FixedCornerSize(dimension);
        builder.topRightCorner = new FixedCornerSize(dimension);
        builder.bottomRightCorner = new FixedCornerSize(dimension);
        builder.bottomLeftCorner = new FixedCornerSize(dimension);
        drawable.setShapeAppearanceModel(builder.build());
      }
    }
    shapeDrawable = drawable;
  }

  // Wraps the context in the overlay theme and, if the theme attribute is set, in that theme too
  private static Context resolveThemedContext(Context context) {
    int themeResId = 0;
    TypedValue value = i_2.L(context, themeAttr);
    if (value != null) {
      themeResId = value.data;
    }
    Context wrapped = ThemeOverlay.wrap(context, null, defStyleAttr, defStyleRes);
    // A themeResId of 0 means the attribute is unset, so only the overlay wrapper is returned.
    return themeResId != 0 ? new ThemedContextWrapper(wrapped, themeResId) : wrapped;
  }

  /**
   * Returns the theme resource named by themeAttr, or 0 when the attribute is unset.
   */
  private static int resolveOverlayStyle(Context context) {
    TypedValue value = i_2.L(context, themeAttr);
    return value != null ? value.data : 0;
  }

  /**
   * Shows the shaped drawable as the dialog window background, inset on each side by the style's
   * insets.
   */
  @Override
  public final AlertDialog a() {
    AlertDialog dialog = super.a();
    Window window = dialog.getWindow();
    final View decorView = window.getDecorView();
    final ShapedDrawable shapeDrawable = this.shapeDrawable;
    if (shapeDrawable != null) {
      WeakHashMap map = x0_2.a;
      shapeDrawable.setElevation(o0_2.e(decorView));
    }
    InsetDrawable d = new InsetDrawable(shapeDrawable, insets.left, insets.top, insets.right, insets.bottom);
    window.setBackgroundDrawable(d);
    // The touch listener gets the same insets as the background drawable.
    decorView.setOnTouchListener(new InsetDialogTouchListener(dialog, insets));
    return dialog;
  }

  public final void setText(String text) {
    h_2 params = this.a;
    params.g = text;
    params.h = null;
  }

  @Override
  public final l_2 b(int textId, DialogInterface.OnClickListener listener) {
    throw null;
  }
}
