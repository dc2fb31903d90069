package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/** This class provides the functionality of log messages during the execution.
 */
public abstract class Logger {
  // ============================
  // = Fields =
  // ============================
  /** The default color to be used in the log messages. */
  private static java.awt.Color errorColor = java.awt.Color.red;
  /**
   * Stack-trace lines are drawn in this color, and messages in errorColor.
   */
  private static java.awt.Color debugColor = java.awt.Color.cyan;
  /** The font size to be used in the log messages. */
  private static int fontSize = 14;
  /** The maximum number of lines shown on screen. */
  private static int maxLines = 0;
  /** The current height that started drawing the messages. */
  private static int currentY = 0;
  /**
   * Blocks screen, server and non-PC console output. On PC, logToStd prints regardless.
   */
  private static boolean silenced = false;
  // ============================
  // = Logging Levels =
  // ============================
  /** The highest log level; on PC messages at this level go to standard error. */
  public final static int MAX_LEVEL = 100;
  /** Low level priority of logging. */
  public final static int LEVEL_LOW = 30;
  /** Medium level priority of logging. */
  public final static int LEVEL_MEDIUM = 40;
  /** High level priority of logging. */
  public final static int LEVEL_HIGH = 50;
  /** Default log level to be used. */
  public final static int LEVEL_NONE = 0;
  // ============================
  // = Screen Configuration =
  // ============================
  /** The left margin of the text. */
  private final static int LEFT_MARGIN = 25;
  /** The top margin of the text. */
  private final static int TOP_MARGIN = 60;
  /** The current message index. */
  private static int messageIndex = 0;
  private static int consoleIndex = 0;
  /**
   * Holds NamedColor entries for redraw. It is cleared, not scrolled, when the next entry would
   * exceed maxLines.
   */
  private static java.util.ArrayList messageBuffer = new java.util.ArrayList(32);

  /**
   * Guards all static state. logLevel re-enters it through logToConsole, which works because Java
   * monitors are reentrant.
   */
  private static final Object lock = new Object();

  // ============================
  // = Public Methods =
  // ============================
  /** Logs a message (calls {@link #logLevel(String, int)} with a level with default
   * {@link #LEVEL_NONE} level).
   * 
   * @param message */
  public static void log(String message) {
    logLevel(message, LEVEL_NONE);
  }

  /** Logs a message with the given level.
   * 
   * @param message */
  public static void logLevel(String message, int value) {
    
    synchronized (lock) {
    if (AppConfig.DEBUG_STACKTRACE) {

        ArrayList trace = DebugLog.captureStackTrace();
        // Skips the first three captured frames. A trace of three frames or fewer prints nothing.
        int startIndex = 3;
        int end = startIndex + AppConfig.DEBUG_STACKTRACE_SIZE;
        int size = trace.size();
        end = Math.min(end, size);
        for (int i = startIndex; i < end; i++) {
          String line = (String) trace.get(i);
          logToConsole(line, value);
          logToServer(line, value);
          if ((!silenced) && (value >= AppConfig.minLogLevel) && (value <= Logger.MAX_LEVEL)) {
            if (Screen.screenGraphics != null) {
              drawEntry(line, currentY, Screen.screenGraphics, debugColor);
            }
          }
        }
      }
      
      logToConsole(message, value);
      logToServer(message, value);
      // Console and server output has already happened. The screen only shows levels from
      // minLogLevel to MAX_LEVEL; the default of 999 shows none.
      if ((silenced) || (value < AppConfig.minLogLevel) || (value > MAX_LEVEL)) {
          return;
        }
      if(Screen.screenGraphics == null) {
          return;
      }
      drawEntry(message, currentY, Screen.screenGraphics, errorColor);
      java.awt.Toolkit.getDefaultToolkit().sync(); 
      
    }
  }


  public static void logScreen(String message, int line, int value) {
    synchronized (lock) {
      logToConsole(message, value);
      logToServer(message, value);
      if ((silenced) || (value < AppConfig.minLogLevel) || (value > MAX_LEVEL)) {
        return;
      }
      if(Screen.screenGraphics == null) return;
      drawEntry(message, line, Screen.screenGraphics, errorColor);
      java.awt.Toolkit.getDefaultToolkit().sync();
    }
  }

  /** Logs a message on the given graphics. Uses default level {@link #LEVEL_NONE}
   * 
   */
  public static void logGraphics(String errorMessage, Graphics2D graphics, int y) {
    logGraphicsLevel(errorMessage, graphics, y, LEVEL_NONE);
  }

  /** logs a message on the {@link #logGraphics(String, Graphics2D, int)} method with a specified log level.
   * 
   * @param message
   * @param graphics
   * @param value */
  public static void logGraphicsLevel(String message, Graphics2D graphics, int y, int value) {
    synchronized (lock) {
      logToConsole(message, value);
      logToServer(message, value);
      if ((silenced) || (value < AppConfig.minLogLevel) || (value > MAX_LEVEL)) {
          return;
        }
       
      drawEntry(message, y, graphics, errorColor);
    }

  }

  /** Logs a message to the console.
   * 
   * @param message */
  public static void logConsole(String message) {
    logToConsole(message, LEVEL_NONE);
  }

  public static void logToConsole(String message, int value) {
    synchronized (lock) {
      // On PC every message goes to stdout or stderr regardless of level. Elsewhere it is filtered
      // and numbered by consoleIndex.
      if (AppConfig.isOnPC)
        logToStd(message, value);
      else if(!(silenced) && (value >= AppConfig.minConsoleLogLevel) && (value <= Logger.MAX_LEVEL)) {
        System.out.println(new StringBuffer().append(consoleIndex).append(": ").append(message).toString());        
        consoleIndex++;
      }
    }
  }

