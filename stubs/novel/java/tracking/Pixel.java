/*
 * Stand-in for an outside tracking library that the novel app starts in DortenoApplication.onCreate
 * through tracking.Pixel.initPixel(). Nothing in the tree (no other caller, no import, no comment)
 * shows which library it is or what it does, so it does nothing and lets onCreate run on.
 */
package tracking;

public final class Pixel {
    private Pixel() {
    }

    public static void initPixel() {
    }
}
