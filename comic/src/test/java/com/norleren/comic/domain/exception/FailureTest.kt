/*
 * Checks isSystemError on four Failure values: the no-argument Failure and NETWORK_ERROR must
 * report true, while LOGIN_EXPIRED and NO_COIN must report false.
 */
package com.norleren.comic.domain.exception

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FailureTest {
    @Test
    fun onlyNegativeCodesAreSystemErrors() {
        assertTrue(Failure().isSystemError())
        assertTrue(Failure(Failure.NETWORK_ERROR).isSystemError())
        assertFalse(Failure(Failure.LOGIN_EXPIRED).isSystemError())
        assertFalse(Failure(Failure.NO_COIN).isSystemError())
    }
}
