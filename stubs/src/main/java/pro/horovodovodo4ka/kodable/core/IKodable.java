// Stand-in for the kodable JSON codec library, written from this project's callers:
// a codec of T that reads from a JsonReader and writes to a JsonWriter, with list and dictionary forms.
// Java, so that callers may write both `X.list` and `X.getList()`.
package pro.horovodovodo4ka.kodable.core;

import java.util.List;
import java.util.Map;

import pro.horovodovodo4ka.kodable.core.json.JsonReader;
import pro.horovodovodo4ka.kodable.core.json.JsonWriter;
import pro.horovodovodo4ka.kodable.core.types.KodableException;

public interface IKodable<T> {

    default T readValue(JsonReader reader) {
        IKodable<T> delegate = Delegation.of(this);
        if (delegate != null) return delegate.readValue(reader);
        throw new KodableException(getClass().getName() + " does not read values", null);
    }

    default void writeValue(JsonWriter writer, T instance) {
        IKodable<T> delegate = Delegation.of(this);
        if (delegate != null) {
            delegate.writeValue(writer, instance);
            return;
        }
        throw new KodableException(getClass().getName() + " does not write values", null);
    }

    /** JSON array of T. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default IKodable<List<T>> getList() {
        return (IKodable) new ListKodable<>(this);
    }

    /** JSON object of T values by key, in the order read. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default IKodable<Map<String, T>> getDictionary() {
        return (IKodable) new DictionaryKodable<>(this);
    }
}
