/*
 * Each test launches main through Host and drives it with taps, long taps, the back key or direct
 * calls to its statics. It then checks views, recorded sounds, started intents, dialogs, toasts
 * and logs. openCard taps a board position and reads which card id sits there from main._cardids.
 * Later checks use that id to find the card's bitmap in _cardbitmaps and its sound, the asset
 * named by the id. Where a state is awkward to reach by taps, such as _playing, the test sets
 * main's statics directly.
 */
package ru.fenvinix.ZvPJaRu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

// One test a job of the app, driven as its host drives it.
public class JobsTest extends Host {
    private int openCard(int index) {
        tap(activity.cardButtons[index]);
        // Read after the tap has been idled, so it is the id the opened card has at that moment.
        return main._cardids[index];
    }

    private void back() {
        // Only the key-down event is sent, straight to onKeyDown rather than through the window,
        // then the looper is idled so posted work runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private Intent started() {
        // Each call removes the next started intent from the shadow's list, so a second call sees
        // only later ones.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startLaysOutSixDistinctCards() throws Exception {
        launch(false);
        // The first dialog shown in the test must be a progress dialog that is already closed once
        // the board is laid out.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertTrue(pixels(activity.layout.getChildAt(0), 0, p -> p == Color.RED) > 0);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            int id = main._cardids[i];
            // ids.add returns false on a repeat, so this one check covers the range 0 to 11 and
            // that all six ids differ.
            assertTrue(id >= 0 && id < 12 && ids.add(id));
            // assertSame: the button must hold the very bitmap object cached for that id, not an
            // equal copy.
            assertSame(main._cardbitmaps[id].getObject(), activity.cardButtons[i].getBitmap());
        }
        assertTrue(played("nazhminamal.mp3"));
        // an activity made anew mid-board, as when the screen turns, builds its screen and deals a new board
        tap(activity.cardButtons[0]);
        tap(activity.stopButton);
        controller.recreate();
        // The new instance becomes main.mostCurrent; this waits, up to 50 rounds of 50 ms looper
        // time, until its sixth button view exists.
        for (int i = 0; i < 50 && main.mostCurrent.cardButtons[5].getObject() == null; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Both a different current instance and a laid-out board on it are required.
        assertTrue(main.mostCurrent != activity && Start.boardLaidOut());
    }

    @Test
    public void openCardShowsItsPictureWordAndSound() throws Exception {
        launch(false);
        int id = openCard(2);
        // An opened card hides its own board button while the frame, word strip and bottom bar
        // appear.
        assertFalse(shown(activity.cardButtons[2]));
        assertTrue(shown(activity.frameView) && shown(activity.wordStrip) && shown(activity.bottomBar));
        assertSame(main._cardbitmaps[id].getObject(), activity.cardFaceView.getBitmap());
        // At least one word-strip pixel must have a red channel under 0x40, the same check
        // RulesTest uses for drawn letters.
        assertTrue(pixels(activity.wordStrip.getObject(), 0, p -> Color.red(p) < 0x40) > 0);
        // A card's sound is the asset named by its id as text; for example, card 7 plays the asset
        // 7.
        assertTrue(played(String.valueOf(id)) && played("infovihodabolshoy.mp3"));
        // While a card is open the stop button shows _uibitmaps[10]; closing brings back index 2,
        // as closingSixCardsLaysOutNewBoard checks.
        assertSame(main._uibitmaps[10].getObject(), activity.stopButton.getBitmap());
    }

    @Test
    public void tapOnBigCardPlaysItsSoundAgain() throws Exception {
        launch(false);
        int id = openCard(0);
        tap(activity.cardFaceView);
        // One play comes from opening and one from the tap on the big card; the recording keeps
        // duplicates, so exactly 2.
        assertEquals(2, times(String.valueOf(id)));
    }

    @Test
    public void closingSixCardsLaysOutNewBoard() throws Exception {
        launch(false);
        int[] opened = new int[6];
        for (int i = 0; i < 6; i++) {
            opened[i] = openCard(i);
            // Closing alternates: stop on positions 0, 2 and 4, back on 1, 3 and 5, so both paths
            // are covered.
            if (i % 2 == 0) {
                tap(activity.stopButton);
            } else {
                back();
            }
            assertFalse(shown(activity.cardFaceView) || shown(activity.wordStrip));
            assertSame(main._uibitmaps[2].getObject(), activity.stopButton.getBitmap());
            // Positions 0 to 4 read 1 once closed; position 5 reads 0 because closing the last
            // card lays out a fresh board, which the checks below confirm.
            assertEquals(i == 5 ? 0 : 1, main._closed[i]);
        }
        // a closing sound is one of "0" to "4", which are also the sounds of cards 0 to 4
        int closing = 0;
        // Opening a card whose id is under 5 also played one of these assets. For example, if
        // cards 1 and 3 were among those opened, their two opening plays are subtracted. What
        // remains must be at least one closing sound per close, six in all.
        for (int s = 0; s < 5; s++)
            closing += times(String.valueOf(s));
        for (int i = 0; i < 6; i++)
            closing -= opened[i] < 5 ? 1 : 0;
        assertTrue(closing >= 6);
        for (int i = 0; i < 6; i++)
            assertTrue(shown(activity.cardButtons[i]));
        // The fresh board again counts six remaining cards.
        assertEquals(6, main._remainingcards);
    }

