// Stand-in for the Tapjoy SDK's resource class (see ../Tapjoy.java): the strings the app borrows.
package com.tapjoy.sdk;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int cancel = android.R.string.cancel;
    }
}
