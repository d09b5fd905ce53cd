package com.norleren.comic.app.core

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/**
 * Makes the app's scheduled jobs by tag; the comic app schedules none, so every tag is unknown.
 */
class AppJobCreator : JobCreator {
    override fun create(tag: String): Job? = null
}
