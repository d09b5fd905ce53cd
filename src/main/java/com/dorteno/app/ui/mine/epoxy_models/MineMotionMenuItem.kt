/*
 * Abstract FrameLayout base that only subclasses can construct.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.widget.FrameLayout

abstract class MineMotionMenuItem protected constructor(context: Context) : FrameLayout(context)
