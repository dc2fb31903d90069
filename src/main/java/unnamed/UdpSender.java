/*
 * Sends each string as one UDP datagram of its default-charset bytes to a host resolved once in
 * the constructor, from a socket on any free local port; the destination port is given on each
 * call.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpSender
{
	final DatagramSocket    socket;
	final InetAddress address;

	public UdpSender(String host) throws SocketException, UnknownHostException
	{
		socket  = new DatagramSocket();
		address = InetAddress.getByName(host);
	}

	public void send(String message, int port) throws IOException
	{
		byte[] buffer = message.getBytes();
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length, address, port);
		socket.send(packet);
	}
}
