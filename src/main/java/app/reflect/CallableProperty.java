/*
 * Interface merging CallableAccessor with vh.h_2, declaring no members of its own.
 */
package app.reflect;

public interface CallableProperty extends CallableAccessor, vh.h_2 {
}
