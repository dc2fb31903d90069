package unnamed;

/**
 * Server information as read from xml.
 */
public class ServerInfo
    implements Configurable
{
    /**
     * Data holder with public fields and no methods; values are assigned directly to the fields.
     */
    public float version;
    public int buversion;
    public String status;
    public String cookie;
    public int titlejump;
    public FileInfoHolder trailers;
}
