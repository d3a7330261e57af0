// Stand-in for the kodable JSON codec library, written from this project's callers: `object X : IKodable<T> by y`
// (OrderedWidget's companion, DateKodable). Kotlin's `by` forwards the members of a Kotlin interface, but not the
// default methods of a Java one such as IKodable; this finds the coder such a class was given, so that it reads and
// writes as the callers expect.
package pro.horovodovodo4ka.kodable.core;

import java.lang.reflect.Field;

final class Delegation {

    private Delegation() {
    }

    /** The coder that [kodable] was declared `by`, or null if it was declared with its own members. */
    @SuppressWarnings("unchecked")
    static <T> IKodable<T> of(IKodable<T> kodable) {
        for (Field field : kodable.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("$$delegate_") && IKodable.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    return (IKodable<T>) field.get(kodable);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
