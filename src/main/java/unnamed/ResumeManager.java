/*
 * Persists playback resume data between sessions and restores it on the next start. restoreResume
 * picks loadResumeUhd or loadResumeStandard by ProjectConfig.IS_UHD; each loader reads a binary
 * resume file and, except in the standard template-3 layout, a per-disc properties file, plus a
 * shared properties file on UHD multi-disc projects. Values go into RegisterAccess2, the
 * PlayerRegisters and PlayerState singletons and many static flags. saveResumeOnce writes the same
 * files at most once per run, so every binary writer and reader pair must keep the same field
 * order and sizes. A failed check during a load goes through closeAndReset, which resets state and
 * deletes the files, and a successful load also deletes them, so saved data is applied at most
 * once.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Every member is static and works on shared static state, so the class acts as a single resume
 * service for the whole program.
 */
public class ResumeManager
{
	/**
	 * Set true at the start of each load attempt. It is cleared when there is no file to read or
	 * when closeAndReset runs, and otherwise stays true after a successful load, so isResuming
	 * reports that resumed state is in effect.
	 */
	private static boolean resumeActive = false;
	
	/**
	 * Both singletons are fetched once, when the class is initialised, and reused by every load,
	 * save and reset below.
	 */
	private static PlayerState playbackState = PlayerState.getInstance();
    private static PlayerRegisters gprStore = PlayerRegisters.getInstance();
    
	/**
	 * Each load replaces these with fresh Properties objects. The apply methods remove keys as
	 * they consume them, so what the getters return afterwards holds only the keys left over
	 * (applyDiscProperties also adds "mediaTime").
	 */
	private static Properties discProperties, sharedProperties;
	
    /**
     * Public and set true by saveResumeOnce before it writes anything; nothing in this class sets
     * it back to false, so later save requests in the same run do nothing.
     */
    public static boolean saveRequested = false;
    
	public static boolean isResuming()
	{
		return resumeActive;
	}
	
