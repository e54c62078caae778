// Replacement for the B4A runtime, rebuilt from main.java's calls: the interface that an activity module implements.
package anywheresoftware.b4a;

public interface B4AActivity {
}
