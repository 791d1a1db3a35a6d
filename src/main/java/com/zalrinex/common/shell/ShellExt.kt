/*
 * Runs one or more commands as a single blocking job on the given shell and returns the lines they
 * print to stdout.
 */
package com.zalrinex.common.shell

import com.topjohnwu.superuser.Shell

fun Shell.runCommand(command: String): MutableList<String> {
    val out = ArrayList<String>()
    newJob().to(out).add(command).exec()
    return out
}
fun Shell.runCommand(vararg commands: String): List<String> {
    val out = ArrayList<String>()
    // Each command is added to the same job in order.
    newJob().to(out).apply { commands.forEach { add(it) } }.exec()
    return out
}
fun Shell.runCommand(commands: List<String>): List<String> {
    val out = ArrayList<String>()
    newJob().to(out).apply { commands.forEach { add(it) } }.exec()
    return out
}
