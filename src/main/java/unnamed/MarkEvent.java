package unnamed;

import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackMarkEvent;

public class MarkEvent extends PlaybackMarkEvent
{

	private static final long serialVersionUID = 1L;

	/**
	 * @param control PlaybackControl
	 * @param mark int
	 */
	public MarkEvent( PlaybackControl control, int mark )
	{
		super( control, mark );
	}

	/**
	 * This method gets the mark index associated with a MarkEvent instance.
	 * @return int
	 */
	public int getMark()
	{
		// Reports the simulator's current mark at call time, not the mark given to the
		// constructor.
		return ( ( PlaybackSimulator )PlaybackSimulator.getInstance() ).
			getMark();

	}
}
