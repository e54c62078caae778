/*
 * Base of the tests. launch resets main's static start flags, including one private field, and
 * optionally marks mobile data as connected. It then launches through Start.launch with a provider
 * that records every data source. Sounds are matched to assets by offset: the descriptor transform
 * turns each played descriptor into its start offset, and times builds the same key from the asset
 * it is asked about. tap, longTap and idle advance the main looper 10 ms after each action, so
 * posted work runs before the checks.
 */
package ru.fenvinix.ZvPJaRu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.objects.ViewWrapper;

// Starts main as its host does, each test as a new process, and records the sounds it plays.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Host {
    /**
     * Every data source opened for a sound, in play order with duplicates kept, so times can count
     * repeat plays; tests clear it to look at one stretch of time.
     */
    final List<DataSource> sounds = new ArrayList<>();
    ActivityController<main> controller;
    main activity;

    void launch(boolean online) throws Exception {
        // Reset before each launch, since static fields can keep an earlier test's values when the
        // class is loaded once for several tests.
        main.isFirst = true;
        main.afterFirstLayout = false;
        // processGlobalsRun is private, so it is cleared through reflection; getDeclaredField
        // throws NoSuchFieldException if main stops declaring it.
        java.lang.reflect.Field globals = main.class.getDeclaredField("processGlobalsRun");
        globals.setAccessible(true);
        globals.set(null, false);
        // Offline launches leave the telephony shadow's default data state untouched.
        if (online) {
            Context context = RuntimeEnvironment.getApplication();
            shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .setDataState(TelephonyManager.DATA_CONNECTED);
        }
        // an asset is known by its offset in the resource APK; each sound plays in no time
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        controller = Start.launch(dataSource -> {
            sounds.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(0, 0);
        });
        activity = controller.get();
        // Fails the test at once if Start.launch's polling rounds ran out before the board was
        // laid out.
        assertTrue(Start.boardLaidOut());
    }

    int times(String asset) throws Exception {
        try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
            // Builds the key exactly as the transform in launch does, from the asset's start
            // offset, then counts recorded entries equal to it; an asset never played gives 0, and
            // the two mappings must change together.
            return Collections.frequency(sounds, DataSource.toDataSource(String.valueOf(fd.getStartOffset())));
        }
    }

    boolean played(String asset) throws Exception {
        return times(asset) > 0;
    }

    static void tap(ViewWrapper<?> view) {
        view.getObject().performClick();
        idle();
    }

    static void longTap(ViewWrapper<?> view) {
        view.getObject().performLongClick();
        idle();
    }

    static void idle() {
        // Runs whatever is due within the next 10 ms of looper time; work posted further out stays
        // queued, which is why tests that wait longer idle for more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static boolean shown(ViewWrapper<?> view) {
        return view.getObject().getVisibility() == View.VISIBLE;
    }

    static boolean logged(String line) {
        // Needs an exact match of the whole message under the B4A tag, the tag that Common.Log and
        // BA.LogInfo write to.
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(line));
    }

    // the pixels of a view's background, from the given row down, that match
    static int pixels(View view, int fromRow, IntPredicate match) {
        // The cast fails with ClassCastException for a background of any other kind. For example,
        // fromRow 40 on a 72-row bitmap scans rows 40 to 71 of every column.
        Bitmap b = ((BitmapDrawable) view.getBackground()).getBitmap();
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = fromRow; y < b.getHeight(); y++)
                n += match.test(b.getPixel(x, y)) ? 1 : 0;
        return n;
    }
}
