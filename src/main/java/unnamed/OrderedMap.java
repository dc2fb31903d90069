/*
 * Map that remembers first-insertion order. The HashMap answers lookups, and the list holds keys
 * in the order put first saw them. The index-based methods and the iterator read through that
 * list.
 */
package unnamed;

import java.util.Iterator;

public class OrderedMap
{
	java.util.ArrayList keys = new java.util.ArrayList();
	java.util.HashMap values = new java.util.HashMap();
	
	public boolean containsKey(Object key)
	{
		return values.containsKey(key);
	}
	
	public void put(Object key, Object value)
	{
		// Putting an existing key again replaces its value but keeps its position.
		if (!values.containsKey(key))
		{
			keys.add(key);
		}
		
		values.put(key, value);
	}
	
	public void clear()
	{
		values.clear();
		keys.clear();
	}
	
	public Object keyAt(int index)
	{
		// Indexes at or past the end give null, as do lastKey and lastValue on an empty map.
		if (index < keys.size())
		{
			return keys.get(index);
		}
		else
		{
			return null;
		}
	}
	
	public Object valueAt(int index)
	{
		return values.get(keyAt(index));
	}
	
	public Object get(Object key)
	{
		return values.get(key);
	}
	
	public void remove(Object key)
	{
		values.remove(key);
		keys.remove(key);
	}
	
	public boolean hasKey(Object key)
	{
		return values.containsKey(key);
	}
	
	public int size()
	{
		return keys.size();
	}
	
	public Iterator iterator()
	{
		return keys.iterator();
	}
	
	public Object lastKey()
	{
		if (keys.size() == 0) return null;
		
		return keyAt(keys.size() - 1);
	}
	
	public Object lastValue()
	{
		if (keys.size() == 0) return null;
		
		return valueAt(keys.size() - 1);
	}
	
	public int indexOfKey(Object key)
	{
		return keys.indexOf(key);
	}
}
