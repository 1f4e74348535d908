// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus), which is not on Maven Central.
// Only the members the app calls: the shared bus and unregistering a subscriber.
package org.simple.eventbus;

import java.util.HashSet;
import java.util.Set;

public class EventBus {

	private static final EventBus DEFAULT = new EventBus();

	private final Set<Object> subscribers = new HashSet<Object>();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public synchronized void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}
}
