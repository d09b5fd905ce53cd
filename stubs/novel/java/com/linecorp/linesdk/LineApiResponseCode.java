// Stand-in for the LINE SDK (not served; see auth/LineLoginApi.java): outcome of a login.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR
}
