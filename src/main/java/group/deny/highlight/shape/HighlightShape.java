/*
 * Base for highlight shapes: subclasses rebuild a lazily created Path from a target rectangle in
 * updatePath, and the shape is drawn with an anti-aliased, dithered, opaque white Paint.
 */
package group.deny.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HighlightShape {
    /**
     * Created on the first getPath call and the same Path reused afterwards.
     */
    public final Lazy<Path> path = LazyKt.lazy(Path::new);

    public RectF bounds;
    public final Paint paint;

    public HighlightShape(float maskRadius) {
        Paint paint = new Paint(1);
        paint.setDither(true);
        paint.setColor(-1);
        this.paint = paint;

        // Only a positive radius adds a SOLID blur; zero or negative leaves the edge sharp.
        if (maskRadius > 0.0f) {
            this.paint.setMaskFilter(
                    new BlurMaskFilter(maskRadius, BlurMaskFilter.Blur.SOLID)
            );
        }
    }

    public final Path getPath() {
        return (Path)this.path.getValue();
    }

    public abstract void updatePath(RectF targetRect);
}
