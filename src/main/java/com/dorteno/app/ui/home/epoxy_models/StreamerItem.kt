package com.dorteno.app.ui.home.epoxy_models

import android.widget.FrameLayout

/**
 * Builds the FrameLayout with a null context; subclasses cannot pass one in.
 */
abstract class StreamerItem protected constructor() : FrameLayout(null)
