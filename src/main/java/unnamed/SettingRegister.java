/*
 * Holds one register number and its text value as filled in from the XML; getValue parses the text
 * for PlayerSettings.
 */
package unnamed;

/**
 * 
 * A single player setting register as read from xml.
 * 
 */
class SettingRegister
    implements Configurable
{
    
    final PlayerSettings settings;

    private SettingRegister( PlayerSettings _settings )
    {
        settings = _settings;
    }
    
    public int Number;
    public String Value;
    
    public int getValue()
    {
        try
        {
            Integer i;
            
            if( Value == null )
                return -1;
                
            // Integer.decode accepts decimal, 0x hex and leading-zero octal, so "0x14" gives 20;
            // null or unparsable text gives -1.
            i = Integer.decode( Value );
            
            if( i == null )
                return -1;
            
            return i.intValue();
        }
    	catch( NumberFormatException e )
    	{
    	}
    	
    	return -1;
    }
}
