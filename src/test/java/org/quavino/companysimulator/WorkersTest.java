/*
 * Tests the workers page. A single hire button pays salary × count for every branch field and adds
 * the workers to the branch keys, or refuses the whole hire. The workers bonus lowers the
 * displayed and charged salaries.
 */
package org.quavino.companysimulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Workers page (page 4): hiring for six branches. */
public class WorkersTest extends GameTest {

    @Test
    public void hiringPaysTheSalaries() {
        open(4);
        assertEquals("Material workers, salary 564", text(R.id.materialworker));
        type(R.id.Materialworkers, "10");
        click(R.id.hireButton);
        assertEquals("Successful!", toast());
        // 10 × 564 = 5,640 taken from 100,000.
        assertEquals(94360, money());
        assertEquals(10, prefs.getInt("workersMa", -1));
        assertEquals("Material workers: 10", text(R.id.momentalnomaterialsw));
        assertEquals("Money: 94,360", text(R.id.pari));
    }

    @Test
    public void hiringIsRefusedPastTheMoneyOrAtAHundredThousand() {
        open(4);
        type(R.id.Houseworkers, "101");
        type(R.id.Materialworkers, "1");
        click(R.id.hireButton);
        // The unaffordable 101 house workers also stop the single material worker from being
        // hired.
        assertEquals("Not enough money!", toast());
        assertEquals(0, prefs.getInt("workersBu", -1));

        put("money", Integer.MAX_VALUE);
        type(R.id.Coffeworkers, "100000");
        click(R.id.hireButton);
        // 100,000 in one field is refused even with the largest possible money.
        assertEquals("Not enough money!", toast());
        assertEquals(0, prefs.getInt("workersCo", -1));
        assertEquals(Integer.MAX_VALUE, money());

        type(R.id.Materialworkers, "99999999999");
        click(R.id.hireButton);
        assertEquals("Not enough money!", toast());
        assertEquals(0, prefs.getInt("workersMa", -1));
        // A refused hire still clears the field.
        assertEquals("", text(R.id.Materialworkers));
    }

    @Test
    public void salariesAreTenPercentLowerWhileTheWorkersBonusRuns() {
        prefs.edit().putLong("workersFlag", System.currentTimeMillis() + 60000).commit();
        open(4);
        // 564 less ten percent is 507.6, shown rounded to 508.
        assertEquals("Material workers, salary 508", text(R.id.materialworker));
        assertEquals("Building workers, salary 891", text(R.id.buildingworker));
        type(R.id.Materialworkers, "10");
        click(R.id.hireButton);
        // 10 × 508 = 5,080 taken from 100,000.
        assertEquals(94920, money());
    }
}
