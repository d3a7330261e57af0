package ru.lorveren.moretv

import java.io.File

/**
 * Runs stubs/server for the tests of this JVM: the pom's surefire argLine points the JVM's hosts file and
 * trust store at its output (target/stub-server/<fork>), so the code's own host names reach it.
 */
object StubServer {
    /** This fork's output: the folder of the hosts file the pom gives the JVM. */
    val out: File = File(System.getProperty("jdk.net.hosts.file") ?: "target/stub-server/1/hosts").absoluteFile.parentFile

    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        run("stubs/server/stop.sh")
        // STUB_BIND: another loopback address, where several test runs share the machine; each fork its own last number
        val bind = (System.getenv("STUB_BIND") ?: "127.0.0.1").substringBeforeLast('.') + "." + out.name
        check(run("stubs/server/start.sh", "--bind", bind) == 0) { "the stub server did not start: see $out/start.log" }
        // this JVM's own server alone: the next fork may already have started its own under the same pid file
        val pid = File(out, "server.pid").readText().trim().toLong()
        Runtime.getRuntime().addShutdownHook(Thread { ProcessHandle.of(pid).ifPresent { it.destroy(); it.onExit().get(10, java.util.concurrent.TimeUnit.SECONDS) } })
        started = true
    }

    private fun run(vararg script: String): Int = ProcessBuilder("sh", *script)
        .apply { environment()["STUB_OUT"] = out.path; out.mkdirs() }
        .redirectErrorStream(true)
        // start.sh prints the server's log when it fails: kept, as the next fork's server writes its own log
        .redirectOutput(ProcessBuilder.Redirect.appendTo(File(out, "start.log")))
        .start()
        .waitFor()
}
