/*
 * Pairs a success flag with lines of text, compared by value as a data class.
 */
package com.zalrinex.common.shell

data class ShellResults(
    val isSuccess: Boolean,
    val out: List<String>
)
