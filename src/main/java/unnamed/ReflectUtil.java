/*
 * Reflection helpers that log through Logger at level 50 and return null instead of throwing when
 * a class, public field or no-argument method can't be reached.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    

    /** Loads and initializes the named class with the given class loader.
     * @return the class, or null if it could not be loaded
     */
    public static Class loadClass(ClassLoader classLoader, String className) {
    	if(classLoader != null) {
    		try {
    			// The true argument initializes the class as it loads; a null loader skips
    			// straight to the failure log.
    			Class clazz = Class.forName(className, true, classLoader);
    			if(clazz != null) 		            	
    	            return clazz;

		}
		    		catch(Exception ex) {
		    			Logger.logLevel("Failed to dynamically load " + ex.toString(), 50);
		    		}
    		}
    	
    			Logger.logLevel("Unabled to dynamically load " + className, 50);
    		
    	
    	
        
        return null;
    }
    
    public static Field findField(Class clazz, String fieldname) {
    	try { 
    		Field field = clazz.getField(fieldname);
    		if(field != null)
    			return field;
    	} catch (Exception ex) {
    		Logger.logLevel("Failed to load field: " + ex.toString(), 50);
    	}
    	Logger.logLevel("Failed to fine field: " + fieldname, 50);
    	
    	return null;
    }
    //invokes a declared no-argument method, returns null on failure
    public static Object invokeMethod(Object obj, Class clazz, String name) {
    	if(clazz != null) {
    		try {
    			   // A null parameter-type array means no arguments; getDeclaredMethod sees only
    			   // methods declared on clazz itself, and a void method returns null just like a
    			   // failure.
    			   Method frameControlMethod = clazz.getDeclaredMethod(name, null);
    	            if(frameControlMethod != null)
    	            	return frameControlMethod.invoke(obj, null);
    		} catch (Exception ex) {
    			Logger.logLevel("Exception hit in method call " + ex.toString(), 50);
    		}
    	}
    	Logger.logLevel("Unable to find method", 50);
    	return null;
    }
    
}
