package unnamed;

import java.io.FileInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/** Class for parsing tab delimited text file. */
public class CsvReader
{
    /** The buffered reader. */
    BufferedReader reader;
    /** The text. */
    String text;
    /** The position. */
    int pos = 0;

    /**
     * Opens the given file.
     * 
     * @param in the file
     * @throws Throwable if the file is UTF-16 encoded or cannot be read
     */
    public void open(File in) throws Throwable
    {
        // Each BOM check opens its own stream, so this one is still at byte 0 and skip(3) drops
        // exactly the BOM.
        FileInputStream fileStream = new FileInputStream(in);

        // BOM means byte order mark, we have different ones depending on what
        // encoding is used.
        if (hasUtf8Bom(in))
        {
            // Use the input stream so the BOM stream may be skipped.
            // UTF8 is allowed, so don't throw an exception
            fileStream.skip(3);
        }
        else if (isUtf16Encoded(in))
        {
            // Decoding below is always UTF-8, so UTF-16 is refused rather than misread.
            throw new Exception("File is UTF-16 encoded. UTF-8 required.");
        }

        // A file with no BOM is decoded as UTF-8 too.
        reader = new BufferedReader(new InputStreamReader(fileStream, "UTF8")); // read tab
                                                                                // delimited file
        readText();
    }

    /**
     * Reads the file.
     * 
     * @throws Throwable if reading fails
     */
    private void readText() throws Throwable
    {
        StringBuffer textArray = new StringBuffer();
        int charRead = 0;

        while (charRead != -1)
        {
            charRead = reader.read();

            if (charRead != -1)
            {
                textArray.append((char)charRead);
            }
        }

        text = textArray.toString();

        reader.close();
    }

    /**
     * Peeks a single character.
     * 
     * @return the character
     */
    private int peekChar()
    {
        // Past the end charAt throws and -1 is returned; pos is left unchanged.
        try
        {
            return text.charAt(pos);
        }
        catch (Throwable t)
        {
            return -1;
        }
    }

    /**
     * Unread char.
     */
    private void unreadChar()
    {
        if (pos <= 0) return;
        pos--;
    }

    /**
     * Checks if the file starts with the UTF-8 byte order mark 'EF BB BF'.
     * 
     * @param f the file
     * @return true if it is UTF8 encoded
     * @throws Throwable the throwable
     */
    private boolean hasUtf8Bom(File f) throws Throwable
    {
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(f));
        boolean hasBom = false;
        byte [] bytes = new byte [3];
        // Bytes not read stay 0 and fail the match, so a file under three bytes has no BOM.
        inputStream.read(bytes, 0, bytes.length);

        // Check the byte order mark.
        if (((bytes[0] & 0xff) == 0xef) && ((bytes[1] & 0xff) == 0xbb) &&
            ((bytes[2] & 0xff) == 0xbf))
        {
            hasBom = true;
        }

        inputStream.close();
        return hasBom;
    }

    /**
     * Checks if the file starts with a UTF-16 byte order mark, 'FE FF' or 'FF FE'.
     * 
     * @param f the file
     * @return true if it is utf16 encoded
     * @throws Throwable the throwable
     */
    private boolean isUtf16Encoded(File f) throws Throwable
    {
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(f));
        boolean isUtf16 = false;

        byte [] bytes = new byte [2];

        inputStream.read(bytes, 0, bytes.length);

        // Check for both byte order marks.
        if (((bytes[0] & 0xff) == 0xff) && ((bytes[1] & 0xff) == 0xfe))
        {
            isUtf16 = true;
        }
        else if (((bytes[0] & 0xff) == 0xfe) && ((bytes[1] & 0xff) == 0xff))
        {
            isUtf16 = true;
        }

        inputStream.close();
        return isUtf16;
    }

    /**
     * Reads a single char.
     * 
     * @return the char
     */
    private int readChar()
    {
        try
        {
            int cur = pos;
            // pos advances even when charAt throws, so at the end each read returns -1 while pos
            // keeps growing.
            pos++;
            return text.charAt(cur);
        }
        catch (Throwable t)
        {
            return -1;
        }
    }

    /**
     * Read token.
     * 
     * @return the token
     */
    public String readToken()
    {
        // Example: "a\tb\r\nc" yields "a", "b", "#NEW_ROW#", "c", then null.
        StringBuffer token = new StringBuffer();

        while (true)
        {
            int cur = readChar();

            if (cur == -1)
            {
                if (token.length() > 0)
                {
                    return token.toString();
                }
                else
                {
                    return null;
                }
            }

            if (cur == '\r') // newline is #13#10, look for both
            {
                if (peekChar() == '\n')
                {
                    if (token.length() > 0)
                    {
                        // Puts the '\r' back so the next call returns the row marker alone.
                        unreadChar();
                        return token.toString();
                    }
                    else
                    {
                        readChar();
                        // caller checks for this token to indicate new row
                        return "#NEW_ROW#";
                    }
                }

                // A lone '\r' is dropped; a bare '\n' stays in the token.
                continue;
            }

            if (cur == '\t')
            {
                if (token.length() > 0)
                {
                    return token.toString();
                }
                else
                {
                    // Two tabs in a row give "", unlike the null returned at end of text.
                    return "";
                }
            }

            token.append((char)cur);
        }
    }

    /**
     * Reads a quoted token.
     * 
     * @return the quoted token
     */
    private String readQuotedToken()
    {
        StringBuffer token = new StringBuffer();

        while (true)
        {
            int cur = readChar();

            if (cur == -1)
            {
                break;
            }

            if (cur != '"')
            {
                token.append((char)cur);
                continue;
            }

            // A doubled quote yields one quote: a""b" gives a"b.
            if (peekChar() == '"')
            {
                token.append((char)readChar());
                continue;
            }

            // Only a tab is eaten after the closing quote; anything else is left for the next
            // read.
            if (peekChar() == '\t')
            {
                readChar(); // eat the tab;
            }

            break;
        }

        // An empty quoted field returns null, like end of text.
        if (token.length() > 0)
        {
            return token.toString();
        }
        else
        {
            return null;
        }
    }
}
