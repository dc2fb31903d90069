package unnamed;

public class FileInfoHolder
    implements TrailerInfoProvider {

    public FileInfoHolder() {
    }

    public FileEntry2 file_info[];
}
