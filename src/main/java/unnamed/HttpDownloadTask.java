/*
 * Runs one form POST on a connection the caller prepares. The body comes from
 * HttpPoster.encodeParams and is written and closed before the response is read. The reply is
 * copied into the given stream chunk by chunk, and each chunk is hashed in the same order. A
 * failure at any step is only logged.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Performs an HTTP POST and writes the response body into an output stream, on its own thread
 * (see <code>HttpPoster.postAsync</code>). The MD5 of the downloaded content is logged with the content id.
 */
public class HttpDownloadTask implements Runnable
{
	private Map postData;
	private HttpURLConnection connection;
	private OutputStream outputStream;
	private String contentId;
	private MessageDigest digest;
	
	public HttpDownloadTask(Map postData, HttpURLConnection connection, OutputStream outputStream, String contentId) throws NoSuchAlgorithmException
	{
		this.postData = postData;
		this.connection = connection;
		this.outputStream = outputStream;
		this.contentId = contentId;
		// Looking up MD5 here makes a missing algorithm fail in the constructor, before run
		// starts.
		this.digest = MessageDigest.getInstance("MD5");
	}
	
	public void run()
	{
		try
		{
			// The method and doOutput must be set before getOutputStream connects.
			connection.setRequestMethod("POST");
			
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setAllowUserInteraction(false);
			
			DataOutputStream requestStream = new DataOutputStream(connection.getOutputStream());
			
			StringBuffer params = new StringBuffer();
			HttpPoster.encodeParams(postData, params);
			requestStream.writeBytes(params.toString());
			requestStream.flush();
			requestStream.close();
			
			DataInputStream inputStream = new DataInputStream(connection.getInputStream());
			byte[] buf = new byte[1024];
			int count;
			// read returns -1 at the end of the stream; each chunk is written and then hashed, so
			// the digest covers exactly the bytes written.
			while ((count = inputStream.read(buf)) >= 0)
			{
				outputStream.write(buf, 0, count);
				digest.update(buf, 0, count);
			}
			inputStream.close();
			outputStream.flush();
			
			connection.disconnect();
			
			// BigInteger(1, …) reads the digest as positive; toString(16) drops leading zeros, so
			// the logged hash can be shorter than 32 digits.
			Logger.log("Downloaded " + contentId + " md5 " + new BigInteger(1, digest.digest()).toString(16));
		} catch (Exception e)
		{
			Logger.log("Download of " + contentId + " failed: " + e);
		}
	}
}
