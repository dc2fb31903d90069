package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sends events to a controller: an event "type" from the sender
 * with id "id" calls the controller's method id_type(Object, Object).
 * A controller without that method ignores the event.
 */
public class EventDispatcher {
	protected Object controller;

	public void setController(Object controller) {
		this.controller = controller;
	}

	public Object getController() {
		return controller;
	}

	/**
	 * Calls the controller's handler sender.getId() + "_" + type with (sender, data).
	 */
	public void sendEvent(Identifiable sender, Object data, String type) {
		// Events with no sender are dropped silently.
		if (sender == null) return;
		invoke(sender.getId() + "_" + type, sender, data);
	}

	/**
	 * Calls the controller's handler source.getId() + "_" + type with (sender, data).
	 */
	public void sendEvent(Identifiable source, Object sender, Object data, String type) {
		// The source picks the handler name, while sender is what the handler receives.
		if (source == null) return;
		invoke(source.getId() + "_" + type, sender, data);
	}

	private void invoke(String name, Object sender, Object data) {
		Object target = controller;
		// Without a controller, events are dropped.
		if (target == null) return;
		Method method = findHandler(target.getClass(), name);
		if (method == null) return;
		try {
			method.invoke(target, new Object[] { sender, data });
		} catch (InvocationTargetException e) {
			// Exceptions from a handler are logged and not passed on to the sender.
			Logger.logLevel("Exception in " + name + ": " + e.getTargetException(), 50);
			e.getTargetException().printStackTrace();
		} catch (Exception e) {
			Logger.logLevel("Unable to call " + name + ": " + e, 50);
		}
	}

	private static Method findHandler(Class clazz, String name) {
		// Walks the superclasses so inherited handlers are found, and private ones are made
		// accessible. The lookup runs on every event.
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			try {
				// The parameters must be exactly (Object, Object); a handler with narrower
				// parameter types is not found.
				Method m = c.getDeclaredMethod(name, new Class[] { Object.class, Object.class });
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}
}
