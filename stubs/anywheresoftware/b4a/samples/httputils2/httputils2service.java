// Replacement for the B4A runtime's HTTP utilities, rebuilt from main.java's calls: the service of the HTTP jobs.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    // each job runs on a thread of its own, so the service has no process globals to set up
    public static String _process_globals() {
        return "";
    }
}
