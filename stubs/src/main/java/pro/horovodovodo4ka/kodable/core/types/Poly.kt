// Stand-in for the kodable JSON codec library, written from this project's callers: a coder that picks the coder
// of a subtype by the value of a type key of the object.
package pro.horovodovodo4ka.kodable.core.types

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import kotlin.reflect.KClass

class PolyKodable<T : Any> internal constructor() : IKodable<T> {
    private var typeKey = "type"
    private val byName = LinkedHashMap<String, IKodable<out T>>()

    /** The key whose value names the subtype. */
    fun propType(key: String) {
        typeKey = key
    }

    /** Reads objects whose type key is [entry]'s name with [kodable]; the name "" is for any other type. */
    fun <E : T> with(entry: Pair<String, KClass<E>>, kodable: IKodable<E>) {
        byName[entry.first] = kodable
    }

    override fun readValue(reader: JsonReader): T {
        var type: String? = null
        val snapshot = reader.iterateObjectWithPrefetch {
            if (it == typeKey && nextType() == pro.horovodovodo4ka.kodable.core.json.JsonEntity.string) type = readString()
            else skipValue()
        }
        val kodable = byName[type] ?: byName[""] ?: throw KodableException("No coder for $typeKey '$type'")
        return kodable.readValue(snapshot)
    }
}

infix fun <T : Any> KClass<T>.named(name: String): Pair<String, KClass<T>> = name to this

fun <T : Any> poly(config: PolyKodable<T>.() -> Unit): IKodable<T> = PolyKodable<T>().apply(config)
