/*
 * Mutable holder pairing an arbitrary value with a name and an active flag that starts true. Every
 * field has a plain getter and setter, and no input is checked.
 */
package unnamed;

public class NamedValue {
    protected Object value;
    protected boolean active = true;
    protected String name;
    public NamedValue(Object val, String name)
    {
        value = val;
        this.name = name;
    }
    public Object getValue()
    {
        return value;
    }
    public void setValue(Object val)
    {
        value = val;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }


}
