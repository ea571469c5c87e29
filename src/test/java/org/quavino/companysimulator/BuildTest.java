/*
 * Tests the build page. Spinner companies are bought with buttonGradiMat, and factories and
 * warehouses each have their own button. Every purchase is checked by its effect on the saved
 * money, counts and storage. Refusals are checked by the toast and by unchanged values.
 */
package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;

/** Build page (page 1): companies, factories and warehouses. */
public class BuildTest extends GameTest {

    void build(int company) {
        open(1);
        ((Spinner) view(R.id.spinnerKompanii)).setSelection(company);
        click(R.id.buttonGradiMat);
    }

    @Test
    public void buildingARawMaterialCompanyPaysItsPrice() {
        build(1);
        assertEquals("Successful!", toast());
        assertEquals(50000, money());
        // The seeded Beans company plus the one bought, for 50,000 of the starting 100,000.
        assertEquals(2, prefs.getInt("comBeans", -1));
        assertEquals("Money: 50,000", text(R.id.pari));
    }

    @Test
    public void theCompanyPromptAndAnUnaffordableCompanyBuyNothing() {
        build(0);
        build(3);
        // Neither call buys anything, so the latest toast is still the launch greeting.
        assertEquals("Welcome!!!", toast());
        assertEquals(100000, money());
        assertEquals(1, prefs.getInt("comMilk", -1));
        put("money", 100001);
        build(3);
        // Milk costs 100,000, so exactly 100,000 money is one short and 100,001 leaves 1.
        assertEquals(1, money());
        assertEquals(2, prefs.getInt("comMilk", -1));
    }

    @Test
    public void buildingAFactoryNeedsItsPrice() {
        open(1);
        click(R.id.buttonBuildCoffee);
        assertEquals("Successful!", toast());
        assertEquals(50000, money());
        assertEquals(2, prefs.getInt("comCoffeeq1", -1));

        put("money", 100000);
        click(R.id.buttonBuildFood);
        assertEquals("Not enough money!", toast());
        assertEquals(100000, money());
        assertEquals(0, prefs.getInt("comFoodq1", -1));
    }

    @Test
    public void warehousesAddStorage() {
        put("money", 1000000);
        open(1);
        click(R.id.buttonBuildWarehq1);
        click(R.id.buttonBuildWarehq2);
        click(R.id.buttonBuildWarehq3);
        // The three warehouses add 850,000 to the starting 100,000 storage and cost 950,000
        // together.
        assertEquals(950000, prefs.getInt("storage", -1));
        assertEquals(50000, money());
        assertEquals("Money: 50,000", text(R.id.pari));
        click(R.id.buttonBuildWarehq1);
        assertEquals("Not enough money!", toast());
        assertEquals(950000, prefs.getInt("storage", -1));
    }
}
