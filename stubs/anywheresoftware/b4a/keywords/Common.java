// Replacement for the B4A runtime, rebuilt from main.java's calls: the keywords that a module calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Regex Regex = new Regex();
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class Colors {
        public static final int Red = android.graphics.Color.RED;
    }

    public static class Typeface {
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
    }

    public static class DateTime {
        private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        public static long getNow() {
            return System.currentTimeMillis();
        }

        public static void setDateFormat(String pattern) {
            dateFormat = new SimpleDateFormat(pattern);
        }

        public static String Date(long ticks) {
            return dateFormat.format(new java.util.Date(ticks));
        }
    }

    public static class LayoutValues {
        private final double approximateScreenSize;

        LayoutValues(double approximateScreenSize) {
            this.approximateScreenSize = approximateScreenSize;
        }

        public double getApproximateScreenSize() {
            return approximateScreenSize;
        }
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    // the screen's diagonal in inches
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return new LayoutValues(Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi));
    }

    // decodes the image, scaled down by a power of two while it stays at least the given size
    public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = openInput(dir, fileName)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight)
            o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        BitmapWrapper b = new BitmapWrapper();
        try (InputStream in = openInput(dir, fileName)) {
            b.setObject(BitmapFactory.decodeStream(in, null, o));
        }
        return b;
    }

    private static InputStream openInput(String dir, String fileName) throws IOException {
        if (dir.equals(File.getDirAssets()))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    private static Method next;
    private static Field messages;
    private static Field following;

    // runs the messages already due on the calling thread's queue; it never waits
    public static void DoEvents() {
        final boolean[] reached = {false};
        android.os.Handler h = new android.os.Handler(Looper.myLooper());
        Runnable marker = new Runnable() {
            public void run() {
                reached[0] = true;
            }
        };
        h.post(marker);
        try {
            if (next == null) {
                next = MessageQueue.class.getDeclaredMethod("next");
                messages = MessageQueue.class.getDeclaredField("mMessages");
                following = Message.class.getDeclaredField("next");
                next.setAccessible(true);
                messages.setAccessible(true);
                following.setAccessible(true);
            }
            MessageQueue queue = Looper.myQueue();
            long now = SystemClock.uptimeMillis();
            while (!reached[0] && isDue(queue, now)) {
                Message m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            h.removeCallbacks(marker);
        }
    }

    // whether the queue's next message is due: the first one, or behind a barrier the first asynchronous one
    private static boolean isDue(MessageQueue queue, long now) throws ReflectiveOperationException {
        Message m = (Message) messages.get(queue);
        if (m != null && m.getTarget() == null) {
            while (m != null && !m.isAsynchronous())
                m = (Message) following.get(m);
        }
        return m != null && m.getWhen() <= now;
    }

    // a modal dialog: runs due messages, a millisecond apart, until it closes, then returns the button pressed
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        final Integer[] result = {null};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        // The icon argument is ignored in this stub, unlike B4A, where a bitmap passed as the icon
        // is drawn near the dialog's title.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        AlertDialog d = b.create();
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (result[0] == null)
                    result[0] = DialogResponse.CANCEL;
            }
        });
        d.show();
        Msgbox.dialogs.add(d);
        while (result[0] == null) {
            DoEvents();
            SystemClock.sleep(1);
        }
        return result[0];
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.context, "", text);
        Msgbox.dialogs.add(progressDialog);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object intent) {
        ba.context.startActivity((Intent) intent);
    }

    // ends the app's own process
    public static void ExitApplication() {
        Process.killProcess(Process.myPid());
    }
}
