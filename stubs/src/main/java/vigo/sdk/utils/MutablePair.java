// Stand-in for the vigo SDK's pair, written from this project's callers.
package vigo.sdk.utils;

public class MutablePair<F, S> {
    public F first;
    public S second;

    public MutablePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
