// Stand-in for the astaroth logger, written from this project's callers: typed log lines sent to the added loggers
// (android.util.Log for the console, or a list in memory).
package pro.horovodovodo4ka.astaroth

import java.util.concurrent.CopyOnWriteArrayList

/** A kind of log line; its tag names it in the output. */
interface LogType {
    val logTag: String get() = javaClass.simpleName
}

enum class LogLevel(val priority: Int) {
    Debug(android.util.Log.DEBUG), Error(android.util.Log.ERROR), Wtf(android.util.Log.ASSERT)
}

interface Logger {
    fun log(level: LogLevel, type: LogType, message: String)
}

/** Default type of lines logged without one. */
object Verbose : LogType

object Log {
    private val loggers = CopyOnWriteArrayList<Logger>()

    fun addLoggers(vararg added: Logger) {
        loggers.addAll(added)
    }

    internal fun log(level: LogLevel, type: LogType, message: String) = loggers.forEach { it.log(level, type, message) }
}

/** Writes lines to android.util.Log under the type's tag. */
class ConsoleLogger : Logger {
    override fun log(level: LogLevel, type: LogType, message: String) {
        android.util.Log.println(level.priority, type.logTag, message)
    }
}

/** Keeps the last [Config.capacity] lines of the allowed types in memory. */
class MemoryLogger : Logger {
    class Config {
        val allowedTypes: MutableSet<LogType> = mutableSetOf()
        var capacity = 500
    }

    val config = Config()
    private val lines = ArrayDeque<String>()

    val entries: List<String> get() = synchronized(lines) { lines.toList() }

    override fun log(level: LogLevel, type: LogType, message: String) {
        if (type !in config.allowedTypes) return
        synchronized(lines) {
            lines.addLast("${System.currentTimeMillis()} $level ${type.logTag}: $message")
            while (lines.size > config.capacity) lines.removeFirst()
        }
    }
}

fun Log.d(type: LogType, message: String) = log(LogLevel.Debug, type, message)

fun Log.e(type: LogType, message: String) = log(LogLevel.Error, type, message)

fun Log.wtf(type: LogType, message: String) = log(LogLevel.Wtf, type, message)

/** The caller's file and line, for the verbose forms. */
private fun callSite(): String = Throwable().stackTrace.firstOrNull { it.className.startsWith("pro.horovodovodo4ka.astaroth").not() }
    ?.let { "(${it.fileName}:${it.lineNumber}) " } ?: ""

fun Log.log_verbose_error(error: Throwable) =
    log(LogLevel.Error, Verbose, callSite() + android.util.Log.getStackTraceString(error))

@JvmName("log_verbose_error_of")
fun log_verbose_error(log: Log, error: Throwable) = log.log_verbose_error(error)

fun Log.log_verbose_wtf(message: String) = log(LogLevel.Wtf, Verbose, callSite() + message)
