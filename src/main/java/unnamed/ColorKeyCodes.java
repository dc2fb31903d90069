/*
 * Maps the four colored remote keys to key codes and writes them into the mutable color fields of
 * KeyCodes. On PC, init assigns fixed codes. Otherwise it reads the color HAVi reports for each
 * code from 403 to 406 and gives each of red, green, blue and yellow, in that order, the code
 * whose hue is nearest. Code that reads KeyCodes.RED_KEY and the other color keys sees the
 * detected values only after init has run.
 */
package unnamed;

import java.awt.Color;

import org.havi.ui.event.HRcCapabilities;

public class ColorKeyCodes {

	/**
	 * These hold offsets 0 to 3 until detectColorKeys adds BASE_KEY_CODE. If detection throws,
	 * whatever offsets are already set are still turned into codes.
	 */
	private int redKeyCode = 0;
	private int greenKeyCode = 1;
	private int blueKeyCode = 2;
	private int yellowKeyCode = 3;
	
	private static final int BASE_KEY_CODE = 403;
	
	private static ColorKeyCodes instance;
	private ColorKeyCodes() {
	}
	
	public void init()
	{
		if(AppConfig.isOnPC) {
			KeyCodes.RED_KEY = 76;
			KeyCodes.GREEN_KEY = 73;
			KeyCodes.BLUE_KEY = 74;
			KeyCodes.YELLOW_KEY = 75;
			KeyCodes.INFO_KEY = 79;
			return;
		}
		detectColorKeys();
		KeyCodes.RED_KEY = redKeyCode;
		KeyCodes.GREEN_KEY = greenKeyCode;
		KeyCodes.BLUE_KEY = blueKeyCode;
		KeyCodes.YELLOW_KEY = yellowKeyCode;
	}
	
	public static ColorKeyCodes getInstance() {
		if(instance == null) {
			instance = new ColorKeyCodes();
		}
		return instance;
	}

	private void detectColorKeys()
	{
		try {
			float[] keyCodeHues = new float[] { getKeyHue(0), getKeyHue(1), getKeyHue(2), getKeyHue(3) };
			redKeyCode = indexOfClosestHue(keyCodeHues, Color.red);
			// A hue of 1000 is far beyond the starting distance of 100, so an index already taken
			// can never win again and each color gets its own key.
			keyCodeHues[redKeyCode] = 1000.f;
			greenKeyCode = indexOfClosestHue(keyCodeHues, Color.green);
			keyCodeHues[greenKeyCode] = 1000.f;
			blueKeyCode = indexOfClosestHue(keyCodeHues, Color.blue);
			keyCodeHues[blueKeyCode] = 1000.f;
			yellowKeyCode = indexOfClosestHue(keyCodeHues, Color.yellow);
		} catch (Exception e) {
			Logger.log("error in color key codes" + e);
		}

		redKeyCode += BASE_KEY_CODE;
		greenKeyCode += BASE_KEY_CODE;
		blueKeyCode += BASE_KEY_CODE;
		yellowKeyCode += BASE_KEY_CODE;
	}

	private int indexOfClosestHue(float[] keyCodeHues, Color color)
	{
		float targetHue = toHue(color);
		int closestIndex = -1;
		float shortestDifference = 100f;
		for (int i = 0; i < keyCodeHues.length; ++i) {
			// Hues lie in [0,1), so the distance wraps around. For target red 0 and key hue 0.95,
			// the raw gap of 0.95 becomes 0.05.
			float hueDifference = Math.abs(targetHue - keyCodeHues[i]);
			/* the hue circle is round: 0 --> max, min --> 0 */
			if (hueDifference > .5f && hueDifference <= 1.f)
				hueDifference = 1.f - hueDifference;
			// Because the test is >=, a tie goes to the later index.
			if (shortestDifference >= hueDifference) {
				closestIndex = i;
				shortestDifference = hueDifference;
			}
		}
		return closestIndex;
	}

	private float toHue(Color color) {
		float hsv[] = Color.RGBtoHSB(color.getRed(), color.getGreen(),
				color.getBlue(), null);
		// Subtracting the floor keeps the hue in [0,1).
		return hsv[0] - (float) Math.floor(hsv[0]);
	}

	private float getKeyHue(int keyCode)
	{
		keyCode +=  BASE_KEY_CODE;
		return toHue(HRcCapabilities.getRepresentation(keyCode).getColor());
	}

}
