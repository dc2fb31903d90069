package unnamed;

import java.util.HashMap;

/**
 * Implemented by objects that need to participate in the
 * framework's periodic timing facilities, such as Animation
 * and Transaction.
 * 
 */
public interface Playable
{
	/**
	 * Called on every tick of the ticker this object is registered with, passing the ticker's
	 * current time.
	 */
	public void update(long time, SpriteRenderer renderer);
	
	public void prepare(HashMap args);
	
	public boolean isEnabled();
}
