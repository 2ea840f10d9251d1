/*
 * Invocable member: call runs it with positional arguments, callBy runs it with a map, and the
 * getters expose its signature, visibility and modality.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

import app.reflect.a_2;
import app.reflect.i_2;
import app.reflect.j_2;

public interface CallableMember extends a_2 {
    Object call(Object... args);
    Object callBy(Map args);
    List getParameters();
    i_2 getReturnType();
    List getTypeParameters();
    j_2 getVisibility();
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();
}
