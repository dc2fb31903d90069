/*
 * Configurable holder exposing a public, initially null array of FileEntry2.
 */
package unnamed;

public class FileInfoHolder
    implements Configurable {

    public FileInfoHolder() {
    }

    public FileEntry2 file_info[];
}
