/*
 * Keeps the player setting registers in a local 32-entry array and general purpose registers in a
 * map, replacing the RegisterAccess-backed reads of RegisterBase with in-memory storage.
 * Initialize must run after construction: it seeds every register from SettingDefaults, then
 * overlays values loaded from XML. GPRs are stored as sign-extended longs and masked back to
 * unsigned on read.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import org.xml.sax.InputSource;

/**
 * The actual storage for the registers of the MoviePlayer.
 * 
 */
public class PlayerSettings extends RegisterBase
    implements Configurable 
{
    
    /**
     * Player Setting Registers
     */
    int mPSRs[];
    
    /**
     * Default register values
     */
    protected SettingDefaults values;
    
    /**
     * Player Setting Registers as loaded from xml. 
     */
    public SettingRegister[] PSR; 
    
    /**
     * XML Path of XML file
     */
    final String PlayerRegistersPath = "PlayerSettingRegisters.xml";
    
    /**
     * Where to put GPRS
     */
    protected Map mPcRegistryMap;
    
    final PlayerRegisters registers;
    
    ////
    //// Constructors
    ////
    
    public PlayerSettings( PlayerRegisters _this )
    {
        super( _this );
        registers = _this;
        mPSRs = new int[32];
        mPcRegistryMap = new HashMap();
        // registers is assigned first because the SettingDefaults constructor reads
        // settings.registers to encode its default language.
        values = new SettingDefaults( this );
	}
	
	public PlayerSettings( PlayerRegisters _regs, Hashtable _t )
	{
	    super( _regs );
	    registers = _regs;
	    mPSRs = new int[32];
        mPcRegistryMap = new HashMap();
        // The given table is used as the defaults as it stands, so none of the built-in defaults
        // are added.
        values = new SettingDefaults( this, _t );
	}
    
    ////
    //// Serialization / Unserialization
    ////
    
    public void Initialize()
    {
        int i;
        
        for( i=0; i < mPSRs.length; i++ )
            mPSRs[ i ] = values.get( i );
    
        // A path literally named "file" is tried first, resolved against the working directory; if
        // it is missing, unreadable or fails to parse, the XML beside this class on the classpath
        // is tried instead.
        if( LoadValuesFromFile( "file" ) == false )
        {
			// fall back to the xml bundled with the classes
            try
            {
                URL furl = getClass().getResource( PlayerRegistersPath );
                
                if( furl != null )
                    LoadValuesFromFile( URLDecoder.decode( furl.getPath() ) );
            }
            catch( Exception e )
            {
            }
            
        }
    }
    
    protected boolean LoadValuesFromFile( String file_path )
    {
        boolean b = false;
        
        if( file_path != null )
        {
            File file = new File( file_path );
            if( file.exists() && file.canRead() )
            {
                try
                {
                    InputSource is = new InputSource( new FileInputStream(file) );
                    ReflectiveXmlHandler.load( is, this );
                }
                catch( Exception e )
                {
                    return b;
                }
                
                // Each loaded entry with a Number from 0 to 31 overwrites that register; null
                // entries and out-of-range numbers are skipped, and an unparsable value is stored
                // as -1.
                if( PSR != null )
                {
                    for( int i=0; i < PSR.length; i++ )
                    {
                        if( PSR[ i ] != null && PSR[ i ].Number >= 0 )
                        {
                            if( PSR[ i ].Number < mPSRs.length )
                                mPSRs[ PSR[ i ].Number ] = PSR[ i ].getValue();
                        }
                    }
                }
                
                b = true;
            }
        }
        
        return b;
    }
    
    ////
    //// IOC Interface Methods and Stuff
    ////
    
    public long getGPR( int _i ) throws IllegalArgumentException 
    {
        Integer i = new Integer( _i );
        if( mPcRegistryMap.containsKey( i ) )
            return ((Long) mPcRegistryMap.get( i )).longValue() & 0xFFFFFFFFL;
        return 0;
    }
    
    public void setGPR( int _i, int _v ) throws IllegalArgumentException
    {
        Integer i = new Integer( _i );
        Long v = new Long( _v ); 
        mPcRegistryMap.put( i, v );
    }
    
    public int getPSR( int index )  throws IllegalArgumentException
    {
        if( (index >= 0) && (index < mPSRs.length) )
            return mPSRs[index];
        else
            throw new IllegalArgumentException();
    }
    
    /**
     * Only indices 0 to 31 are accepted; any other index throws IllegalArgumentException and
     * leaves the registers unchanged.
     */
    public void setPSR( int index, int value )  throws IllegalArgumentException
    {
        if( (index >= 0) && (index < mPSRs.length) )
        	mPSRs[index] = value;
        else
            throw new IllegalArgumentException();
    }
}
