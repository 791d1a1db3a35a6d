/*
 * Builds a new libsu shell with the mount-master flag on every call.
 */
package com.zalrinex.common.shell

import com.topjohnwu.superuser.Shell

object ShellBuilder {
    fun build(): Shell {
        return Shell.Builder.create()
            .setFlags(Shell.FLAG_MOUNT_MASTER)
            .build()
    }
}
