/*
 * Lazily created singleton that caches fonts made by the DVB FontFactory. It keeps two parallel
 * lists, where names at index i holds the name requested for the font at index i of fonts. getFont
 * searches linearly, and on a miss it loads the font and appends it to both lists; destroy empties
 * both lists.
 */
package unnamed;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import org.dvb.ui.FontFactory;
import org.dvb.ui.FontFormatException;
import org.dvb.ui.FontNotAvailableException;

/**
 * Singleton
 * 
 */
public class FontCache
{
    private ArrayList fonts = new ArrayList();
    
    private ArrayList names = new ArrayList();
    
    private static FontCache instance;
    
    private FontCache()
    {
    }
    
    public static FontCache getInstance()
    {
        if (instance == null)
        {
            instance = new FontCache();
        }
        return instance;
    }
    
    public Font getFont(String name, int style, int size)
    {
        int len = this.fonts.size();
        for (int i=0;i<len;i++) {
            Font font = (Font)this.fonts.get(i);
            // A hit needs the same requested name, style and size. The name compared is the one
            // asked for, not the font's own, so a fallback font is found again under the name that
            // failed.
            if (name.equals(this.names.get(i)) && font.getStyle() == style && font.getSize() == size)
            {
                return font;
            }
        }

        // we cant get this exact font, create it and cache it
        Font newFont = this.loadFont(name, style, size);
       
        if (newFont!=null)
        {
          fonts.add(newFont);
          names.add(name);
        }

        return newFont;
    }

    private Font loadFont(String name, int style, int size)
    {
        Font font = null;
        try
        {
            FontFactory fontFactory = new FontFactory();
            font = fontFactory.createFont(name,style,size);
        } catch (FontNotAvailableException e)
        {
            e.printStackTrace();
        } catch (FontFormatException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any failure falls back to the default font name with the requested style and size, and
        // getFont then caches that fallback under the original name.
        if (font==null)
        {
            font = new Font(AppConfig.DEFAULT_FONT_NAME,style,size);
        }
        return font;
        
    }

    public void destroy()
    {
        if(this.fonts!=null)
            fonts.clear();
        // After destroy the singleton still exists and fills up again on the next getFont.
        names.clear();
        
    }
}
