/*
 * Worker thread that runs one HTTP POST at a time. submit stores the parameters and a fresh
 * connection and then wakes run. run writes the URL-encoded body, reads the whole reply as UTF-8,
 * publishes it and sets responseReady under responseLock. Failures are stored in error rather than
 * thrown, and callers such as HttpPoster.send poll isResponseReady and getLastActivityTime to find
 * completion or a stall. The loop lasts while Screen.initialized is true and ends after shutdown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpPostThread extends Thread 
{
	private Map params;
	private String response;
	private boolean stopRequested;
	private Object responseLock = new Object();
	private Object requestLock = new Object();
	private Exception error;
	private long lastActivityTime;
	private boolean responseReady;
	private boolean requestPending;
	private HttpURLConnection connection;
	
	public HttpPostThread()
	{
		responseReady = stopRequested = requestPending = false;
		// A value of -1 means idle, so a caller's timeout check ignores the thread while it waits
		// for work.
		lastActivityTime = -1;
	}
	
	public void run()
	{
		while(Screen.initialized)
		{
			try 
			{
				lastActivityTime = -1;
				synchronized (requestLock)
				{
					// The loop guards against spurious wakeups and skips waiting when a request
					// was already submitted.
					while(Screen.initialized && !requestPending)
						requestLock.wait();
				}

				/* reset the error, i.e., remove the previous exceptions. */
				error = null; 

				// Starts the inactivity clock that HttpPoster compares against its timeout.
				lastActivityTime = System.currentTimeMillis();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			/* The following check is not optional! */
			if (stopRequested)
				break;
			
			// This local shadows the field. Text read before a failure is still published at the
			// end.
			StringBuffer response = new StringBuffer();
			
			try
			{
				// Any exception from here on, including one from reusing an already connected
				// connection, is stored in error instead of ending the loop.
				connection.setRequestMethod("POST");
				
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setAllowUserInteraction(false);
				
		        DataOutputStream outputStream =
		        	new DataOutputStream(connection.getOutputStream());
		        
		        StringBuffer params = new StringBuffer();
		        encodeParams(this.params, params);
		        outputStream.writeBytes(params.toString());
		        outputStream.flush();
		        outputStream.close();
		        outputStream = null;
		        
		        DataInputStream inputStream = new DataInputStream(connection.getInputStream());
		        byte[] buf = new byte[1024];
		        int count;
		        lastActivityTime = System.currentTimeMillis();
		        // Each chunk refreshes lastActivityTime, so a slow reply that keeps sending data
		        // never hits the caller's timeout.
		        while ((count = inputStream.read(buf)) >= 0)
		        {
		        	response.append(new String(buf, 0, count, "UTF-8"));
		        	lastActivityTime = System.currentTimeMillis();
		        }
		        inputStream.close();
		        inputStream = null;

		        connection.disconnect();
		        connection = null;
			} catch (Exception e)
			{
				error = e;
			}

	        // The text is stored before responseReady is set, so a caller that sees the flag finds
	        // the response in place.
	        this.response = response.toString();

	        synchronized (responseLock)
	        {
	        	responseReady = true;
	        	requestPending = false;
	        	responseLock.notifyAll();
			}
	        
	        /* The following check is not optional! */
			if (stopRequested)
				break;
		}
	}

	/**
	 * The interrupt breaks the wait. The InterruptedException is caught, and the stopRequested
	 * check then leaves the loop.
	 */
	public void shutdown()
	{
		stopRequested = true;
		interrupt();
	}

	/**
	 * Parameters and connection are stored before the notify so the woken worker sees them.
	 * Submitting while a request is still running replaces the fields it uses.
	 */
	public void submit(Map params, HttpURLConnection connection)
	{
		this.params = params;
		this.connection = connection;
		
		synchronized (requestLock)
		{
			requestPending = true;
			responseReady = false;
			requestLock.notifyAll();
		}
	}
	
	/**
	 * Keys are appended as they are and values are URL-encoded, joined in map iteration order. For
	 * example, {q="a b", n=1} can give "q=a+b&n=1". A null map gives an empty body.
	 */
	private void encodeParams(Map postdata, StringBuffer params)
	{
		if (postdata == null)
			return;
		
		Iterator postdataIt = postdata.entrySet().iterator();
		if (postdataIt.hasNext())
		{
			Map.Entry param = (Map.Entry)postdataIt.next();
			params.append(param.getKey().toString());
			params.append("=");
			params.append(URLEncoder.encode(param.getValue().toString()));
		}
		while (postdataIt.hasNext())
		{
			Map.Entry param = (Map.Entry)postdataIt.next();
			params.append("&");
			params.append(param.getKey().toString());
			params.append("=");
			params.append(URLEncoder.encode(param.getValue().toString()));
		}
	}
	
	public String getResponse()
	{
		return response;
	}

	public Object getResponseLock()
	{
		return responseLock;
	}

	public Object getRequestLock()
	{
		return requestLock;
	}

	public long getLastActivityTime() 
	{
		return lastActivityTime;
	}

	public Exception getException()
	{
		return error;
	}
	
	public boolean isResponseReady()
	{
		return responseReady;
	}
}
