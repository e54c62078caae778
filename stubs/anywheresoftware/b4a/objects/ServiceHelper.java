// Replacement for the B4A runtime, rebuilt from main.java's calls: the app has no starter service.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        // with no starter service to wait for, the activity goes on at once
        public static boolean startFromActivity(BA ba, Runnable onStarted, boolean unused) {
            return true;
        }
    }
}
