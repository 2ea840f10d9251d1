/*
 * Callable member that also reports function modifiers: external, infix, inline, operator and
 * suspend.
 */
package app.reflect;

public interface CallableFunction extends CallableMember, dh.a_2 {
    boolean isExternal();
    boolean isInfix();
    boolean isInline();
    boolean isOperator();
    boolean isSuspend();
}
