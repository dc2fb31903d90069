/*
 * Builds storage directory paths from the player's root system properties, the Xlet's dvb.org.id
 * and dvb.app.id properties and the current disc id. Each builder returns null as soon as any part
 * is missing. A SecurityException from reading a property reaches the caller.
 */
package unnamed;

import java.io.File;

public class StoragePaths
{
	public static String getOrgId(javax.tv.xlet.XletContext xletContext)
	{
		return (String)xletContext.getXletProperty("dvb.org.id");
	}

	public static String getAppId(javax.tv.xlet.XletContext xletContext)
	{
		return (String)xletContext.getXletProperty("dvb.app.id");		
	}
	
	public static String getDiscId()
	{
		// Reads the id of the disc currently in the player through the Blu-ray disc manager.
		String discId = org.bluray.ti.DiscManager.getDiscManager().getCurrentDisc().getId();
		return discId;
	}
	
	public static String getPersistentDir(javax.tv.xlet.XletContext xletContext, boolean useAppId) throws SecurityException
	{
		String persistentRoot = persistentRoot();
		if (persistentRoot == null) return null;

		String orgId = getOrgId(xletContext);
		if (orgId == null) return null;
		
		// Without the app id the result is <persistent root>/<org id>; with it the result is
		// <persistent root>/<org id>/<app id>, joined with the platform separator.
		if (useAppId == false)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(persistentRoot).append(File.separator);
			sb.append(orgId);
			return sb.toString();
		}
		else
		{
			String appId = getAppId(xletContext);
			if (appId == null) return null;
			
			StringBuffer sb = new StringBuffer();
			sb.append(persistentRoot).append(File.separator);
			sb.append(orgId).append(File.separator);
			sb.append(appId);
			return sb.toString();
		}
	}

	public static String getBindingUnitDir(javax.tv.xlet.XletContext xletContext) throws SecurityException
	{
		String budaRoot = bindingUnitRoot();
		if (budaRoot == null) return null;

		String orgId = getOrgId(xletContext);
		if (orgId == null) return null;
		
		String discId = getDiscId();
		if (discId == null) return null;

		// The result has the form <binding-unit root>/<org id>/<disc id>.
		StringBuffer sb = new StringBuffer();
		sb.append(budaRoot).append(File.separator);
		sb.append(orgId).append(File.separator);
		sb.append(discId);
		return sb.toString();
	}

	private static String persistentRoot() throws SecurityException
	{
		return getSystemProperty("dvb.persistent.root");
	}

	private static String bindingUnitRoot() throws SecurityException
	{
		return getSystemProperty("bluray.bindingunit.root");
	}
	
	private static String getSystemProperty(String key) throws SecurityException
	{
		try
		{
			return System.getProperty(key);
		}
		catch (SecurityException prohibited)
		{
			// Rethrown unchanged so the declared SecurityException reaches callers.
			throw prohibited;
		}
	}
}
