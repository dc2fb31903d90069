package unnamed;

public class StreamEntry
{
    public String label = "";
    
    public WidgetGroup detail = null;
    
    public SkinnedWidget startPoint = null;
    
    public SkinnedWidget endPoint = null;
    

}
