/*
 * ValueHolder that forwards getValue to another holder given at construction, asking it again on
 * every call.
 */
package value.holder;

public final class DelegatingValueHolder implements ValueHolder {
    public final ValueHolder delegate;

    public DelegatingValueHolder(ValueHolder valueHolder) {
        delegate = valueHolder;
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }
}
