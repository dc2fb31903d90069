/*
 * Global counter that HttpPoster.send raises by one each time a request times out.
 */
package unnamed;

public class RequestCounter 
{
	private static int count = 0;
	
	public static int getCount()
	{
		return count;
	}
	
	public static void increment()
	{
		count++;
	}
}
