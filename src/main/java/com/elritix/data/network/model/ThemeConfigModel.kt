package com.elritix.data.network.model

/**
 * An answer of the server whose fields no caller reads; only its arrival counts.
 */
class ThemeConfigModel
