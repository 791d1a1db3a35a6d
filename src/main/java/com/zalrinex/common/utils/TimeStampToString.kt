/*
 * Formats epoch-millisecond timestamps with the default locale's time or date-time format.
 */
package com.zalrinex.common.utils

import java.text.DateFormat
import java.util.Date

object TimeStampToString {
    private val timeFormat by lazy { DateFormat.getTimeInstance() }
    private val dateTimeFormat by lazy { DateFormat.getDateTimeInstance() }

    /**
     * These are declared inside the object, so callers import them or use with(TimeStampToString).
     */
    fun Long.toTime(): String = timeFormat.format(Date(this))

    fun Long.toDateTime(): String = dateTimeFormat.format(Date(this))
}
