/*
 * Checks main's helpers one by one, mostly through its static methods and fields: random ranges,
 * the shuffle, word scaling, the auto-mode tick, the store version check and the online test.
 * Tests that need views launch first, while the two that only compute set main's statics
 * themselves.
 */
package ru.fenvinix.ZvPJaRu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import java.util.Arrays;

import org.junit.Test;

// The rules that the jobs rest on.
public class RulesTest extends Host {
    @Test
    public void randomRangeKeepsToItsBounds() throws Exception {
        // 200 rounds so the random paths run many times: bounds given in either order keep to [1,
        // 5), and a third argument of 2 still keeps to [0, 3).
        for (int i = 0; i < 200; i++) {
            double r = main._randomrange(1, 5, 0, false);
            // r == Math.rint(r) requires a whole number when the third argument is 0.
            assertTrue(r >= 1 && r < 5 && r == Math.rint(r));
            double swapped = main._randomrange(5, 1, 0, false);
            assertTrue(swapped >= 1 && swapped < 5);
            double fraction = main._randomrange(0, 3, 2, false);
            assertTrue(fraction >= 0 && fraction < 3);
            // With the last argument true, the bounds 0 and 2 must always give exactly 1.
            assertEquals(1, main._randomrange(0, 2, 0, true), 0);
        }
        // Equal bounds must return that bound.
        assertEquals(7, main._randomrange(7, 7, 0, false), 0);
    }

    @Test
    public void shuffleKeepsEveryCard() throws Exception {
        // Set to match the 12-entry array before the call, without a launch.
        main._cardcount = 12;
        byte[] order = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        main._shuffle(order, (byte) 6);
        // Sorting first makes the check order-free: the result must be a permutation of 0 to 11,
        // with nothing lost or doubled.
        Arrays.sort(order);
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, order);
    }

    @Test
    public void wordWiderThanScreenIsScaledToFit() throws Exception {
        launch(false);
        main._drawword("собакасобака", 0);
        // each letter is 48 by 72: twelve of them are shrunk to 320 pixels wide, so under 40 high
        assertTrue(pixels(activity.wordStrip.getObject(), 0, p -> Color.red(p) < 0x40) > 0);
        // Twelve letters of 48 make 576 pixels, and the scale is 320/576; 72 × 320/576 = 40, so
        // dark pixels may appear only in rows 0 to 39.
        assertEquals(0, pixels(activity.wordStrip.getObject(), 40, p -> Color.red(p) < 0x40));
    }

    @Test
    public void autoModeTickWalksInOrderAndEveryTenthPlaysAtRandom() throws Exception {
        launch(false);
        // In-order mode starting at index 11, the last of 12 cards, with one tick left on the
        // sound countdown.
        main._inordermode = 1;
        main._cycleindex = 11;
        main._ticksuntilsound = 1;
        sounds.clear();
        // One tick shows card 11 and wraps _cycleindex to 0. Because the countdown reached zero,
        // it also plays one extra sound and resets the countdown to 10, which gives exactly two
        // recorded sounds.
        main._advancegametimer();
        assertSame(main._cardbitmaps[11].getObject(), activity.cardFaceView.getBitmap());
        assertEquals(0, main._cycleindex);
        assertEquals(10, main._ticksuntilsound);
        assertTrue(played("11") && sounds.size() == 2);
        // In shuffled mode the tick must show the card at _shuffledorder[0], and _cycleindex is
        // expected to stay 0.
        main._inordermode = 0;
        main._advancegametimer();
        assertSame(main._cardbitmaps[main._shuffledorder[0]].getObject(), activity.cardFaceView.getBitmap());
        assertEquals(0, main._cycleindex);
    }

    /**
     * The test expects a version check that reads the page's softwareVersion to end in a package
     * lookup that throws NameNotFoundException.
     */
    @Test(expected = PackageManager.NameNotFoundException.class)
    public void storeVersionCheckEndsAtUnknownPackage() throws Exception {
        launch(false);
        main._checkstoreversion("<div itemprop=\"softwareVersion\">9.9</div>");
    }

    @Test
    public void onlineWhenAnAddressIsAssigned() throws Exception {
        launch(false);
        // With no link properties set on the active network, _isonline must report false.
        assertFalse(main._isonline());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress("192.0.2.1/24"));
        // Giving the active network one assigned link address must make _isonline report true.
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
        assertTrue(main._isonline());
    }
}
