package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tests the launch and the navigation. The first launch seeds money, storage, a Beans company,
 * prices and salaries and greets the player. A second activity built over a saved value keeps it.
 * Each nav button must open its page, and only that page's button may have the shapewhite
 * background while the rest have shape, judged by the resource each background was created from.
 * The click loop runs backwards so that every open moves to a different page, ending on page 0.
 * The swipe loop starts at page 1 because page 0 is already current at launch.
 */
public class MainActivityTest extends GameTest {

    @Test
    public void firstLaunchSeedsTheGame() {
        assertEquals("Welcome!!!", toast());
        assertEquals("Money: 100,000", text(R.id.pari));
        assertEquals(100000, money());
        assertEquals(100000, prefs.getInt("storage", -1));
        assertEquals(1, prefs.getInt("comBeans", -1));
        assertEquals("0.89", prefs.getString("cenaBeans", null));
        assertEquals(564, prefs.getInt("salaryMaterial", -1));
    }

    @Test
    public void laterLaunchKeepsTheSave() {
        put("money", 1234567);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Money: 1,234,567", ((TextView) second.findViewById(R.id.pari)).getText().toString());
        assertEquals(1234567, money());
    }

    @Test
    public void eachNavButtonOpensItsPageAndIsHighlighted() {
        for (int page = NAV.length - 1; page >= 0; page--) {
            open(page);
            assertEquals(page, pager().getCurrentItem());
            assertHighlighted(page);
        }
    }

    @Test
    public void swipingHighlightsThePageButton() {
        for (int page = 1; page < NAV.length; page++) {
            pager().setCurrentItem(page);
            ShadowLooper.idleMainLooper();
            assertHighlighted(page);
        }
    }

    private void assertHighlighted(int page) {
        for (int i = 0; i < NAV.length; i++) {
            Button b = (Button) view(NAV[i]);
            assertEquals("button " + i + " on page " + page, i == page ? R.drawable.shapewhite : R.drawable.shape,
                    shadowOf(b.getBackground()).getCreatedFromResId());
        }
    }
}
