package com.zalrinex.mayaupdater

import com.sun.net.httpserver.HttpServer
import java.io.File
import org.junit.rules.TemporaryFolder
import stubs.UpdateServer

/**
 * Serves update archives through the update-server stand-in, at the address that the build points
 * the app at.
 */
class UpdateServerRule : TemporaryFolder() {
    private var server: HttpServer? = null

    /** Writes archive [version] holding the named APKs with the given contents. */
    fun archive(version: Int, vararg apks: Pair<String, String>) {
        val dir = newFolder()
        apks.forEach { (name, content) -> File(dir, name).writeText(content) }
        val tar = ProcessBuilder("tar", "-cf", File(root, "$version.tar").path, "-C", dir.path, ".").start()
        check(tar.waitFor() == 0)
    }

    fun start() {
        server = UpdateServer.start(root, System.getProperty("mayaupdater.server").substringAfter(":").toInt())
    }

    override fun after() {
        server?.stop(0)
        super.after()
    }
}
