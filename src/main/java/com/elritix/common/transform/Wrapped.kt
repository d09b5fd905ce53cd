package com.elritix.common.transform

/** Carries a callable's result through a stream, where a bare null could not pass. */
class Wrapped(@JvmField val value: Any?)
