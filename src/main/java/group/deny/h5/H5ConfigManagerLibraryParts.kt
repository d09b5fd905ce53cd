// Left out of the build (listed in build/pending.txt): blocks of the first commit's H5ConfigManager.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when H5ConfigManager was cut to the role the project uses.

// H5ConfigManager.kt, first commit lines 144-147
        delaySeconds = if ((currentConfig?.maxDelay ?: 0) != 0) {
            // The upper bound is exclusive: minDelay 3, maxDelay 8 gives 3 to 7; maxDelay must
            // exceed minDelay or nextInt throws.
            Random.nextInt(currentConfig?.minDelay ?: 0, (currentConfig?.maxDelay ?: 0))
