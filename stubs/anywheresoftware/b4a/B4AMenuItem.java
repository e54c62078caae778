// Replacement for the B4A runtime, rebuilt from main.java's calls: an options menu item that a module adds.
package anywheresoftware.b4a;

public class B4AMenuItem {
    public CharSequence title;
    public android.graphics.drawable.Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
