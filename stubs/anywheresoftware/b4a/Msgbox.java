// Replacement for the B4A runtime, rebuilt from main.java's calls: the dialogs that are open, closed when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

    public static void dismiss(boolean unused) {
        isDismissing = true;
        for (Dialog d : dialogs)
            d.dismiss();
        dialogs.clear();
    }
}
