package com.dorteno.app.ui.mine.epoxy_models

import android.widget.FrameLayout

/**
 * The constructor is protected, so only subclasses can create instances.
 */
abstract class MineMotionMenuItem protected constructor() : FrameLayout(null)
