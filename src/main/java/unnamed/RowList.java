package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements list of rows where one row can contain one or more cells of text
 */
public class RowList {
    private ArrayList rows = new ArrayList();

    public TextLines getRow(int index) {
        return (TextLines)rows.get(index);
    }

    public int size() {
        return rows.size();
    }

    public void removeRow(int index) {
        rows.remove(index);
    }

    /**
     * Loads list of rows from a file
     * @param file File handle
     * @throws Throwable if anything goes wrong
     */
    public void load(File file) throws Throwable {
        CsvReader reader = new CsvReader();
        reader.open(file);

        String token = "";
        TextLines line = new TextLines();

        while (token != null) {
            token = reader.readToken();

            if (token != null) {
                if (token.equalsIgnoreCase("#NEW_ROW#")) {
                    if (!line.isBlank()) {
                        // avoid adding empty lines
                        rows.add(line);
                    }

                    line = new TextLines();
                } else {
                    line.add(token.trim());
                }
            } else {
                break;
            }
        }
    }
}
