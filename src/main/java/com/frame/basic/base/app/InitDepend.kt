package com.frame.basic.base.app

/**
 * Init tasks of the application: [thread] tasks run one after another on a worker thread, [main]
 * tasks on the calling (main) thread. Each task returns a label of what it did.
 */
class InitDepend(
    val thread: MutableList<() -> String>,
    val main: MutableList<() -> String>,
) {
    fun start() {
        if (thread.isNotEmpty()) {
            // Copied, so tasks added to the list after start() do not reach the worker thread.
            val tasks = thread.toList()
            kotlin.concurrent.thread(name = "app-init") { tasks.forEach { it() } }
        }
        // Main tasks start at once and do not wait for the worker tasks.
        main.forEach { it() }
    }
}
