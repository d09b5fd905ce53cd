// Stand-in for the Tapjoy SDK (see Tapjoy.java): an offerwall placement. Every request reports no fill.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return false;
    }

    public void requestContent() {
        if (listener != null) {
            listener.onRequestFailure(this, new TJError(204, "No fill"));
        }
    }

    public void showContent() {
    }
}
