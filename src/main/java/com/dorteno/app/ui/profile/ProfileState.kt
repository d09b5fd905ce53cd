package com.dorteno.app.ui.profile

/**
 * The outcome of a nickname or avatar update that the profile and nickname screens react to:
 * [ProfileSuccessState] or [ProfileError].
 */
abstract class ProfileState

/** The update went through. */
object ProfileSuccessState : ProfileState()
