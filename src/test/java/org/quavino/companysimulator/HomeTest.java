/*
 * Tests the home page. On a fresh launch it checks what the page shows, and after buying on the
 * market and pressing refresh it checks the stock values, the used-storage line and the saved used
 * storage.
 */
package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Home page (page 0): the overview of the save. */
public class HomeTest extends GameTest {

    @Test
    public void freshSaveShowsEmptyStocksAndTheStartingCompanies() {
        assertEquals("0", text(R.id.beans2));
        assertEquals("0", text(R.id.iron2));
        assertEquals("Coffee Q1: 0", text(R.id.kafe1));
        assertEquals("Buildings Q3: 0", text(R.id.kuka3));
        assertEquals("4", text(R.id.vtor));
        assertEquals("0", text(R.id.cetvrt));
        assertEquals("0 / 100,000", text(R.id.sest));
    }

    @Test
    public void refreshShowsGoodsBoughtOnTheMarketAndStoresTheUsedStorage() {
        open(3);
        type(R.id.editBeans, "100");
        // 10000 buys on the raw-material bar and 10002 on the product bar.
        click(10000);
        type(R.id.editJewelryq1, "2");
        click(10002);
        open(0);
        click(R.id.buttonRefreshHome);
        assertEquals("Refreshed", toast());
        assertEquals("100", text(R.id.beans2));
        assertEquals("Jewelry Q1: 2", text(R.id.nakit1));
        // 100 beans plus 2 jewelry make 102 used units of the 100,000 storage.
        assertEquals("102 / 100,000", text(R.id.sest));
        assertEquals(102, prefs.getInt("iskoristenStorage", -1));
    }
}
