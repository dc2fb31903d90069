/*
 * Plays the "UltraPlayPage" playlist for the current language; always valid and always entered,
 * requiring title 6 plus the title offset.
 */
package unnamed;

public class	UltraPlayState
extends	SubtitleSelectionState
{
	public UltraPlayState(	String	_stateName	)
	{
		super( _stateName );
	
		requiredTitle = 6 + ProjectConfig.TITLES_OFFSET;
	}

	protected boolean	onEntry()
	{
		return	true;
	}

	protected PlaylistInfo	getPlaylist()
	{
		return	( MenuUtility.findUgForCurrentLang( "UltraPlayPage" ) );
	}

	public boolean	isValid()
	{
		return true;
	}

}