  // ============================
  // = Configuration =
  // ============================
  /** Sets the minimum log level for the Logs which will appear on the screen. */
  public static void setMinLogLevel(int level) {
    AppConfig.minLogLevel = level;
  }

  /** Sets the minimum log level for the Logs which will appear on the remote log. */
  public static void setMinServerLogLevel(int level) {
    AppConfig.minServerLogLevel = level;
  }
  /** Sets the minimum log level for the Logs which will appear on the console output. */
  public static void setMinConsoleLogLevel(int level) {
    AppConfig.minConsoleLogLevel = level;
  }

  /** Sets the silenced status of the logger. */
  public static void setSilenced(boolean value) {
    silenced = value;
  }

  /** Sets the new error color.
   * 
   * @param newColor
   *            The new error color. */
  public static void setErrorColor(java.awt.Color newColor) {
    errorColor = newColor;
  }

  /** Sets the new logging font size. */
  public static void setFontSize(int newFontSize) {
    fontSize = newFontSize;
  }

  /** A helper method to calculate the maximum of lines that this system can show on screen. */
  private static void initMaxLines() {
    if (maxLines == 0) {
      // Computed once, at the first draw, so later setFontSize calls do not change it. For
      // example, 960 / 14 = 68 lines. The font size must be positive by then.
      maxLines = 960 / fontSize;
    }
  }

  /** A helper method to draw a new entry on the screen.
   * 
   * @param message
   * @param y */
  private static void drawEntry(String message, int y, java.awt.Graphics graphics, java.awt.Color debugColor) {
    // Outside debug builds nothing is buffered, so messageIndex counts only drawn entries.
    if(!AppConfig.DEBUG_BUILD) return;
    initMaxLines();
    if (messageBuffer.size() + 1 > maxLines) {
      messageBuffer.clear();

        if (SpriteRenderer.hasInstance() && AppConfig.USE_NEW_DRAWER) {
            SpriteRenderer.getInstance().markFullScreenDirty();
        }
        else {
            // Coordinates are in 1920x1080 space. The widgets are then marked so menus repaint
            // over the cleared area.
            graphics.clearRect(0,0,1920,1080);
            refreshMenus();
        }
    }
    messageBuffer.add(new NamedColor(new StringBuffer().append(messageIndex).append(": ").append(message).toString(), debugColor));
    messageIndex++;
    if (SpriteRenderer.hasInstance() && AppConfig.USE_NEW_DRAWER) {
        SpriteRenderer.getInstance().redraw();

    }
    else {
        redraw(graphics);
    }
    java.awt.Toolkit.getDefaultToolkit().sync();
  }

  public static void redraw(java.awt.Graphics graphics) {
    if(!AppConfig.DEBUG_BUILD) return;
    float resXMultiplier = 1;
    float resYMultiplier = 1;
        // On PC the fixed 1920x1080 layout is scaled to the container. A 960x540 window halves the
        // margins and turns font 14 into 7.
        if (AppConfig.isOnPC) {
            Rectangle b = Screen.getContainer().getBounds();
            resXMultiplier = b.width / 1920f;
            resYMultiplier  = b.height / 1080f;

        }
    float fontMultiplier = resYMultiplier;
    float fSize = (fontSize*fontMultiplier) ;
    float tMargin = TOP_MARGIN*resYMultiplier;
    float lMargin = LEFT_MARGIN*resXMultiplier;
    int yPos = 0;
    graphics.setFont(new Font(AppConfig.DEFAULT_FONT_NAME, Font.BOLD, (int)Math.floor(fSize)));

    if (messageBuffer.size() > 0) {
      for (int i = 0; i < messageBuffer.size(); i++) {
        // drawString takes a baseline, so line i sits (i+1) font heights below the top margin.
        yPos = (int)(tMargin+ ((i + 1) * fSize));                
        NamedColor brushColor = (NamedColor)messageBuffer.get(i);
        graphics.setColor(brushColor.color);
        graphics.drawString(brushColor.name, (int)lMargin, yPos);
      }
    }
  }

  private static void logToServer(String message, int value) {
    if (silenced) return;
    // The server threshold is independent of the screen and console thresholds.
    if ((value >= AppConfig.minServerLogLevel) && (value <= MAX_LEVEL)) {
      ServerLogger.sendLog(message);
    }
  }

  
  private static void logToStd(String message, int value) {
    // Only exactly MAX_LEVEL goes to stderr. Any other value, even above it, goes to stdout.
    if(value == MAX_LEVEL) {
      System.err.println(message);
    } else {
      System.out.println(message);
    }    
  }

  /**
   * Marks every widget of the stacked and current presentations for repaint. It redraws once, and
   * only if something was marked.
   */
  private static void refreshMenus() {
    if (AppConfig.USE_NEW_DRAWER) return;
    boolean redraw = false;
    ArrayList screensToRefresh = new ArrayList();
    screensToRefresh.addAll(PresentationManager.getInstance().getStack());
    screensToRefresh.add(PresentationManager.getInstance().getCurrent());
    for(Object pres: screensToRefresh) {
      if(pres != null && pres instanceof Presentation) {
        for(Object cont: ((Presentation)pres).getControls()) {
          if (cont == null || !(cont instanceof Widget)) {
            continue;
          }
          ((Widget)cont).setNeedsPaint(true);
          redraw = true;
        }
        
      }
    }
    if (redraw) {
      SpriteRenderer.getInstance().redraw();
    }
 }
 
}
