// Stand-in for the kodable JSON codec library, written from this project's callers: where the value to read sits
// in a document, as ".key.key".
package pro.horovodovodo4ka.kodable.core.types

data class KodablePath(val path: String) {
    val keys: List<String> get() = path.split('.').filter { it.isNotEmpty() }

    override fun toString() = path
}
