/*
 * Tests the market page. Each bar trades all of its filled fields in one click and refuses the
 * whole trade when money, free storage or stock falls short of any field. In that case no value
 * changes. Amounts too large for an int give the same refusals. Sale proceeds are capped so that
 * money stops at Integer.MAX_VALUE.
 */
package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Market page (page 3): the raw-material bar (10000/10001) and the product bar (10002/10003). */
public class MarketTest extends GameTest {

    @Test
    public void buyingAndSellingRawMaterials() {
        open(3);
        assertEquals("Coffee beans, 0.89", text(R.id.marketcbeans));
        type(R.id.editBeans, "100");
        click(10000);
        assertEquals("Successful!", toast());
        // 100 beans at 0.89 cost 89, leaving 99,911.
        assertEquals(99911, money());
        assertEquals(100, prefs.getInt("cbeans", -1));
        // A successful trade clears the field it used.
        assertEquals("", text(R.id.editBeans));
        assertEquals("Money: 99,911", text(R.id.pari));

        type(R.id.editBeans, "50");
        click(10001);
        // 50 beans at 0.89 bring 44, so the fraction of 44.5 is dropped.
        assertEquals(99955, money());
        assertEquals(50, prefs.getInt("cbeans", -1));
    }

    @Test
    public void rawMaterialTradesAreRefusedWhole() {
        open(3);
        type(R.id.editBeans, "10");
        type(R.id.editDiamonds, "200");
        // 10 beans are affordable, but the diamonds together with them are not, so neither is
        // bought.
        click(10000);
        assertEquals("Not enough money", toast());
        assertEquals(0, prefs.getInt("cbeans", -1));

        // 99,950 used plus 51 beans is over the 100,000 storage.
        put("iskoristenStorage", 99950);
        type(R.id.editBeans, "51");
        click(10000);
        assertEquals("Not enough space \n Build warehouse", toast());
        assertEquals(0, prefs.getInt("cbeans", -1));
        assertEquals(100000, money());

        put("cbeans", 5);
        type(R.id.editBeans, "5");
        type(R.id.editIron, "1");
        // The 5 beans could be sold, but the missing iron refuses the whole sale.
        click(10001);
        assertEquals("There are not enough materials", toast());
        assertEquals(5, prefs.getInt("cbeans", -1));
        assertEquals(100000, money());

        type(R.id.editIron, "");
        // An amount past the int range is refused for both buying and selling.
        type(R.id.editBeans, "99999999999");
        click(10000);
        assertEquals("Not enough money", toast());
        click(10001);
        assertEquals("There are not enough materials", toast());
        assertEquals(5, prefs.getInt("cbeans", -1));
        assertEquals(100000, money());
    }

    @Test
    public void buyingAndSellingProducts() {
        open(3);
        assertEquals("Jewelry Q1, 5,400", text(R.id.marketjewelryq1));
        type(R.id.editJewelryq1, "2");
        click(10002);
        assertEquals("Successful!", toast());
        // 2 × 5,400 = 10,800 taken from 100,000.
        assertEquals(89200, money());
        assertEquals(2, prefs.getInt("jewelryq1", -1));

        type(R.id.editJewelryq1, "2");
        // A field holding 0 trades nothing and does not block the others.
        type(R.id.editCoffeeq1, "0");
        click(10003);
        // Selling the 2 back returns the full 10,800.
        assertEquals(100000, money());
        assertEquals(0, prefs.getInt("jewelryq1", -1));
    }

    @Test
    public void productTradesAreRefusedWhole() {
        open(3);
        type(R.id.editHouseq1, "1");
        click(10002);
        assertEquals("Not enough money", toast());
        assertEquals(0, prefs.getInt("houseq1", -1));
        type(R.id.editHouseq3, "100");
        click(10002);
        assertEquals("Not enough money", toast());
        assertEquals(0, prefs.getInt("houseq3", -1));

        // 11 coffee need more than the 10 units of storage.
        put("storage", 10);
        type(R.id.editCoffeeq1, "11");
        click(10002);
        assertEquals("Not enough space \n Build warehouse", toast());
        assertEquals(0, prefs.getInt("coffeeq1", -1));

        type(R.id.editFoodq2, "1");
        click(10003);
        assertEquals("There are not enough materials", toast());
        assertEquals(100000, money());

        type(R.id.editFoodq2, "99999999999");
        click(10002);
        assertEquals("Not enough money", toast());
        click(10003);
        assertEquals("There are not enough materials", toast());
        assertEquals(0, prefs.getInt("foodq2", -1));
        assertEquals(100000, money());

        put("houseq3", 100);
        type(R.id.editFoodq2, "");
        type(R.id.editHouseq3, "100");
        click(10003);
        // Selling 100 houses would push money past the int range, so it stops at
        // Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, money());
    }
}
