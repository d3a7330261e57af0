package ru.lorveren.moretv

import java.io.File

/**
 * Runs stubs/server for the tests of this JVM: the pom's surefire argLine points the JVM's hosts file and
 * trust store at its output (target/stub-server), so the code's own host names reach it.
 */
object StubServer {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        run("stubs/server/stop.sh")
        // STUB_BIND: another loopback address, where several test runs share the machine
        check(run("stubs/server/start.sh", "--bind", System.getenv("STUB_BIND") ?: "127.0.0.1") == 0) { "the stub server did not start: see target/stub-server/server.log" }
        Runtime.getRuntime().addShutdownHook(Thread { run("stubs/server/stop.sh") })
        started = true
    }

    private fun run(vararg script: String): Int = ProcessBuilder("sh", *script)
        .apply { environment()["STUB_OUT"] = File("target/stub-server").absolutePath }
        .redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD)
        .start()
        .waitFor()
}
