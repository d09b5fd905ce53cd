/*
 * Renames the fields of a network free-info model into a prompt: type, text and time become
 * promptType, prompt and promptTime.
 */
package com.elritix.data

import app.model.PromptInfo
import com.elritix.data.network.model.BookFreeInfoModel

internal object BookFreeInfoMapper : (BookFreeInfoModel) -> PromptInfo {
    override fun invoke(it: BookFreeInfoModel): PromptInfo {
        return PromptInfo(
            promptType = it.type,
            prompt = it.text,
            promptTime = it.time
        )
    }
}
