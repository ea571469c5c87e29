/*
 * Tests the business page end to end. Company counts are seeded through preferences, the spinner
 * and buttons are driven, and the saved com…, Akt…, stock, storage and productionTime values are
 * checked. productionTime is written back in the past to stand for elapsed hours, and rates follow
 * the page's RATE table.
 */
package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.robolectric.shadows.ShadowLooper;

import org.junit.Test;

/** Business page (page 2): activating companies and collecting their production. */
public class BusinessTest extends GameTest {

    /**
     * 3,600,000 ms, small enough for int arithmetic before it widens to long.
     */
    static final long HOUR = 60 * 60 * 1000;

    void choose(int company) {
        open(2);
        ((Spinner) view(R.id.spinnerInventory)).setSelection(company);
        // Runs the spinner's selection callback so the idle and active counts on screen match the
        // chosen type.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void activatingMovesOneIdleCompanyToActive() {
        put("workersMa", 10);
        choose(1);
        // The launch seed gives one idle Beans company.
        assertEquals("Idle: 1, active: 0", text(R.id.inventoryCompany));
        click(R.id.buttonActivate);
        assertEquals("Successful!", toast());
        assertEquals(0, prefs.getInt("comBeans", -1));
        assertEquals(1, prefs.getInt("AktBeans", -1));
        assertEquals("Idle: 0, active: 1", text(R.id.inventoryCompany));
    }

    @Test
    public void activationNeedsAnIdleCompanyAndTenWorkersForEachActiveOneOfTheBranch() {
        // Grain has no idle company after the seed.
        choose(4);
        click(R.id.buttonActivate);
        assertEquals("No idle company!", toast());

        put("workersMa", 10);
        put("AktSuggar", 1);
        choose(1);
        click(R.id.buttonActivate);
        // AktSuggar shares workersMa with Beans, so the 10 workers cover only the company already
        // active.
        assertEquals("Not enough workers!", toast());
        assertEquals(1, prefs.getInt("comBeans", -1));

        // The coffee factory counts coffee workers, not the material workers.
        choose(16);
        click(R.id.buttonActivate);
        assertEquals("Not enough workers!", toast());
        put("workersCo", 10);
        click(R.id.buttonActivate);
        assertEquals("Successful!", toast());
        assertEquals(1, prefs.getInt("AktCoffeeq1", -1));
    }

    @Test
    public void collectingAddsWhatTheActiveCompaniesMadeInWholeHours() {
        put("AktBeans", 1);
        put("AktCoffeeq1", 2);
        put("AktBuildingq1", 1);
        put("iskoristenStorage", 100);
        long now = System.currentTimeMillis();
        // Three hours and one minute back, which counts as 3 whole hours.
        prefs.edit().putLong("productionTime", now - 3 * HOUR - 60000).commit();
        open(2);
        click(R.id.buttonCollect);
        assertEquals("Successful!", toast());
        // Beans 1 × 1000 × 3 = 3000, coffee 2 × 100 × 3 = 600 and houses 1 × 1 × 3 = 3. These
        // total 3603, added to the 100 already used.
        assertEquals(3000, prefs.getInt("cbeans", -1));
        assertEquals(600, prefs.getInt("coffeeq1", -1));
        assertEquals(3, prefs.getInt("houseq1", -1));
        assertEquals(3703, prefs.getInt("iskoristenStorage", -1));
        assertTrue(prefs.getLong("productionTime", 0) >= now);

        // A second collection right away finds nothing new.
        click(R.id.buttonCollect);
        // productionTime was just reset to now, so 0 whole hours have passed.
        assertEquals("Nothing produced yet!", toast());
        assertEquals(3000, prefs.getInt("cbeans", -1));
    }

    @Test
    public void productionIsDoubledWhileTheBonusRunsAndRefusedPastFreeStorage() {
        put("AktIron", 2);
        long now = System.currentTimeMillis();
        // The production bonus runs for another hour, so 2 iron companies make 2 × 10000 × 2 hours
        // × 2 = 80000.
        prefs.edit().putLong("productionTime", now - 2 * HOUR).putLong("productionFlag", now + HOUR).commit();
        put("storage", 79999);
        put("iskoristenStorage", 0);
        open(2);
        click(R.id.buttonCollect);
        assertEquals("Not enough space \n Build warehouse", toast());
        assertEquals(0, prefs.getInt("iron", -1));
        assertEquals(0, prefs.getInt("iskoristenStorage", -1));
        // A refused collection keeps the old time, so the two hours are not lost.
        assertEquals(now - 2 * HOUR, prefs.getLong("productionTime", 0));

        // 80000 free units exactly fits, because the check refuses only a total above the free
        // space.
        put("storage", 80000);
        click(R.id.buttonCollect);
        assertEquals("Successful!", toast());
        assertEquals(80000, prefs.getInt("iron", -1));
    }

    @Test
    public void aPlayerHiresActivatesCollectsAndSellsTheGoods() {
        open(4);
        // Thirty material workers cover exactly three active material companies at ten each.
        type(R.id.Materialworkers, "30");
        click(R.id.hireButton);
        assertEquals(30, prefs.getInt("workersMa", -1));
        for (int company = 1; company <= 3; company++) {
            choose(company);
            click(R.id.buttonActivate);
            assertEquals("Successful!", toast());
        }
        // Two hours for Beans, Suggar and Milk at 1000 each give 2000 apiece, 6000 in all.
        prefs.edit().putLong("productionTime", System.currentTimeMillis() - 2 * HOUR).commit();
        click(R.id.buttonCollect);
        assertEquals("Successful!", toast());

        open(0);
        click(R.id.buttonRefreshHome);
        assertEquals("2,000", text(R.id.beans2));
        assertEquals("2,000", text(R.id.milk2));
        assertEquals("6,000 / 100,000", text(R.id.sest));

        int before = money();
        open(3);
        type(R.id.editMilk, "2000");
        // 10001 sells the raw-material bar. The 2000 milk bring 5760, that is 2.88 each.
        click(10001);
        assertEquals("Successful!", toast());
        assertEquals(0, prefs.getInt("milk", -1));
        assertEquals(before + 5760, money());
    }
}
