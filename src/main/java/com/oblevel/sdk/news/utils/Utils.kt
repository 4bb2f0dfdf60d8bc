package com.oblevel.sdk.news.utils

import java.io.File
import kotlin.random.Random

object Utils {

    /** Seconds since the epoch, as the requests' signatures take it. */
    fun getTimestamp(): Long = System.currentTimeMillis() / 1000

    fun getNonce(): Int = Random.nextInt(Int.MAX_VALUE)

    /** The number of file descriptors this process holds open. */
    fun getFdCount(): Int = File("/proc/self/fd").list()?.size ?: 0
}
