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
        // a loopback address of its own, so the servers of test runs in other worktrees (all on port 443) don't collide
        val bind = "127.${(1..254).random()}.${(0..255).random()}.${(1..254).random()}"
        check(run("stubs/server/start.sh", "--bind", bind) == 0) { "the stub server did not start: see target/stub-server/server.log" }
        Runtime.getRuntime().addShutdownHook(Thread { run("stubs/server/stop.sh") })
        started = true
    }

    private fun run(vararg command: String): Int = ProcessBuilder("sh", *command)
        .apply { environment()["STUB_OUT"] = File("target/stub-server").absolutePath }
        .redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD)
        .start()
        .waitFor()
}
