/*
 * Stand-in for a core library's lazy value: calls the provider once and keeps its result.
 */
package core;

import functional.Provider;

public class LazyValue {
    private Provider provider;
    private Object value;

    public LazyValue(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.provide();
            provider = null;
        }
        return value;
    }
}
