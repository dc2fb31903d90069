/*
 * Keeps one shared controller that shows or hides a seven-frame sprite animation and clears
 * downloaded content. The animation is built lazily by buildAnimation from clones of the
 * "bdliveloaderGroup" sprites, and both hide and show go through it so the sprite exists before
 * its visibility changes. clearBdLive, for online profiles only, calls unbindQuietly, which asks
 * the VFS manager to update and then deletes the persistent storage root, and then starts a title
 * jump to title 0. loadSrpFile builds a file name from the CRC32 of the disc id.
 */
package unnamed;

import java.util.zip.CRC32;

import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

/**
 * A singleton class controlling the BdLive operations.
 */
public class BdLiveController
{
	private boolean visible = false;
	private AnimatedSprite animation;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static BdLiveController instance;

	private BdLiveController()
	{
	}

	public static BdLiveController getInstance()
	{
		if (instance == null)
			instance = new BdLiveController();
		return instance;
	}

	/**
	 * Unlike show, hide also asks the renderer to redraw after the sprite is made invisible.
	 */
	public void hide()
	{
		try
		{
			buildAnimation().setVisible(false);
			visible = false;
			SpriteRenderer.getInstance().redraw();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void show()
	{
		try
		{
			buildAnimation().setVisible(true);
			visible = true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the sprite only on the first call and returns the cached one after that. It is
	 * attached to the renderer while still hidden, so it stays off screen until show runs.
	 */
	private AnimatedSprite buildAnimation()
	{
		if (animation == null)
		{
			Sprite[] sprites = null;
			try
			{
				sprites = new Sprite[7];
				sprites[0] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[0].clone();
				sprites[1] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[1].clone();
				sprites[2] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[2].clone();
				sprites[3] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[3].clone();
				sprites[4] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[4].clone();
				sprites[5] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[5].clone();
				sprites[6] = (ImageSprite)SpriteFinder.getSprites("bdliveloaderGroup")[6].clone();
			} catch (CloneNotSupportedException e1)
			{
				e1.printStackTrace();
			} 

			animation = new AnimatedSprite("liveanimation",300, 300, sprites);
			animation.setVisible(false);
			animation.onAttach(SpriteRenderer.getInstance());
			animation.setAnimationRate(2);
			animation.setX(916);
			animation.setY(400);
		}
		return animation;
	}

	public void clearBdLive()
	{
		Logger.log("911 PRESSED CLEARING BDLIVE!!!!!!");
		// Non-online profiles return here, so nothing is unbound or deleted and no title jump
		// happens.
		if(!PlayerProfiles.isOnlineProfile())
			return;

		try
		{
			unbindQuietly();
			TitleJumper.getInstance().startTitleJump(0, true);
		} catch (PreparingFailedException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Despite the throws clause, every exception is caught here. The result is true only when
	 * requestUnbind returned true, and the storage root is deleted even when requestUnbind
	 * returned false, as it does on PC.
	 */
	public boolean unbindQuietly() throws PreparingFailedException
	{
		boolean result = false;

		try
		{
			result = requestUnbind();
			Utils.deleteDirectory(PersistentStorage.getInstance().resolveFile("",
					true), false);
		} catch (Exception e)
		{
		}

		return result;
	}

	public boolean requestUnbind() throws PreparingFailedException
	{
		// On PC the VFS is never touched and false is returned.
		if(AppConfig.isOnPC )
		{
			Logger.log("unbinding is not supported on PCSimulator");
			return false;
		}

		VFSManager vfs = VFSManager.getInstance();
		Logger.log("Request unbinding");
		vfs.requestUpdating(null, null, true);
		Logger.log("unbinding succeeded");
		return true;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * Returns only the path and does not read the file. The name is the CRC32 of the disc id's
	 * bytes in hex, which has no leading zeros, plus ".srp". For example, a CRC of 0x0A1B2C3D
	 * gives "a1b2c3d.srp".
	 */
	public static String loadSrpFile() throws InvalidFileNameException, DeviceNotReadyException
	{
		CRC32 crc = new CRC32();
		crc.reset();

		crc.update(AppConfig.DISC_ID.getBytes());

		String name = new StringBuffer(Long.toHexString(crc.getValue()))
				.append(".srp").toString();

		PersistentStorage paths = PersistentStorage.getInstance();

		String srpFile = paths.getFilePath(name, true);

		return srpFile;
	}
}
