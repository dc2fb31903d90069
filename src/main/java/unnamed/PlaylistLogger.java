/*
 * Draws a debug overlay of playback state onto the shared screen Graphics. A minimum-priority
 * thread calls logAll every 500 ms. Each line is drawn by printLine, which paints a black band,
 * draws the text inside a temporary clip and records the text in lines. start runs the thread and
 * registers for notifications; receive keeps markNumber up to date, and the title line shows it.
 * Playlist names are found by scanning plMap, and the last result is cached.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.bluray.media.PlaybackMarkEvent;

public class PlaylistLogger implements Runnable, EventReceiver
{
	static final int LINE_0 = 0;
	static final int LINE_1 = 1;
	static final int LINE_2 = 2;
	static final int LINE_3 = 3;
	static final int LINE_4 = 4;
	static final int LINE_5 = 5;
	static final int LINE_6 = 6;
	static final int LINE_7 = 7;
		
	public static Graphics graphics;
	/**
	 * With these values lineHeight is 30 and the clip width is 1400 + 632 = 2032. The derived
	 * fields are computed once per instance from the static origin and width.
	 */
	int fontSize = 20;
	int lineCount=8;
	int lineGap=10;
	public static int originX = 1400;
	public static int originY = 0;
	public static int panelWidth=632;
	int lineHeight = fontSize+lineGap;
	int clipWidth = originX+panelWidth;
	/**
	 * Starts at 0 + 8 * 30 + 50 = 290; printLine recomputes it from the number of recorded lines.
	 */
	int clipHeight = originY+lineCount*lineHeight+50;
	
	Thread loggerThread;
	/**
	 * Line text by index; printLine grows this list.
	 */
	ArrayList lines = new ArrayList();
	/**
	 * Written from notification callbacks and read by the logger thread in logTitle.
	 */
	private int markNumber=0;
	private Color textColor = Color.white;
	/**
	 * Together with cachedPlaylistName this caches the last name lookup; 0 means nothing is
	 * cached.
	 */
	private int currentPlaylistID = 0;
	private String cachedPlaylistName;
	/**
	 * Taken from DiscData on the first name lookup and kept after that.
	 */
	private HashMap plMap;
	private static PlaylistLogger instance = null;
	
	// Event types this logger registers for; only the mark event (2007) is handled
	private int[] listenTypes =
	    {2000, 2001, 2007, 2008, 2009, 2015, 2016, 2017, 2019, 2018, 9989, 9988};
	
	/**
	 * The static graphics is reused if already set, otherwise it is taken from Screen. The thread
	 * is created here but only runs once start is called.
	 */
	private PlaylistLogger()
	{
		if (graphics == null)
		{
			graphics = Screen.screenGraphics;
		}
		
		loggerThread = new Thread(this);
		loggerThread.setName("PlayerLogger");
		loggerThread.setPriority(Thread.MIN_PRIORITY);
	}
	
	public static PlaylistLogger getInstance()
	{
	  if(instance==null){
	    instance = new PlaylistLogger();
	  }
		return instance;
	}
	
	public void start()
	{
	  loggerThread.start();
	  NotificationCenter.getInstance().register(this);
	}


	public void printLine(String text,int line)
	{
		graphics.setFont(new Font(
	      graphics.getFont().getName(), 
	      Font.BOLD, fontSize));
	  
		fillLineBackground(line);
 	
		graphics.setColor(textColor);
		Shape oldClip = graphics.getClip();
    
		clipHeight = originY+lines.size()*lineHeight+50;
		graphics.setClip(originX,originY,clipWidth,clipHeight);
		graphics.drawString(" "+text,originX,originY+(line+1)*lineHeight);
		Toolkit.getDefaultToolkit().sync();
		graphics.setClip(oldClip);
		
		// A line index may be at most lines.size(). logAll prints indexes in increasing order, so
		// on the first pass each new index is appended at the end.
		if(lines.size() > line)
			lines.set(line, text);
		else
			lines.add(line, text);
	}

	private void fillLineBackground(int line)
	{
	  graphics.setColor(Color.black);
		
		// The last line gets the extra gap below it cleared as well
		if(line==lineCount-1){
			graphics.fillRect(originX,originY+line*lineHeight,
		                      panelWidth,lineHeight+lineGap);
		}else{
			graphics.fillRect(originX,originY+line*lineHeight,
		                      panelWidth,lineHeight);
		}
	}
	
	public void clearLines(Object root, Object scene)
	{
		// Clears lineCount * fontSize = 160 pixels in height, which does not include the line
		// gaps.
		graphics.clearRect(originX,originY,panelWidth, lineCount*fontSize);
	}
	
	protected void logPlaylist()
	{
		int id = MoviePlayer.getInstance().getPlaylist();
		
		printLine("Playlist ID: " + id + " Name: " + getPlaylistName(id),LINE_0);
	}
	
	protected void logFirmware()
	{
		printLine("Firmware - "+ 
			      " Menu: " + PlayerRegisters.getInstance().getPlayerMenuLanguage(true) + 
				  "  Aud: " + PlayerRegisters.getInstance().getPlayerAudioLanguage(true) +
				  "  Sub: " + PlayerRegisters.getInstance().getSubtitleLanguage(true) + 
				  "  Region: " + PlayerRegisters.getInstance().getPsrTwenty(),LINE_6);
	}
	
	protected void logTitle()
	{
		// The media time is divided by 10^9 and cut to whole seconds, so getMediaTime is read as
		// nanoseconds.
		printLine(PlaybackStateMachine.getInstance().getCurrentState().getStateName() + ": " + 
			      "Title " + PlayerRegisters.getInstance().getPsrFour() + 
			      " Time: " +  
			      (int)(MoviePlayer.getInstance().getMediaTime()/1000000000L) + 
			      " Mark: " + markNumber +
			      " Rate: " + MoviePlayer.getInstance().getRate() + "x", LINE_1);
	}
	
	protected void logAudioName()
	{
		String name = "";
		
		// The name stays empty when there is no current state or no current audio stream.
		if (PlaybackStateMachine.getInstance().getCurrentState() != null && PlaybackState2.getCurrentAudioStream(PlaybackStateMachine.getInstance().getCurrentState()) != null)
			name = PlaybackState2.getCurrentAudioStream(PlaybackStateMachine.getInstance().getCurrentState()).name;
		
		printLine("Audio Name: " + name,LINE_2);
	}
	
	protected void logAudioDetails()
	{
	  AudioStream as = PlaybackState2.getCurrentAudioStream(PlaybackStateMachine.getInstance().getCurrentState());
		String name = "";
		
		if (as != null)
		{
			name = ", Type: " + as.streamType + 
				   " , Lang: " + as.language + 
		           " , Codec: " + as.audioCodecType +
		           " , Reg: " + as.streamLanguageRegion;
		
			if (as.commentaryType != null)
				name = name + ", Comm: " + as.commentaryType;
			
			// The ID is put in front only after the detail fields have been joined.
			name = "ID: " + as.number + name;

			printLine(name,LINE_3);
		}
		else
		{
			// Without stream metadata, only the raw audio number from the player is shown.
			printLine("ID: " + MoviePlayer.getInstance().getAudio(),LINE_3);
		}
	}
	
	protected void logSubtitleName()
	{
		String name = "";
		if (PlaybackStateMachine.getInstance().getCurrentState() != null && PlaybackState2.getCurrentSubtitleStream(PlaybackStateMachine.getInstance().getCurrentState()) != null)
			name = PlaybackState2.getCurrentSubtitleStream(PlaybackStateMachine.getInstance().getCurrentState()).name;
		
		String onOff = "";
		if (PlayerRegisters.getInstance().isSubtitleDisplayed())
			onOff = "ON";
		else
			onOff = "OFF";
    
		printLine("Subtitle Name: " + name + " and " + onOff,LINE_4);
	}
	
	protected void logSubtitleDetails()
	{
	  PlaybackState2 ps = PlaybackStateMachine.getInstance().getCurrentState();
		SubtitleStream pss = null;
		// The subtitle stream is looked up only when a current state exists.
		if(ps!=null){
		  pss = PlaybackState2.getCurrentSubtitleStream(PlaybackStateMachine.getInstance().getCurrentState());
		}
		String name = "";
		
		if (pss != null)
		{
			name = "ID: " + pss.number + 
				   	" lang: " + pss.language + 
					", Region: " + pss.streamLanguageRegion + 
					", Type: " + pss.streamType + 
					", Set: " + pss.subtitleStreamSetting;
			if (pss.commentaryType != null)
			  name = name + " Comm: " + pss.commentaryType;
			
			printLine(name,LINE_5);
		}
		else
		{
			// Without stream metadata, the raw register value and the state machine's language are
			// shown.
			printLine("ID: " + PlayerRegisters.getInstance().getSubtitleStream() + ", Lang: " + PlaybackStateMachine.getInstance().getSubtitleLanguage(),LINE_5);
		}
	}
	
	protected void logRate()
	{
		printLine("Rate: " + MoviePlayer.getInstance().getRate() + "x",LINE_7);
	}
	
	protected void logHelp()
	{
		String line0 = "Nav: "+'\u25BC'+'\u25B2'+'\u25C4'+'\u25BA'+"     Play/Pause: P     Chapter Forward: N     Skip Playlist: ,";
		String line1 = "FFW: PgUp     RW: PgDown        Top Menu: T            Popup Menu: O";
		String line2 = "Toggle Audio: A     Toggle Subtitles: S        Toggle Sub Flag: X";
		String line3 = "Red: L     Green: I        Yellow: K     Blue: J";

		printLine(line0,LINE_7);
		printLine(line1,8);
		printLine(line2,9);
		printLine(line3,10);
	}
	
	private void logImageCache(){
	  try{
	    LinkedList list = new LinkedList(ImageManager.getImageSources().entrySet());
	    Iterator i = list.iterator();
	    int cnt = 11;
	    
	    printLine(ImageManager.getImageSources().size()+" images "+((double)ImageManager.getTotalMemoryBytes()/(double)(1024*1024))+" MB",cnt);
	    int j = 1;
	    while(i.hasNext()){
	      cnt++;
	      Map.Entry me = (Map.Entry)i.next();
	      Image img = (Image)me.getKey();
	      String s = (String)me.getValue();
	      printLine(j+" "+img.getWidth(null)+"x"+img.getHeight(null)+":"+s,cnt);
	      j++;
	    }
	  }catch(Exception e){
	    e.printStackTrace();
	  }
	}
	
	/**
	 * Does nothing while there is no current state. The call order keeps line indexes increasing,
	 * as printLine requires.
	 */
	protected void logAll()
	{
		if (PlaybackStateMachine.getInstance().getCurrentState() != null)
		{
			logPlaylist();
			logTitle();
			logAudioName();
			logAudioDetails();
			logSubtitleName();
			logSubtitleDetails();
			logFirmware();
			logHelp();
			logImageCache();
		}
	}
	
	/**
	 * Loops until the thread is interrupted; the interruption is printed and the thread ends.
	 */
	public void run()
	{
		try
		{
			while (true)
			{
				logAll();
				Thread.sleep(500);
			}
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Has the same effect as the MARK_REACHED case in receive.
	 */
	public void playbackListener_onMarkReached(Object fromScene, Object event)
    {
		markNumber = ((PlaybackMarkEvent)event).getMark();
    }
	
	public int[] listeningOn()
	 {
	       return listenTypes;
	 }
	                                                   
	 /**
	  * Returns true for every event; only MARK_REACHED changes state.
	  */
	 public boolean receive(int event, Object data)
	 {
	   switch (event)
	   {
	   case MediaEventHandler.MARK_REACHED:
	     markNumber = ((PlaybackMarkEvent)data).getMark();
	     break;
	   }
	   return true;
	 }

	/**
	 * Returns the cached name when the id matches. Otherwise it scans every plMap entry for a
	 * playlist with that id. On a miss it resets the cache to 0 and "" and returns "".
	 */
	public String getPlaylistName(int id){

	  if (currentPlaylistID == id)
	    return cachedPlaylistName;
		
		String name = null;
		
		if(plMap == null){
		  plMap = DiscData.objFromBin.plMap;
		}
		
		Set set = plMap.entrySet();
		Iterator i = set.iterator();
		PlayList pl;
		while (i.hasNext()){
			Map.Entry me = (Map.Entry)i.next();
			name = (String)me.getKey();
			pl = (PlayList)me.getValue();
			if (pl.id==id){
				currentPlaylistID = id;
				cachedPlaylistName = pl.name;
				return pl.name;
			}
		}
		currentPlaylistID = 0;
		cachedPlaylistName = "";
		return "";
	}

}
