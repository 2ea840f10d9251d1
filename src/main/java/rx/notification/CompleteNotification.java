/*
 * Single-value enum that marks completion and prints a fixed label.
 */
package rx.notification;

public enum CompleteNotification {
  COMPLETE;

  @Override
  public String toString() {
    return "NotificationLite.Complete";
  }
}
