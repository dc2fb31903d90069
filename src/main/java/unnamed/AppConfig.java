package unnamed;

import java.io.File;

/**
 * This class is a place full of configuration options.
 * Please do NOT add any code or method declaration on this class.
 */
public class AppConfig implements Configurable{
	// which platform is App Running in?
	public static boolean isOnPC = false;

	/**
	 * Logger.redraw passes this name straight to the Font constructor. While it is null, AWT uses
	 * its logical "Default" font.
	 */
	public static String DEFAULT_FONT_NAME = null;

	public static ResourceLoader2 resourceRepo;

	// should we use multi-titles?
	public static boolean USE_MULTI_TITLES = false;

	// should we disable PC backgrounds?
	public static boolean disablePCBackgrounds = false;

	/**
	 * Built once at class load from the bluray.vfs.root system property. It always ends with a
	 * separator, so playlist file names can be appended directly. If the property is unset,
	 * StringBuffer appends the text "null" in its place.
	 */
	public static String PLAYLIST_DIR_PATH;

	static {
		PLAYLIST_DIR_PATH = new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(
				File.separator).append("PLAYLIST").append(File.separator).toString();
	}


        /**
         * Directory of the application jar resources.
         */
        public static String RESOURCES_PATH = new StringBuffer().append(System.getProperty("bluray.vfs.root")).append(File.separator).append("BDMV").append(
				File.separator).append("JAR").append(File.separator).append("03000").append(File.separator).toString();


	/**
	 * Name of the project settings file.
	 */
	public static String DEFAULT_CONFIGURATION_FILENAME = "projectsettings.xml";

	/**
	 * Debugging option. When enabled more debug should appear on some function which we considered important to track. 
	 *  
	*/
	public static boolean DEBUG_BUILD = false;
	
	/**
	 * Remote debugging option.
	 */
	public static boolean REMOTE_DEBUG_BUILD = false;
	
	/**
	 * Enable automation logging over a local socket.
	 */
	public static boolean automationLoggingEnabled = false;

	/**
	 * Screen capture location.
	 */
        public static String screenCapturePath = "K:\\_Screenshots"; //$NON-NLS-1$

	/**
	 * Organization ID.
	 */
	public static String ORG_ID;

	/**
	 * Application ID.
	 */
	public static String APP_ID;

	/**
	 * Disc ID.
	 */
	public static String DISC_ID;

	/**
	 * Disc content ID.
	 */
	public static String DISC_CONTENT_ID;

	/**
	 * Whether networking is supported.
	 */
	public static boolean isNetworkingSupported = false;

	/**
	 * The minimum logging level for the messages that appear on the debug area of the screen.<br> Set this above 100 to disable logging.
	 */
	public static int minLogLevel = 999;
	/**
	 * The minimum logging level for the messages that appear on the console output of the program.<br> Set this above 100 to disable
	 * logging.
	 */
	public static int minConsoleLogLevel = 999;
	/**
	 * The minimum logging level for the messages that are sent to the remote server.<br> Set this above 100 to disable
	 * logging.
	 */
	public static int minServerLogLevel = 999;
	/**
	 * The port that receives the server log messages.
	 */
	public static int serverLogPort = 4444;
	/**
	 * The server IP that receives the server log messages.
	 */
	public static String serverLogIP = "255.255.255.255";
	/**
	 * flag that defines if memory stats are printed on the log messages
	 */
	public static boolean LOG_MEMORY_STATS = false;
	/**
	 * flag that defines if debug with system.outs is enabled
	 */
	public static boolean DEBUG_SYSTEM_OUT = false;
	/**
	 * flag that defines if debug is to be written in a file
	 */
	public static boolean DEBUG_BUDA = false;
	/**
	 * debug output file name
	 */
	public static String DEBUG_BUDA_FILE = "buda-debug.log";
	/**
	 * flag that defines if debug will overwrite file
	 */
	public static boolean DEBUG_BUDA_OVERWRITE = true;
	/**
	 * flag that defines if debug is to be written in UDP
	 */
	public static boolean DEBUG_UDP = false;
	/**
	 * destination for UDP debug logging
	 */
	public static String DEBUG_UDP_HOST = "127.0.0.1";
	/**
	 * port for UDP debug logging
	 */
	public static int DEBUG_UDP_PORT = 21777;
	

	/**
	 * flag that defines if sound bdmv should load
	 */
	public static boolean LOAD_SOUND_BDMV = false;
	/**
	 * Source of the PlayerRegister configuration.
	 */
	public final static String PLAYER_REGISTER_FILE_PATH = "file";
	/**
	 * Flag that enables the animation step fix
	 */
	public static boolean USE_ANTIMATION_STEP_FIX = true;
	/**
	 * BD region A
	 */
	public static byte REGION_A = 1 << 0;
	/**
	 * BD region B
	 */
	public static byte REGION_B = 1 << 1;
	/**
	 * BD region AB
	 */
	public static byte REGION_AB = (byte) (REGION_A | REGION_B);
	/**
	 * BD region C
	 */
	public static byte REGION_C = 1 << 2;
	/**
	 * BD region AC
	 */
	public static byte REGION_AC = (byte) (REGION_A | REGION_C);
	/**
	 * BD region BC
	 */
	public static byte REGION_BC = (byte) (REGION_B | REGION_C);

	/**
	 * flag to simulate UHD app.
	 */
	public static boolean IS_UHD_DISC = false;

	public static boolean isSDMode = false;
	
	
	/**
	 * Flag for it to UPSCALE or not. 
	 */
	public static boolean enableUpscaling = true;
	
	/**
	 * Use the DrawWithShadows method instead
	*/
	public static boolean drawWithShadows = false;

	/**
	 * All elements are transperent.
	 */
	public static boolean isAllImagesTransperant = false;

	/**
	 * Tester mode flag.
	 */
	public static boolean TESTER_MODE = false;

	/**
	 * Use the sprite renderer for drawing.
	 */
	public static boolean USE_NEW_DRAWER = false;

	/**
	 * Render Debugging
	 */
	public static boolean DEBUG_RENDER = false;

	public static boolean DEBUG_LOG_RENDER = false;

	public static boolean USE_LARGE_DRAWMODE = true;

	// debug utility to print out stacktraces to the console
	public static boolean DEBUG_STACKTRACE = false;
	/**
	 * Logger.logLevel prints captured frames from index 3 up to this many more, clipped to the
	 * trace length. For example, a 15-frame trace with size 20 prints frames 3 to 14.
	 */
	public static int DEBUG_STACKTRACE_SIZE = 20;

	/**
	 * One second in nanoseconds (10^9). The long type makes any product with it use long
	 * arithmetic.
	 */
	public static final long SECOND = 1000000000L;
}