	/**
	 * Reads the non-UHD binary layout: in template 3 an 8-byte position followed by a 4-byte title
	 * number, otherwise an 8-byte position followed by the disc properties file. The layout must
	 * match what saveResumeStandard writes.
	 */
	private static void loadResumeStandard()
	{
		// With persistent resume disabled nothing is read and resumeActive keeps its current
		// value.
		if (!ProjectConfig.ENABLE_PERSISTENT_RESUME)
		{
			return;
		}
		
		/*
		* if the current disc is a jump app to the same movie then only
		* the menu language and region are refreshed
		*/
		if (ProjectConfig.JumpingToSameApp && ProjectConfig.SkipMenuResumeLogicOnJumpApp)
		{
			
			//	need to update the language code and region
			ProjectConfig.CURRENT_MENU_LANGUAGE = RegisterAccess2.getReg505();
			// The language name is stored with a leading underscore, the same form
			// applyDiscProperties strips with substring(1) before mapping it back to a code.
			ProjectConfig.currentMenuLanguage = new StringBuffer("_").append(LanguageCodes.codeToName(ProjectConfig.CURRENT_MENU_LANGUAGE)).toString();
			ProjectConfig.currentMenuRegion = LanguageCodes.codeToName(RegisterAccess2.getReg605());
			
			// On this path no file is opened, deleted or checked, and resumeActive is left
			// unchanged.
			return;
		}
		
		// Declared outside the try so every catch block can hand them to closeAndReset; they stay
		// null when the failure happens before the file is opened, and closeAndReset skips null
		// streams.
		FileInputStream fin = null;
		DataInputStream in = null;
		
		try 
		{
			// Set before any I/O, so every failure below is followed by closeAndReset, which
			// clears it again.
			resumeActive = true;
			
			String resumeFilePath = getResumeFilePath();

			File file = new File(resumeFilePath);
			// A missing or zero-length file means there is nothing to resume: the else branch only
			// clears resumeActive and deletes nothing.
			if (file != null && file.exists() && file.length() > 0)
			{
				fin = new FileInputStream(file);
				in = new DataInputStream(fin);		
				if (ProjectConfig.TEMPLATE_TYPE == 3)
				{
					// Template 3 layout: an 8-byte position and then a 4-byte title number, in the
					// order saveResumeStandard writes them.
					long currentFeaturePosition = in.readLong();
					// The upper bound is Long.MAX_VALUE, so this only rejects negative positions.
					if (isLongOutOfRange(currentFeaturePosition, Long.MAX_VALUE))
					{
						closeAndReset(fin, in);
						return;
					}
					
					playbackState.setResumeTime(currentFeaturePosition);
					// The same position goes into both long registers; saveResumeStandard later
					// writes getLong518 or getLong556 depending on the play-all branch, so both
					// need the restored value.
					RegisterAccess2.setLong518(currentFeaturePosition);
					RegisterAccess2.setLong556(currentFeaturePosition);
					int currentTitleNumber = in.readInt();
					// The accepted range is 0..99999, but the byte casts below keep only the low 8
					// bits; for example 300 (0x12C) is stored as 44 (0x2C).
					if (isIntOutOfRange(currentTitleNumber, 99999))
					{
						closeAndReset(fin, in);
						return;
					}
					
					RegisterAccess2.setReg808((byte)currentTitleNumber);
					RegisterAccess2.setReg815((byte)currentTitleNumber);
				}
				else
				{
					long currentFeaturePosition = in.readLong();
					
					// On a VAM disc where a game exit was requested, the stored position is
					// replaced by 0 before it is checked and applied.
					if (ProjectConfig.IS_VAM_DISC && ResumeController.getInstance().isGameExitRequested())
					{
						currentFeaturePosition = 0L;
					}
					if (isLongOutOfRange(currentFeaturePosition, Long.MAX_VALUE))
					{
						closeAndReset(fin, in);
						return;
					}
					
					playbackState.setResumeTime(currentFeaturePosition);
					RegisterAccess2.setLong518(currentFeaturePosition);
					
					// Passes the game-exit flag so that applyStateProperties restores the extra
					// menu and stream settings only when it is true.
					loadDiscPropertiesFor(ResumeController.getInstance().isGameExitRequested());
				}				
				
				// The streams are closed before deleteResumeFiles, so the files are no longer held
				// open when they are removed.
				if (fin != null)
				{
					fin.close();
				}
				
				if (in != null)
				{
					in.close();
				}
				
				// Deleting after a successful load means the same data is not applied again; the
				// next save writes new files.
				deleteResumeFiles();
			}
			else
			{
				resumeActive = false;
			}
			
		} 
		catch (InvalidFileNameException e)
		{
			// Each failure path logs, then calls closeAndReset, so a file that cannot be read or a
			// path that cannot be resolved leaves no resume data behind.
			Logger.logLevel(">>>>> load resume bd info illegal file name exception",50);
			closeAndReset(fin, in);
			e.printStackTrace();
		} 
		catch (DeviceNotReadyException e)
		{
			Logger.logLevel(">>>>> load resume bd info device not ready exception",50);
			closeAndReset(fin, in);
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			Logger.logLevel(">>>>> load resume bd info IOException",50);
			closeAndReset(fin, in);
			e.printStackTrace();
		} 
		catch (Exception e) 
		{
			// Runtime failures, such as a number-format error raised inside applyStateProperties,
			// also end here and reset everything.
			closeAndReset(fin,in );
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the UHD binary layout field by field, in the exact order saveResumeUhd writes it.
	 * Identity fields must equal the current register and media values, every field is
	 * range-checked, and any mismatch discards the whole file through closeAndReset. Many fields
	 * are only read and checked to move through the stream; the register values come back through
	 * the numbered-register block near the end.
	 */
	private static void loadResumeUhd()
	{
		if (!ProjectConfig.ENABLE_PERSISTENT_RESUME)
		{
			return;
		}
		
		FileInputStream fin = null;
		DataInputStream in = null;
		
		try 
		{
			resumeActive = true;
			
			String resumeFilePath = getResumeFilePath();
			
			File file = new File(resumeFilePath);
			
			File discPropertiesFile = new File(getDiscPropertiesPath());
			// Both the binary file and the disc properties file must exist; if either is missing,
			// only resumeActive is cleared.
			if (file != null && file.exists() && discPropertiesFile.exists() && file.length() > 0)
			{
				fin = new FileInputStream(file);
				in = new DataInputStream(fin);			
			
				int temp = 0;
				// The first int packs getReg504 into the top byte and getReg505 into the low 24
				// bits; for example reg504 = 2 and reg505 = 0x000123 give 0x02000123.
				temp = in.readInt();
				if (isIntOutOfRange(temp & 0xFFFFFF, 0xFFFFFF))
				{
					closeAndReset(fin, in);
					return;
				}

				// The resume applies only when the current 24-bit value equals the saved one; a
				// different value discards the file.
				if (RegisterAccess2.getReg505() != (temp & 0xFFFFFF))
				{
					closeAndReset(fin, in);
					return;
				}
				
				// The unsigned shift and mask take the top byte; values 0..4 pass the range check
				// and must then equal getReg504.
				byte tempByte = (byte) ((temp >>> 24) & 0xFF);
				if (isByteOutOfRange(tempByte, (byte)0x04))
				{
					closeAndReset(fin, in);
					return;
				}

				if (RegisterAccess2.getReg504() != (tempByte))
				{
					closeAndReset(fin, in);
					return;
				}
				
				// A 2-byte field written from getReg506; it must equal the current value.
				temp = in.readUnsignedShort();
				if (isIntOutOfRange(temp & 0xFFFF, 0xFFFF))
				{
					closeAndReset(fin, in);
					return;
				}

				if (RegisterAccess2.getReg506() != (temp & 0xFFFF))
				{
					closeAndReset(fin, in);
					return;
				}
				
				// byte that is not restored
				in.readByte();
				
				// A 16-byte id slot; saveResumeUhd pads shorter ids with zero bytes, and the hex
				// form must be accepted by VersionUtils.matchesVersion.
				byte[] discIdBuffer = new byte[16];
				in.readFully(discIdBuffer, 0, 16);
				if (!VersionUtils.matchesVersion(VersionUtils.bytesToHex(discIdBuffer)))
				{
					closeAndReset(fin, in);
					return;
				}
				
				// The byte is packed as (single << 2) | rental: bits 0-1 must equal
				// MediaTypes.getRental() and bits 2-3 must equal MediaTypes.getSingle().
				byte tempByte1 = in.readByte();
				if (isByteOutOfRange((byte) (tempByte1 & 3), (byte) 3))
				{
					closeAndReset(fin, in);
					return;
				}

				if ((byte) (tempByte1 & 3) != MediaTypes.getRental())
				{
					closeAndReset(fin, in);
					return;
				}

				byte tempByte2 = (byte) (tempByte1 >>> 2 & 3);
				if (isByteOutOfRange((byte) tempByte2, (byte) 3))
				{
					closeAndReset(fin, in);
					return;
				}

				if ((byte) (tempByte1 >>> 2 & 3) != MediaTypes.getSingle())
				{
					closeAndReset(fin, in);
					return;
				}
				
				short tempShort = in.readShort();
				// The title number must be in 0..999 before it is applied to playbackState.
				if (isIntOutOfRange(tempShort, 999))
				{
					closeAndReset(fin, in);
					return;
				}
				playbackState.setTitleNumber(tempShort);
				
				// Bit 15 is the media-started flag and the low 15 bits the playlist, which must be
				// in 0..1999; for example 0x8005 gives started = true and playlist 5.
				int tempInt = in.readUnsignedShort();
				if (isShortOutOfRange((short)(tempInt & 0x7FFF), (short)1999))
				{
					closeAndReset(fin, in);
					return;
				}
				
				playbackState.setMediaStarted(((tempInt >>> 15) & 0x01) == 1);
				playbackState.setPlaylist((short)(tempInt & 0x7FFF));
				
				long tempLong = in.readLong();
				if (isLongOutOfRange(tempLong, Long.MAX_VALUE))
				{
					closeAndReset(fin, in);
					return;
				}
				
				playbackState.setResumeTime(tempLong);
				
				// Bits 7, 6 and 5 are flags and the low 5 bits a value, matching the S8.1 packing
				// in saveResumeUhd. The byte is sign-extended when shifted, but masking with 0x01
				// still isolates the intended bit.
				byte tempByte_S8 = in.readByte();
				if (isByteOutOfRange((byte)(tempByte_S8 & 0x1F), (byte)0x1F))
				{
					closeAndReset(fin, in);
					return;
				}
				
				playbackState.setStatusBit7(((tempByte_S8 >>> 7) & 0x01) == 1);
				playbackState.setStatusBit6(((tempByte_S8 >>> 6) & 0x01) == 1);
				playbackState.setStatusBit5(((tempByte_S8 >>> 5) & 0x01) == 1);
				playbackState.setStatusValue((byte)(tempByte_S8 & 0x1F));
				
				short tempShort_S9 = in.readShort();
				// Both 5-bit fields are checked before anything is applied: bits 6-10 are the
				// audio set, bit 5 a flag and bits 0-4 the audio value, as packed by S9.1.
				if (isByteOutOfRange((byte)(tempShort_S9 & 0x1F), (byte)0x1F))
				{
					closeAndReset(fin, in);
					return;
				}
				
				if (isByteOutOfRange((byte)((tempShort_S9 >>> 6) & 0x1F), (byte)0x1F))
				{
					closeAndReset(fin, in);
					return;
				}
				
				playbackState.setAudioSet((byte)((tempShort_S9 >>> 6) & 0x1F));
				playbackState.setAudioFlag(((tempShort_S9 >>> 5) & 0x01) == 1);
				playbackState.setAudioValue((byte)(tempShort_S9 & 0x1F));
				
				int tempInt_S10 = in.readUnsignedByte();
				// Unsigned bytes are accepted in 0..0xFE, so 0xFF (255) discards the file.
				if (isIntOutOfRange(tempInt_S10, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				playbackState.setSubtitleSet(tempInt_S10);

				int tempInt_S11 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S11, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				playbackState.setSecondaryStream(tempInt_S11);

				byte tempByte_S12 = in.readByte();
				// The low nibble must be in 0..8; bits 6, 5 and 4 are flags, matching the S12.1
				// packing.
				if (isByteOutOfRange((byte)(tempByte_S12 & 0x0F), (byte)0x08))
				{
					closeAndReset(fin, in);
					return;
				}
				
				playbackState.setSubtitleFlag(((tempByte_S12 >>> 6) & 0x01) == 1);
				playbackState.setSubtitleBit5(((tempByte_S12 >>> 5) & 0x01) == 1);
				playbackState.setSubtitleBit4(((tempByte_S12 >>> 4) & 0x01) == 1);
				playbackState.setSubtitleValue((byte)(tempByte_S12 & 0x0F));
				
				int tempInt_S13 = in.readUnsignedByte();
				// Only the 2-bit field at bits 1-2 (written from getReg514) is checked; nothing
				// else is applied from this byte.
				if (isByteOutOfRange((byte)((tempInt_S13 >>> 1) & 0x03), (byte)0x03))
				{
					closeAndReset(fin, in);
					return;
				}

				// Template 3 repeats the standard layout's position and title-number pair here;
				// other templates store a byte, a short and a long, which are only checked.
				if (ProjectConfig.TEMPLATE_TYPE == 3)
				{
					long currentFeaturePosition = in.readLong();
					if (isLongOutOfRange(currentFeaturePosition, Long.MAX_VALUE))
					{
						closeAndReset(fin, in);
						return;
					}

					// Overrides the resume time applied from the earlier 8-byte field with the
					// template-3 feature position.
					playbackState.setResumeTime(currentFeaturePosition);
					RegisterAccess2.setLong518(currentFeaturePosition);
					RegisterAccess2.setLong556(currentFeaturePosition);
					int currentTitleNumber = in.readInt();
					if (isIntOutOfRange(currentTitleNumber, 99999))
					{
						closeAndReset(fin, in);
						return;
					}

					RegisterAccess2.setReg808((byte)currentTitleNumber);
					RegisterAccess2.setReg815((byte)currentTitleNumber);
				}
				else
				{
					
					// These three values have the same sizes as the S14.1-S16.1 fields (byte,
					// short, long); reading them keeps the stream aligned even though none is
					// applied.
					int tempInt_S14 = in.readUnsignedByte();
					if (isByteOutOfRange((byte) (tempInt_S14 & 0x3F), (byte) 0x3F))
					{
						closeAndReset(fin, in);
						return;
					}
					
					short tempShort_S15 = in.readShort();
					if (isShortOutOfRange((short) (tempShort_S15 & 0x7FFF), (short) 1999))
					{
						closeAndReset(fin, in);
						return;
					}

					long tempLong_S16 = in.readLong();
					if (isLongOutOfRange(tempLong_S16, Long.MAX_VALUE))
					{
						closeAndReset(fin, in);
						return;
					}
				}
				
				// Three 5-bit fields at bits 11-15, 6-10 and 0-4, the same packing as S17.1; each
				// must be in 0..31.
				short tempShort_S17 = in.readShort();
				if (isShortOutOfRange((short) (tempShort_S17 & 0x1F), (short) 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}

				if (isShortOutOfRange((short) ((tempShort_S17 >>> 6) & 0x1F), (short) 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}

				if (isShortOutOfRange((short) ((tempShort_S17 >>> 11) & 0x1F), (short) 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S18 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S18, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S19 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S19, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				byte tempByte_S20 = in.readByte();
				if (isByteOutOfRange((byte) (tempByte_S20 & 0x0F), (byte) 0x08))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S21 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S21, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S22 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S22, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S23 = in.readUnsignedByte();
				// Only bits 3-7, where getReg535 was packed, are checked.
				if (isIntOutOfRange(((tempInt_S23 >>> 3) & 0x1F), 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}

				short tempShort_S24 = in.readShort();
				// 0x7CF is 1999, the same upper bound used for playlist numbers.
				if (isIntOutOfRange((short) (tempShort_S24 & 0x7FFF), 0x7CF))
				{
					closeAndReset(fin, in);
					return;
				}

				long tempLong_S25 = in.readLong();
				if (isLongOutOfRange(tempLong_S25, Long.MAX_VALUE))
				{
					closeAndReset(fin, in);
					return;
				}

				// Same three-field layout as S17.1, here for the S25.1 short.
				short tempShort_S26 = in.readShort();
				if (isShortOutOfRange((short) (tempShort_S26 & 0x1F), (short) 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}

				if (isShortOutOfRange((short) ((tempShort_S26 >>> 6) & 0x1F), (short) 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}
				
				if (isShortOutOfRange((short) ((tempShort_S26 >>> 11) & 0x1F), (short) 0x1F))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S27 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S27, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				int tempInt_S28 = in.readUnsignedByte();
				if (isIntOutOfRange(tempInt_S28, 0xFE))
				{
					closeAndReset(fin, in);
					return;
				}

				byte tempByte_S29 = in.readByte();
				if (isByteOutOfRange((byte) (tempByte_S29 & 0x0F), (byte) 0x08))
				{
					closeAndReset(fin, in);
					return;
				}

				// Skips the single flag byte written in S26.1.
				in.readByte();

				int temp1 = in.readUnsignedShort();
				// The 2-byte value written in S27.1.
				if (isIntOutOfRange(temp1, 0xFFFF))
				{
					closeAndReset(fin, in);
					return;
				}

				// number of stored GPR entries (3 bytes)
				byte[] readBuffer = new byte[3];	
				// The register count is stored big-endian in 3 bytes; saveResumeUhd writes 0x00,
				// 0x00, 0x34, which decodes to 52.
				in.readFully(readBuffer, 0, 3);

				int storedGprCount = 0;
				
				// Byte 2 fills bits 0-7, byte 1 bits 8-15 and byte 0 bits 16 and up, with the
				// masks limiting the result to 17 bits.
				storedGprCount |= (readBuffer[2] & 0xFF);
		    	storedGprCount |= (readBuffer[1] << 8) & 0xFFFF;
				storedGprCount |= (readBuffer[0] << 16) & 0x1FFFF;
				
				int gprRegNum = 0;
				// Each entry is a 2-byte register number followed by a 4-byte value, so 52 entries
				// take 312 bytes. Registers are written as they are read; if a later check fails,
				// resetPlaybackState zeroes 500..551 again.
				for (int i = 0; i < storedGprCount; i++)
				{
					gprRegNum = in.readUnsignedShort(); // GPR register number
					gprStore.setGPR(gprRegNum, in.readInt()); // register value
				}
				
				// The menu-sound flag saved from ActionEvents.isEnabled().
				ActionEvents.setEnabled(in.readBoolean());

				boolean persistentMemoryMounted = in.readBoolean();						
				// If the file says persistent storage was mounted but it is not ready now, the
				// whole resume is discarded.
				if (!PersistentStorage.getInstance().isReady() && persistentMemoryMounted)
				{
					closeAndReset(fin, in);
					return;
				}
					
				// Read after the register block has been applied, so it sees the restored value.
				MenuUtility.setCommentaryOverrides(RegisterAccess2.isReg543());
				
				if (fin != null)
				{
					fin.close();
				}
			
				if (in != null)
				{
					in.close();
				}
				
				// The property files are read only after the binary file has passed every check
				// and been closed. Disc properties come first because they set
				// SceneMenuState.selectionSource, which loadSharedProperties compares against.
				loadDiscPropertiesBasic();
				loadSharedProperties();
				
				// Removes the binary, disc and shared files so this data is not applied again.
				deleteResumeFiles();
			}
			else
			{
				resumeActive = false;
			}
			
		} 
		catch (InvalidFileNameException e)
		{
			closeAndReset(fin, in);
			e.printStackTrace();
		} 
		catch (DeviceNotReadyException e)
		{
			closeAndReset(fin, in);
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			closeAndReset(fin, in);
			e.printStackTrace();
		} 
		catch (Exception e) 
		{
			closeAndReset(fin,in );
			e.printStackTrace();
		}
	}
	
	/**
	 * CutsConfig.initPlayback runs before either loader; both loaders go on to write end times
	 * into CutsConfig.playbackByName entries.
	 */
	public static void restoreResume()
	{
		CutsConfig.initPlayback();
		if (ProjectConfig.IS_UHD) //new bd info
		{
			loadResumeUhd();
		}
		else //old
		{
			loadResumeStandard();
		}
	}
	
	/**
	 * Reads the multi-disc shared file into sharedProperties, then checks that the expected disc
	 * matches the one playing. With no expected disc (-1), a saved source id different from this
	 * disc's CRC resets everything. With an expected index that is not this disc, a different
	 * source id resets everything; if the source id is this disc, the index is cleared to -1.
	 */
	private static void loadSharedProperties()
	{
		if (!ProjectConfig.HAS_MULTIPLE_DISCS)
		{
			return;
		}
		
		sharedProperties = new Properties();
		try
		{
			FileInputStream fin = new FileInputStream(getSharedFilePath());
			sharedProperties.load(fin);
			applySharedProperties(sharedProperties);
			fin.close();
		}
		catch (IOException e)
		{
			// With null streams closeAndReset only resets state and deletes the files.
			closeAndReset((FileInputStream)null, (DataInputStream)null);
			e.printStackTrace();
		}
		catch (Exception e)
		{
			closeAndReset((FileInputStream)null, (DataInputStream)null);
			e.printStackTrace();
		}		
		
		if (SceneMenuState.selectedIndex == -1)
		{
			if (SceneMenuState.selectionSource != null && 
					!SceneMenuState.selectionSource.equals(MenuUtility.crc32Hex(AppConfig.DISC_ID)))
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
		else
		{
			// Looks up this disc's position in the disc table so it can be compared with the
			// expected index saved in the shared file.
			int comparedDisc = DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID);
			if (SceneMenuState.selectedIndex != comparedDisc)
			{
				if (!SceneMenuState.selectionSource.equals(MenuUtility.crc32Hex(AppConfig.DISC_ID)))
				{
					closeAndReset((FileInputStream)null, (DataInputStream)null);
				}
				else
				{
					SceneMenuState.selectedIndex = -1;
				}
			}
		}		
	}
	
	/**
	 * Standard-layout properties path: loads the disc properties file and hands it to
	 * applyStateProperties; the flag decides whether the menu and stream settings are restored
	 * too.
	 */
	private static void loadDiscPropertiesFor(boolean dewAutoUpgrade)
	{
		discProperties = new Properties();
		FileInputStream fin = null;
		try
		{
			fin = new FileInputStream(getDiscPropertiesPath());
			discProperties.load(fin);
			applyStateProperties(discProperties, dewAutoUpgrade);
			fin.close();
		}
		catch (IOException e)
		{
			closeAndReset((FileInputStream)null, (DataInputStream)null);
			e.printStackTrace();
		}
		catch (Exception e)
		{
			closeAndReset((FileInputStream)null, (DataInputStream)null);
			e.printStackTrace();
		}
		finally
		{
			// The finally block also closes the stream when load or apply throws.
			if (fin != null)
			{
				try
				{
					fin.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}					
			}
		}
	}
	
	/**
	 * UHD properties path: loads the disc properties file and hands it to applyDiscProperties; any
	 * exception, including number-format errors raised while applying, resets everything.
	 */
	private static void loadDiscPropertiesBasic()
	{
		discProperties = new Properties();
		
		try
		{
			FileInputStream fin = new FileInputStream(getDiscPropertiesPath());
			discProperties.load(fin);
			applyDiscProperties(discProperties);
			fin.close();
		}
		catch (IOException e)
		{
			closeAndReset((FileInputStream)null, (DataInputStream)null);
			e.printStackTrace();
		}
		catch (Exception e)
		{
			closeAndReset((FileInputStream)null, (DataInputStream)null);
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the non-UHD resume file and, outside template 3, the disc properties file. It writes
	 * nothing unless persistent resume is enabled and getReg513 is true; isResumeBlocked returns
	 * false for non-UHD configurations.
	 */
	private static void saveResumeStandard()
	{
		if (!ProjectConfig.ENABLE_PERSISTENT_RESUME)
		{
			return;
		}
		
		if (!RegisterAccess2.isReg513())
		{
			return;
		}
		
		if (isResumeBlocked())
		{
			return;
		}
		
		PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
		try 
		{
			String resumeFilePath = getResumeFilePath();
			// The false flag truncates any existing file instead of appending.
			FileOutputStream fout = new FileOutputStream(resumeFilePath,false);
			DataOutputStream out = new DataOutputStream(fout);
			
			if (ProjectConfig.TEMPLATE_TYPE == 3)
			{
				// In play-all mode (getReg806, stored as "playAllMode" in the shared file) during
				// the main feature, the live position and episode are written. Otherwise a
				// completed feature advances the episode first.
				if (RegisterAccess2.isReg806() && currentState.getStateName().equals("MAIN_FEATURE"))
				{
					out.writeLong(RegisterAccess2.getLong518());
					out.writeInt(RegisterAccess2.getReg808());
				}
				else
				{
					FeaturePlaybackState featureState = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
					if (featureState.isCompleted())
					{
						// Episode 0 stays 0. Otherwise it moves to the next title, or wraps to the
						// first number when no next title exists; for example episode 3 with a
						// title 4 becomes 4, and episode 3 without one becomes
						// getCurrentFirstNumber().
						if (RegisterAccess2.getReg815() == 0)
						{
							RegisterAccess2.setReg808((byte)0);
							RegisterAccess2.setReg815((byte)0);
						}
						else 
						{
							if (PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg815() + 1) == null)
							{
								RegisterAccess2.setReg808((byte)PlaylistRegistry.getInstance().getCurrentFirstNumber());
								RegisterAccess2.setReg815((byte)PlaylistRegistry.getInstance().getCurrentFirstNumber());
							}
							else
							{
								RegisterAccess2.setReg808((byte)(RegisterAccess2.getReg815() + 1));
								RegisterAccess2.setReg815((byte)(RegisterAccess2.getReg815() + 1));
							}
						}
					}
					out.writeLong(RegisterAccess2.getLong556());
					out.writeInt(RegisterAccess2.getReg815());
				}
			}
    		else
    		{
    			// During the main feature the state's current media time is saved; in any other
    			// state the last stored position from getLong518 is kept.
    			if (currentState.getStateName().equals("MAIN_FEATURE"))
    			{
    				out.writeLong(currentState.getPlaylistMediaTime());
    			}
    			else
    			{
    				out.writeLong(RegisterAccess2.getLong518());
				}
    			
				// The properties gathered by putPlaybackProperties go to the disc properties file,
				// which loadDiscPropertiesFor reads back.
				Properties properties = new Properties();
				putPlaybackProperties(properties);
				
				FileOutputStream fout2 = new FileOutputStream(getDiscPropertiesPath());
				properties.save(fout2, "streams");
				fout2.close();
    		}
			
			if (out != null)
			{
				out.close();
			}
				
			if (fout != null)
			{
				fout.close();
			}
		} 
		catch (InvalidFileNameException e)
		{
			// Failures are only printed; no state is reset and no file is deleted here.
			e.printStackTrace();
		}
		catch (DeviceNotReadyException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the UHD resume file in the S1-S27 order that loadResumeUhd reads, then the
	 * numbered-register block and two booleans, then the disc properties file, and for multi-disc
	 * projects the shared file plus copies for the expected disc. Adding, removing or resizing any
	 * field here requires the same change in loadResumeUhd.
	 */
	private static void saveResumeUhd()
	{
		if (!ProjectConfig.ENABLE_PERSISTENT_RESUME)
		{
			return;
		}
		
		if (isResumeBlocked())
		{
			return;
		}
		
		PlaybackState2 currentState = PlaybackStateMachine.getInstance().getCurrentState();
		try 
		{
			String resumeFilePath = getResumeFilePath();
			FileOutputStream fout = new FileOutputStream(resumeFilePath,false);
			DataOutputStream out = new DataOutputStream(fout);
			
			int temp = 0;
			
			//S1.1
			temp = (RegisterAccess2.getReg504() << 24) | RegisterAccess2.getReg505();
			// Top byte getReg504, low 24 bits getReg505; the loader compares both against the
			// current values.
			out.writeInt(temp);
			
    		//S2.1
    		temp = RegisterAccess2.getReg506();
			// writeShort keeps the low 16 bits.
			out.writeShort(temp);
			
			//S1.2
    		temp = ((RegisterAccess2.isReg507() ? 0x01 : 0) << 1) | (RegisterAccess2.isReg508() ? 0x01 : 0);
    		// Bit 1 is getReg507 and bit 0 is getReg508; the loader reads this byte and drops it.
    		out.writeByte(temp);
			
    		//S3.1
			byte[] discIdBytes = VersionUtils.hexToBytes(VersionUtils.getVersionId());
			// The id slot is 16 bytes: shorter ids are padded with zeros, for example 12 id bytes
			// followed by 4 zero bytes.
			out.write(discIdBytes, 0, discIdBytes.length);
			if (discIdBytes.length < 16)
			{
				byte[] tempBytes = new byte[16 - discIdBytes.length];
				out.write(tempBytes, 0, tempBytes.length);
			}
			
			//S4.1
    		temp = (MediaTypes.getSingle() << 2) | MediaTypes.getRental();
			// Packed as bits 2-3 single and bits 0-1 rental, the layout the loader compares.
			out.writeByte(temp);
			
			//S5.1
    		temp = TitleJumper.getInstance().getTitleNumber();
			out.writeShort(temp);
			
			//S6.1
    		temp = (currentState.isStateMediaStarted() ? 0x01 : 0) << 15 | (MoviePlayer.getInstance().getPlaylist());
			// Bit 15 is the media-started flag and the low 15 bits the playlist; a started
			// playlist 5 gives 0x8005.
			out.writeShort(temp);
			
			//S7.1
			out.writeLong(currentState.getPlaylistMediaTime());
			// In the PIP state the current media time is recorded here, before putResumeProperties
			// runs below, so "PIPMediaTime" in the properties file holds this value.
			if ("PIP".equals(currentState.getStateName()))
			{
				ProjectConfig.PIP_MEDIA_TIME = currentState.getPlaylistMediaTime();
			}
			
			//S8.1
    		temp = (playbackState.isStatusBit7() ? 0x01 : 0) << 7 | (playbackState.isStatusBit6() ? 0x01 : 0) << 6 | (playbackState.isStatusBit5() ? 0x01 : 0) << 5 | playbackState.getStatusValue();
			out.writeByte(temp);
			
			//S9.1
			short atemp = 0;
			// Audio set in bits 6-10, flag in bit 5 and audio value in bits 0-4.
			atemp = (short)(((short)currentState.getAudioSet() << 6) | ((short)(playbackState.isAudioFlag() ? 0x01 : 0) << 5) | playbackState.getAudioValue());
			out.writeShort(atemp);
			
			//S10.1
    		temp = currentState.getSubtitleSet();
			out.writeByte(temp);
			
			//S11.1
    		temp = playbackState.getSecondaryStream();
			out.writeByte(temp);
			
			//S12.1
    		temp = (currentState.isSubtitleFlagSet() ? 0x01 : 0) << 6 | (playbackState.isSubtitleBit5() ? 0x01 : 0) << 5 | (playbackState.isSubtitleBit4() ? 0x01 : 0) << 4 | playbackState.getSubtitleValue();
			// The subtitle flag from the current state goes in bit 6, two playbackState flags in
			// bits 5 and 4, and the value in the low nibble, which the loader limits to 0..8.
			out.writeByte(temp);
			
			//S13.1
			temp = (RegisterAccess2.isReg509() ? 0x01 : 0) << 7 | (RegisterAccess2.isReg510() ? 0x01 : 0) << 6 | (RegisterAccess2.isReg511() ? 0x01 : 0) << 5 | (RegisterAccess2.isReg612() ? 0x01 : 0) << 4 | 
			(RegisterAccess2.isReg513() ? 0x01 : 0) << 3 | RegisterAccess2.getReg514() << 1 | (RegisterAccess2.isReg615() ? 0x01 : 0);
			// Five flags in bits 7-3, getReg514 in bits 1-2 (the only part the loader checks) and
			// one flag in bit 0.
			out.writeByte(temp);
			
			// The tail must match the loader's branch on TEMPLATE_TYPE: template 3 writes a long
			// and an int, any other template a byte, a short and a long.
			if (ProjectConfig.TEMPLATE_TYPE == 3)
			{
				if (RegisterAccess2.isReg806() && currentState.getStateName().equals("MAIN_FEATURE"))
				{
        			out.writeLong(RegisterAccess2.getLong518());
        			out.writeInt(RegisterAccess2.getReg808());
				}
				else
				{
					// The same episode-advance rules as in saveResumeStandard: stay at 0, wrap to
					// the first number, or step to the next title.
					FeaturePlaybackState featureState = (FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE");
					if (featureState.isCompleted())
					{
						if (RegisterAccess2.getReg815() == 0)
						{
							RegisterAccess2.setReg808((byte)0);
							RegisterAccess2.setReg815((byte)0);
						}
						else 
						{
							if (PlaylistRegistry.getInstance().getMainTitle(RegisterAccess2.getReg815() + 1) == null)
							{
								RegisterAccess2.setReg808((byte)PlaylistRegistry.getInstance().getCurrentFirstNumber());
								RegisterAccess2.setReg815((byte)PlaylistRegistry.getInstance().getCurrentFirstNumber());
							}
							else
							{
								RegisterAccess2.setReg808((byte)(RegisterAccess2.getReg815() + 1));
								RegisterAccess2.setReg815((byte)(RegisterAccess2.getReg815() + 1));
							}
						}
					}
					out.writeLong(RegisterAccess2.getLong556());
					out.writeInt(RegisterAccess2.getReg815());
				}
			}
    		else
    		{
    			//S14.1
				temp = RegisterAccess2.getReg616();
				out.writeByte(temp);

				//S15.1
				atemp = (short) RegisterAccess2.getReg517();
				out.writeShort(atemp);

				//S16.1
				out.writeLong(RegisterAccess2.getLong518());
    		}
			
			//S17.1
			atemp = (short)(((short)RegisterAccess2.getReg522() << 11) | ((short)RegisterAccess2.getReg523() << 6) | ((short)(RegisterAccess2.isReg524() ? 0x01 : 0) << 5) | RegisterAccess2.getReg525());
			out.writeShort(atemp);
			
			//S18.1
			temp = RegisterAccess2.getReg527();
			out.writeByte(temp);
			
			//S19.1
			temp = RegisterAccess2.getReg529();
			out.writeByte(temp);
			
			//S20.1
			temp = (RegisterAccess2.isReg520() ? 0x01 : 0) << 7 | (RegisterAccess2.isReg521() ? 0x01 : 0) << 6 | (RegisterAccess2.isReg526() ? 0x01 : 0) << 5 | (RegisterAccess2.isReg528() ? 0x01 : 0) << 4 | RegisterAccess2.getReg530();
			// Four flags in bits 7-4 and getReg530 in the low nibble, which the loader limits to
			// 0..8.
			out.writeByte(temp);
			
			//S21.1
			temp = RegisterAccess2.getReg531();
			out.writeByte(temp);
			
			//S22.1
			temp = RegisterAccess2.getReg533();
			out.writeByte(temp);
			
			// getReg535 in bits 3-7 and two flags in bits 2 and 1, with bit 0 left at 0.
			temp = RegisterAccess2.getReg535() << 3 | (RegisterAccess2.isReg532() ? 0x01 : 0) << 2 | (RegisterAccess2.isReg534() ? 0x01 : 0) << 1 | 0;
			out.writeByte(temp);
			
			//S23.1
			temp = RegisterAccess2.getReg536();
			out.writeShort(temp);
			
			//S24.1
			out.writeLong(RegisterAccess2.getLong537());
			
			//S25.1
			RegisterAccess2.setReg801(MenuUtility.getPendingForcedTrailer());
			// getReg801 is refreshed from the pending forced trailer just before this;
			// putResumeProperties later saves it as "forcedTrailerNumber", so that update must
			// stay ahead of the properties step. The packing is the same as S17.1.
			atemp = (short)(((short)RegisterAccess2.getReg541() << 11) | ((short)RegisterAccess2.getReg542() << 6) | ((short)(RegisterAccess2.isReg543() ? 0x01 : 0) << 5) | RegisterAccess2.getReg544());
			out.writeShort(atemp);
			
			temp = RegisterAccess2.getReg546();
			out.writeByte(temp);
			
			temp = RegisterAccess2.getReg548();
			out.writeByte(temp);
			
			temp = (RegisterAccess2.isReg539() ? 0x01 : 0) << 7 | (RegisterAccess2.isReg540() ? 0x01 : 0) << 6 | (RegisterAccess2.isReg545() ? 0x01 : 0) << 5 | (RegisterAccess2.isReg547() ? 0x01 : 0) << 4 | RegisterAccess2.getReg549();
			// Same layout as S20.1: four flags in bits 7-4 and a nibble value.
			out.writeByte(temp);
			
			//S26.1
			temp = RegisterAccess2.isReg550() ? 0x01 : 0;
			out.writeByte(temp);
			
			//S27.1
			temp = RegisterAccess2.getReg551();
			out.writeShort(temp);
			
			int registerNumber = 0;
			
			byte[] tempBuffer = new byte[3];
			tempBuffer[0] = 0;
			tempBuffer[1] = 0;
			// 0x34 is 52, the number of registers the loop below writes: 500 through 551
			// inclusive.
			tempBuffer[2] = 0x34; //number of GPR registers to save(500:551)
			out.write(tempBuffer, 0, tempBuffer.length);
			
			for (int i = 0; i < 0x34; i++)
			{
				registerNumber = 500 + i; //Start Register Number
				out.writeShort(registerNumber);
				// Each value is cast to int so it takes the 4 bytes the loader reads with readInt.
				out.writeInt((int)gprStore.getGPR(registerNumber));
			}
			
			boolean menuSoundOn = ActionEvents.isEnabled();
			out.writeBoolean(menuSoundOn);
			
			boolean generalPersistentMemoryMounted = PersistentStorage.getInstance().isReady();
			// Recorded so that a later load can discard the resume when storage was mounted at
			// save time but is not ready then.
			out.writeBoolean(generalPersistentMemoryMounted);
			
			if (out != null)
			{
				out.close();
			}
				
			if (fout != null)
			{
				fout.close();
			}
			
			// For the VAM state, removeStateOverrides runs after the binary file is written and
			// before the properties are gathered.
			PlaybackState2 overrideState = PlaybackStateMachine.getInstance().getCurrentState();
			if (overrideState != null && "VAM".equals(overrideState.getStateName()))
			{
				overrideState.removeStateOverrides();
			}
			
			Properties properties = new Properties();
			// putResumeProperties also changes global state while collecting keys, for example
			// clearing menu history and rewriting the "previousState" setting.
			putResumeProperties(properties);
			
			FileOutputStream fout2 = new FileOutputStream(getDiscPropertiesPath());
			properties.save(fout2, "streams");
			fout2.close();
			
			// For multi-disc projects the shared file is written, then the disc and resume files
			// are copied to the names of the expected disc.
			if (ProjectConfig.HAS_MULTIPLE_DISCS)
			{
				FileOutputStream fout3 = new FileOutputStream(getSharedFilePath());
				Properties sharedProperties = new Properties();
				putSharedProperties(sharedProperties);
				sharedProperties.save(fout3, "shared");
				fout3.close();
				
				copyDiscFilesForIndex();
			}
		} 
		catch (InvalidFileNameException e)
		{
			e.printStackTrace();
		}
		catch (DeviceNotReadyException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves at most once per run: the flag is set before writing, so a save that fails is not
	 * retried. On the standard path, startMainFeature runs before saving unless
	 * MenuUtility.firstLaunch is set.
	 */
	public static void saveResumeOnce()
	{
		if (!saveRequested)
		{
			saveRequested = true;
			if (ProjectConfig.IS_UHD)
			{
				saveResumeUhd();
			}
			else
			{
				if (!MenuUtility.firstLaunch)
				{
					ResumeController.getInstance().startMainFeature();
				}
				saveResumeStandard();
			}
		}
	}
	
	/**
	 * Copies the current disc's resume files to the files of the expected disc index.
	 */
	private static void copyDiscFilesForIndex()
	{
		// -1 means no disc is expected, so nothing is copied.
		int discNumber = SceneMenuState.selectedIndex;
			
		if (discNumber == -1)
		{
			return;
		}
		
		try
		{
			String crcF1 = getDiscPropertiesPath();
			String crcF2 = getResumeFilePath();		
			
			// getDiscIdFor falls back to the current disc's id when the index is outside the disc
			// table or points at an empty entry.
			String f1 = getDiscPropertiesPathFor(discNumber);
			String f2 = getResumeFilePathFor(discNumber);
			
			copyFile(crcF1, f1);
			copyFile(crcF2, f2);
		} 
		catch (Exception e)
		{
			// Any failure, including a path or copy error, is only logged.
			Logger.logLevel(e.getMessage(), 100);
		}
	}
		
	/**
	 * Copies in 1 KB chunks until read returns -1 at end of stream, overwriting the target; both
	 * streams are closed in finally and any IOException reaches the caller.
	 */
	private static void copyFile(String f1, String f2) throws IOException
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		try
		{
			in = new FileInputStream(f1);
			out = new FileOutputStream(f2);
			
		    byte[] buf = new byte[1024];
		    int len;
		    while ((len = in.read(buf)) > 0){
		      out.write(buf, 0, len);
		    }
		} 
		finally
		{
			if (in != null)
			{
				in.close();
			}
			if (out != null)
			{
				out.close();
			}
		}
	}

	/**
	 * Builds the multi-disc shared file that applySharedProperties reads back. Properties rejects
	 * null values, so a null SceneMenuState.selectedName throws, the catch logs it and the keys
	 * after it are not written; the two menu names are checked for null first.
	 */
	private static void putSharedProperties(Properties props)
	{
		try
		{
			// Stored inverted: a valid pre-feature-warnings state saves "false" and an invalid one
			// "true".
			if (PlaybackStateMachine.getInstance().getState(
					"PRE_FEATURE_WARNINGS").isValid())
			{
				props.put("WARNING_PRE_EPISODE_PLAYED", "false");
			}
			else
			{
				props.put("WARNING_PRE_EPISODE_PLAYED", "true");
			}

			props.put("WARNING_PRE_FEAT_PLAYED", new StringBuffer().append(
					ProjectConfig.WARNING_PRE_FEAT_PLAYED).toString());
			props.put("WARNING_POST_FEAT_PLAYED", new StringBuffer().append(
					ProjectConfig.WARNING_POST_FEAT_PLAYED).toString());
			props.put("IS_VAM_DISCLAIMER_PLAYED", new StringBuffer().append(
					ProjectConfig.IS_VAM_DISCLAIMER_PLAYED).toString());
			props.put("playAllMode",
					RegisterAccess2.isReg806() ? "true" : "false");
			props.put("playMode",
					Byte.toString(RegisterAccess2.getReg807()));
			props.put("currentEpisode",
					Integer.toString(RegisterAccess2.getReg808()));
			props.put("JUMP_PL_NAME", SceneMenuState.selectedName);
			props.put("EXPECTED_DISC", Integer
					.toString(SceneMenuState.selectedIndex));
			
			if (SceneMenuState.currentMenuName != null)
			{
				props.put("SELECTED_EPISODE_TEXT", SceneMenuState.currentMenuName);
			}
			if (SceneMenuState.lastMenuName != null)
			{
				props.put("SELECTED_EPISODE_NAME", SceneMenuState.lastMenuName);
			}
		}
		catch (Exception ex)
		{
			Logger.logLevel(ex.getMessage(), 100);
		}
	}
		
	/**
	 * Collects the standard-path disc properties that applyStateProperties reads back: state name,
	 * menu flags, language list as "lang_<i>", per-entry "<name>_RUNTIME" end times and the audio
	 * and subtitle streams.
	 */
	protected static void putPlaybackProperties(Properties props)
	{
		props.put("stateName", PlaybackStateMachine.getInstance().getCurrentState().getStateName());
		
		props.put("firstTimeResumeBetweenFeature", new StringBuffer().append(MenuUtility.hideHeader).toString());
		props.put("current_menu_language", Integer.toString(ProjectConfig.CURRENT_MENU_LANGUAGE));
		props.put("current_menu_region", ProjectConfig.currentMenuRegion);
		props.put("PROJECT_TYPE", Integer.toString(MenuUtility.projectType));
		props.put("isSubtitleSelectedFromMenu", new StringBuffer().append(MenuUtility.autoPlayOn).toString());
		props.put("USE_MENU_REG_RESUME", new StringBuffer().append(MenuUtility.commentaryReady).toString());
		props.put("FORCE_ENGLISH_LU", new StringBuffer().append(MenuUtility.englishOnly).toString());
		props.put("menu_lang_Count", new StringBuffer().append(ProjectConfig.projectsLanguages.size()).toString());
		props.put("WARNING_PRE_FEAT_PLAYED", new StringBuffer().append(ProjectConfig.WARNING_PRE_FEAT_PLAYED).toString());
		props.put("featureVersionSet", new StringBuffer().append(ProjectConfig.featureVersionSet).toString());
		props.put("featureVersion", new StringBuffer().append(ClipTitles.MAIN_FEATURE_CLIP).toString());
		
		for (int i = 0; i < ProjectConfig.projectsLanguages.size(); i++)
		{
			String lang = (String)ProjectConfig.projectsLanguages.get(i);
			props.put(new StringBuffer("lang_").append(i).toString(), lang);
		}
		
		long currentFeaturePosition = RegisterAccess2.getLong518();
		// The default entry's end time is set from getLong518 before the runtimes are written.
		CutsConfig.defaultPlayback.endTime = currentFeaturePosition;
				
		for (String key: (Set<String>) CutsConfig.playbackByName.keySet())
		{
			ChapterState playback = (ChapterState) CutsConfig.playbackByName.get(key);
			props.put(new StringBuffer(String.valueOf(key)).append("_RUNTIME").toString(), Long.toString(playback.endTime));
		}
		
		props.put("AUDIOSTREAM", new StringBuffer().append(RegisterAccess2.getReg523()).toString());
		props.put("SUBSTREAM", new StringBuffer().append(RegisterAccess2.getReg527()).toString());
		props.put("SUBFLAG", new StringBuffer().append(RegisterAccess2.isReg526()).toString());
		props.put("settingJPNDUB_ForFirstTime", new StringBuffer().append(MenuUtility.subsDefault).toString());
		props.put("setting_ENG_AUDIO_ForFirstTime", new StringBuffer().append(MenuUtility.unusedFlag).toString());	
		
		// Copies the state machine's settings into the same file; applyStateProperties puts every
		// unconsumed key back with putSetting under the same condition.
		if (ProjectConfig.JumpingToSameApp && ResumeController.getInstance().isGameExitRequested())
		{
			PlaybackStateMachine.getInstance().copySettingsTo(props);
		}
	}
	
	/**
	 * Restores the standard-path properties, removing each key as it is read, so that the keys
	 * left at the end are the state-machine settings fed back by putSetting. A file without
	 * "stateName" resets everything. Parse errors that are not caught here propagate to
	 * loadDiscPropertiesFor, which also resets.
	 */
	protected static void applyStateProperties(Properties props, boolean dewAutoUpgrade)
	{
		if (!props.containsKey("stateName"))
		{
			Logger.logLevel(">>>>> onErrorOccuredDuringLoading",50);
			//			there's no state name specified in properties file, 
			//there's no entry state, need to reset here
			closeAndReset((FileInputStream)null,(DataInputStream)null);
			return;
		}
		
		String stateName = (String)props.remove("stateName"); 
        
		// new Boolean(String) is true only for "true" ignoring case, so a missing key gives false.
		ProjectConfig.featureVersionSet = new Boolean((String)props.remove("featureVersionSet"));
		
		for (String key: (Set<String>) CutsConfig.playbackByName.keySet())
		{
			ChapterState playback = (ChapterState) CutsConfig.playbackByName.get(key);
			try
			{
			// A missing key makes parseLong(null) throw NumberFormatException, which sets that
			// entry's end time to 0.
			playback.endTime = Long.parseLong((String)props.remove(new StringBuffer(String.valueOf(key)).append("_RUNTIME").toString()));
			}
			catch (Exception ex)
			{
				playback.endTime = 0;
			}
		}
		
		String currentFeatureState = (String)props.remove("featureVersion");	
		
		// Runs whether or not the extra settings below are restored.
		MenuUtility.switchVersionFull(currentFeatureState, false, false);
		
		if (dewAutoUpgrade) 
		{
			//	restore resume data
			
			MenuUtility.hideHeader = new Boolean((String)props.remove("firstTimeResumeBetweenFeature"));
			
			MenuUtility.commentaryReady = new Boolean((String)props.remove("USE_MENU_REG_RESUME"));
			MenuUtility.subsDefault = new Boolean((String)props.remove("settingJPNDUB_ForFirstTime")); 
			MenuUtility.unusedFlag = new Boolean(((String)props.remove("setting_ENG_AUDIO_ForFirstTime")));
			
			ProjectConfig.WARNING_PRE_FEAT_PLAYED = new Boolean((String)props.remove("WARNING_PRE_FEAT_PLAYED"));
			
			// A missing or non-numeric value throws here and the exception reaches
			// loadDiscPropertiesFor, which resets everything.
			ProjectConfig.CURRENT_MENU_LANGUAGE = Integer.parseInt((String)props.remove("current_menu_language"));
			ProjectConfig.currentMenuLanguage = new StringBuffer("_").append(LanguageCodes.codeToName(ProjectConfig.CURRENT_MENU_LANGUAGE)).toString();
			
			String currentRegionString = (String)props.remove("current_menu_region");
			if ( currentRegionString != null )
			{
				ProjectConfig.currentMenuRegion = currentRegionString;
			}
			
			if (props.containsKey("PROJECT_TYPE"))
			{
				try {
				MenuUtility.projectType = Integer.parseInt((String)props.remove("PROJECT_TYPE"));
				}
				catch (NumberFormatException ex) {
					
					closeAndReset((FileInputStream)null,(DataInputStream)null);
				}
			}
			
			MenuUtility.autoPlayOn = new Boolean((String)props.remove("isSubtitleSelectedFromMenu"));
			
			// An absent key gives false.
			MenuUtility.englishOnly = props.containsKey("FORCE_ENGLISH_LU") ? new Boolean((String)props.remove("FORCE_ENGLISH_LU")).booleanValue() : false ;
			
			String langCountString = (String)props.remove("menu_lang_Count");
			
			if (langCountString != null)
			{
				// The list is rebuilt from "lang_0" up to count-1; a missing entry is skipped, so
				// the list can be shorter than count.
				int count = Integer.parseInt(langCountString);
			
				ProjectConfig.projectsLanguages = new ArrayList();
				for (int i = 0; i < count; i++)
				{
					String lang = (String)props.remove(new StringBuffer("lang_").append(i).toString());
					if (lang != null)
					{
						ProjectConfig.projectsLanguages.add(lang);
					}
				}
			}
			
			try
			{
				// A missing or bad value is ignored and the register keeps its current value; the
				// byte cast keeps the low 8 bits.
				byte audioStream = (byte)Integer.parseInt((String)props.remove("AUDIOSTREAM"));
				
				//Audio stream in Jump Apps
				if (!ProjectConfig.JumpingToSameApp || !ResumeController.getInstance().isGameExitRequested())
				{
					RegisterAccess2.setReg523(audioStream);
				}
			}
			catch (Exception e) {}

			try
			{
				byte subStream = (byte)Integer.parseInt((String)props.remove("SUBSTREAM"));
				
				//Subtitle Stream in Jump Apps
				if (!ProjectConfig.JumpingToSameApp || !ResumeController.getInstance().isGameExitRequested())
				{
					RegisterAccess2.setReg527(subStream);
				}
			}
			catch (Exception e) {}

			try 
			{
				boolean subFlag = (new Boolean((String)props.remove("SUBFLAG"))).booleanValue();
				
				//Subtitle Flag in Exit Same Jump App
				if (!ProjectConfig.JumpingToSameApp || !ResumeController.getInstance().isGameExitRequested())
				{
					RegisterAccess2.setReg526(subFlag);
				}
			}
			catch (Exception e) {}
			
			if (ProjectConfig.JumpingToSameApp && ResumeController.getInstance().isGameExitRequested())
			{
				Logger.logLevel(">>>>> Change to properties.get(key)",50);

				// Only keys not removed above are left, which are those copied in by
				// copySettingsTo when the file was written.
				Iterator keys = props.keySet().iterator();
				while (keys.hasNext())
				{
					String key = (String) keys.next();
					PlaybackStateMachine.getInstance().putSetting(key, (String) props.get(key));
				}
			}
		}
	}

	/**
	 * Builds the UHD disc properties that applyDiscProperties reads back. Besides collecting keys
	 * it changes global state: menu history may be cleared, "previousState" may be rewritten from
	 * MAIN_FEATURE to MAIN_MENU, and disclaimer flags may be cleared.
	 */
	private static void putResumeProperties(Properties props)
	{
		PlaybackState2 currentPlaybackState = PlaybackStateMachine.getInstance().getCurrentState();
		String stateName = currentPlaybackState.getStateName(); 
		props.put("stateName", stateName);
		
		// Saving during the main feature, outside binge mode, clears menu history; in the other
		// playback states outside the listed ones it is cleared only when the previous state was
		// the main feature.
		if ("MAIN_FEATURE".equals(stateName) && !MenuUtility.isBingeFlag())
		{
			MenuUtility.resetMenuHistoryFlag();
		}	
		else if (!"MAIN_FEATURE".equals(stateName) && !"VAM".equals(stateName) 
				&& !"MENU_TRAILER".equals(stateName) 
				&& !"VAM_PLAY_ALL".equals(stateName)
				&& !"MAIN_MENU".equals(stateName) 
				&& !(ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM && "VAM_DISCLAIMER".equals(stateName)))
		{		
			Object prev = PlaybackStateMachine.getInstance().getSetting("previousState");
			if (prev != null && ((String)prev).equals("MAIN_FEATURE"))
			{
				MenuUtility.resetMenuHistoryFlag();
			}
		}
	
		// Menu history is written only when a current menu id is set, as pairs
		// "savedMenusList_<i>" and "savedMenusMap_<id>", which applyDiscProperties reads until the
		// first gap.
		if (!"".equals(MenuUtility.getCurrentMenuId()))
		{						
			for (int i = 0; i < MenuUtility.menuHistory.size(); i++)
			{
				props.put(new StringBuffer("savedMenusList_").append(i).toString(), MenuUtility.menuHistory.get(i));
				props.put(new StringBuffer("savedMenusMap_").append(MenuUtility.menuHistory.get(i)).toString(), MenuUtility.menuSelectionMap.get(MenuUtility.menuHistory.get(i)));
			}
			
			if (ProjectConfig.TEMPLATE_TYPE == 3)
			{
				// In template 3 the insert-disc menu itself is not recorded; the last entry of the
				// menu history and its selection are saved instead.
				if (MenuUtility.getCurrentMenuId() != null && MenuUtility.getCurrentMenuId().equals(EpisodeMenuNames.INSERT_DISC_MENU))
				{
					String lastMenu = (String)MenuUtility.menuHistory.get(MenuUtility.menuHistory.size() - 1);
					props.put("lastMenuOpenedID", lastMenu );
					props.put("lastVAMButtonID", (String)MenuUtility.menuSelectionMap.get(lastMenu));
				}
				else
				{
					props.put("lastMenuOpenedID", MenuUtility.getCurrentMenuId());
					props.put("lastVAMButtonID", MenuUtility.getLastButtonId());
				}
			}
			else
			{
				props.put("lastMenuOpenedID", MenuUtility.getCurrentMenuId());
				props.put("lastVAMButtonID", MenuUtility.getLastButtonId());
			}
			
			props.put("forcedTrailerNumber", Integer.toString(RegisterAccess2.getReg801()));
			props.put("JumpingToAnotherDiscVAM",  MenuUtility.isBingeFlag() ? "true" : "false");	
			
			// Trailer and play-all states get the same handling as in the branch below that runs
			// when no current menu id is set.
			if ("MENU_TRAILER".equals(stateName))
			{
				putMenuStateHook(props);
				putMenuTrailerNumber(props, currentPlaybackState);
			}
			else if ("VAM_PLAY_ALL".equals(stateName))
			{
				putMenuStateHook(props);
				resetPreviousStateForPlayAll(props, currentPlaybackState);
			}
		}
		else if ("FORCED_TRAILER".equals(stateName))
		{
			props.put("forcedTrailerNumber", Integer.toString(RegisterAccess2.getReg801()));
		}
		else if ("MENU_TRAILER".equals(stateName))
		{
			putMenuStateHook(props);
			putMenuTrailerNumber(props, currentPlaybackState);
		}
		else if ("VAM_PLAY_ALL".equals(stateName))
		{
			putMenuStateHook(props);
			resetPreviousStateForPlayAll(props, currentPlaybackState);
		}

		// "lastGalleryMark" holds the menu column only in the VAM state and "0" otherwise;
		// applyDiscProperties parses it with new Integer, so it must always be present.
		if ("VAM".equals(stateName))
		{
			props.put("lastGalleryMark", new StringBuffer().append(MenuUtility.getMenuColumn()).toString());
			if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getSetting("previousState")))
			{
				PlaybackStateMachine.getInstance().putSetting("previousState", "MAIN_MENU");
			}
			
			putMenuStateHook(props);
		}
		else
		{
			props.put("lastGalleryMark", "0");
		}
		
		// Opened-menu pairs are written as "openedMenuQueue_presentation_<i>" and
		// "openedMenuQueue_selectedCtl_<i>"; the start chapter is written only when it is not -1.
		if (MenuUtility.vamList != null)
		{
			for (int i = 0; i < MenuUtility.vamList.size(); i++)
			{
				NamePair openedMenu = (NamePair)MenuUtility.vamList.get(i);
				props.put(new StringBuffer("openedMenuQueue_presentation_").append(i).toString(), openedMenu.category);
				props.put(new StringBuffer("openedMenuQueue_selectedCtl_").append(i).toString(), openedMenu.value);
			}
			
			if (MenuUtility.lastChapter != -1)
			{
				props.put("MainMenuStartMark", new StringBuffer().append(MenuUtility.lastChapter).toString());
			}
		}
		
		props.put("isExtendedFeature", new StringBuffer().append(MenuUtility.hasDubTrackFlag()).toString());
		props.put("currentFeature", MenuUtility.getCurrentVersion());
		
		props.put("firstTimeResumeBetweenFeature", new StringBuffer().append(MenuUtility.hideHeader).toString());
		props.put("featureVersionSet", new StringBuffer().append(ProjectConfig.featureVersionSet).toString());
			
		// The CRC of the current disc id; on load it becomes SceneMenuState.selectionSource, which
		// loadSharedProperties compares against this disc.
		props.put("savedDiscID",  new StringBuffer().append(MenuUtility.crc32Hex(AppConfig.DISC_ID)).toString());
		props.put("PIPOn", new StringBuffer().append(ProjectConfig.PIP_ON).toString());

		props.put("PIPMediaTime",  new StringBuffer().append(ProjectConfig.PIP_MEDIA_TIME).toString());
		props.put("WARNING_PRE_FEAT_PLAYED", new StringBuffer().append(ProjectConfig.WARNING_PRE_FEAT_PLAYED).toString());
		props.put("WARNING_POST_FEAT_PLAYED", new StringBuffer().append(ProjectConfig.WARNING_POST_FEAT_PLAYED).toString());
		
		if (ProjectConfig.IS_UHD)
		{
			// The "MPAA_PLAYED" key holds FBI_PLAYED, and applyDiscProperties reads it back into
			// the same field.
			props.put("MPAA_PLAYED", new StringBuffer().append(ProjectConfig.FBI_PLAYED).toString());
		}
		
		props.put("PLAY_VAM_DISCLAIMER_AFTER_VAM", new StringBuffer().append(ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM).toString());
		if (ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM)
		{
			// Saving while the disclaimer or interpol state is playing clears its played flag
			// first, so the saved value is false.
			if ("VAM_DISCLAIMER".equals(stateName))
			{
				ProjectConfig.IS_VAM_DISCLAIMER_PLAYED = false;
			}
			if ("INTERPOL".equals(stateName))
			{
				ProjectConfig.INTERPOL_PLAYED = false;
			}
			
			props.put("IS_VAM_DISCLAIMER_PLAYED", new StringBuffer().append(ProjectConfig.IS_VAM_DISCLAIMER_PLAYED).toString());
			props.put("INTERPOL_PLAYED", new StringBuffer().append(ProjectConfig.INTERPOL_PLAYED).toString());
			props.put("PREVIOUS_STATE_IS_FEATURE", new StringBuffer().append(ProjectConfig.PREVIOUS_STATE_IS_FEATURE).toString());
		}
		
		if (ProjectConfig.CURRENT_MENU_LANGUAGE == LanguageCodes.VAM_SUBS_LANGUAGE &&
				"VAM".equals(stateName) && currentPlaybackState instanceof VamState)
		{
			((VamState)currentPlaybackState).resetVamOldSubs();
		}
		
		if (ProjectConfig.DISC_HAS_MANY_PARTS)
		{		
			// Each entry is stored as "<name>_time" plus "feature_number_<n>" counting from 1; the
			// reader walks n from 1 until a number is missing.
			if (FeaturePlaybackState.featureTimes != null && FeaturePlaybackState.featureTimes.size() > 0)
			{
				int featureNumber = 1;
				Iterator iterator = FeaturePlaybackState.featureTimes.keySet().iterator();
				
				while (iterator.hasNext())
				{
					String key = (String)iterator.next();
					Long featureTime = (Long)FeaturePlaybackState.featureTimes.get(key);
					
					String featureTimeKey = new StringBuffer().append(key).append("_time").toString();
					String featureTimeValue = new StringBuffer().append(featureTime.longValue()).toString();
					props.put(featureTimeKey, featureTimeValue);
					
					props.put(new StringBuffer("feature_number_").append(featureNumber).toString(), key);
					featureNumber++;
				}
			}
			if (ProjectConfig.LAST_PLAYED_PART_IN_PLAY_ALL != null)
			{
				props.put("last_part_in_playAll", ProjectConfig.LAST_PLAYED_PART_IN_PLAY_ALL);
			}
			
			props.put("playAllStartedOnce", new StringBuffer().append(ProjectConfig.PLAY_ALL_STARTED_ONCE).toString());
		}
		
		// "jumpTitle_5_flag" stores MenuUtility.firstLaunch, and "jumpTitle_10_flag" stores
		// needsRefresh on UHD only.
		props.put("jumpTitle_5_flag", MenuUtility.firstLaunch ? "true" : "false");

		
		if (ProjectConfig.IS_UHD)
		{
			props.put("jumpTitle_10_flag", MenuUtility.needsRefresh ? "true" : "false");
		}
		
		props.put("vamCommingFromFirstTier", MenuUtility.dontResetSubs ? "true" : "false");
		
		props.put("currentMenuLanguage", ProjectConfig.currentMenuLanguage);
		props.put("currentMenuRegion", ProjectConfig.currentMenuRegion);
		// "includeMenuRegion" stores MenuUtility.commentaryReady.
		props.put("includeMenuRegion", MenuUtility.commentaryReady ? "true" : "false");
		
		props.put("LanguageSetFromILSM", MenuUtility.ignoreKeys ? "true" : "false");
		props.put("ADES_Selected", ProjectConfig.ADES_Selected ? "true" : "false");
		
		if (ProjectConfig.IS_UHD && ProjectConfig.projectsLanguages != null)
		{
			props.put("menu_lang_Count", new StringBuffer().append(ProjectConfig.projectsLanguages.size()).toString());
			for (int i = 0; i < ProjectConfig.projectsLanguages.size(); i++)
			{
				String lang = (String)ProjectConfig.projectsLanguages.get(i);
				props.put(new StringBuffer("lang_").append(i).toString(), lang);
			}
		}
		
		long currentFeaturePosition = RegisterAccess2.getLong518();
		// Outside template 3 the default entry's end time is set from getLong518 and every entry's
		// runtime is saved as "<name>_RUNTIME".
		if (ProjectConfig.TEMPLATE_TYPE != 3)
		{
			CutsConfig.defaultPlayback.endTime = currentFeaturePosition;
			
			for (String key: (Set<String>) CutsConfig.playbackByName.keySet())
			{
				ChapterState playback = (ChapterState) CutsConfig.playbackByName.get(key);
				props.put(new StringBuffer(String.valueOf(key)).append("_RUNTIME").toString(), Long.toString(playback.endTime));
			}
		}
	}

	/**
	 * Called for the menu-trailer, play-all and VAM states; it adds no keys.
	 */
	private static void putMenuStateHook(Properties props)
	{
		// nothing is stored for this state
	}

	/**
	 * Adds nothing to props; it only rewrites a "previousState" of MAIN_FEATURE to MAIN_MENU in
	 * the state machine.
	 */
	private static void resetPreviousStateForPlayAll(Properties props, PlaybackState2 currentPlaybackState)
	{
		if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getSetting("previousState")))
		{
			PlaybackStateMachine.getInstance().putSetting("previousState", "MAIN_MENU");
		}
	}

	private static void putMenuTrailerNumber(Properties props, PlaybackState2 currentPlaybackState)
	{
		// Read back by applyMenuTrailer into setReg810.
		props.put("menuTrailerNumber", Integer.toString(RegisterAccess2.getReg810()));
		if ("MAIN_FEATURE".equals(PlaybackStateMachine.getInstance().getSetting("previousState")))
		{
			PlaybackStateMachine.getInstance().putSetting("previousState", "MAIN_MENU");
		}
	}
	
	/**
	 * Restores the shared file in a fixed order. Flags compare with "true", so missing keys give
	 * false. A missing or bad number throws: for example a missing "playMode" makes parseInt(null)
	 * throw, the catch logs it, and the episode, selection and menu names after it are not
	 * restored.
	 */
	private static void applySharedProperties(Properties props)
	{
		try
		{
			ProjectConfig.WARNING_PRE_EPISODE_PLAYED = "true".equals((String) props.remove("WARNING_PRE_EPISODE_PLAYED"));
			ProjectConfig.WARNING_PRE_FEAT_PLAYED = "true".equals((String) props.remove("WARNING_PRE_FEAT_PLAYED"));
			ProjectConfig.WARNING_POST_FEAT_PLAYED = "true".equals((String) props.remove("WARNING_POST_FEAT_PLAYED"));
			ProjectConfig.IS_VAM_DISCLAIMER_PLAYED = "true".equals((String) props.remove("IS_VAM_DISCLAIMER_PLAYED"));
			RegisterAccess2.setReg806("true".equals((String) props.remove("playAllMode")));
			RegisterAccess2.setReg807((byte) Integer.parseInt((String) props.remove("playMode")));
			RegisterAccess2.setReg808((byte) Integer.parseInt((String) props.remove("currentEpisode")));
			SceneMenuState.setSelection((String) props.remove("JUMP_PL_NAME"), Integer
					.parseInt((String) props.remove("EXPECTED_DISC")));
			
			SceneMenuState.currentMenuName = (String)props.remove("SELECTED_EPISODE_TEXT");
			SceneMenuState.lastMenuName = (String)props.remove("SELECTED_EPISODE_NAME");
		}
		catch (Exception ex)
		{
			Logger.logLevel(ex.getMessage(), 100);
		}
	}
	
	/**
	 * Restores the UHD disc properties, removing each key as it is read. Missing required keys
	 * ("stateName", "currentFeature") or a 2D-only player with a VAM resume marked not in 2D reset
	 * everything. Unchecked parse failures (for example a missing "lastGalleryMark" or
	 * "PIPMediaTime") propagate to loadDiscPropertiesBasic, which also resets.
	 */
	private static void applyDiscProperties(Properties props)
	{
		if (!props.containsKey("stateName"))
		{
			//	there's no state name specified in properties file, 
			//there's no entry state, need to reset here
			closeAndReset((FileInputStream)null,(DataInputStream)null);
			return;
		}
		
		String stateName = (String)props.remove("stateName");
		
		// new Integer(null) throws NumberFormatException when the key is missing.
		MenuUtility.setMenuColumn(new Integer((String)props.remove("lastGalleryMark")).intValue());
		
		if (props.containsKey("savedVAMAudio"))
		{
			try
			{
			MenuUtility.savedAudioStream = Integer.parseInt((String)props.remove("savedVAMAudio"));
			MenuUtility.savedSubtitleStream = Integer.parseInt((String)props.remove("savedVAMSubs"));
			MenuUtility.prevSubFlag = new Boolean((String)props.remove("savedVAMSubtitleFlag")).booleanValue();
			}
			catch (NumberFormatException ex)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
		
		MenuUtility.setHasDubTrack(new Boolean((String)props.remove("isExtendedFeature")).booleanValue());
		ProjectConfig.WARNING_PRE_FEAT_PLAYED = "true".equals((String) props.remove("WARNING_PRE_FEAT_PLAYED"));
		ProjectConfig.WARNING_POST_FEAT_PLAYED = "true".equals((String) props.remove("WARNING_POST_FEAT_PLAYED"));
		// Kept in a local so it can be assigned again after the menu and trailer handling below.
		Boolean versionSet = new Boolean((String)props.remove("featureVersionSet"));
		ProjectConfig.featureVersionSet = versionSet; 
		
		if (ProjectConfig.IS_UHD)
		{
			ProjectConfig.FBI_PLAYED =  "true".equals((String) props.remove("MPAA_PLAYED"));
		}
		
		ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM = "true".equals((String) props.remove("PLAY_VAM_DISCLAIMER_AFTER_VAM"));
		if (ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM)
		{
			ProjectConfig.IS_VAM_DISCLAIMER_PLAYED = "true".equals((String) props.remove("IS_VAM_DISCLAIMER_PLAYED"));
			ProjectConfig.INTERPOL_PLAYED = "true".equals((String) props.remove("INTERPOL_PLAYED"));
			ProjectConfig.PREVIOUS_STATE_IS_FEATURE = "true".equals((String) props.remove("PREVIOUS_STATE_IS_FEATURE"));
		}
		
		MenuUtility.hideHeader = new Boolean((String)props.remove("firstTimeResumeBetweenFeature"));
		
		SceneMenuState.selectionSource = (String)props.remove("savedDiscID");
		
		ProjectConfig.PIP_ON = new Boolean((String)props.remove("PIPOn"));
		ProjectConfig.PIP_MEDIA_TIME = Long.parseLong((String)props.remove("PIPMediaTime"));
				
		String lastMenuId = (String)props.remove("lastMenuOpenedID");
		String chapter = null;
		
		if (lastMenuId != null)
		{
			chapter = (String)props.remove("lastVAMButtonID");
			// If "lastMenuOpenedID" is present but "lastVAMButtonID" is missing, chapter is null
			// and startsWith throws, and the caller resets. Gallery and Trivia buttons send any
			// state other than main feature or main menu back to MAIN_MENU.
			if (chapter.startsWith("Gallery"))
			{
				if (!"MAIN_FEATURE".equals(stateName) && !"MAIN_MENU".equals(stateName))
				{
					stateName = "MAIN_MENU";
				}
			}
			else if (chapter.startsWith("Trivia"))
			{
				if (!"MAIN_FEATURE".equals(stateName) && !"MAIN_MENU".equals(stateName))
				{
					stateName = "MAIN_MENU";
				}
			}
		}
		// The possibly redirected state name is the one that resume uses.
		playbackState.setStateName(stateName);

		if (lastMenuId != null)
		{
			MenuUtility.setCurrentMenuId(lastMenuId);
			
			if (chapter != null)
			{
				MenuUtility.setLastButtonId(chapter);
			}
			int i = 0;
			
			while (true)
			{
				// Reads history pairs until an index or its selection is missing; in the second
				// case the id has already been added without a selection.
				Object rem = props.remove(new StringBuffer("savedMenusList_").append(i).toString());
				if (rem == null)
				{
					break;
				}
				
				MenuUtility.menuHistory.add(rem);
				
				Object selection = props.remove(new StringBuffer("savedMenusMap_").append(rem).toString());
				if (selection == null)
				{
					break;
				}
				
				MenuUtility.menuSelectionMap.put(rem,selection);
				
				i++;
			}
			
			// Restores the binge flag saved as "JumpingToAnotherDiscVAM"; when it is set, a
			// main-feature resume keeps its menu history.
			boolean justJumping = "true".equals(props.remove("JumpingToAnotherDiscVAM"));
			
			if ("MAIN_FEATURE".equals(stateName) && !justJumping)
			{
				MenuUtility.resetMenuHistoryFlag();
			}
			else if ("MENU_TRAILER".equals(stateName))
			{
				applyMenuTrailer(props);
			}
			else if ("VAM_PLAY_ALL".equals(stateName))
			{
				applyVamPlayAll(props);
			}
			
		}
		else if ("FORCED_TRAILER".equals(stateName))
		{
			if (props.containsKey("forcedTrailerNumber"))
			{
				try
				{
					RegisterAccess2.setReg801(Integer.parseInt((String)props.remove("forcedTrailerNumber")));
				}
				catch (NumberFormatException ex)
				{
					closeAndReset((FileInputStream)null, (DataInputStream)null);
				}
			}
		}
		else if ("MENU_TRAILER".equals(stateName))
		{
			applyMenuTrailer(props);
		}
		else if ("VAM_PLAY_ALL".equals(stateName))
		{
			applyVamPlayAll(props);
		}
		
		// Entries are appended to the existing list and only when the list already exists.
		if (MenuUtility.vamList != null)
		{
			int i = 0;
			
			while (true)
			{
				Object categoryObject = props.remove(new StringBuffer("openedMenuQueue_presentation_").append(i).toString());
				
				if (categoryObject == null) break;
				
				Object selectedCtlObject = props.remove(new StringBuffer("openedMenuQueue_selectedCtl_").append(i).toString());
				
				if (selectedCtlObject == null) break;
				
				MenuUtility.vamList.add(new NamePair((String)categoryObject, (String)selectedCtlObject));
				
				i++;
			}
			
			if ("VAM".equals(stateName))
			{
				String chapterString = (String)props.remove("MainMenuStartMark");
				
				if (chapterString != null)
				{
					MenuUtility.lastChapter = new Integer(chapterString).intValue();
				}
			}	
		}
		
		ProjectConfig.featureVersionSet = versionSet;
		
		for (String key: (Set<String>) CutsConfig.playbackByName.keySet())
		{
			ChapterState playback = (ChapterState) CutsConfig.playbackByName.get(key);
			try
			{
			playback.endTime = Long.parseLong((String)props.remove(new StringBuffer(String.valueOf(key)).append("_RUNTIME").toString()));
			}
			catch (Exception ex)
			{
				playback.endTime = 0;
			}
		}
		
		String currentFeatureState = (String)props.remove("currentFeature");
		if (currentFeatureState == null)
		{
			// closeAndReset does not end this method; the steps below still run on the reset
			// state.
			closeAndReset((FileInputStream)null, (DataInputStream)null);
		}
		else
		{
			if (ProjectConfig.TEMPLATE_TYPE != 3)
			{
				MenuUtility.switchVersion(currentFeatureState);
			}
		}
		
		if ("VAM".equals(stateName))
		{	
			MenuUtility.setIntroDone(true);
			
			Boolean resumeNotIn2d = new Boolean((String)props.remove("vamResumedNotIn2d"));
			
			// A VAM resume marked as not in 2D cannot be used on a player without 3D, so
			// everything is reset and the method stops.
			if (resumeNotIn2d.booleanValue() && !ProjectConfig.CAN_PLAY_3D)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
				return;
			}
		}
		
		// Adds the current media time under "mediaTime"; getDiscProperties exposes it with the
		// other leftover keys.
		props.put("mediaTime", Long.toString(playbackState.getPlaylistMediaTime()));
		
		if (ProjectConfig.DISC_HAS_MANY_PARTS)
		{
			if (FeaturePlaybackState.featureTimes == null)
			{
				FeaturePlaybackState.featureTimes = new HashMap();
			}
			
			// Walks "feature_number_1", "feature_number_2" and so on until one is missing; a name
			// without a "<name>_time" entry is skipped.
			int featureNumber = 1;
			Object featureNameObject = props.remove(new StringBuffer("feature_number_").append(featureNumber).toString());
			
			while (featureNameObject != null)
			{
				Object valueObject = props.remove(new StringBuffer().append(featureNameObject).append("_time").toString());
				
				if (valueObject != null)
				{
					Long featureTime = new Long((String)valueObject);
					FeaturePlaybackState.featureTimes.put(featureNameObject, featureTime);
				}
				featureNumber++;
				featureNameObject = props.remove(new StringBuffer("feature_number_").append(featureNumber).toString());
			}
			
			Object lastPartInPlayAll = props.remove("last_part_in_playAll");
			if (lastPartInPlayAll != null)
			{
				ProjectConfig.LAST_PLAYED_PART_IN_PLAY_ALL = (String)lastPartInPlayAll;
			}
			
			ProjectConfig.PLAY_ALL_STARTED_ONCE = "true".equals((String) props.remove("playAllStartedOnce"));
		}
		
		MenuUtility.firstLaunch = "true".equals(props.remove("jumpTitle_5_flag"));
		
		MenuUtility.needsRefresh = ProjectConfig.IS_UHD && "true".equals(props.remove("jumpTitle_10_flag"));
		
		MenuUtility.dontResetSubs = "true".equals(props.remove("vamCommingFromFirstTier"));
		
		// Defaults apply when the key is missing: "_jpn" on Japanese-only discs, "_eng" otherwise,
		// and region "DM".
		ProjectConfig.currentMenuLanguage = (String)props.remove("currentMenuLanguage");
		if (ProjectConfig.currentMenuLanguage == null)
		{
			if (ProjectConfig.JPN_DISC_ONLY)
			{
				ProjectConfig.currentMenuLanguage = "_jpn";
			}
			else
			{
				ProjectConfig.currentMenuLanguage = "_eng";
			}
		}
		
		ProjectConfig.currentMenuRegion = (String)props.remove("currentMenuRegion");
		if (ProjectConfig.currentMenuRegion == null)
		{
			ProjectConfig.currentMenuRegion = "DM";
		}
		
		MenuUtility.commentaryReady = "true".equals(props.remove("includeMenuRegion"));
		
		MenuUtility.ignoreKeys = "true".equals(props.remove("LanguageSetFromILSM"));
		
		ProjectConfig.ADES_Selected = "true".equals(props.remove("ADES_Selected"));
				
		// substring(1) strips the leading underscore, so "_eng" becomes "eng" before it is mapped
		// to a code and stored as the "SELECT_LANG" setting.
		ProjectConfig.CURRENT_MENU_LANGUAGE = LanguageCodes.nameToCode(ProjectConfig.currentMenuLanguage.substring(1));
		
		PlaybackStateMachine.getInstance().putSetting("SELECT_LANG", ProjectConfig.currentMenuLanguage.substring(1)); 
		
		RegisterAccess2.setReg805(false);
		
		if (ProjectConfig.IS_UHD)
		{
			String langCountString = (String)props.remove("menu_lang_Count");
			
			if (langCountString != null)
			{
				// The language list is rebuilt only on UHD, in the same way as in
				// applyStateProperties.
				int count = Integer.parseInt(langCountString);
			
				ProjectConfig.projectsLanguages = new ArrayList();
				for (int i = 0; i < count; i++)
				{
					String lang = (String)props.remove(new StringBuffer("lang_").append(i).toString());
					if (lang != null)
					{
						ProjectConfig.projectsLanguages.add(lang);
					}
				}
			}
		}
	}
	
	/**
	 * Each key is optional; a bad "vamPlayAllNumber" or an exception in the setters resets
	 * everything.
	 */
	private static void applyVamPlayAll(Properties props)
	{
		if (props.containsKey("vamPlayAllNumber"))
		{
			try
			{
				RegisterAccess2.setReg811(Integer.parseInt((String)props.remove("vamPlayAllNumber")));
			}
			catch (NumberFormatException ex)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
		if (props.containsKey("vamPlayAllGroup"))
		{
			try
			{
				String playAllGroup = (String)props.remove("vamPlayAllGroup");
				playbackState.setPlayAllGroup(playAllGroup);
			}
			catch (Exception ex)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
		if (props.containsKey("vamPlayAllFromButton"))
		{
			try
			{
				Boolean playAllFromButton = new Boolean((String)props.remove("vamPlayAllFromButton"));
				playbackState.setPlayAllFromButton(playAllFromButton);
			}
			catch (Exception ex)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
	}
	
	/**
	 * Restores the trailer number into setReg810 and the group into the same setPlayAllGroup
	 * setter that play-all uses; each key is optional.
	 */
	private static void applyMenuTrailer(Properties props)
	{
		if (props.containsKey("menuTrailerNumber"))
		{
			try
			{
				RegisterAccess2.setReg810(Integer.parseInt((String)props.remove("menuTrailerNumber")));
			}
			catch (NumberFormatException ex)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
		if (props.containsKey("menuTrailerGroup"))
		{
			try
			{
				String playAllGroup = (String)props.remove("menuTrailerGroup");
				playbackState.setPlayAllGroup(playAllGroup);
			}
			catch (Exception ex)
			{
				closeAndReset((FileInputStream)null, (DataInputStream)null);
			}
		}
	}
	
	/**
	 * Stores the current media time for resume and sets MenuUtility.skipIntro when there is
	 * something to resume. The game-exit request clears skipIntro in every path.
	 */
	public static void updateResumeTime()
	{
    	PlayerState state = PlayerState.getInstance();
    	long currentTime = state.getPlaylistMediaTime();
    	
    	PlaybackState2 resumeState = PlaybackStateMachine.getInstance().getState(state.getStateName());

    	if (!ProjectConfig.IS_UHD) //old bd info
		{
			// Non-UHD: the position is stored unconditionally and the "mediaTime" setting reset to
			// 0. skipIntro depends on getReg815 in template 3 and on the stored position
			// otherwise.
			RegisterAccess2.setLong518(currentTime);
			PlaybackStateMachine.getInstance().putSetting("mediaTime", new Long(0));
			
			if (ProjectConfig.TEMPLATE_TYPE == 3)
			{
				if (RegisterAccess2.getReg815() != 0)
				{
					MenuUtility.skipIntro = true;
				}
			}
			else if (RegisterAccess2.getLong518() != 0)
			{
				MenuUtility.skipIntro = true;
			}
			
			if (ResumeController.getInstance().isGameExitRequested())
			{
				MenuUtility.skipIntro = false;
			}
			
			return;
		}
    	
		if (resumeState != null && "MAIN_FEATURE".equals(resumeState.getStateName()))
		{
			// Near the end, the position is pulled back so that at least 4,000,000,000 time units
			// remain; for example length 10,000,000,000 and current 8,000,000,000 give
			// 6,000,000,000, and a length of 3,000,000,000 gives 0 through Math.max.
			long remaining = resumeState.getLength() - currentTime; 
			if (remaining < 4000000000L)
			{
				currentTime = Math.max(0, resumeState.getLength() - 4000000000L);
			}
			
	    	// Resume Time
	    	if ("MAIN_FEATURE".equals(resumeState.getStateName()))
	    	{
	    		RegisterAccess2.setLong518(currentTime);
	    	}
	    	else if ("MAIN_MENU".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("VAM".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("MENU_TRAILER".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("VAM_PLAY_ALL".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("DUB_CARD".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("MENU_LANG_BASED_WARNINGS".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("SUBS_LANG_BASED_WARNINGS".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("INTERPOL".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("PRE_FEATURE_WARNINGS".equals(resumeState.getStateName()))
	    	{
	    		long resumeTime = 0L;
	    	}
	    	else if ("VAM_DISCLAIMER".equals(resumeState.getStateName()))
			{
	    		long resumeTime = 0L;
			}
	    	
    		if (ProjectConfig.TEMPLATE_TYPE == 3 && !ProjectConfig.IS_UHD)
    		{
    			if (RegisterAccess2.getReg815() != 0)
    			{
    				MenuUtility.skipIntro = true;
    			}
    		}
    		else if (RegisterAccess2.getLong518() != 0)
    		{
    			MenuUtility.skipIntro = true;
    		}
	    	
	    	// A game-exit request overrides the skipIntro value chosen above.
	    	if (ResumeController.getInstance().isGameExitRequested())
	    	{
	    		MenuUtility.skipIntro = false;
	    	}
		}
		else
		{
			// Resume Time for resume state null or not main feature
			if (ProjectConfig.TEMPLATE_TYPE == 3)
			{
				if (RegisterAccess2.getReg815() != 0)
				{
					MenuUtility.skipIntro = true;
				}
			}
			else if (RegisterAccess2.getLong518() != 0)
			{
				MenuUtility.skipIntro = true;
			}
			
			if (ResumeController.getInstance().isGameExitRequested())
	    	{
	    		MenuUtility.skipIntro = false;
	    	}
		}
	}

	/**
	 * Blocks saving only on UHD, while the menu selector or the parental card is the current
	 * state.
	 */
	private static boolean isResumeBlocked()
	{
		if (!ProjectConfig.IS_UHD)
		{
			return false;
		}
		
		PlaybackState2 resumeState = PlaybackStateMachine.getInstance().getCurrentState();
		
		if (UiStateNames.MENU_SELECTOR_STATE.equals(resumeState.getStateName()))
		{
			return true;
		}  
		else if ("PARENTAL_CARD".equals(resumeState.getStateName()))
		{
			return true;
		}
			
		return false;
	}
	
	/**
	 * The four helpers accept values in 0..max inclusive; for example isByteOutOfRange(5, 4) is
	 * true, and bytes 0x80..0xFF are negative in Java and so are always rejected.
	 */
	private static boolean isByteOutOfRange(byte value, byte max)
	{
		 if(value < 0 || value > max){
			 return true;
		 }
		 return false;
	}
	
	private static boolean isShortOutOfRange(short value, short max)
	{
		 if(value < 0 || value > max){
			 return true;
		 }
		 return false;
	}
	
	private static boolean isIntOutOfRange(int value, int max)
	{
		 if(value < 0 || value > max){
			 return true;
		 }
		 return false;
	}
	
	private static boolean isLongOutOfRange(long value, long max)
	{
		 if(value < 0 || value > max){
			 return true;
		 }
		 return false;
	}

	/**
	 * Resets state first, then closes the streams and deletes every resume file. resumeActive is
	 * cleared even when a step throws, since both catch blocks fall through to that assignment.
	 */
	private static void closeAndReset(FileInputStream fin, DataInputStream in)
	{
		try {
			resetPlaybackState();

			if (fin != null)
			{
				fin.close();
			}

			if (in != null)
			{
				in.close();
			}

			deleteResumeFiles();
		}
		catch (IOException ex)
		{
			Logger.logLevel(ex.getMessage(), 100);
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			Logger.logLevel(ex.getMessage(), 100);
			ex.printStackTrace();
		}
		resumeActive = false;
	}
	
	/**
	 * Removes the binary file, the disc properties file and, on multi-disc projects, the shared
	 * file; each delete catches its own failures, so one failure does not stop the others.
	 */
	public static void deleteResumeFiles()
	{
		deleteResumeFile();	
		deleteDiscPropertiesFile();
		deleteSharedFile();		
	}
	
	private static void deleteDiscPropertiesFile()
	{
		try
		{
			File file = new File(getDiscPropertiesPath());
			if (file.exists())
			{
				file.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static void deleteSharedFile()
	{
		if (!ProjectConfig.HAS_MULTIPLE_DISCS)
		{
			return;
		}
		
		try
		{
			File file = new File(getSharedFilePath());
			if (file.exists())
			{
				file.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static void deleteResumeFile()
	{
		try
		{
			File file = new File(getResumeFilePath());
			if (file.exists())
			{
				file.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static void resetPlaybackState()
	{		

		 int i = 0;
		 // Zeroes registers 500..551, the same range saved in the UHD register block, and
		 // registers 802..808.
		 for (i = 500; i <= 551; i++)
	     {
	         PlayerRegisters.getInstance().setGPR(i, 0L);
	     }
		 
		 for (i = 802; i <= 808; i++)
	     {
	         PlayerRegisters.getInstance().setGPR(i, 0L);
	     }
		
		// The PlayerState reset runs before updateDiscState, which may then write fresh disc and
		// player values into the registers.
		playbackState.reset();

		updateDiscState();	
		
		MenuUtility.resetMenuHistoryFlag();
		MenuUtility.clearSavedTracks();
		MenuUtility.setCommentaryOverrides(false);
		MenuUtility.hideHeader = true;
		MenuUtility.setHasDubTrack(false);

		ProjectConfig.PIP_ON = false;
		SceneMenuState.clearSelection();
		ProjectConfig.WARNING_PRE_EPISODE_PLAYED = false;
		ProjectConfig.WARNING_PRE_FEAT_PLAYED = false;
		ProjectConfig.WARNING_POST_FEAT_PLAYED = false;
		ProjectConfig.FBI_PLAYED = false;
		ProjectConfig.PIP_MEDIA_TIME = 0;
		
		// When a 3D feature is available and playable, the main feature clip is switched back to
		// it.
		if (MenuUtility.isVamPieceAvailable(ProjectConfig.FEATURE_NAME_3D) && ProjectConfig.CAN_PLAY_3D)
		{
			ClipTitles.MAIN_FEATURE_CLIP = ProjectConfig.FEATURE_NAME_3D;
			MenuUtility.switchVersion(ClipTitles.MAIN_FEATURE_CLIP, true);	
		}
		
		if (ProjectConfig.PLAY_VAM_DISCLAIMER_AFTER_VAM)
		{
			ProjectConfig.IS_VAM_DISCLAIMER_PLAYED = false;
			TitleCardState.setSequenceIndex(-1);
			ProjectConfig.INTERPOL_PLAYED = false;
			ProjectConfig.PREVIOUS_STATE_IS_FEATURE = false;
		}
	}		
	
	/**
	 * Does nothing when the stored register string already equals the padded disc id. Otherwise it
	 * stores the disc id, copies the player registers read through getPsrTwenty, getPsrEighteen,
	 * getPsrNineteen, isReserved and isDebugMode into registers 504-508, and clears the game-exit
	 * register and several menu and trailer registers.
	 */
	public static void updateDiscState() 
	{
		if ((VersionUtils.padTo32(AppConfig.DISC_ID).equals(RegisterAccess2.getRegisterHexString())))
		{
			return;
		}
		
		PlayerRegisters psr = PlayerRegisters.getInstance();
		RegisterAccess2.setRegisterString(AppConfig.DISC_ID);
		
		RegisterAccess2.setReg504((byte) psr.getPsrTwenty());
		RegisterAccess2.setReg505(psr.getPsrEighteen(true));
		RegisterAccess2.setReg506(psr.getPsrNineteen());
		RegisterAccess2.setReg507(psr.isReserved());
		RegisterAccess2.setReg508(psr.isDebugMode());
				
		RegisterAccess2.setGPR(ProjectConfig.GAME_EXIT_GPR, 0);
		
		RegisterAccess2.setReg809(false);
		RegisterAccess2.setReg801(0);
		
		RegisterAccess2.setReg810(0);
		RegisterAccess2.setReg811(0);
		
		RegisterAccess2.setReg552(false);
		RegisterAccess2.setReg553(false);
		RegisterAccess2.setReg554(false);
		MenuUtility.setCommentaryOverrides(false);
	}

	/**
	 * Null before the first load; after a load only the keys not consumed by the apply methods
	 * remain.
	 */
	public static Properties getDiscProperties()
	{
		return discProperties;
	}
	
	public static Properties getSharedProperties()
	{
		return sharedProperties;
	}
	
	/**
	 * Returns the trimmed id of the disc at the given index; -1 selects the current disc.
	 */
	private static String getDiscIdFor(int number)
	{
		String discId = AppConfig.DISC_ID;
		
		// An index of -1, or one outside the disc table or at an empty entry, falls back to the
		// current disc.
		if (number >= 0 && number < DiscData.objFromBin.Disc.length)
		{
			if (DiscData.objFromBin.Disc[number] != null)
			{
				discId = DiscData.objFromBin.Disc[number].id;
			}
		}
		
		return ProjectConfig.trimDiscID(discId);
	}
	
	private static String getResumeFilePath() throws InvalidFileNameException, DeviceNotReadyException
	{
		return getResumeFilePathFor(-1);
	}
	
	/**
	 * With SHARES_SAVE_FILE set, each path segment separator + "4002" is replaced by separator +
	 * "4001" in the resolved path.
	 */
	private static String resolveSharedPath(String name)
	{
		if (ProjectConfig.SHARES_SAVE_FILE)
		{
			return Utils.replaceAll(name, 
					new StringBuffer().append(File.separator).append("4002").toString(), 
					new StringBuffer().append(File.separator).append("4001").toString());			
		}
		
		return name;
	}
	
	/**
	 * Multi-disc names are the prefix plus the CRC of the selected disc id plus "res.res";
	 * single-disc names are the CRC of the current disc id plus ".res", and number is ignored.
	 */
	private static String getResumeFilePathFor(int number) throws InvalidFileNameException, DeviceNotReadyException
	{
		String fname = "";
		
		if (ProjectConfig.HAS_MULTIPLE_DISCS)
		{
			String discID = getDiscIdFor(number);			
					
			fname = PersistentStorage.getInstance().getFilePath(new StringBuffer().append(ProjectConfig.MULTI_DISCS_SHARED_FILES_PREFIX).append(MenuUtility.crc32Hex(discID)).append("res.res").toString(), true);
		}
		else
		{
			fname = PersistentStorage.getInstance().getFilePath(new StringBuffer().append(MenuUtility.crc32Hex(AppConfig.DISC_ID)).append(".res").toString(), true);	
		}
		
		return resolveSharedPath(fname);
	}
	
	private static String getDiscPropertiesPath() throws InvalidFileNameException, DeviceNotReadyException
	{	
		return getDiscPropertiesPathFor(-1);
	}
	
	/**
	 * Same naming rules as the resume file, with "prop.prp" for multi-disc and ".prp" for
	 * single-disc.
	 */
	private static String getDiscPropertiesPathFor(int number) throws InvalidFileNameException, DeviceNotReadyException
	{
		String fname = "";
		
		if (ProjectConfig.HAS_MULTIPLE_DISCS)
		{
			String discID = getDiscIdFor(number);			
					
			fname = PersistentStorage.getInstance().getFilePath(new StringBuffer().append(ProjectConfig.MULTI_DISCS_SHARED_FILES_PREFIX).append(MenuUtility.crc32Hex(discID)).append("prop.prp").toString(), true);	
		}
		else
		{
			fname = PersistentStorage.getInstance().getFilePath(new StringBuffer().append(MenuUtility.crc32Hex(AppConfig.DISC_ID)).append(".prp").toString(), true);	
		}
		
		return resolveSharedPath(fname);
	}
	
	/**
	 * One shared file per prefix, used by every disc of the set.
	 */
	private static String getSharedFilePath() throws InvalidFileNameException, DeviceNotReadyException
	{
		String fname = PersistentStorage.getInstance().getFilePath(new StringBuffer().append(ProjectConfig.MULTI_DISCS_SHARED_FILES_PREFIX).append("shrd.shd").toString(), true);
		
		return resolveSharedPath(fname);
	}
	
	/**
	 * Resets registers and state, clears the state machine's settings and restores default
	 * subtitle flags; unlike closeAndReset it deletes no resume files.
	 */
	public static void onRestartDisc()
	{
		Logger.logLevel(">>>>> inside on Restart Disc function ",50);
		resetPlaybackState();
		PlaybackStateMachine.getInstance().clearSettings();
		MenuUtility.setDefaultSubsFlags();
	}
}
