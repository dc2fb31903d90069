package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * This class is responsible for sending messages to a remote server.
 */
public class ServerLogger {
	// ============================
	// = Attributes =
	// ============================
	/** The number of the message sent. */
	private static int messageCount = 0;
	/**
	 * Created on first send and reused. The packet keeps the address and port resolved then, so
	 * later changes to serverLogIP or serverLogPort have no effect.
	 */
	private static DatagramSocket socket = null;
	private static DatagramPacket packet = null;
	
	private static Object lock = new Object();
	// ============================
	// = Logic =
	// ============================
	/** Sends a log message to a remote server.
	 * 
	 * @param message
	 *            The message to send to.
	 */
	public static void sendLog(String message) {
		// Numbering starts at 1 and counts every attempt, including failed sends.
		message = "" + (++messageCount) + ": " + message;
		try {
			// Encoded with the platform default charset.
			sendBytes(message.getBytes());
		} catch (Exception e) {
			System.err.println("Error in Server Logging"); //$NON-NLS-1$
		}
	}

	private static void sendBytes(byte[] bytes) throws Exception {
	  	synchronized(lock) {
            if(socket == null) {
                socket = new DatagramSocket();
            }
            if(packet == null) {
                packet = new DatagramPacket(bytes, 0, bytes.length, InetAddress.getByName(AppConfig.serverLogIP), AppConfig.serverLogPort); // $NON-NLS-1$		
            } else {                
                packet.setData(bytes, 0, bytes.length);
            }
	    }
	    socket.send(packet);
	}

    /**
     * The next sendLog opens a fresh socket, but the existing packet and its destination are kept.
     */
    public static void destroy() {
        if(socket != null) {
            try {                
                socket.close();
                socket = null;
            } catch (Exception e) {
                System.err.println("Error in Server Logging"); //$NON-NLS-1$
            }
        }
    }

}
