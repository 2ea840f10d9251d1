/*
 * Wraps a Throwable so it can be stored and compared as a value, with a fixed label in toString.
 */
package rx.notification;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {
  public final Throwable error;

  public ErrorNotification(Throwable error) {
    this.error = error;
  }

  @Override
  public boolean equals(Object o) {
    // Errors are compared by reference first, then with equals, so two wrappers both holding null
    // count as equal.
    return o instanceof ErrorNotification
        && (error == ((ErrorNotification) o).error
        || error != null && error.equals(((ErrorNotification) o).error));
  }

  @Override
  public int hashCode() {
    return error.hashCode();
  }

  @Override
  public String toString() {
    return "NotificationLite.Error[" + error + "]";
  }
}
