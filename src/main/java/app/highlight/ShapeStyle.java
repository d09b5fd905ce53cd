/*
 * Nine shared ShapeStyle constants, each made by the same no-argument constructor;
 * HighlightState's default shape list starts with CORNER and LINE, and setConstraints replaces
 * that list with others.
 */
package app.highlight;

public final class ShapeStyle extends ShapeBase {
    public static final ShapeStyle ROUNDED = new ShapeStyle();
    public static final ShapeStyle CIRCLE = new ShapeStyle();
    public static final ShapeStyle RECTANGLE = new ShapeStyle();
    public static final ShapeStyle OVAL = new ShapeStyle();
    public static final ShapeStyle SPOTLIGHT = new ShapeStyle();
    public static final ShapeStyle ARROW = new ShapeStyle();
    public static final ShapeStyle LINE = new ShapeStyle();
    public static final ShapeStyle CORNER = new ShapeStyle();
    public static final ShapeStyle NONE = new ShapeStyle();
}