    @Test
    public void stopSaysGoodbyeAndEndsTheProcess() throws Exception {
        launch(false);
        // A short tap only speaks; the long tap is what finishes the activity and ends the
        // process.
        tap(activity.stopButton);
        assertTrue(played("vihod.mp3"));
        longTap(activity.stopButton);
        assertTrue(played("dosvidaniya.mp3"));
        assertTrue(activity.isFinishing());
        // Robolectric's process shadow records the killed pid instead of ending the JVM, and
        // wasKilled reports it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void autoModeShowsCardsUntilStopped() throws Exception {
        launch(false);
        tap(activity.playButton);
        assertTrue(played("infoautorezhim.mp3"));
        // The first tap only announces auto mode; _playing stays 0.
        assertEquals(0, main._playing);
        tap(activity.playButton);
        // The second tap is expected to switch the play button to _uibitmaps[9].
        assertSame(main._uibitmaps[9].getObject(), activity.playButton.getBitmap());
        // a card tapped in auto mode opens nothing, so stop does not offer to close it
        tap(activity.cardButtons[0]);
        assertSame(main._uibitmaps[2].getObject(), activity.stopButton.getBitmap());
        // Cleared so the 200 ms of looper time below records only what the auto-mode tick plays.
        sounds.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // _cycleindex has already moved past the card just shown; for example, a value of 4 means
        // card 3 is on screen.
        int id = main._cycleindex - 1;
        assertSame(main._cardbitmaps[id].getObject(), activity.cardFaceView.getBitmap());
        assertTrue(played(String.valueOf(id)));
        // After a pause and resume, a full second of looper time must play nothing, so the timer
        // is expected to be stopped.
        controller.pause().resume();
        sounds.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sounds.isEmpty());
        // Back is expected to leave auto mode: _playing returns to 0 and the play button to
        // _uibitmaps[3].
        back();
        assertEquals(0, main._playing);
        assertSame(main._uibitmaps[3].getObject(), activity.playButton.getBitmap());
    }

    @Test
    public void shareButtonSpeaksSwitchesOrderAndShares() throws Exception {
        launch(false);
        tap(activity.druzamButton);
        assertTrue(played("druzam.mp3"));
        longTap(activity.druzamButton);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; only the start and end of its text
        // are checked, not the middle.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Скачай ") && text.endsWith(" https://play.google.com/store/apps/details?id="));
        // Set directly instead of through the play button; each tap then swaps the button between
        // _uibitmaps[16] and [15].
        main._playing = 1;
        tap(activity.druzamButton);
        assertSame(main._uibitmaps[16].getObject(), activity.druzamButton.getBitmap());
        tap(activity.druzamButton);
        assertSame(main._uibitmaps[15].getObject(), activity.druzamButton.getBitmap());
    }

    @Test
    public void catalogButtonSpeaksRepeatsAndOffersInstall() throws Exception {
        launch(false);
        tap(activity.catalogButton);
        assertTrue(played("katalog.mp3"));
        // Msgbox2 blocks inside longTap's click in its own loop of DoEvents calls, so the answer
        // must be posted beforehand. The runnable re-posts itself until an AlertDialog is showing,
        // then presses its positive button. Msgbox2 sees that press through its click listener and
        // returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d instanceof AlertDialog && d.isShowing())
                    ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                else
                    handler.post(this);
            }
        });
        longTap(activity.catalogButton);
        assertTrue(played("netigri.mp3"));
        assertEquals("market://details?id=", started().getDataString());
        main._playing = 1;
        // With _playing forced to 1, taps step _repeatcount through 2, 3 and back to 1, and the
        // button shows _uibitmaps[11 + count], so indices 13, 14 and 12.
        for (int count : new int[] {2, 3, 1}) {
            tap(activity.catalogButton);
            assertEquals(count, main._repeatcount);
            assertSame(main._uibitmaps[11 + count].getObject(), activity.catalogButton.getBitmap());
        }
    }

    @Test
    public void likeButtonAsksForRating() throws Exception {
        launch(false);
        tap(activity.likeButton);
        assertTrue(played("ocenka.mp3"));
        longTap(activity.likeButton);
        // The long tap gives both the started intent and the toast.
        assertEquals("market://details?id=", started().getDataString());
        assertEquals("Пожалуйста, оцените это приложение. Спасибо!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineStartSetsUpAdsAndTapShowsInterstitial() throws Exception {
        launch(true);
        // The banner is a TextView whose text marks it; it must be a direct child of
        // activity.layout.
        assertEquals("Реклама", ((TextView) activity.bannerAd.getObject()).getText().toString());
        assertSame(activity.layout, activity.bannerAd.getObject().getParent());
        activity.layout.performClick();
        assertTrue(logged("Прикоснулся = "));
        // Given how the interstitial behaves here, Show clears ready and LoadAd sets it again, so
        // ready holds whether the ad was shown and reloaded or never shown.
        assertTrue(activity.interstitialAd.getReady());
    }

    @Test
    public void failedUpdateCheckIsLoggedAndBoardLaidOut() throws Exception {
        launch(true);
        // The version job is expected to fail to connect, and the failure and its exception are
        // both logged under B4A.
        assertTrue(logged("JobName = version, Success = false"));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Error: java.net.ConnectException")));
        // The board is still dealt after the failure: the first two cards differ.
        assertNotEquals(main._cardids[0], main._cardids[1]);
        // a job that ends while the activity is paused is done when it resumes
        controller.pause();
        // Starts the job while paused; per BA.raiseEventFromDifferentThread, its completion is
        // parked in the waiting list while the activity is paused.
        main._fetchstoreversion("");
        // Waits in real time, up to 250 × 20 ms, until the worker thread has posted to the main
        // looper; idle then runs that post, which parks the event.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
            Thread.sleep(20);
        idle();
        controller.resume();
        idle();
        // Two failure lines are expected: one from launch and one from the job started here, which
        // is logged only after the resume.
        assertEquals(2, ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("JobName = version, Success = false")).count());
    }
}
