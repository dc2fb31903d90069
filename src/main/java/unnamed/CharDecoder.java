package unnamed;

import java.io.CharConversionException;

/**
 * This interface specifies the contract implemented by classes that decode streams of bytes into an equivalent stream of characters.
 */

public interface CharDecoder {
	
	/**
	 * Converts bytes from a given offset in a source buffer and places the equivalent characters in a destination buffer at a given offset.
	 * 
	 * @param input             source buffer containing the bytes to process
	 * @param inputOffset       offset within the source buffer where the bytes to process start
	 * @param inputLength       number of bytes from the source buffer to process
	 * @param output            destination buffer for storing the characters produced
	 * @param outputOffset      offset within the destination buffer where the output characters should be placed
	 * @param outputLength      number of characters to store in the destination buffer
	 * @param consumed          receives the number of source bytes used and the number of characters produced
	 * @throws CharConversionException  Thrown when the source buffer contains invalid data
	 */
	
	public void convert(byte[] input, int inputOffset, int inputLength, char[] output, int outputOffset, int outputLength, int[] consumed)
		throws CharConversionException;

	/**
	 * Returns the number of source bytes that were consumed on the most recent call to <code>convert</code>.
	 * 
	 * @return  the number of bytes consumed on the most recent call to <code>convert</code>
	 * 
	 * @see #convert
	 */
	
	public int getBytesConsumed();

	/**
	 * Returns the number of characters that were produced by the most recent call to <code>convert</code>.
	 * 
	 * @return  the number of characters that were produced by the most recent call to <code>convert</code>
	 * 
	 * @see #convert
	 */
	
	public int getCharsProduced();

	/**
	 * Returns a new decoder object of the same class as this one.
	 * 
	 * @see #reset
	 */
	
	public CharDecoder newDecoder();

	/**
	 * Returns the decoder to its initial state.
	 * 
	 * @see #newDecoder
	 */
	
	public void reset();
}
