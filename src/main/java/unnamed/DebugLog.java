/*
 * Static debug logger shared by the whole program. init reads the AppConfig debug flags once. When
 * the debug build flag is on, init may open an appending log file under the binding-unit directory
 * and create a UDP sender. print stamps each message with the time of day and sends it to UDP, the
 * file and System.out as the flags allow, and the prefixed helpers and logThrowable all go through
 * it. Until init runs debugEnabled is false, so print and logThrowable do nothing, while
 * logException and captureStackTrace ignore these flags.
 */
package unnamed;

import java.io.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DebugLog
{
	/**
	 * Gates print and logThrowable; the other output flags are only read from AppConfig when this
	 * is true.
	 */
	private static boolean debugEnabled     = false;
	private static boolean systemOutEnabled = false;
	private static boolean budaEnabled      = false;
	private static boolean budaOverwrite    = false;

	private static boolean udpEnabled = false;
	/**
	 * Default name, replaced in init by AppConfig.DEBUG_BUDA_FILE before the file is opened.
	 */
	private static String  budaFileName     = "bd-debug.log";

	private static final ArrayList messages = new ArrayList();

	private static final String ERROR_PREFIX = "[ERROR] ";
	private static final String LOG_PREFIX   = "[LOG] ";
	private static final String INFO_PREFIX  = "[INFO] ";

	/** Full path to the log file, typically in the BUDA. */
	private static String logFilePath;
	/**
	 * Supplied on each send, because UdpSender keeps only the resolved host.
	 */
	private static int udpPort;
	private static String udpHost;
	
	/** The output stream for the log file. */
	private static FileOutputStream budaStream = null;
	private static UdpSender udpSender = null;

	/**
	 * Time-of-day prefix with milliseconds, for example 09:05:03.042; no date is included.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

	// Set to true if a write operation fails.
	private static boolean writeFailed = false;

	// Set to true when Debug.init is called.
	private static volatile boolean initialized = false;



	/**
	 * Initializes the Debug tool. You must call this before calling any other Debug methods.
	 * @param xletContext the Xlet context, that contains the ID of the current organization.
	 */
	public static void init(javax.tv.xlet.XletContext xletContext)
	{
		// The flag is set before the configuration is read, so any later call returns at once,
		// even if the first call failed part way.
		if (initialized) return;
		initialized = true;

		// Get debug configuration.
		try
		{
			debugEnabled  = AppConfig.REMOTE_DEBUG_BUILD;

			if (debugEnabled)
			{
				systemOutEnabled = AppConfig.DEBUG_SYSTEM_OUT;
				budaEnabled = AppConfig.DEBUG_BUDA;
				budaFileName = AppConfig.DEBUG_BUDA_FILE;
				budaOverwrite = AppConfig.DEBUG_BUDA_OVERWRITE;
				udpEnabled = AppConfig.DEBUG_UDP;
				if (budaEnabled)
				{
					// The file is opened before the UDP sender exists, and budaStream is still
					// null here, so a failure reported by logThrowable can only reach System.out.
					openBudaFile(xletContext);
				}

				if (udpEnabled)
				{
					udpHost = AppConfig.DEBUG_UDP_HOST;
					udpPort = AppConfig.DEBUG_UDP_PORT;
					try {
						// A failure leaves udpSender null, so sendUdp later skips every message
						// without error.
						udpSender = new UdpSender(udpHost);
					} catch (Throwable t) {
						Logger.log("Debug.init: " + t.getMessage());
					}
				}
			}
		}
		catch (Throwable t)
		{
			logThrowable(t);		
		}
	}

	public static void close()
	{
		try
		{
			// Clears the message list, then flushes and closes the log file; any exception here is
			// swallowed.
			if (!debugEnabled) return; // Debugging is disabled, so nothing happens.

			messages.clear();

			if (budaEnabled)
			{
				budaStream.flush();
				budaStream.close();				
			}
		}
		catch (Throwable t) { }
	}

	private static void openBudaFile(javax.tv.xlet.XletContext xletContext)
	{
		try
		{
			String budaRoot = StoragePaths.getBindingUnitDir(xletContext); // This may throw a SecurityException
			createDirectory(budaRoot);
			
			logFilePath = budaRoot + File.separator + budaFileName;
			File logFile = new File(logFilePath);
			// An existing file is kept and appended to unless budaOverwrite is set, in which case
			// it is deleted and recreated empty.
			if (!logFile.exists())
			{
				logFile.createNewFile();
			}
			else if (logFile.exists() && budaOverwrite)
			{
				logFile.delete();
				logFile.createNewFile();
			}
			// Append mode, so lines from this session follow those already in a kept file.
			budaStream = new FileOutputStream(logFilePath, true);
		}
		catch (Throwable t)
		{
			logThrowable(t);			
		}
	}

	public static File getLogFile()
	{
		if (logFilePath != null)
		{
			return new File(logFilePath);
		}
		else
		{
			return null;
		}
	}

	public static boolean isEnabled()
	{
		return debugEnabled;
	}

	public static void error(String message)
	{
		print(ERROR_PREFIX + message);
	}

	public static void logThrowable(Throwable t)
	{
		if (!debugEnabled) return; // Debugging is disabled, so nothing happens.

		print("#################### EXCEPTION ####################");

		DebugWriter dw = new DebugWriter();
		// The PrintWriter flushes on each println, so DebugWriter hands every trace line to print
		// separately, each with its own timestamp.
		t.printStackTrace(new PrintWriter(dw, true));
		// Closing flushes any text left without a trailing line break.
		try { dw.close(); } catch (Throwable t1) { }

		print("###################################################");
	}

	public static void info(String message)
	{
		print(INFO_PREFIX + message);
	}

	public static void log(String message)
	{
		print(LOG_PREFIX + message);
	}

	public static void print(String message)
	{
		if (!debugEnabled) return; // Debugging is disabled, so nothing happens.
		if (message == null || message.length() == 0) return;

		long time = System.currentTimeMillis();
		String timeStr = timeFormat.format(new java.util.Date(time));
		message = timeStr + " " + message;

		// UDP receives the stamped message without the CRLF that the file and console copies get.
		if (udpEnabled) sendUdp(message);
		
		message += "\r\n";
		
		// Encoded with the platform default charset.
		if (budaEnabled) write(message.getBytes());

		if (systemOutEnabled) System.out.print(message);
	}
	
	private static void sendUdp(String message)
	{
		try {
			if (udpSender != null)
			{
				udpSender.send(message, udpPort);
			}
		}
		catch (java.io.IOException ioe)
		{
			Logger.log("Debug.sendUdp: " + ioe.getMessage());
		}
	}

	/**
	 * Creates a directory in the filesystem.
	 * @param dirPath Full path to the directory, folder, that's to be created.
	 * @return <code>true</code> if the folder was created,
	 *         <code>false</code> otherwise.
	 */
	private static boolean createDirectory(String dirPath)
	{
		try
		{
			File f = new File(dirPath);
			return f.mkdirs();
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	private static void write(byte [] bytes)
	{
		// The flag is static and never reset, so after one failed write the file gets nothing more
		// for the rest of the run.
		if (writeFailed) return; // Writing to file has been disabled because a write operation previously failed.

		try
		{
			if (budaStream != null)
			{
				budaStream.write(bytes);
			}
		}
		catch (Throwable t)
		{
			writeFailed = true;
			Logger.log("buda failed: " + t.getMessage());
		}
	}

	public static void logException(Exception e)
	{
		// With DEBUG_STACKTRACE on, a null argument logs only a marker line instead of a trace.
		if (AppConfig.DEBUG_STACKTRACE && e == null)
		{
			Logger.log("Stack Trace Printed");
			return;
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw  = new PrintWriter(sw);
		// A null exception falls back to a trace of the current call site.
		if (e != null)
			e.printStackTrace(pw);
		else
			(new Throwable()).printStackTrace(pw);
		pw.flush();
		pw.close();
		pw = null;
		// The trace text is split so each Logger.log call receives a single line.
		StringReader sr = new StringReader(sw.toString());
		BufferedReader br = new BufferedReader(sr);
		String line = null;
		try
		{
			while ((line = br.readLine()) != null)
			{
				Logger.log(line);
			}
			br.close();
			br = null;
		}
		catch (Exception ignore) {}
		sr.close();
		sr = null;
		sw.flush();
		try { sw.close(); sw = null; } catch (Exception ignore) {}
	} // logException

	/**
	 * Returns the current call stack as text lines: first the Throwable's own line, then one line
	 * per frame, starting with this method.
	 */
	public static ArrayList captureStackTrace()
	{
		ArrayList stackTrace = new ArrayList();
		StringWriter sw = new StringWriter();
		PrintWriter pw  = new PrintWriter(sw);
		(new Throwable()).printStackTrace(pw);
		pw.flush();
		pw.close();
		pw = null;
		StringReader sr = new StringReader(sw.toString());
		BufferedReader br = new BufferedReader(sr);
		String line = null;
		try
		{
			while ((line = br.readLine()) != null)
			{
				stackTrace.add(line);
			}
			br.close();
		}
		catch (Exception ignore) {}
		sr.close();
		sw.flush();
		try { sw.close(); sw = null; } catch (Exception ignore) {}
		return stackTrace;
	} // captureStackTrace
}
