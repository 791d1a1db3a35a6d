package com.zalrinex.mayaupdater

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.junit.rules.TemporaryFolder
import stubs.UpdateServer

/**
 * Serves update archives through the update-server stand-in, at the address that the build points
 * the app at.
 */
class UpdateServerRule : TemporaryFolder() {
    private var server: HttpServer? = null
    private val heldRequests = LinkedBlockingQueue<Runnable>()

    /** While true, requests wait until [releaseRequests], as they would over a slow network. */
    @Volatile
    var holdRequests = false

    /** Writes archive [version] holding the named APKs with the given contents. */
    fun archive(version: Int, vararg apks: Pair<String, String>) {
        val dir = newFolder()
        apks.forEach { (name, content) -> File(dir, name).writeText(content) }
        val tar = ProcessBuilder("tar", "-cf", File(root, "$version.tar").path, "-C", dir.path, ".").start()
        check(tar.waitFor() == 0)
    }

    fun start() {
        val port = System.getProperty("mayaupdater.server").substringAfter(":").toInt()
        server = UpdateServer.start(root, port) { request -> if (holdRequests) heldRequests.add(request) else request.run() }
    }

    fun releaseRequests() {
        holdRequests = false
        generateSequence { heldRequests.poll() }.forEach { thread { it.run() } }
    }

    override fun after() {
        server?.stop(0)
        super.after()
    }
}
