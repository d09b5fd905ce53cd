// Stand-in for the Tapjoy SDK (see Tapjoy.java): a reward or purchase request from an offer.
package com.tapjoy;

public interface TJActionRequest {
    String getRequestId();
}
