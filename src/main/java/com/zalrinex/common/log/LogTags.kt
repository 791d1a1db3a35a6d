/*
 * Holds string constants used as log tags, one per severity level.
 */
package com.zalrinex.common.log

object LogTags {
    const val INFO_TAG = "Info"
    const val WARN_TAG = "Warn"
    const val DEBUG = "Debug"
    const val ERROR_TAG = "Error"
    const val FATAL_ERROR = "FatalError"
}
