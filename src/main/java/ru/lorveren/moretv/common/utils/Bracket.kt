/*
 * Runs an acquire-use-release sequence: the resource is closed even when run throws, and run's
 * result is returned.
 */
package ru.lorveren.moretv.common.utils

fun <Resource, Result> bracket(
        open: () -> Resource,
        close: (Resource) -> Unit,
        run: (Resource) -> Result
): Result {
    // open is called outside the try, so if it throws, close is never called.
    val resource = open()
    return try {
        run(resource)
    } finally {
        close(resource)
    }
}
