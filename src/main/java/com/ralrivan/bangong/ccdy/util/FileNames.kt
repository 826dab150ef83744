/*
 * Names files by the current time in milliseconds, an underscore and a counter shared by all
 * threads.
 */
package com.ralrivan.bangong.ccdy.util

import java.util.concurrent.atomic.AtomicInteger

/** Unique even when two are made in one millisecond. */
object FileNames {
    /**
     * Starts at 0, so the first name ends in _1.
     */
    private val count = AtomicInteger()

    fun createName() = "${System.currentTimeMillis()}_${count.incrementAndGet()}"
}
