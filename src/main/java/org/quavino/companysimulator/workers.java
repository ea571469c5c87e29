/*
 * Shows the job market page: stored worker counts and per-worker salaries for six kinds of
 * workers, plus a hire button that buys more. onCreateView reads counts and salaries from the
 * MY_PREFS_NAME preferences and cuts each salary by 10% while the workersFlag deadline lies in the
 * future. The resulting salaries are kept in fields for the hire handler. The handler parses six
 * inputs, checks them and their total cost against money, and writes the new money and counts in
 * one edit. It then calls MainActivity.updateMoney and updateRabotnici to refresh the page.
 * Salaries are fixed when the view is created, while money and counts are re-read at each tap.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class workers extends Fragment {

    private AdView mAdView8;
    private AdView mAdView7;
    /**
     * Per-worker salaries after any discount, set in onCreateView and multiplied by the entered
     * counts in the hire handler. A discount in effect when the view was built stays in effect
     * until the view is rebuilt.
     */
    int salaryMaterialV;
    int salaryCoffeeV;
    int salaryFoodV;
    int salaryClothesV;
    int salaryJewelryV;
    int salaryBuildingV;

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && isResumed()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.checkButtons(4);

        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.workers, container, false);

        // Two banner ads, each loaded with its own empty AdRequest.
        AdView mAdView7 = (AdView) view.findViewById(R.id.adView7);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView7.loadAd(adRequest1);


        AdView mAdView8 = (AdView) view.findViewById(R.id.adView8);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView8.loadAd(adRequest);

        TextView jobmarket = (TextView) view.findViewById(R.id.jobmarket);
        TextView materialworker = (TextView) view.findViewById(R.id.materialworker);
        TextView coffeeworker = (TextView) view.findViewById(R.id.coffeeworker);
        TextView foodworker = (TextView) view.findViewById(R.id.foodworker);
        TextView clothesworker = (TextView) view.findViewById(R.id.clothesworker);
        TextView jewleryworker = (TextView) view.findViewById(R.id.jewleryworker);
        TextView buildingworker = (TextView) view.findViewById(R.id.buildingworker);
        TextView hiredworkers = (TextView) view.findViewById(R.id.hiredworkers);

        TextView momentalnomaterialw= (TextView) view.findViewById(R.id.momentalnomaterialsw);
        TextView momentalnocoffee=(TextView) view.findViewById(R.id.momentalnocoffeew);
        TextView momentalnofood= (TextView) view.findViewById(R.id.momentalnofoodw);
        TextView momentalnoclothes= (TextView) view.findViewById(R.id.momentalnoclothesw);
        TextView momentalnojewelry=(TextView) view.findViewById(R.id.momentalnojewelryw);
        TextView momentalnobuilding=(TextView) view.findViewById(R.id.momentalnobuildingw);

        // One typeface from the app's assets is applied to every label.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SanFranciscoText-Light.otf");

        jobmarket.setTypeface(typeface);
        materialworker.setTypeface(typeface);
        coffeeworker.setTypeface(typeface);
        foodworker.setTypeface(typeface);
        clothesworker.setTypeface(typeface);
        jewleryworker.setTypeface(typeface);
        buildingworker.setTypeface(typeface);
        hiredworkers.setTypeface(typeface);


        momentalnomaterialw.setTypeface(typeface);
        momentalnocoffee.setTypeface(typeface);
        momentalnofood.setTypeface(typeface);
        momentalnoclothes.setTypeface(typeface);
        momentalnojewelry.setTypeface(typeface);
        momentalnobuilding.setTypeface(typeface);


        final SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // Groups digits in the default locale, for example 1234567 as 1,234,567 in English; counts
        // and salaries below all use it.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String workersMaFormat;

        // Absent counts and salaries default to 1 throughout this class.
        int workersMa = prefs.getInt("workersMa", 1);
        int workersCo = prefs.getInt("workersCo", 1);
        int workersFo = prefs.getInt("workersFo", 1);
        int workersCl = prefs.getInt("workersCl", 1);
        int workersJw = prefs.getInt("workersJw", 1);
        int workersBu = prefs.getInt("workersBu", 1);

        salaryMaterialV=prefs.getInt("salaryMaterial", 1);
        salaryCoffeeV=prefs.getInt("salaryCoffee", 1);
        salaryFoodV=prefs.getInt("salaryFood", 1);
        salaryClothesV=prefs.getInt("salaryClothes", 1);
        salaryJewelryV=prefs.getInt("salaryJewelry",1);
        salaryBuildingV=prefs.getInt("salaryBuilding", 1);


        // workersFlag holds the deadline stored by the video page's workers reward. When absent it
        // reads 0, which the current time is already past, so no discount applies.
        long millisNow= System.currentTimeMillis();
        long millisWorkers= prefs.getLong("workersFlag",0);
        // While the workers bonus is active, salaries are 10% lower
        if(millisNow<millisWorkers)
        {
            // The cut is truncated to an int. A salary of 1,234 loses 123 (from 123.4) and becomes
            // 1,111, while any salary below 10 loses nothing; for example, the default 1 stays 1.
            salaryMaterialV -= (int)(salaryMaterialV*0.1f);
            salaryCoffeeV-= (int)(salaryCoffeeV*0.1f);
            salaryFoodV -= (int)(salaryFoodV*0.1f);
            salaryClothesV-= (int)(salaryClothesV*0.1f);
            salaryJewelryV -= (int)(salaryJewelryV*0.1f);
            salaryBuildingV -= (int)(salaryBuildingV*0.1f);
        }

        workersMaFormat =formatter.format(workersMa);
        String salaryMa = formatter.format(salaryMaterialV);
        String salaryCo = formatter.format(salaryCoffeeV);
        String salaryFo = formatter.format(salaryFoodV);
        String salaryCl = formatter.format(salaryClothesV);
        String salaryJw = formatter.format(salaryJewelryV);
        String salaryBu = formatter.format(salaryBuildingV);
        String workersCoFormat= formatter.format(workersCo);
        String workersFoFormat= formatter.format(workersFo);
        String workersClFormat= formatter.format(workersCl);
        String workersJwFormat= formatter.format(workersJw);
        String workersBuFormat= formatter.format(workersBu);

        // Each label's text comes from a string resource with the formatted number as its
        // argument.
        momentalnomaterialw.setText(getString(R.string.momentalno1, workersMaFormat));
        momentalnocoffee.setText(getString(R.string.momentalno2, workersCoFormat));
        momentalnofood.setText(getString(R.string.momentalno3, workersFoFormat));
        momentalnoclothes.setText(getString(R.string.momentalno4, workersClFormat));
        momentalnojewelry.setText(getString(R.string.momentalno5, workersJwFormat));
        momentalnobuilding.setText(getString(R.string.momentalno6, workersBuFormat));



        materialworker.setText(getString(R.string.materialworkersalary, salaryMa));
        coffeeworker.setText(getString(R.string.coffeeworkersalary, salaryCo));
        foodworker.setText(getString(R.string.foodworkersalary, salaryFo));
        clothesworker.setText(getString(R.string.clothesworkersalary, salaryCl));
        jewleryworker.setText(getString(R.string.jewelryworkersalary, salaryJw));
        buildingworker.setText(getString(R.string.buildingworkersalary, salaryBu));

        Button hire= (Button) view.findViewById(R.id.hireButton);
        // The six inputs map in order to material, coffee, food, clothes, jewelry and building
        // workers. Each uses the salary field and stored count of the same kind.
        final EditText Materialworkers= (EditText) view.findViewById(R.id.Materialworkers);
        final EditText Coffeworkers=(EditText) view.findViewById(R.id.Coffeworkers);
        final EditText Foodworkers= (EditText) view.findViewById(R.id.Foodworkers);
        final EditText Clothesworkers= (EditText) view.findViewById(R.id.Clothesworkers);
        final EditText Jewelryworkers=(EditText) view.findViewById(R.id.Jewelryworkers);
        final EditText Houseworkers=(EditText) view.findViewById(R.id.Houseworkers);




        // Each tap reads all six fields, then reads money (default 1) fresh from preferences.
        hire.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String MaterialText=Materialworkers.getText().toString();
                String CoffeText=Coffeworkers.getText().toString();
                String FoodText=Foodworkers.getText().toString();
                String ClothesText=Clothesworkers.getText().toString();
                String JewelryText=Jewelryworkers.getText().toString();
                String HouseText=Houseworkers.getText().toString();

                int MaterialWorkersInput=0;
                int CoffeWorkersInput=0;
                int FoodWorkersInput=0;
                int ClothesWorkersInput=0;
                int JewelryWorkersInput=0;
                int HouseWorkersInput=0;


                // An empty field counts as 0. Any other text goes to Integer.parseInt; the fields
                // take digits only, so it fails only on a number too long for an int, which is
                // over the 100000 limit and is refused like one.
                try {
                    if(!MaterialText.matches("")) MaterialWorkersInput=Integer.parseInt(Materialworkers.getText().toString());
                    if(!CoffeText.matches("")) CoffeWorkersInput=Integer.parseInt(Coffeworkers.getText().toString());
                    if(!FoodText.matches("")) FoodWorkersInput=Integer.parseInt(Foodworkers.getText().toString());
                    if(!ClothesText.matches("")) ClothesWorkersInput=Integer.parseInt(Clothesworkers.getText().toString());
                    if(!JewelryText.matches("")) JewelryWorkersInput=Integer.parseInt(Jewelryworkers.getText().toString());
                    if(!HouseText.matches("")) HouseWorkersInput=Integer.parseInt(Houseworkers.getText().toString());
                } catch (NumberFormatException e) {
                    HouseWorkersInput=100000;
                }

                // The fields are reset to R.string.zaedit before the check, so the entered numbers
                // are lost whether or not the hire goes through.
                Materialworkers.setText(getString(R.string.zaedit));
                Coffeworkers.setText(getString(R.string.zaedit));
                Foodworkers.setText(getString(R.string.zaedit));
                Clothesworkers.setText(getString(R.string.zaedit));
                Jewelryworkers.setText(getString(R.string.zaedit));
                Houseworkers.setText(getString(R.string.zaedit));

                int money=prefs.getInt("money",1);

                

                // Hires only if every input is below 100,000 and money covers the sum of salary ×
                // count over the six kinds. Example: material salary 100 with 10 entered and the
                // rest empty costs 1,000; with 5,000 money the hire goes through and leaves 4,000.
                // Either failed condition gives the same "Not enough money!" toast.
                if((MaterialWorkersInput<100000&&CoffeWorkersInput<100000&&FoodWorkersInput<100000&&ClothesWorkersInput<100000&&JewelryWorkersInput<100000&&HouseWorkersInput<100000)&&
                (money >= (salaryMaterialV*MaterialWorkersInput+salaryCoffeeV* CoffeWorkersInput+salaryFoodV* FoodWorkersInput+salaryClothesV* ClothesWorkersInput+salaryJewelryV* JewelryWorkersInput+salaryBuildingV* HouseWorkersInput)))
                {

                    int costMaterial=salaryMaterialV*MaterialWorkersInput;
                    int costCoffee=salaryCoffeeV*CoffeWorkersInput;
                    int costFood=salaryFoodV*FoodWorkersInput;
                    int costClothes=salaryClothesV*ClothesWorkersInput;
                    int costJewelry=salaryJewelryV*JewelryWorkersInput;
                    int costBuilding=salaryBuildingV*HouseWorkersInput;


                    int allCost=costMaterial+costCoffee+costFood+costClothes+costJewelry+costBuilding;

                        // Counts are read again at tap time, so the additions build on the latest
                        // stored values, including any a video reward added after the view was
                        // built.
                        int workersMa = prefs.getInt("workersMa", 1);
                        int workersCo = prefs.getInt("workersCo", 1);
                        int workersFo = prefs.getInt("workersFo", 1);
                        int workersCl = prefs.getInt("workersCl", 1);
                        int workersJw = prefs.getInt("workersJw", 1);
                        int workersBu = prefs.getInt("workersBu", 1);


                        // One editor writes money and all six counts in a single apply. apply
                        // updates the in-memory preferences at once, so updateRabotnici, reading
                        // the same file right after, already sees the new counts.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                        editor.putInt("money", money-allCost);
                        editor.putInt("workersMa", workersMa + MaterialWorkersInput);
                        editor.putInt("workersCo", workersCo + CoffeWorkersInput);
                        editor.putInt("workersFo", workersFo + FoodWorkersInput);
                        editor.putInt("workersCl", workersCl + ClothesWorkersInput);
                        editor.putInt("workersJw", workersJw + JewelryWorkersInput);
                        editor.putInt("workersBu", workersBu + HouseWorkersInput);
                        editor.apply();

                        // The cast assumes the host activity is MainActivity; the money refresh is
                        // asked for only after apply.
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.updateMoney();
                        updateRabotnici();
                        // With all fields empty the check passes at zero cost and unchanged values
                        // are rewritten; only the toast is skipped.
                        if(MaterialWorkersInput+CoffeWorkersInput+FoodWorkersInput+ClothesWorkersInput+JewelryWorkersInput+HouseWorkersInput != 0)
                        {
                            Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                        }

                }
                else
                    {
                    Toast.makeText(getContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
    /**
     * Re-reads the six stored counts and rewrites the six count labels in the current view. It
     * finds the labels through getView(), so the view from onCreateView must exist; the hire
     * handler calls it only from a tap on that view.
     */
    public void updateRabotnici()
    {
        SharedPreferences prefs2= getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        DecimalFormat formatter2 = new DecimalFormat("#,###,###");
        // Same keys and default of 1 as onCreateView, so a fresh store shows 1 for each kind.
        int workersMa2 = prefs2.getInt("workersMa", 1);
        int workersCo2 = prefs2.getInt("workersCo", 1);
        int workersFo2 = prefs2.getInt("workersFo", 1);
        int workersCl2 = prefs2.getInt("workersCl", 1);
        int workersJw2= prefs2.getInt("workersJw",1);
        int workersBu2= prefs2.getInt("workersBu",1);

        String workersMaFormat =formatter2.format(workersMa2);
        String workersCoFormat= formatter2.format(workersCo2);
        String workersFoFormat= formatter2.format(workersFo2);
        String workersClFormat= formatter2.format(workersCl2);
        String workersJwFormat= formatter2.format(workersJw2);
        String workersBuFormat= formatter2.format(workersBu2);

        TextView momentalnomaterialw= (TextView) getView().findViewById(R.id.momentalnomaterialsw);
        TextView momentalnocoffee=(TextView) getView().findViewById(R.id.momentalnocoffeew);
        TextView momentalnofood= (TextView) getView().findViewById(R.id.momentalnofoodw);
        TextView momentalnoclothes= (TextView) getView().findViewById(R.id.momentalnoclothesw);
        TextView momentalnojewelry=(TextView) getView().findViewById(R.id.momentalnojewelryw);
        TextView momentalnobuilding=(TextView) getView().findViewById(R.id.momentalnobuildingw);


        momentalnomaterialw.setText(getString(R.string.momentalno1, workersMaFormat));
        momentalnocoffee.setText(getString(R.string.momentalno2, workersCoFormat));
        momentalnofood.setText(getString(R.string.momentalno3, workersFoFormat));
        momentalnoclothes.setText(getString(R.string.momentalno4, workersClFormat));
        momentalnojewelry.setText(getString(R.string.momentalno5, workersJwFormat));
        momentalnobuilding.setText(getString(R.string.momentalno6, workersBuFormat));


    }
}
