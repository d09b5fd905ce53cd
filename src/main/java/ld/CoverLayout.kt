package ld

import group.deny.reader.config.OptionConfig

class CoverLayout(var width: Float, var height: Float, val option: OptionConfig)
