/*
 * Creates root or non-root shells and sends commands to a shell without waiting for them.
 */
package com.zalrinex.common.shell

import com.topjohnwu.superuser.Shell

fun createShell(rootShell: Boolean = true): Shell =
    Shell.Builder.create().setFlags(if (rootShell) Shell.FLAG_MOUNT_MASTER else Shell.FLAG_NON_ROOT_SHELL).build()

fun Shell.runAsync(command: String) {
    // The output of the command is not collected.
    newJob().add(command).submit()
}
