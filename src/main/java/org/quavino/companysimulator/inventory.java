/*
 * Runs the business page of the saved game in the shared preferences file MY_PREFS_NAME. A spinner
 * position indexes the parallel arrays COMPANY, STOCK and RATE. Activate moves one company of the
 * chosen type from its com… count to its Akt… count, but only when the branch key from workersKey
 * holds ten workers for every active company of that branch plus the new one. Collect multiplies
 * each Akt… count by its RATE, by the whole hours since productionTime and by the bonus factor. It
 * adds all of the results to the STOCK keys, or none of them if they do not fit in free storage.
 * showCompanies re-reads the counts after every change.
 */
package org.quavino.companysimulator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * Business page. It activates idle companies (com… to Akt…) when their branch has the workers for
 * them, and collects what the active companies produced since productionTime.
 */
public class inventory extends Fragment {

    // Indexed by the position in R.array.kompanii; index 0 is the prompt and does nothing.
    static final String[] COMPANY = {"", "Beans", "Suggar", "Milk", "Grain", "Vegetables", "Fish", "Thread", "Leather",
            "Cotton", "Silver", "Gold", "Diamonds", "Bricks", "Cement", "Iron", "Coffeeq1", "Foodq1", "Clothesq1",
            "Jewelryq1", "Buildingq1"};
    /**
     * Keys that collected goods are added to, by the same index as COMPANY. The names differ from
     * COMPANY, so index 20, Buildingq1, stores its output under houseq1.
     */
    static final String[] STOCK = {"", "cbeans", "suggar", "milk", "grain", "vegetables", "fish", "thread", "leather",
            "cotton", "silver", "gold", "diamonds", "bricks", "cement", "iron", "coffeeq1", "foodq1", "clothesq1",
            "jewelryq1", "houseq1"};
    // Pieces one active company makes per hour.
    static final int[] RATE = {0, 1000, 1000, 1000, 1500, 1500, 1500, 1500, 1500, 1500, 700, 400, 50, 15000, 1500,
            10000, 100, 100, 100, 10, 1};
    // The fifteen raw-material companies share workersMa; each factory type has its own branch.
    static final String[] FACTORY_WORKERS = {"workersCo", "workersFo", "workersCl", "workersJw", "workersBu"};
    /**
     * With 25 material workers at most two material companies can be active, because a third would
     * need 10 × 3 = 30.
     */
    static final int WORKERS_PER_COMPANY = 10;

    Spinner spinner;
    TextView companyCount;

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // The isResumed check skips calls that arrive while the fragment is not resumed, such as
        // before it is attached. Otherwise the activity passes this page's index 2 to
        // checkButtons.
        if (visible && isResumed()) ((MainActivity) getActivity()).checkButtons(2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.inventory, container, false);
        TextView business = (TextView) v.findViewById(R.id.business);
        companyCount = (TextView) v.findViewById(R.id.inventoryCompany);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SanFranciscoText-Light.otf");
        business.setTypeface(typeface);
        companyCount.setTypeface(typeface);

        spinner = (Spinner) v.findViewById(R.id.spinnerInventory);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(),
                R.array.kompanii, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showCompanies();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the counts as soon as the view is built, without waiting for the spinner to report
        // its first selection.
        showCompanies();

        Button buttonActivate = (Button) v.findViewById(R.id.buttonActivate);
        buttonActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number = spinner.getSelectedItemPosition();
                // Position 0 is the prompt, so the click does nothing and shows no toast.
                if (number == 0) return;
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                int idle = prefs.getInt("com" + COMPANY[number], 0);
                // Every active company of the branch, this type included, needs its own workers.
                int branchActive = 0;
                // Sums the active counts of every type that shares the chosen type's workers key.
                // Choosing Beans (1) sums indices 1 to 15, while choosing Coffeeq1 (16) sums index
                // 16 alone.
                for (int i = 1; i < COMPANY.length; i++) {
                    if (workersKey(i).equals(workersKey(number))) branchActive += prefs.getInt("Akt" + COMPANY[i], 0);
                }
                // The idle check comes first, so a type with no idle company reports that even
                // when workers are also short.
                if (idle == 0) {
                    Toast.makeText(getContext(), "No idle company!", Toast.LENGTH_SHORT).show();
                } else if (prefs.getInt(workersKey(number), 0) < WORKERS_PER_COMPANY * (branchActive + 1)) {
                    Toast.makeText(getContext(), "Not enough workers!", Toast.LENGTH_SHORT).show();
                } else {
                    // Both counts change in one editor. apply updates the in-memory values at
                    // once, so the showCompanies call below already sees them.
                    prefs.edit().putInt("com" + COMPANY[number], idle - 1)
                            .putInt("Akt" + COMPANY[number], prefs.getInt("Akt" + COMPANY[number], 0) + 1).apply();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                showCompanies();
            }
        });

        Button buttonCollect = (Button) v.findViewById(R.id.buttonCollect);
        buttonCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                // A missing productionTime defaults to now, giving 0 hours. Integer division drops
                // the partial hour, so 3 hours and 1 minute count as 3.
                long hours = (now - prefs.getLong("productionTime", now)) / (60 * 60 * 1000);
                if (hours < 1) {
                    Toast.makeText(getContext(), "Nothing produced yet!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The production bonus from the Bonus page doubles everything while it lasts.
                int bonus = now < prefs.getLong("productionFlag", 0) ? 2 : 1;
                long[] made = new long[COMPANY.length];
                long total = 0;
                for (int i = 1; i < COMPANY.length; i++) {
                    // Example: AktIron 2 × RATE 10000 × 2 hours × bonus 2 gives 80000 iron.
                    made[i] = prefs.getInt("Akt" + COMPANY[i], 0) * RATE[i] * hours * bonus;
                    total += made[i];
                }
                int used = prefs.getInt("iskoristenStorage", 0);
                // The check covers the total of all types. A refusal writes nothing and leaves
                // productionTime as it was, so the hours keep adding up until storage is freed.
                if (total > prefs.getInt("storage", 0) - used) {
                    Toast.makeText(getContext(), "Not enough space \n Build warehouse", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                for (int i = 1; i < COMPANY.length; i++) {
                    editor.putInt(STOCK[i], prefs.getInt(STOCK[i], 0) + (int) made[i]);
                }
                editor.putInt("iskoristenStorage", used + (int) total);
                // Resets the clock to now, so any minutes beyond the last whole hour are not
                // carried into the next collection.
                editor.putLong("productionTime", now);
                editor.apply();
                Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                showCompanies();
            }
        });
        return v;
    }

    /**
     * Indices 15 and below map to workersMa, and 16 to 20 map to FACTORY_WORKERS[0] to [4]. For
     * example, 18 (Clothesq1) maps to workersCl.
     */
    static String workersKey(int number) {
        return number <= 15 ? "workersMa" : FACTORY_WORKERS[number - 16];
    }

    /** Shows the idle and active counts of the selected company type. */
    void showCompanies() {
        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // Groups digits by thousands, as in 1234567 → "1,234,567", using the default locale's
        // separator.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String type = COMPANY[spinner.getSelectedItemPosition()];
        companyCount.setText(getString(R.string.inventoryCompany, formatter.format(prefs.getInt("com" + type, 0)),
                formatter.format(prefs.getInt("Akt" + type, 0))));
    }
}
