/*
 * Static helpers for HTTP POST. post runs synchronously through one shared HttpPostThread and
 * gives up after a period of inactivity. postAsync hands a new connection to an HttpDownloadTask
 * on its own minimum-priority thread and returns the task at once.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

public abstract class HttpPoster
{
	/**
	 * Measured from the worker's last activity, not from the start of the request: a reply that
	 * keeps arriving in chunks can take far longer than 20 s.
	 */
	protected static long timeoutMillis = 20000;//ms
	protected static HttpPostThread connectionThread;

	/* We do not catch the exception here. This exception should be caught at an upper level. */
	public static String post(String postURL, Map postData) throws IOException, SecurityException
	{
		// Opening the connection does not send anything yet; the worker sets the method and writes
		// the body.
		HttpURLConnection connection = (HttpURLConnection)(new URL(postURL)).openConnection();
		return HttpPoster.send(postData, connection);
	}

	public static HttpDownloadTask postAsync(String postURL, Map postData, OutputStream outputStream, String contentId) throws IOException, NoSuchAlgorithmException, SecurityException 
	{
		HttpURLConnection connection = (HttpURLConnection)(new URL(postURL)).openConnection();

		HttpDownloadTask task = new HttpDownloadTask(postData, connection, outputStream, contentId);

		Thread t = new Thread(task);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		
		return task;
	}
	
	/**
	 * <p>Performs an HTTP POST request on the shared worker thread.</p>
	 * <p>Waits for the response, giving up when the worker shows no
	 * activity for longer than the timeout.</p>
	 * @return the response
	 */
	protected synchronized static String send(Map postData, HttpURLConnection connection) throws ProtocolException, IOException, UnsupportedEncodingException
	{
		// The method is synchronized, so callers are serialized and the single worker holds only
		// one request at a time.
		if(connectionThread == null)
		{
			connectionThread = new HttpPostThread();
			connectionThread.start();
		}
		
		connectionThread.submit(postData, connection);
		
		while(!connectionThread.isResponseReady())
		{
			// Poll for a timeout, since the worker's streams may block without one.
			if (connectionThread.getLastActivityTime() != -1 &&
					System.currentTimeMillis() - connectionThread.getLastActivityTime() > timeoutMillis)
			{
				// The stalled worker is dropped, so the next send starts a fresh thread. Each
				// timeout adds one to RequestCounter.
				connectionThread.shutdown();
				connectionThread = null;
				RequestCounter.increment();
				throw new IOException("Connection timeout.");
			}
			
			try 
			{
				// Polling every 300 ms means a timeout can be detected up to about 300 ms late.
				Thread.sleep(300);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		// ProtocolException and UnsupportedEncodingException are both IOException subclasses and
		// are rethrown as they are. A checked exception outside IOException matches no branch, and
		// the partial response is returned.
		Exception e = connectionThread.getException();

		if (e != null)
		{
			if (e instanceof ProtocolException)
				throw (ProtocolException)e;
			else if (e instanceof IOException)
				throw (IOException)e;
			else if (e instanceof UnsupportedEncodingException)
				throw (UnsupportedEncodingException)e;
			else if (e instanceof RuntimeException)
				throw (RuntimeException)e;
		}

		return connectionThread.getResponse();
	}

	/**
	 * Same encoding as HttpPostThread.encodeParams: values are URL-encoded, keys are not, and
	 * pairs are joined by "&".
	 */
	protected static void encodeParams(Map postData, StringBuffer params)
	{
		if (postData == null)
			return;
		
		Iterator postDataIt = postData.entrySet().iterator();
		if (postDataIt.hasNext())
		{
			Map.Entry param = (Map.Entry)postDataIt.next();
			params.append(param.getKey().toString());
			params.append("=");
			params.append(URLEncoder.encode(param.getValue().toString()));
		}
		while (postDataIt.hasNext())
		{
			Map.Entry param = (Map.Entry)postDataIt.next();
			params.append("&");
			params.append(param.getKey().toString());
			params.append("=");
			params.append(URLEncoder.encode(param.getValue().toString()));
		}
	}
}
