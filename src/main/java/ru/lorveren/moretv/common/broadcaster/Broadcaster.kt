package ru.lorveren.moretv.common.broadcaster

import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import ru.lorveren.moretv.core_base.weak

/**
 * Простенький механизм передачи событий.
 */
@Suppress("UNCHECKED_CAST")
object Broadcaster {
    /**
     * Receivers are held through weak references, so registering never keeps one alive. Entries
     * are keyed by the class given, not by the receiver's own class.
     */
    private val registry: MutableMap<KClass<*>, MutableList<WeakReference<*>>> = mutableMapOf()

    fun <T : Any> register(clz: KClass<T>, receiver: T) {
        registry[clz] = registry[clz] ?: mutableListOf()
        registry[clz]?.forEach {
            // Identity check: registering the same receiver twice still leaves one entry.
            if (it.get() === receiver) return
        }
        registry[clz]!!.add(receiver.weak())
    }

    fun <T : Any> notify(clz: KClass<T>, block: (T) -> Unit) {
        cleanup()
        // Over a copy: a receiver may unregister while it is notified (a sign-in done with its result).
        registry[clz]?.toList()?.forEach {
            (it.get() as T?)?.let(block)
        }
    }

    fun <T : Any> unregister(clz: KClass<T>, receiver: T) {
        registry[clz]?.retainAll { it.get() !== receiver }
    }

    private fun cleanup() {
        registry.forEach { (_, value) ->
            value.retainAll { it.get() != null }
        }
    }
}
