/*
 * A ProfileState carrying an error code and its message.
 */
package com.dorteno.app.ui.profile

class ProfileError(val code: Int, val message: String) : ProfileState()
