/*
 * Reads a version id from a properties file and caches it in upper case, so comparisons ignore
 * case. The file path comes from persistent storage when running on a PC, and otherwise is built
 * under the bluray.vfs.root system property. The class also converts between hex strings, bytes
 * and longs, and maps playlist numbers to byte ids.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

public class VersionUtils {

    // used when no Version Id can be read from the update.properties file
    static private String DEFAULT_VERSION_ID = "00000000000000000000000000000000";
    /**
     * Null until the first getVersionId call; after that the file is not read again for the life
     * of the class.
     */
    private static String cachedVersionId = null;

    /**
     * Falls back to the default id when the path is null, the file is missing, or the file has no
     * versionId entry.
     */
    static public String getVersionId() {
        if (cachedVersionId == null ) {
            String versionId = readVersionFromFile(getUpdateFilePath());
            if( versionId !=null ){
                cachedVersionId = versionId.toUpperCase();
            }else{
                cachedVersionId = DEFAULT_VERSION_ID.toUpperCase();
            }
        }
        return cachedVersionId;
    }

    /**
     * Uppercasing the argument matches the uppercased cached id, so "abc" and "ABC" compare equal;
     * a null argument throws NullPointerException.
     */
    public static boolean matchesVersion(String versionId) {
        return getVersionId().equals(versionId.toUpperCase());
    }

    /**
     * Returns null when the path is null, the file is missing, or the key is absent, but returns
     * the default id when reading throws.
     */
    private static String readVersionFromFile(String updatePropertyFilePath) {
        if (null == updatePropertyFilePath) return null;

        Properties properties = new Properties();

        try {
            File file = new File(updatePropertyFilePath);
            if ( file == null || !file.exists()) return null;

            InputStream inputStream = new FileInputStream(updatePropertyFilePath);
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }

        } catch (Exception e) {
            // reading failed - set versionId to DEFAULT_VERSION_ID
            properties.setProperty("versionId", DEFAULT_VERSION_ID);
        }

        return properties.getProperty("versionId");
    }


    /**
     * On a PC, a storage exception is printed and null is returned, which makes getVersionId use
     * the default.
     */
    private static String getUpdateFilePath(){
        StringBuffer path = new StringBuffer();
        if( AppConfig.isOnPC ){
            try{
                path.append( PersistentStorage.getInstance().getFilePath( "update.prp", true ) );
                return path.toString();
            }catch( InvalidFileNameException rfe ){
                rfe.printStackTrace();
            }catch( DeviceNotReadyException dnre ){
                dnre.printStackTrace();
            }
            return null;
        }
        path.append( System.getProperty("bluray.vfs.root"));
        path.append(File.separator).append("BDMV").append(File.separator).append("JAR");
        path.append(File.separator).append("88888");
        path.append(File.separator).append("update.properties");
        return path.toString();
    }

    /**
     * An odd-length string gets a leading zero, so "abc" becomes "0abc" and yields the bytes 0x0A
     * and 0xBC.
     */
    public static byte[] hexToBytes(String hexString){
        int len = hexString.length();
        if( len % 2 != 0 ){
            hexString = "0"+hexString;
            len+=1;
        }
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i+=2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Strings of more than 4 bytes return -1. Otherwise the bytes are combined big-endian, so
     * "1234" gives 0x1234, which is 4660.
     */
    public static long hexToLong(String s) {
        byte[] data = hexToBytes( s );
        if( data.length>4 ){
            return -1;
        }
        long v = 0;
        for( int i=0; i<data.length && i<4; i++ ){
            // Masking with 0xFF stops a negative byte from sign-extending into the higher bits.
            v = v<<8 ^ (data[i] & 0xFF);
        }
        return v;
    }

    /**
     * Writes two lowercase hex characters per byte, high nibble first, so (byte)0xF0 becomes "f0";
     * null input returns null.
     */
    public static String bytesToHex(byte[] bytes){
        if (null == bytes) {
            return null;
        }
        StringBuffer strBuff = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            byte nibleHigh = (byte) ((bytes[i] & 0xf0) >> 4);
            byte nibleLow = (byte) (bytes[i] & 0x0f);

            strBuff.append(nibbleToHex(nibleHigh));
            strBuff.append(nibbleToHex(nibleLow));
        }
        return strBuff.toString();
    }

    private static char nibbleToHex(byte b) {
        b &= (byte) 0xf;
        if (b < 0xa) {
            return (char) ('0' + b);
        }
        return (char) ('a' + (b - 0xa));
    }


    /**
     * Only left-pads with zeros; a key already 32 or more characters long is returned unchanged.
     */
    public static String padTo32(String key) {
        while( key.length()<32 ){
            key = "0"+key;
        }
        return key;
    }


    /**
     * Adds 1 to the id, so 5 becomes 6 and 126 becomes 127. An id of 127 or more throws, because
     * id + 1 would not fit in a signed byte.
     */
    public static byte toPlaylistId(int id) throws Exception {
        if( id >= 0x7F) {
            throw new Exception( "Playlist ID should be less than 127" );
        }
        return (byte)(id+1);
    }
}
