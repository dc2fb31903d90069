/*
 * Routes integer-id events to EventReceivers and per-object events to EventCallbacks. register,
 * addListener and addListenerRange add a receiver to the list for each id. dispatch copies that
 * list and calls receivers from the last added to the first, stopping when one returns false.
 * pushListeners and popListeners swap the whole id table for a fresh one and later restore it, so
 * registrations made in between disappear on pop. Per-object callbacks sit in a weak-keyed map, so
 * an entry can be dropped once nothing else references its source object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

public class NotificationCenter
{

	/**
	 * A Collection of all the EventReceivers interested in receiving certain events.
	 */
	private Hashtable listeners = new Hashtable(); // Key = int id, Value = ArrayList[EventReceiver]
	
	/** Stack of saved listener tables. **/
	private ArrayList savedListeners = new ArrayList();

	/**
	 * The EventCallbacks registered per source object; the source objects are
	 * held weakly.
	 */
	private Map objectListeners = Collections.synchronizedMap(new WeakHashMap());

	private static NotificationCenter instance = null;

	private NotificationCenter()
	{
	}

	public static NotificationCenter getInstance()
	{

		if (instance == null)
			instance = new NotificationCenter();

		return instance;
	}

	/**
	 * Registers the receiver for each event id it listens on.
	 * 
	 * @param receiver
	 *            The EventReceiver to register.
	 */
	public void register(EventReceiver receiver)
	{
		int eventID[] = receiver.listeningOn();
		if (eventID == null)
			return;

		for (int c = eventID.length - 1; c >= 0; c--)
		{
			Integer key = new Integer(eventID[c]);

			ArrayList receivers = (ArrayList) listeners.get(key);
			if (receivers == null)
			{
				receivers = new ArrayList();
				listeners.put(key, receivers);
			}

			// A duplicate is not added again; a stack trace is dumped instead. addListener does no
			// such check, so a receiver added twice that way is called twice per event.
			if (receivers.contains(receiver))
			{
				Thread.dumpStack();
			} else
			{
				receivers.add(receiver);
			}
		}
	}

	public void addListener(int eventId, EventReceiver eventReceiver)
	{
		Integer key = new Integer(eventId);
		ArrayList receivers = (ArrayList) listeners.get(key);
		if (receivers == null)
		{
			receivers = new ArrayList();
			listeners.put(key, receivers);
		}
		receivers.add(eventReceiver);
	}

	public void addListenerRange(int eventIdStart, int eventIdEnd,
			EventReceiver eventReceiver)
	{
		// Both ends are inclusive. A start greater than the end registers nothing.
		for (int eventId = eventIdStart; eventId <= eventIdEnd; eventId++)
		{
			Integer key = new Integer(eventId);
			ArrayList receivers = (ArrayList) listeners.get(key);
			if (receivers == null)
			{
				receivers = new ArrayList();
				listeners.put(key, receivers);
			}
			receivers.add(eventReceiver);
		}
	}

	public void removeListenerRange(int eventIdStart, int eventIdEnd,
			EventReceiver eventReceiver)
	{
		for (int eventId = eventIdStart; eventId <= eventIdEnd; eventId++)
		{
			Integer key = new Integer(eventId);
			ArrayList receivers = (ArrayList) listeners.get(key);
			if (receivers == null)
			{
				return;
			}
			receivers.remove(eventReceiver);
		}
	}

	public void unregister(EventReceiver receiver)
	{
		int eventID[] = receiver.listeningOn();
		if (eventID == null)
			return;

		for (int c = eventID.length - 1; c >= 0; c--)
		{
			Integer key = new Integer(eventID[c]);

			ArrayList receivers = (ArrayList) listeners.get(key);
			if (receivers != null)
			{
				// ArrayList.remove drops only the first occurrence, so a receiver added twice
				// through addListener stays registered once.
				receivers.remove(receiver);
			}
		}
	}

	public void removeListener(int eventId, EventReceiver eventReceiver)
	{
		Integer key = new Integer(eventId);
		ArrayList receivers = (ArrayList) listeners.get(key);
		if (receivers == null)
		{
			return;
		}
		receivers.remove(eventReceiver);
	}

	public void dispatch(int eventID, Object data)
	{
		Integer key = new Integer(eventID);
		ArrayList receivers = (ArrayList) listeners.get(key);
		if (receivers == null)
		{
			return;
		}
		// Copying the list lets receivers register or unregister during this dispatch without
		// affecting the current pass.
		receivers = new ArrayList(receivers);
		int receiversNr = receivers.size();
		try
		{
			// Receivers run newest first. For example, with A, B and C registered in that order, C
			// runs first, and if it returns false, B and A are never called.
			for (int receiverIndex = receiversNr - 1; receiverIndex >= 0; receiverIndex--)
			{
				EventReceiver currentReceiver = (EventReceiver) receivers
						.get(receiverIndex);
				if (!currentReceiver.receive(eventID, data))
					break;
			}
		} catch (Exception e)
		{
			Logger.logLevel("Ntfctn Ctrl Error " + e.getMessage(), 100);
			Logger.logLevel("Ntfctn Ctrl Error " + e, 100);
			e.printStackTrace();
		}
	}

	/**
	 * The current table is saved on a stack, and later registrations go into a new empty table
	 * until popListeners.
	 */
	public void pushListeners()
	{
		savedListeners.add(listeners);
		listeners = new Hashtable();
	}

	public void popListeners()
	{
		// Popping an empty stack leaves the current table in place.
		if (savedListeners.size() > 0)
		{
			listeners = (Hashtable) savedListeners
					.remove(savedListeners.size() - 1);
		}
	}

	public void dispatchToObject(Object source, int eventId, Object data)
	{
		ArrayList eventReceivers = (ArrayList) objectListeners.get(source);
		if (eventReceivers == null)
			return;
		// Unlike dispatch, callbacks here run oldest first, none can stop the others, and an
		// exception reaches the caller.
		eventReceivers = new ArrayList(eventReceivers);
		int size = eventReceivers.size();
		for (int c = 0; c < size; c++)
		{
			EventCallback callback = (EventCallback) eventReceivers.get(c);
			callback.onEvent(source, eventId, data);
		}

	}

	public void addObjectListener(Object obj, EventCallback callback)
	{
		ArrayList callbacks = (ArrayList) objectListeners.get(obj);
		if (callbacks == null)
		{
			callbacks = new ArrayList();
			objectListeners.put(obj, callbacks);
		}

		if (callbacks.contains(callback))
		{
			Thread.dumpStack();
		} else
		{
			callbacks.add(callback);
		}
	}

	public void removeObjectListener(Object obj, EventCallback callback)
	{
		ArrayList callbacks = (ArrayList) objectListeners.get(obj);
		if (callbacks == null)
		{
			callbacks = new ArrayList();
			objectListeners.put(obj, callbacks);
		}
		callbacks.remove(callback);
	}

	/**
	 * Unpacks the message into dispatch(id, data).
	 */
	public void dispatch(EventMessage msg)
	{
		dispatch(msg.id, msg.data);
	}
}
