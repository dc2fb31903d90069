/*
 * Stores each parsed line as a key and value pair, with element 0 as the key and element 1 as the
 * value.
 */
package unnamed;

import java.util.Map;

class MapLineHandler implements LineCallback{

    private Map map;

    public MapLineHandler(Map map) {
        this.map = map;
    }

    public void accept(int lineNumber, String[] strings) {
        map.put(strings[0], strings[1]);
    }
}
