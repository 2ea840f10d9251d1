/*
 * Holds a LinkedList of observers, created empty with each instance.
 */
package app.livedata;

import java.util.LinkedList;

public final class ObserverList {
    public final LinkedList observers = new LinkedList<>();
}
