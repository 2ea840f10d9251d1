/*
 * Single-method interface for anything that supplies a value when asked.
 */
package value.holder;

public interface ValueHolder {
    Object getValue();
}
