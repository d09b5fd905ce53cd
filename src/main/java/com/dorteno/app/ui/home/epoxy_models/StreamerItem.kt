package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * Builds the FrameLayout with the context its subclass passes in.
 */
abstract class StreamerItem protected constructor(context: Context) : FrameLayout(context)
