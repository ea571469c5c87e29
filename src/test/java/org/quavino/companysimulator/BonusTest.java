/*
 * Tests the bonus page. Each watch button shows a video when one is loaded and grants its reward.
 * When none is loaded, a click only starts loading the next video and shows the loading toast. For
 * this reason each grant after the first takes two clicks.
 */
package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Bonus page (page 5): each video grants its bonus once. */
public class BonusTest extends GameTest {

    /**
     * 86,400,000 ms still fits in an int before widening to long.
     */
    static final long DAY = 24 * 60 * 60 * 1000;

    @Test
    public void aWatchedVideoGrantsMoneyAndTheNextClickLoadsAnother() {
        open(5);
        click(R.id.buttonWatchMoney);
        assertEquals("Successful!", toast());
        // The 100,000 starting money plus the 200,000 video reward.
        assertEquals(300000, money());
        assertEquals("Money: 300,000", text(R.id.pari));

        click(R.id.buttonWatchMoney);
        assertEquals("Loading video... Try again after 2-3 seconds!", toast());
        assertEquals(300000, money());
        click(R.id.buttonWatchMoney);
        assertEquals(500000, money());
    }

    @Test
    public void storageWorkersAndTimedBonuses() {
        open(5);
        click(R.id.buttonWatchStorage);
        assertEquals(150000, prefs.getInt("storage", -1));

        click(R.id.buttonWatchWorker2);
        click(R.id.buttonWatchWorker2);
        for (String branch : new String[] {"Ma", "Co", "Fo", "Cl", "Jw", "Bu"}) {
            // One worker video adds 50 workers to each of the six branches.
            assertEquals(50, prefs.getInt("workers" + branch, -1));
        }

        long now = System.currentTimeMillis();
        click(R.id.buttonWatchWroker);
        click(R.id.buttonWatchWroker);
        click(R.id.buttonWatchKompanii);
        click(R.id.buttonWatchKompanii);
        // Both timed bonuses end about one day after the click, within a one-minute tolerance.
        assertTrue(Math.abs(prefs.getLong("workersFlag", 0) - now - DAY) < 60000);
        assertTrue(Math.abs(prefs.getLong("productionFlag", 0) - now - DAY) < 60000);
    }

    @Test
    public void theResourcePackNeedsFreeStorage() {
        open(5);
        click(R.id.buttonWatchMystery);
        // The default storage of 100,000 is below the 400k the pack needs, so nothing is granted.
        assertEquals("You need 400k Storage for resources!", toast());
        assertEquals(0, prefs.getInt("cbeans", -1));

        put("storage", 500000);
        click(R.id.buttonWatchMystery);
        click(R.id.buttonWatchMystery);
        assertEquals("Successful!", toast());
        assertEquals(10000, prefs.getInt("cbeans", -1));
        assertEquals(150000, prefs.getInt("bricks", -1));
        // The pack adds 396,500 units in all across its resources, including 10,000 beans and
        // 150,000 bricks.
        assertEquals(396500, prefs.getInt("iskoristenStorage", -1));
    }
}
