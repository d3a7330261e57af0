/*
 * Flattens an object into query parameters: maps and lists are walked recursively, nested keys
 * take bracket form, and each leaf becomes a key paired with its toString() value.
 */
package ru.lorveren.moretv.common.extensions

@Suppress("UNCHECKED_CAST")
fun Any.uriQuery(): Map<String, String> {
    // Duplicate keys collapse in toMap, and the last pair produced wins.
    return uriQuery(this, null).toMap()
}

private fun uriQuery(value: Any, prefix: String?): List<Pair<String, String>> = when (value) {
    is Map<*, *> -> uriQuery(value, prefix)
    is Array<*> -> uriQuery(value.asIterable(), prefix)
    is Iterable<*> -> uriQuery(value, prefix)
    else -> listOf((prefix ?: value.toString()) to value.toString())
}

/**
 * Example: mapOf("a" to listOf(1, 2)) yields a[0]=1 and a[1]=2; a null value is treated as an
 * empty list and adds no pair.
 */
private fun uriQuery(value: Map<*, *>, prefix: String?): List<Pair<String, String>> {
    return value.map { (k, v) ->
        uriQuery(v ?: emptyList<Any>(), prefix?.let { "${prefix}[$k]" } ?: k.toString()).toList()
    }.flatten()
}

private fun uriQuery(value: Iterable<*>, prefix: String?): List<Pair<String, String>> {
    return value.mapIndexed { index, v ->
        uriQuery(
            v ?: emptyList<Any>(),
            prefix?.let { "$prefix[$index]" } ?: index.toString()
        ).toList()
    }.flatten()
}
