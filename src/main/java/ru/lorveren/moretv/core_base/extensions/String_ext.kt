package ru.lorveren.moretv.core_base.extensions

fun String.changeNetworkProtocolIfNeeded(): String {
    return when {
        startsWith("https") -> this
        startsWith("http") -> replaceFirst("http", "https")
        else -> "https://$this"
    }
}
