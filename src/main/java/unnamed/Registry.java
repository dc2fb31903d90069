/*
 * Keeps named string maps that are each backed by a file. One Registry per lowercased id is
 * cached, loaded from its file on first request, and written back in full after every change.
 * Load, save and delete failures are printed and logged but not rethrown, so callers receive no
 * error.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Registry {


    private Map entries;
    private String name;

    private Registry(String contentId){
        this.name = contentId;
        entries = new HashMap();
    }

    public int size(){
        return entries.size();
    }

    /**
     * Cache keyed by the lowercased id; entries leave it only through deleteFile.
     */
    private static HashMap instances = new HashMap();

    /**
     * Lowercases the id so that "Foo" and "foo" share one registry, and a null id throws
     * NullPointerException. When loading fails, the registry is still cached and returned with
     * whatever entries were read.
     */
    public static Registry getOrLoad(String contextId){
        contextId = contextId.toLowerCase();
        if( instances.containsKey( contextId ) ){
            return (Registry) instances.get( contextId );
        }else {
            Registry registry = new Registry(contextId);
            registry.load();
            instances.put( contextId, registry );
            return registry;
        }
    }

    public String get(String key){
        return (String)entries.get(key);
    }

    /**
     * Every mutator rewrites the whole map through save, so each call costs one full file write.
     */
    public void put(String key, String value){
        entries.put( key, value );
        save();
    }

    public void putAll(Map map){
        entries.putAll( map );
        save();
    }

    public void remove(String key){
        entries.remove( key );
        save();
    }

    /**
     * Removes every listed key first and then saves once, not once per key.
     */
    public void removeAll(List list){
        for( int i=0; i<list.size(); i++ ){
            entries.remove( list.get( i ) );
        }
        save();
    }

    public void clear(){
        entries.clear();
        save();
    }

    /**
     * Dropping the cache entry makes the next getOrLoad for this id load again. This object's
     * in-memory entries are left untouched.
     */
    public void deleteFile() {
        instances.remove( name );
        try{
            File file = PersistentStorage.getInstance().resolveFile( name, false );
            if( file.exists() ){
                file.delete();
            }
        }catch( Exception e ){
            e.printStackTrace();
            Logger.log("Error deleting registry file");
        }
    }

    /**
     * Each line of the file is split on "=", and MapLineHandler stores the first part as the key
     * and the second as the value.
     */
    private void load() {
        try{
            FileUtils.parseFileInto( PersistentStorage.getInstance().resolveFile( name, false ).getPath(),
                    new MapLineHandler(entries), "=", false );
        }catch (Exception e){
            e.printStackTrace();
            Logger.log("error loading "+name);
        }
    }

    private void save() {
        try{
            FileUtils.writeRegistry( name, entries, "=" );
        }catch (Exception e){
            e.printStackTrace();
            Logger.log("error saving "+name);
        }
    }


}
