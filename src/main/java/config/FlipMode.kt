package config

/**
 * How the reader turns pages; its ordinal is what the flip dialog reports.
 */
enum class FlipMode {
    OVERLAY, TRANSLATION, TRANSLATION_VERTICAL
}
