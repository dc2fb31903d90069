/*
 * Reports playback and menu events for automated testing as text records over one local socket,
 * and replays the key codes the peer sends back. Each log method returns at once unless
 * AppConfig.automationLoggingEnabled is set. Otherwise it builds a semicolon-separated record from
 * the player state or the focused widget and passes it to sendLog. register and sendLog share the
 * socket and both streams and open each one only while it is still null, so whichever runs first
 * makes the connection. After every record, sendLog expects the peer to answer with an int array
 * and then a boolean.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.util.Hashtable;

public class AutomationLogger {
	
	/**
	 * Sequence number put in front of each record; sendLog increments it after use, so the first
	 * record goes out as "0->...".
	 */
	static int logCounter = 0;
    public static Socket socket = null;
	public static DataOutputStream outStream = null;
	public static ObjectInputStream inStream = null;
	static int spareCounter =0;
	
	/**
	 * Connects if needed and reads one serialized Hashtable from the peer. Any failure, including
	 * an object that is not a Hashtable, returns null instead of throwing.
	 */
	public static Hashtable register(){
		System.out.println("Inside Register Function");
		try{
			if(socket == null){
				socket=new Socket("localhost",4444);
			}
			if(outStream == null){
				outStream = new DataOutputStream(socket.getOutputStream());
			}
			// Creating an ObjectInputStream reads the stream header, so this blocks until the peer
			// has written one.
			if(inStream == null){
				inStream = new ObjectInputStream (socket.getInputStream());
			}
			Hashtable table = (Hashtable)inStream.readObject();
			System.out.println("Inside Register Function Done");
			if(table != null){
				return table;
			} 
		}catch(Exception e){
			return null;
		}	
		return null;
	}
	
	public static void sendLog(String logData){
		try{
			System.out.println("Automation Log " +logCounter + " -> " + logData);
			if(socket == null){
				socket=new Socket("localhost",4444);
			}
			if(outStream == null){
				outStream = new DataOutputStream(socket.getOutputStream());
			}
			if(inStream == null){
				inStream = new ObjectInputStream (socket.getInputStream());
			}
			System.out.println("Writing");
			// Post-increment: the record carries the current value, so a counter of 5 sends
			// "5->..." and the next call uses 6.
			outStream.writeUTF( logCounter+++"->"+logData);
			outStream.flush();
			System.out.println("Reading");
			// The reply is read right after each write, so the call blocks until the peer answers.
			// Each code is replayed as a press and then a release on the presentation manager.
			int[] recievedArray=(int[])inStream.readObject();
			if(recievedArray != null){
				System.out.println("Play recieve data");
				for(int i=0;i<recievedArray.length;i++){
					int keyCode = recievedArray[i];
					PresentationManager.getInstance().keyPressed(new KeyEvent(Screen.getContainer(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),0, keyCode, (char) keyCode));
					PresentationManager.getInstance().keyReleased(new KeyEvent(Screen.getContainer(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(),0, keyCode, (char) keyCode));

				}
				
			}
			// A true flag closes the connection and ends the whole process.
			boolean quit = inStream.readBoolean();
			if(quit){
				inStream.close();
				outStream.close();
				socket.close();
				System.exit(0);
	
			}
		}catch(Exception e){
			// Errors are only printed, and the caller never sees them.
			System.out.println("Error in logging = " +e.toString());
		}	
	}
	
	public static void logPlaylistStart(PlaylistInfo curLoadedPlaylist) {
		if(!AppConfig.automationLoggingEnabled) return;
		if(curLoadedPlaylist != null) {			
			int audioStreamNumber = -1;
			int subtitleStreamNumber = -1;
			boolean stereoEffect = false;
			
			audioStreamNumber = MoviePlayer.getInstance().getAudio();
			subtitleStreamNumber = MoviePlayer.getInstance().getSubtitle();
			stereoEffect = MoviePlayer.getInstance().getSubtitleFlag();
			
			// If the playlist has no audio streams, the number is forced to -1 whatever the player
			// reports; subtitles are handled the same way below.
			if (curLoadedPlaylist.getAudioStreams().length == 0) {
				audioStreamNumber = -1;
			}
			if (curLoadedPlaylist.getSubtitleStreams().length == 0) {
				subtitleStreamNumber = -1;
			}
			
			sendLog("Start_Playlist: name=" + curLoadedPlaylist.getName() + ";"
				+ "audioNumber=" + audioStreamNumber + ";"
				+ "subtitleNumber=" + subtitleStreamNumber + ";"
				+ "subtitleFlag=" + stereoEffect + ";"
				+ TrackSettingsHelper.describeAudioStream(curLoadedPlaylist, audioStreamNumber) +
					TrackSettingsHelper.describeSubtitleStream(curLoadedPlaylist, subtitleStreamNumber));
		}
	}
	
	public static void logPlaylistEnd(PlaylistInfo curLoadedPlaylist) {
		if(!AppConfig.automationLoggingEnabled) return;
		if(curLoadedPlaylist != null) {
			sendLog("End_Playlist: name=" + curLoadedPlaylist.getName());
		}
	}
	
	public static void logStreamChanged(boolean audio, PlaylistInfo curLoadedPlaylist) {
		if(!AppConfig.automationLoggingEnabled) return;
		PlaybackStateMachine.getInstance().getCurrentState();
		if(curLoadedPlaylist != null) {
			int audioStreamNumber = -1;
			int subtitleStreamNumber = -1;
			boolean stereoEffect = false;
			
			audioStreamNumber = MoviePlayer.getInstance().getAudio();
			subtitleStreamNumber = MoviePlayer.getInstance().getSubtitle();
			stereoEffect = MoviePlayer.getInstance().getSubtitleFlag();
			
			if (curLoadedPlaylist.getAudioStreams().length == 0) {
				audioStreamNumber = -1;
			}
			if (curLoadedPlaylist.getSubtitleStreams().length == 0) {
				subtitleStreamNumber = -1;
			}
			
			// The audio flag only chooses the prefix; both stream numbers are logged either way.
			String description = "Audio_Stream_Changed: ";
			if (!audio) {
				description = "Subtitle_Stream_Changed: ";
			}
			
			sendLog(description + "name=" + curLoadedPlaylist.getName() + ";"
				+ "audioNumber=" + audioStreamNumber + ";"
				+ "subtitleNumber=" + subtitleStreamNumber + ";"
				+ "subtitleFlag=" + stereoEffect + ";"
				+ TrackSettingsHelper.describeAudioStream(curLoadedPlaylist, audioStreamNumber) +
					TrackSettingsHelper.describeSubtitleStream(curLoadedPlaylist, subtitleStreamNumber));
		}
	}
	
	public static void logStreamChangedById(boolean audio, int playlistId) {
		if(!AppConfig.automationLoggingEnabled) return;
		boolean found = false;
		PlaylistInfo playlist = null;
		int discIndex = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
		PlayList[] playlists = DiscData.objFromBin.Disc[discIndex].PlayList;
		// The loop does not stop at a match, so if two entries share the id, the last one's name
		// is looked up.
		for (int i=0; i<playlists.length; i++) {
			if (playlists[i].id == playlistId) {
				found = true;
				playlist = PlaylistFinder.getInstance().findPlaylistInMap(playlists[i].name);
			}
		}
		// Nothing is logged if no entry has the id or if the name is not in the playlist map.
		if (found && playlist != null) {			
			logStreamChanged(audio, playlist);
		}
	}
	
	public static void logMenuOpen(Presentation presentation) {
		if(!AppConfig.automationLoggingEnabled) return;
		Widget selectedButton = presentation.getFocused();
		if(selectedButton != null) {
			// Descends through nested containers to the innermost current child, so the logged id
			// is the leaf widget's. If any level has no current child, nothing is sent.
			while (selectedButton instanceof Container2)
            {
                selectedButton = ((Container2)selectedButton).getCurrentChild();
            }
			if(selectedButton != null) {
				sendLog("Menu_Open: Name=" + presentation.getId() + ";"
						+ "button Selected=" + selectedButton.getId() + ";");
			}
		}
	}
	
	public static void logMenuClose(Presentation presentation) {
		if(!AppConfig.automationLoggingEnabled) return;
		sendLog("Menu_Close: Name=" + presentation.getId() + ";");
	}
	
	public static void logMenuNavigation(Presentation presentation) {
		if(!AppConfig.automationLoggingEnabled) return;
		Widget selectedButton = presentation.getFocused();
        if(selectedButton != null) {
			while (selectedButton instanceof Container2) {
				selectedButton = ((Container2)selectedButton).getCurrentChild();
			}
			if(selectedButton != null) {
				sendLog("Menu_Navigation: Name=" + presentation.getId() + ";"
						+ "button Selected=" + selectedButton.getId() + ";");
			}
		}
	}
	
	public static void logButtonActivated(Presentation presentation) {
		if(!AppConfig.automationLoggingEnabled) return;
		Widget selectedButton = presentation.getFocused();
        if(selectedButton != null) {
			while (selectedButton instanceof Container2)
            {
                selectedButton = ((Container2)selectedButton).getCurrentChild();
            }
			if(selectedButton != null) {
        		sendLog("Button_Activated: Name=" + presentation.getId() + ";"
        				+ "buttonActivated=" + selectedButton.getId() + ";");
			}
        }
	}
	
}
