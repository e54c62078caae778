/*
 * Starts the main activity under Robolectric with native graphics and runs its main looper until
 * the board of card buttons has a background. It then draws the window into a bitmap and writes it
 * out as a PNG. The tests reuse launch. It installs the given media provider before the activity
 * is built, so every sound gets its timing from that provider. boardLaidOut reads
 * main.mostCurrent, so after a recreate it checks the new instance.
 */
package ru.fenvinix.ZvPJaRu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

// The host's part: launches main as a launcher would, under Robolectric, and saves a picture of its window.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    // main waits on every sound it plays: the provider tells the host's player how long each one plays
    static ActivityController<main> launch(ShadowMediaPlayer.MediaInfoProvider sounds) throws InterruptedException {
        // Installed before setup, so sounds played while the activity is first created already get
        // their info from the provider.
        ShadowMediaPlayer.setMediaInfoProvider(sounds);
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // At most 250 rounds, each advancing the looper clock 50 ms and sleeping 20 ms of real
        // time: 12.5 s of looper time and 5 s of wall time. The real sleep gives work on other
        // threads time to post back. If the board never lays out, the controller is still returned
        // and the caller's check decides.
        for (int i = 0; i < 250 && !boardLaidOut(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return controller;
    }

    static boolean boardLaidOut() {
        // A background on the sixth button is taken as the whole board being done. This returns
        // false while mostCurrent is still null.
        return main.mostCurrent != null && main.mostCurrent.cardButtons[5].IsInitialized()
                && main.mostCurrent.cardButtons[5].getObject().getBackground() != null;
    }

    @Test
    public void start() throws Exception {
        // Every sound gets zero duration, so any wait on a sound ends at once.
        View window = launch(dataSource -> new ShadowMediaPlayer.MediaInfo(0, 0)).get().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory.
        File png = new File("target/main.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png);
        StringBuilder cards = new StringBuilder("Cards:");
        for (int i = 0; i < 6; i++)
            cards.append(' ').append(main._cardids[i]);
        System.out.println(cards);
    }
}
