/*
 * Runs a shop screen where the player spends stored money on commodity producers, on companies
 * that make finished goods and on extra warehouse space. onCreateView inflates the layout, loads
 * two banner ads, applies one font to eleven labels, fills a spinner from a string array and wires
 * nine buttons. Each click handler reads the same private preferences file and compares the stored
 * money with a fixed price. On success it writes the lower balance and one raised counter through
 * a single editor, applies it, calls MainActivity.updateMoney and shows a toast.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The host activity must be MainActivity, because both setMenuVisibility and every purchase
 * handler cast getActivity to it.
 */
public class openc extends Fragment {
    /**
     * Kept as a field so the commodity click handler can read whatever is selected at the moment
     * of the tap, not at the moment the view was built.
     */
    Spinner spinner;
    private AdView mAdView3;
    private AdView mAdView4;
    /**
     * checkButtons(1) runs only when the page becomes visible while the fragment is already
     * resumed. A visibility change before resume, or a change to hidden, passes only through to
     * the superclass.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && this.isResumed()) ((MainActivity)getActivity()).checkButtons(1);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.openc, container, false);
        // Both banners load as soon as the view is built. Each gets its own AdRequest with default
        // settings.
        AdView mAdView = (AdView) v.findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView mAdView2 = (AdView) v.findViewById(R.id.adView4);
        mAdView2.loadAd(new AdRequest.Builder().build());
        TextView izgradi1 = (TextView) v.findViewById(R.id.izgradi1);
        TextView izgradi2 = (TextView) v.findViewById(R.id.izgradi2);
        TextView izgradi3 = (TextView) v.findViewById(R.id.izgradi3);
        TextView buildcoffee = (TextView) v.findViewById(R.id.buildcoffee);
        TextView buildfood = (TextView) v.findViewById(R.id.buildfood);
        TextView buildclothes = (TextView) v.findViewById(R.id.buildclothes);
        TextView buildjewelry = (TextView) v.findViewById(R.id.buildjewelry);
        TextView buildbuilding = (TextView) v.findViewById(R.id.buildbuilding);
        TextView buildwarehq1 = (TextView) v.findViewById(R.id.buildwarehq1);
        TextView buildwarehq2 = (TextView) v.findViewById(R.id.buildwarehq2);
        TextView buildwarehq3 = (TextView) v.findViewById(R.id.buildwarehq3);
        // The font is read from the app assets each time the view is created and is shared by all
        // eleven labels below. createFromAsset throws if no file exists at this path.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/SanFranciscoText-Light.otf");
        izgradi1.setTypeface(typeface);
        izgradi2.setTypeface(typeface);
        izgradi3.setTypeface(typeface);
        buildcoffee.setTypeface(typeface);
        buildfood.setTypeface(typeface);
        buildclothes.setTypeface(typeface);
        buildjewelry.setTypeface(typeface);
        buildbuilding.setTypeface(typeface);
        buildwarehq1.setTypeface(typeface);
        buildwarehq2.setTypeface(typeface);
        buildwarehq3.setTypeface(typeface);
        spinner = (Spinner) v.findViewById(R.id.spinnerKompanii);
        // Entries come from the materijali string array. The commodity handler treats positions 1
        // to 15 as purchasable, so position 0 buys nothing, and the array order must line up with
        // the price branches in that handler.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(),
                R.array.materijali, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        Button buttonGradiMat = (Button) v.findViewById(R.id.buttonGradiMat);
        Button buttonbuildcoffee = (Button) v.findViewById(R.id.buttonBuildCoffee);
        Button buttonbuildfood = (Button) v.findViewById(R.id.buttonBuildFood);
        Button buttonbuildclothes = (Button) v.findViewById(R.id.buttonBuildClothes);
        Button buttonbuildjewelry = (Button) v.findViewById(R.id.buttonBuildJewelry);
        Button buttonbuildhouse = (Button) v.findViewById(R.id.buttonBuildHouse);
        Button buttonbuildwarehq1 = (Button) v.findViewById(R.id.buttonBuildWarehq1);
        Button buttonbuildwarehq2 = (Button) v.findViewById(R.id.buttonBuildWarehq2);
        Button buttonbuildwarehq3 = (Button) v.findViewById(R.id.buttonBuildWarehq3);
        buttonGradiMat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh reader and editor are taken on every click, so each purchase sees the
                // balance left by any earlier one from this or another button. Both calls name the
                // same file, so the editor writes to the file that prefs reads.
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                // Missing keys read as 1, so a player with no saved money has 1, and the first
                // purchase of any commodity stores a count of 2. All fifteen counts are read up
                // front, but only the one for the chosen position is written.
                int cash = prefs.getInt("money", 1);
                int cbeans = prefs.getInt("comBeans", 1);
                int csuggar = prefs.getInt("comSuggar", 1);
                int cmilk = prefs.getInt("comMilk", 1);
                int cgrain = prefs.getInt("comGrain", 1);
                int cvegetables = prefs.getInt("comVegetables", 1);
                int cfish = prefs.getInt("comFish", 1);
                int cthread = prefs.getInt("comThread", 1);
                int cleather = prefs.getInt("comLeather", 1);
                int ccotton = prefs.getInt("comCotton", 1);
                int csilver = prefs.getInt("comSilver", 1);
                int cgold = prefs.getInt("comGold", 1);
                int cdiamonds = prefs.getInt("comDiamonds", 1);
                int cbricks = prefs.getInt("comBricks", 1);
                int ccement = prefs.getInt("comCement", 1);
                int ciron = prefs.getInt("comIron", 1);
                // With an ArrayAdapter the item id equals the position, so this is the spinner
                // index: 1 raises comBeans and so on in order, up to 15, which raises comIron.
                long number = spinner.getSelectedItemId();
                // Every commodity branch needs money strictly above the price. With 60000 stored
                // and position 1, 60000 > 50000 passes, money becomes 10000 and comBeans goes up
                // by one. With exactly 50000 nothing changes. When no branch matches, nothing is
                // written and no message appears.
                if (cash > 50000 && number == 1) {
                    // The local cash drops as well. Since each later branch tests a different
                    // position, at most one branch can match in one click, so the lower value is
                    // never tested again.
                    cash = cash - 50000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comBeans", cbeans + 1);
                    // apply updates the in-memory copy of the file at once and writes to disk in
                    // the background, so any read of this file after this line already returns the
                    // new balance and count.
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                // Positions 2 to 6 cost 75000, 100000, 80000, 150000 and 200000. The prices do not
                // rise with the position, so each threshold belongs only to its own branch.
                if (cash > 75000 && number == 2) {
                    cash = cash - 75000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comSuggar", csuggar + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 100000 && number == 3) {
                    cash = cash - 100000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comMilk", cmilk + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 80000 && number == 4) {
                    cash = cash - 80000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comGrain", cgrain + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 150000 && number == 5) {
                    cash = cash - 150000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comVegetables", cvegetables + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 200000 && number == 6) {
                    cash = cash - 200000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comFish", cfish + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                // Positions 7 to 12 cost 240000, 300000, 340000, 450000, 540000 and 750000.
                if (cash > 240000 && number == 7) {
                    cash = cash - 240000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comThread", cthread + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 300000 && number == 8) {
                    cash = cash - 300000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comLeather", cleather + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 340000 && number == 9) {
                    cash = cash - 340000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comCotton", ccotton + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 450000 && number == 10) {
                    cash = cash - 450000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comSilver", csilver + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 540000 && number == 11) {
                    cash = cash - 540000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comGold", cgold + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 750000 && number == 12) {
                    cash = cash - 750000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comDiamonds", cdiamonds + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                // Positions 13, 14 and 15 share a price of 350000 and differ only in the key they
                // raise.
                if (cash > 350000 && number == 13) {
                    cash = cash - 350000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comBricks", cbricks + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 350000 && number == 14) {
                    cash = cash - 350000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comCement", ccement + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
                if (cash > 350000 && number == 15) {
                    cash = cash - 350000;
                    prefsEditor.putInt("money", cash);
                    prefsEditor.putInt("comIron", ciron + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The five company buttons follow one pattern. The test is money at or above the price,
        // and a shortfall shows "Not enough money!" instead of staying silent. With 50000 stored,
        // coffee passes, money becomes 0 and comCoffeeq1 goes up by one.
        buttonbuildcoffee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                // A missing count reads as 1, so the first coffee company bought stores 2.
                int cccoffee = prefs.getInt("comCoffeeq1", 1);
                if (cash >= 50000) {
                    prefsEditor.putInt("money", cash - 50000);
                    prefsEditor.putInt("comCoffeeq1", cccoffee + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        buttonbuildfood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                int ccfood = prefs.getInt("comFoodq1", 1);
                // Food costs 500000. With 499999 stored the else branch shows the shortfall toast
                // and neither key is written.
                if (cash >= 500000) {
                    prefsEditor.putInt("money", cash - 500000);
                    prefsEditor.putInt("comFoodq1", ccfood + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        buttonbuildclothes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                int ccclothes = prefs.getInt("comClothesq1", 1);
                // Clothes cost 1500000. The subtraction is written straight into the editor, not
                // kept in a local, because nothing else in this handler reads the balance
                // afterwards.
                if (cash >= 1500000) {
                    prefsEditor.putInt("money", cash - 1500000);
                    prefsEditor.putInt("comClothesq1", ccclothes + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        buttonbuildjewelry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                int ccjewelry = prefs.getInt("comJewelryq1", 1);
                // Jewelry costs 7500000, so a player needs at least that much in the int balance
                // before this branch writes anything.
                if (cash >= 7500000) {
                    prefsEditor.putInt("money", cash - 7500000);
                    prefsEditor.putInt("comJewelryq1", ccjewelry + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        buttonbuildhouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                int ccbuilding = prefs.getInt("comBuildingq1", 1);
                // The building costs 25000000, the highest single price on this screen. The
                // counter raised is comBuildingq1, not a separate house key.
                if (cash >= 25000000) {
                    prefsEditor.putInt("money", cash - 25000000);
                    prefsEditor.putInt("comBuildingq1", ccbuilding + 1);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        // The three warehouse buttons raise the shared storage value by an amount instead of a
        // count by one. 150000 buys 100000 storage, 300000 buys 250000, and 500000 buys 500000, so
        // larger tiers give more storage per unit of money.
        buttonbuildwarehq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                // A missing storage value reads as 1, so a first purchase here stores 100001, not
                // a round number.
                int cstorage = prefs.getInt("storage", 1);
                if (cash >= 150000) {
                    prefsEditor.putInt("money", cash - 150000);
                    prefsEditor.putInt("storage", cstorage + 100000);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        buttonbuildwarehq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                int cstorage = prefs.getInt("storage", 1);
                // Second tier: needs at least 300000 and adds 250000. With 300000 stored, money
                // becomes 0 and storage grows by 250000.
                if (cash >= 300000) {
                    prefsEditor.putInt("money", cash - 300000);
                    prefsEditor.putInt("storage", cstorage + 250000);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        buttonbuildwarehq3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                int cash = prefs.getInt("money", 1);
                int cstorage = prefs.getInt("storage", 1);
                // Third tier: needs at least 500000 and adds 500000, one storage unit per unit of
                // money spent.
                if (cash >= 500000) {
                    prefsEditor.putInt("money", cash - 500000);
                    prefsEditor.putInt("storage", cstorage + 500000);
                    prefsEditor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
            }
        });
        // The listeners call getActivity and getContext only when a button is tapped, so they rely
        // on the fragment still being attached to MainActivity at that moment.
        return v;
    }
}
