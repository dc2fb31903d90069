package unnamed;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.FileOutputStream;

public class BmpWriter {
	private final static int	BMP_FILE_HEADER_SIZE	= 14;
	private final static int	BMP_INFO_HEADER_SIZE	= 40;

	// BMP file header
	private final byte		signature[]			= {(byte)'B', (byte)'M'};
	private int				fileSize				= 0;
	private final int		reserved1				= 0;
	private final int		reserved2				= 0;
	// Offset of image data should be 54, this is 14 for the file header plus
	// 40 for the information header
	private final int		pixelDataOffset			= 54;

	// BMP information header
	private final int		infoHeaderSize			= 40;
	private int				width					= 0;
	private int				height					= 0;
	private final int		planes					= 1;
	private final int		bitsPerPixel			= 24;
	private final int		compression				= 0;
	private int				imageSize				= 196608;
	private final int		xPixelsPerMeter			= 0;
	private final int		yPixelsPerMeter			= 0;
	private final int		colorsUsed				= 0;
	private final int		colorsImportant			= 0;

	private int				pixels[];
	private FileOutputStream output;

	// Constructor initializes nothing
	public BmpWriter() {}

	// Save BMP method
	public void saveBmp(String fileName, Image img, int width, int height)
	{
		try
		{
			output = new FileOutputStream(fileName);
			writeBmp(img, width, height);
			output.close();
		}
		catch (Exception e)
		{
			Logger.logToConsole("Error saving BMP file: " + e.getMessage(),
					100);
		}
	}

	// Write the BMP file
	private void writeBmp(Image img, int width, int height)
	{
		try
		{
			// Get the pixel data for the image
			// Note, this will be in top-to-bottom, left-to-right order
			grabPixels(img, width, height);

			// Now write the file
			writeFileHeader();
			// The headers read width, height, imageSize and fileSize, which grabPixels sets, so
			// they are written only after it has run.
			writeInfoHeader();
			writePixels();
		}
		catch (Exception e)
		{
			Logger.logToConsole("Error saving BMP file: " + e.getMessage(),
					100);
		}
	}

	// Get the pixel data using a PixelGrabber class
	private boolean grabPixels(Image img, int width, int height)
	{
		// PixelGrabber fills this array with offset 0 and scan width 'width', so pixel (col, row)
		// sits at index col + row * width.
		pixels = new int[width * height];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, width, height, pixels, 0,
				width);

		try
		{
			pg.grabPixels();
		}
		catch (InterruptedException e)
		{
			Logger.logToConsole("Error saving BMP file: " + e.getMessage(),
					100);
			return false;
		}

		// Each row takes width*3 bytes, rounded up to a multiple of 4. Example: width 3, height 2
		// gives 9-byte rows plus 3 padding bytes, so 18 + 6 = 24.
		imageSize = width * height * 3 + ((4 - ((width * 3) % 4)) % 4) * height;
		// Adds the 14 + 40 header bytes, the same 54 as pixelDataOffset.
		fileSize = imageSize + BMP_FILE_HEADER_SIZE + BMP_INFO_HEADER_SIZE;
		this.width = width;
		this.height = height;

		return true;
	}

	// Write the pixel data from an array of int's
	// B G R bytes, bottom row first
	private void writePixels()
	{
		// Each row is padded to a multiple of 4 bytes
		int rowPadding = (4 - ((width * 3) % 4)) % 4;
		byte[] pixelsBytes = new byte[pixels.length * 3 + rowPadding * height];

		try
		{
			int row, col;
			int byteNo = 0;

			// Rows are written bottom to top because the height in the info header is positive.
			for (row = height - 1; row >= 0; row--)
			{
				col = 0;
				while (col < width)
				{
					// Grabbed pixels are default-model ARGB ints, so the lowest byte is blue and
					// alpha is dropped.
					int pixel = pixels[col + row * width];

					pixelsBytes[byteNo + 0] = (byte)(pixel & 0xFF);			// B
					pixelsBytes[byteNo + 1] = (byte)((pixel >> 8) & 0xFF);	// G
					pixelsBytes[byteNo + 2] = (byte)((pixel >> 16) & 0xFF);	// R
					col++;
					byteNo += 3;
				}
				// Padding bytes are skipped, and they stay zero from the array allocation.
				byteNo += rowPadding;
			}

			output.write(pixelsBytes);
		}
		catch (Exception e)
		{
			Logger.logToConsole("Error saving BMP file: " + e.getMessage(),
					100);
		}
	}

	// Write the file header
	private void writeFileHeader()
	{
		try
		{
			output.write(signature);				// 2 bytes
			output.write(intToBytes(fileSize)); 	// 4 bytes
			output.write(shortToBytes(reserved1));	// 2 bytes
			output.write(shortToBytes(reserved2));	// 2 bytes
			output.write(intToBytes(pixelDataOffset));	// 4 bytes
			// total = 14 bytes, BMP_FILE_HEADER_SIZE
		}
		catch (Exception e)
		{
			Logger.logToConsole("Error saving BMP file: " + e.getMessage(),
					100);
		}
	}

	// Write the information header
	private void writeInfoHeader()
	{
		try
		{
			output.write(intToBytes(infoHeaderSize));
			output.write(intToBytes(width));
			output.write(intToBytes(height));
			output.write(shortToBytes(planes));
			output.write(shortToBytes(bitsPerPixel));
			output.write(intToBytes(compression));
			output.write(intToBytes(imageSize));
			output.write(intToBytes(xPixelsPerMeter));
			output.write(intToBytes(yPixelsPerMeter));
			output.write(intToBytes(colorsUsed));
			output.write(intToBytes(colorsImportant));
			// total = 40 bytes, BMP_INFO_HEADER_SIZE
		}
		catch (Exception e)
		{
			Logger.logToConsole("Error saving BMP file: " + e.getMessage(),
					100);
		}
	}

	// Convert an int to two bytes using little-endian
	private byte[] shortToBytes(int i)
	{
		// Only the low 16 bits of i are kept.
		byte b[] = new byte[2];

		b[0] = (byte)(i & 0xFF);
		b[1] = (byte)((i >> 8) & 0xFF);

		return b;

	}

	// Convert an int to 4 bytes using little-endian
	private byte[] intToBytes(int i)
	{
		byte b[] = new byte[4];

		b[0] = (byte)(i & 0xFF);
		b[1] = (byte)((i >> 8) & 0xFF);
		b[2] = (byte)((i >> 16) & 0xFF);
		b[3] = (byte)((i >> 24) & 0xFF);

		return b;
	}
}
