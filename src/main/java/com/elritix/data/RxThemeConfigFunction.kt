package com.elritix.data

/**
 * The repository is only a constructor argument, and no state is captured.
 */
internal class RxThemeConfigFunction(repository: ThemeDataRepository) : () -> List<Any> {
    // The repository reference is not kept, so this always fails
    override fun invoke(): List<Any> {
        throw NullPointerException()
    }
}
