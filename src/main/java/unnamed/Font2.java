/*
 * Bitmap font built from sprite pages and a string of characters: each character's position in
 * that string indexes its glyph, its advance and its row of the kerning table. The constructor
 * creates the glyphs, then reads a metrics resource (widths, offsets and a kerning switch) and, if
 * kerning is still enabled, a kerning matrix, both from files under the resources path. Parsed
 * metrics and kerning tables go into a static cache keyed by resource path, so fonts naming the
 * same resource reuse one copy. Layout calls getGlyph, getKerning and getAdvance; space and
 * newline get their own box glyphs, and per-character overrides are checked before the regular
 * glyphs.
 */
package unnamed;

import java.io.File;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Font2
{

    public int lineSpacing = 0;

    public boolean visible = false;
    protected int size;
    /**
     * Space and newline have their own GlyphBox instances, kept apart from the glyphs array, so
     * getGlyph answers them even when chars lacks them.
     */
    private Glyph spaceGlyph = null;
    private Glyph newlineGlyph = null;
    private Glyph glyphs[];
    public ImageSprite pages[] = null;
    public String fontName = "";
    public Image image;
    private String chars;
    /**
     * Row index is the first character's position in chars and column index the second's. Rows
     * whose values were all zero are stored as null.
     */
    private byte kerningTable[][];
    /**
     * Added to every table lookup, and returned alone when kerning is disabled or a pair falls
     * outside its row.
     */
    private byte baseKerning;
    /**
     * Shared by all fonts and keyed by path alone. It holds advance lists from loadAdvances next
     * to kerning arrays from loadKerning, so a given path must serve one kind only, since each
     * loader casts what it finds.
     */
    private static HashMap metricsCache = new HashMap();
    /**
     * Keeps the kerning switch read with each metrics resource, so a cache hit restores it without
     * rereading the file.
     */
    private static HashMap kerningFlags = new HashMap();
    private ArrayList advances;

    /**
     * Held as bytes, so glyph dimensions must stay within 0..127 to pass through the casts in the
     * constructor unchanged.
     */
    private byte maxHeight = 0;
    private byte maxWidth = 0;
    private boolean fixedWidth = false;

    // fonts that depend on this font
    private ArrayList dependents = new ArrayList();

    // may be switched off by the metrics resource
    private boolean kerningEnabled = true;

    public int getMaxHeight()
    {
	return maxHeight;
    }

    public int getMaxWidth()
    {
	return maxWidth;
    }

    public void addDependent(Font2 font2)
    {
	// Duplicates, compared with equals, are not added again.
	if(!dependents.contains(font2))
	    dependents.add(font2);
    }

    public ArrayList getDependents()
    {
	return this.dependents;
    }

    public Font2(ImageSprite pages[], int sze, int lineS, String fontName,
		 String chars, String kernRes, String metricsRes,
		 int baseKerning)
    {
	this.size = sze;
	this.pages = pages;

	// Narrowed to a byte, so values outside -128..127 wrap.
	this.baseKerning = (byte) baseKerning;

	this.chars = chars;
	// One glyph per character of chars, in the same order, so chars.indexOf gives the glyph index.
	this.glyphs = new Glyph[this.chars.length()];

	for(int i = 0; i < this.glyphs.length; i++)
	{
	    this.glyphs[i] = new Glyph((char) this.chars.charAt(i),this);

	    int h = this.glyphs[i].getHeight();
	    int w = this.glyphs[i].getWidth();

	    // Tracks the largest height and width over all glyphs.
	    maxHeight = (byte) Math.max(h,maxHeight);
	    maxWidth = (byte) Math.max(w,maxWidth);

	}

	this.spaceGlyph = new GlyphBox((char) ' ',this);
	this.newlineGlyph = new GlyphBox((char) '\n',this);

	this.fontName = fontName;
	this.lineSpacing = lineS;
      
      // Must run before the kerning check below, because reading the metrics can switch
      // kerningEnabled off.
      this.advances = loadAdvances(metricsRes);

	// When kerning is disabled, kerningTable stays null and getKerning returns baseKerning for
	// every pair.
	if (this.kerningEnabled)
	{
	    Logger.logLevel("About to process kerning pairs for font: "+fontName,
		50);
	    this.kerningTable = loadKerning(kernRes);
	    Logger.logLevel("Done processing kerning pairs for font: "+fontName,
		50);
	}
    }

    private ArrayList loadAdvances(String loc)
    {
      // A null name means no metrics, and getAdvance then returns null for every character.
      if (loc==null) return null;
      if (metricsCache.containsKey(loc))
      {
        // On a cache hit the switch comes from kerningFlags; without an entry the field keeps its
        // current value.
        if (kerningFlags.containsKey(loc))
          this.kerningEnabled = ((Boolean) kerningFlags.get(loc)).booleanValue();
        return (ArrayList)metricsCache.get(loc);
      }

      try
      {
        String file = AppConfig.RESOURCES_PATH + loc;

        ArrayList lines = readLines(new File(file));

        // The file must hold exactly three lines: widths, offsets and a kerning flag. Any other
        // line count yields no metrics.
        if (lines==null || lines.size() != 3) return null;

        String strwidths = (String) lines.get(0);
        String stroffsets = (String) lines.get(1);
        String kern = (String) lines.get(2);

        // Tokens are split on commas and spaces, so "5, 6,7" gives 5, 6 and 7.
        String widths[] = splitList(strwidths, ", ");
        String offsets[] = splitList(stroffsets, ", ");

        // The two lists must pair up one to one; entry i becomes the advance for chars[i].
        if (widths.length != offsets.length) return null;

        ArrayList retVal = new ArrayList();
        for (int i = 0; i < widths.length; i++)
        {
          retVal.add(new GlyphAdvance(Integer.parseInt(widths[i]),Integer.parseInt(offsets[i])));
        }
        
        // Only the value 1 leaves kerning on. Any other number turns it off, and text that is not
        // a number throws into the catch below.
        this.kerningEnabled = (Integer.parseInt(kern)==1);

        metricsCache.put(loc,retVal);
        kerningFlags.put(loc, Boolean.valueOf(this.kerningEnabled));

        return retVal;
      }
      catch (Exception e)
      {
        // A read or parse failure returns null and caches nothing, so a later font using the same
        // name reads the file again.
        e.printStackTrace();
        return null;
      }
    }

    public int getSize()
    {
	return size;
    }

    public int charIndex(char what)
    {
	int idx = this.chars.indexOf(what);

	if(idx == -1)
	{
	    String c = new String(new char[]
	    {
		what
	    });
	    char[] achar = c.toCharArray();
	    idx = this.chars.indexOf(achar[0]);

	    // When the character is absent, the method logs at level 100 and returns -1.
	    if(idx == -1)
	    {
		Logger.logToConsole(new StringBuffer("Character ").append(what).append(" not found in font ").append(this.fontName).toString(),100);
	    }
	}
	return idx;
    }

    private byte[][] loadKerning(String loc)
    {
	try
	{
	    // Returns the cached table for this path without reading the file again.
	    if (metricsCache.containsKey(loc)) return (byte[][])metricsCache.get(loc);

	    String file = AppConfig.RESOURCES_PATH + loc;

	    ArrayList lines = this.readLines(new File(file));

	    // A missing or unreadable file gives zero rows, which produces an empty table that is
	    // still cached.
	    int lineCount = lines == null ? 0 : lines.size();

	    byte retVal[][] = new byte[lineCount][];

	    for(int i = 0; i < lineCount; i++)
	    {
		String data = (String) lines.get(i);
		// Each line is one row, holding the adjustments for chars[i] followed by each character in
		// column order.
		String[] rawkerning = splitList(data, ", ");
		retVal[i] = new byte[rawkerning.length];
		boolean filled = true;
		for(int j = 0; j < rawkerning.length; j++)
		{
		    byte _byte = (byte) Byte.parseByte(rawkerning[j]);
		    // filled stays true only while every value read in the row is zero.
		    filled = (_byte != 0) ? false : filled;
		    retVal[i][j] = _byte;
		}
		// getKerning treats a null row like a short one and returns baseKerning alone.
		if(filled)
		{
		    // kill the empty array(s)
		    retVal[i] = null;
		}

		data = null;
		rawkerning = null;
		if (AppConfig.LOG_MEMORY_STATS) {
		    // Memory statistics are logged once, after the last row.
		    if (i==(lineCount-1)) {
			String mb = Utils.memoryStatsMb();
			Logger.logLevel(mb+" (loaded: "+fontName+")", 100);
		    }
		}
	    }
		metricsCache.put(loc,retVal);
	    // Asks for a collection once the per-row strings are no longer referenced.
	    System.gc();

	    return retVal;
	}
	catch(Exception e)
	{
            e.printStackTrace();
	    Logger.logLevel("Exception in Font.getKerning(): "+e.getMessage(),100);
	}
	return null;
    }

    private ArrayList readLines(File file)
    {
      try
      {
        // Returns null for a missing file or any read error; an empty file gives an empty list.
        if (!file.exists()) return null;
      
        FileReader fReader = new FileReader(file);
        BufferedReader bufReader = new BufferedReader(fReader);
        ArrayList temp = new ArrayList();
        int lineCount = 0;
        while(true)
        {
          // Reads to end of file, keeping the lines in order without their line terminators.
          String line = bufReader.readLine();
          boolean EOF = line == null ? true : false;
          if(!EOF)
          {
            lineCount++;
            temp.add(line);
          }
          else
              break;

        }
        bufReader.close();
        return temp;
      }
      catch (Exception err)
      {
        return null;
      }
    }
    /**
     * The single entry pairs ',' with character value 0, which getSeparatorSpacing returns as the
     * spacing.
     */
    private static char separators[][] =
    {
	  {
	    ',', '\0'
	  }
    };

    private String[] splitList(String item, String token1)
    {

	// Splits on commas and spaces and collapses runs of them, so "1,, 2" gives two tokens.
	StringTokenizer stk = new StringTokenizer(item, ", ");
	String[] myArray = new String[stk.countTokens()];
	int count = 0;
	while(stk.hasMoreTokens())
	{
	    myArray[count] = stk.nextToken();
	    count++;

	}

	return myArray;
    }

    public int getKerning(char first, char last)
    {
      // With kerning disabled, every pair gets baseKerning, even characters the font lacks.
      if (!this.kerningEnabled) return (int) this.baseKerning;
      if (this.kerningTable==null) return 0;
	int firstIdx = this.chars.indexOf(first);
	int lastIdx = this.chars.indexOf(last);
	
	if(firstIdx != -1 && lastIdx != -1)
	{
          // A null row or a column past the row's end means no pair adjustment. With baseKerning
          // -1 and a table value of 2, the result is 1.
          if (firstIdx < this.kerningTable.length && this.kerningTable[firstIdx]!=null && this.kerningTable[firstIdx].length > lastIdx)
          {
            return (int) this.kerningTable[firstIdx][lastIdx]+(int)this.baseKerning;
          }
          else {
            return (int) this.baseKerning;
          }
        }
        else
        {
          // A pair involving a character outside chars gets no kerning at all, not even
          // baseKerning.
          return 0;
        }

    }

    public static int getSeparatorSpacing(char val)
    {
	for(int i = 0; i < separators.length; i++)
	{
	    // The first element is matched and the second is the spacing code; a code of 32769 would
	    // give -(32769 & 0x7FFF) = -1.
	    if(separators[i][0] == val)
	    {
		// values with the high bit set encode negative spacings
		return ((int) separators[i][1] < 32768) ? (int) separators[i][1]
		    : -1 * (separators[i][1] & 0x7FFF);
	    }
	}
	// Characters not in the table have zero spacing.
	return 0;
    }

    public Glyph getGlyph(char which)
    {
	if(which == ' ')
	{
	    return spaceGlyph;
	}
	if (which=='\n')
	{
	    return newlineGlyph;
	}
        
        // Overrides set through setGlyph take precedence over the glyphs built from chars.
        if (glyphOverrides!=null && glyphOverrides.containsKey(new Character(which))) {
          return (Glyph) glyphOverrides.get(new Character(which));
        }
        else {
          // The index comes from charIndex, which yields -1 for a character outside chars.
          return glyphs[charIndex(which)];
        }
    }
    
    public void setGlyph(char which, int gx, int gy)
    {
      if (glyphOverrides==null)
        glyphOverrides = new HashMap();
      
      // The override is a GlyphBox with the given coordinates, and it replaces any earlier
      // override for the same character.
      GlyphBox temp = new GlyphBox(which, this, gx, gy);
      
      glyphOverrides.put(new Character(which),temp);
    }
    
    public void setFixedWidth(boolean val)
    {
      this.fixedWidth = val;
    }
    public boolean isFixedWidth()
    {
      return this.fixedWidth;
    }

    public GlyphAdvance getAdvance(char which)
    {
      // Returns null when no metrics were loaded or the character is outside chars; otherwise it
      // returns the entry at the character's index.
      if (advances==null) return null;
      int idx = this.chars.indexOf(which);
      if (idx==-1) return null;
      return (GlyphAdvance) advances.get(idx);
    }
    
    private HashMap glyphOverrides;
    
    public void dispose(){
	// Releases the pages and glyphs and drops this font's references, so the font cannot be used
	// afterwards. An exception stops the remaining steps and is only printed.
	try{
	    if(pages != null){
	        int ctr = 0;
	        for(ctr=0; ctr < pages.length; ctr++){
	            ImageSprite page = pages[ctr];
	            if(page != null){
	                page.dispose();
	                page = null;
                }
            }
	    }
	    pages = null;
	    image = null;
        if (advances!=null) {
          advances.clear();
          advances = null;
        }
	    if(glyphs != null){
	        int i = 0;
	        for(i=0; i < glyphs.length; i++){
	            Glyph glyph = glyphs[i];
	            if(glyph != null){
	        		glyph.dispose();
	        		glyph = null;
        		}
	        }
	    }
	    glyphs = null;
	    kerningTable = null;
	    if(metricsCache != null){
	        Collection collection = metricsCache.values();
	        Iterator iterator = collection.iterator();
	        while(iterator.hasNext()){
	            Object next = iterator.next();
	            next = null;
            }
	        // The cache is static, so this clears cached metrics and kerning for every font; later
	        // constructions read their files again.
	        metricsCache.clear();
	    }
	    dependents = null;
	    if(glyphOverrides != null){
	        glyphOverrides.clear();
	    }
	    glyphOverrides = null;
	    Glyph space = spaceGlyph;
	    if(space != null){
	        space.dispose();
	        space = null;
	    }
	    Glyph newline = newlineGlyph;
	    if(newline != null){
	        newline.dispose();
	        newline = null;
	    }
	}catch (Exception e){
	    e.printStackTrace();
	}
    }

}
