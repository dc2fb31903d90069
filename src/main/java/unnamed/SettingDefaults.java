/*
 * Builds the table of default register values, keyed by register number, that
 * PlayerSettings.Initialize copies into its registers; get falls back to 1 for any number missing
 * from the table.
 */
package unnamed;

import java.util.Hashtable;

/**
 * 
 * Default values and setter for PlayerSettings
 * 
 */
class SettingDefaults
{
    final PlayerSettings settings;
    public Hashtable entries;
    
    public SettingDefaults( PlayerSettings _settings ) 
    {
        settings = _settings;
        
        entries = new Hashtable();
        
        put( 4, -1 );
        
        put( 19, settings.registers.fromLanguageString( "US" ) );
        
        put( 1, 1 );
        
        put( 2, 1 );
        
        put( 3, 1 );
        
        // This replaces the -1 put for key 4 earlier, so get(4) returns 0xFFFF.
        put( 4, 0xFFFF );
        
        put( 5, 0xFFFF );
        
        put( 6, 0 );
        put( 7, 0 );
        put( 8, 0 );
        
        put( 13, 0x14 );
        
        put( 12, 0xFF );
        
        put( 14, 0xFFFF );
        
        put( 18, LanguageCodes.DEFAULT_LANGUAGE );
        
        put( 16, LanguageCodes.DEFAULT_LANGUAGE );
        
        put( 17, LanguageCodes.DEFAULT_LANGUAGE );
        
        put( 20, 1 );
    }
    
    // Uses the given table as the defaults.
    public SettingDefaults( PlayerSettings _settings, Hashtable _h )
    {
        settings = _settings;
        // The caller's table is stored itself, not copied, so later changes to it show through
        // get.
        entries = _h;
    }
    
    private void put( int key, int value )
    {
        entries.put( new Integer( key ), new Integer( value ) );
    }
    
    // Returns the integer found in the hashtable, or 1 when there is none.
    public int get( int key )
    {
        Integer i;
        i = (Integer) entries.get( new Integer( key ) );
        if( i != null )
            return i.intValue();
        // For example, registers 0, 9 to 11, 15 and 21 to 31 get no entry from the first
        // constructor and so default to 1.
        return 1;
    }
} // SettingDefaults
