package com.zalrinex.common

import com.zalrinex.common.shell.ShellBuilder
import com.zalrinex.common.shell.ShellExecutor
import com.zalrinex.common.shell.createShell
import com.zalrinex.common.shell.runCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShellTest {
    @Test
    fun commandsGiveBackOutputAndSuccess() {
        val echo = ShellExecutor.runCommand("echo hi")
        assertTrue(echo.isSuccess)
        assertEquals(listOf("hi"), echo.output)
        val failed = ShellExecutor.runCommand("ls /no-such-dir")
        assertFalse(failed.isSuccess)
        assertTrue(failed.error.isNotEmpty())
        val shell = createShell(rootShell = false)
        assertEquals(listOf("a"), shell.runCommand("echo a"))
        assertEquals(listOf("1"), shell.runCommand("x=1", "echo \$x"))
        assertEquals(listOf("2"), ShellBuilder.build().runCommand(listOf("y=2", "echo \$y")))
    }
}
