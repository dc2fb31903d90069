/*
 * Label defaults to empty; detail, startPoint and endPoint start null.
 */
package unnamed;

public class StreamEntry
{
    public String label = "";
    
    public Container2 detail = null;
    
    public Button startPoint = null;
    
    public Button endPoint = null;
    

}
