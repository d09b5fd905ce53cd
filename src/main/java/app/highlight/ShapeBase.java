package app.highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A placement rule of a highlight tip; rules combine into the list a HighlightState holds.
 */
public abstract class ShapeBase {
    /**
     * This rule followed by the other, e.g. CORNER + OVAL.
     */
    public final List<ShapeBase> plus(ShapeBase other) {
        List<ShapeBase> list = new ArrayList<>();
        list.add(this);
        list.add(other);
        return list;
    }

    public final List<ShapeBase> constraintsWith(ShapeBase other) {
        return plus(other);
    }
}
