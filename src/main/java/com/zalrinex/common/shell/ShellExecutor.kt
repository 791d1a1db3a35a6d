/*
 * Runs commands on libsu's main shell, wrapping each result in CommandResult.
 */
package com.zalrinex.common.shell

import com.topjohnwu.superuser.Shell

object ShellExecutor {
    /**
     * This only takes effect if it runs before libsu first creates its main shell.
     */
    init {
        Shell.setDefaultBuilder(Shell.Builder.create().setFlags(Shell.FLAG_MOUNT_MASTER))
    }

    fun runCommand(command: String): CommandResult {
        return CommandResult.fromShellResult(Shell.cmd(command).exec())
    }
}
