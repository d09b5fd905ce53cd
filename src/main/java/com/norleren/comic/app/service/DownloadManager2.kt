package com.norleren.comic.app.service

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * Chapter downloads, started once by CommonApp: the folder under downloadPath is made on the
 * executor, and the worker thread runs the queued downloads one after the other.
 */
object DownloadManager2 {
    @JvmStatic var initialized = false
    @JvmStatic var downloadPath = ""

    @JvmStatic val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic val initTask = Runnable { File(downloadPath).mkdirs() }

    private val dispatcher = Dispatcher()

    @JvmStatic fun dispatcher(): Dispatcher = dispatcher

    @JvmStatic val workerThread = Thread({
        while (!Thread.currentThread().isInterrupted) {
            try {
                dispatcher.queue.take().run()
            } catch (e: InterruptedException) {
                return@Thread
            }
        }
    }, "download-worker")

    class Dispatcher {
        val queue = DownloadQueue()
    }

    class DownloadQueue {
        private val tasks = LinkedBlockingQueue<Runnable>()

        /** Starts empty. */
        fun prepare() = tasks.clear()

        fun take(): Runnable = tasks.take()

        fun put(task: Runnable) = tasks.put(task)
    }
}
