/*
 * Caches one instance per key, created by the subclass's createInstance on its first request.
 */
package ru.eltebex.chat_sdk.data.repository._extra

internal abstract class Factory<K, T> {

    private val instanceMap = mutableMapOf<K, T>()

    protected abstract fun createInstance(key: K): T

    fun getInstance(key: K): T {
        var instance = instanceMap[key]
        // A stored null counts as absent, so createInstance runs again for that key.
        if (instance == null) {
            instance = createInstance(key)
            instanceMap[key] = instance
        }
        return instance
    }
}
