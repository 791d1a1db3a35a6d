/*
 * Carries a libsu shell result's success flag and its stderr and stdout lines as a data class.
 */
package com.zalrinex.common.shell

import com.topjohnwu.superuser.Shell

data class CommandResult(
    val isSuccess: Boolean,
    val error: List<String>,
    val output: List<String>
) {
    companion object {
        /**
         * The libsu err list becomes error and out becomes output.
         */
        fun fromShellResult(result: Shell.Result) =
            CommandResult(result.isSuccess, result.err, result.out)
    }
}
