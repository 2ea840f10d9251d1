/*
 * Throwable with a fixed message whose fillInStackTrace returns itself, so no stack trace is
 * recorded.
 */
package rx.notification;

public final class StacklessThrowable extends Throwable {
  public StacklessThrowable() {
    super("No further exceptions");
  }

  @Override
  public Throwable fillInStackTrace() {
    return this;
  }
}
