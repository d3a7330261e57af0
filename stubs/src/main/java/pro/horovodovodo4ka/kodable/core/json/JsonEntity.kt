// Stand-in for the kodable JSON codec library, written from this project's callers: kinds of the next JSON value.
package pro.horovodovodo4ka.kodable.core.json

@Suppress("EnumEntryName")
enum class JsonEntity { `object`, array, string, number, boolean, `null`, end }
