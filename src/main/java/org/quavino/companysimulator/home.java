/*
 * Shows the game's home summary. It inflates a layout, loads two banner ads, applies a bundled
 * font to every label and fills the value labels from the "MY_PREFS_NAME" SharedPreferences.
 * onCreateView looks up the views and keeps the ones whose text changes in fields, then calls
 * vnesi. vnesi reads 97 integer keys, adds up stock, workers and company counts, writes the stock
 * sum back as "iskoristenStorage" and sets each label through a formatted string resource. The
 * refresh button runs vnesi again to reread storage, and setMenuVisibility notifies the host
 * MainActivity when the page is shown.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class home extends Fragment {

    /**
     * Labels whose text vnesi rewrites are kept as fields. The headings and captions beside them
     * are locals in onCreateView because they only get a typeface. All of these fields stay null
     * until onCreateView assigns them, so vnesi must not run before that.
     */
    TextView vtor, cetvrt, sest, beans2, suggar2, milk2, grain2, vegetables2, fish2, thread2, leather2, cotton2, silver2, gold2, diamonds2, bricks2, cement2, iron2;
    TextView kafe1, kafe2, kafe3, leb1, leb2, leb3, alista1, alista2, alista3, nakit1, nakit2, nakit3, kuka1, kuka2, kuka3;
    private AdView mAdView;
    private AdView mAdView2;


    /**
     * Empty public no-argument constructor, which the Android framework needs to recreate the
     * fragment after a configuration change or process restore; pass nothing through it.
     */
    public home() {

}

/**
 * Called by the fragment's host, such as a FragmentPagerAdapter, when the page is shown or hidden.
 * The isResumed check skips calls that arrive before the fragment is resumed, when the activity
 * may not be ready. The cast assumes the host activity is MainActivity and throws
 * ClassCastException otherwise. The argument 0 is passed to checkButtons as is.
 */
@Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible&&isResumed())
        {
            ((MainActivity) getActivity()).checkButtons(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would make that later add fail.
        final View v =  inflater.inflate(R.layout.home, container, false);

        // Each banner in the layout gets its own AdRequest with default settings. loadAd returns
        // at once and the ad fills in later, so the rest of the page is built without waiting for
        // it.
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2 = (AdView) v.findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        // Section headings; only their font is set here.
        TextView overview = (TextView) v.findViewById(R.id.overview);
        TextView inventory = (TextView) v.findViewById(R.id.inventory);
        TextView products = (TextView) v.findViewById(R.id.products);

        // prv, tret and pet are fixed captions, while vtor, cetvrt and sest receive the company,
        // worker and storage totals in vnesi.
        TextView prv = (TextView) v.findViewById(R.id.prv);
        vtor = (TextView) v.findViewById(R.id.vtor);
        TextView tret = (TextView) v.findViewById(R.id.tret);
        cetvrt = (TextView) v.findViewById(R.id.cetvrt);

        TextView pet = (TextView) v.findViewById(R.id.pet);
        sest = (TextView) v.findViewById(R.id.sest);
        TextView beans = (TextView) v.findViewById(R.id.beans);
        beans2 = (TextView) v.findViewById(R.id.beans2);
        TextView suggar = (TextView) v.findViewById(R.id.suggar);
        suggar2 = (TextView) v.findViewById(R.id.suggar2);
        TextView milk = (TextView) v.findViewById(R.id.milk);
        milk2 = (TextView) v.findViewById(R.id.milk2);
        TextView grain = (TextView) v.findViewById(R.id.grain);
        grain2 = (TextView) v.findViewById(R.id.grain2);
        TextView vegetables = (TextView) v.findViewById(R.id.vegetables);
        vegetables2 = (TextView) v.findViewById(R.id.vegetables2);
        TextView fish = (TextView) v.findViewById(R.id.fish);
        fish2 = (TextView) v.findViewById(R.id.fish2);
        TextView thread = (TextView) v.findViewById(R.id.thread);
        thread2 = (TextView) v.findViewById(R.id.thread2);
        TextView leather = (TextView) v.findViewById(R.id.leather);
        leather2 = (TextView) v.findViewById(R.id.leather2);
        TextView cotton = (TextView) v.findViewById(R.id.cotton);
        cotton2 = (TextView) v.findViewById(R.id.cotton2);
        TextView silver = (TextView) v.findViewById(R.id.silver);
        silver2 = (TextView) v.findViewById(R.id.silver2);
        TextView gold = (TextView) v.findViewById(R.id.gold);
        gold2 = (TextView) v.findViewById(R.id.gold2);
        TextView diamond = (TextView) v.findViewById(R.id.diamond);
        diamonds2 = (TextView) v.findViewById(R.id.diamond2);
        TextView bricks = (TextView) v.findViewById(R.id.bricks);
        bricks2 = (TextView) v.findViewById(R.id.bricks2);
        TextView cement = (TextView) v.findViewById(R.id.cement);
        cement2 = (TextView) v.findViewById(R.id.cement2);
        TextView iron = (TextView) v.findViewById(R.id.iron);
        iron2 = (TextView) v.findViewById(R.id.iron2);
        // Each of these five label groups has three members. vnesi fills them from the coffee,
        // food, clothes, jewelry and house keys ending q1, q2 and q3, in that order.
        kafe1 = (TextView) v.findViewById(R.id.kafe1);
        kafe2 = (TextView) v.findViewById(R.id.kafe2);
        kafe3 = (TextView) v.findViewById(R.id.kafe3);
        leb1 = (TextView) v.findViewById(R.id.leb1);
        leb2 = (TextView) v.findViewById(R.id.leb2);
        leb3 = (TextView) v.findViewById(R.id.leb3);
        alista1 = (TextView) v.findViewById(R.id.alista1);
        alista2 = (TextView) v.findViewById(R.id.alista2);
        alista3 = (TextView) v.findViewById(R.id.alista3);
        nakit1 = (TextView) v.findViewById(R.id.nakit1);
        nakit2 = (TextView) v.findViewById(R.id.nakit2);
        nakit3 = (TextView) v.findViewById(R.id.nakit3);
        kuka1 = (TextView) v.findViewById(R.id.kuka1);
        kuka2 = (TextView) v.findViewById(R.id.kuka2);
        kuka3 = (TextView) v.findViewById(R.id.kuka3);

        // The font is loaded from assets once per view creation and shared by every label.
        // createFromAsset throws a RuntimeException if the file is missing, so renaming or
        // removing the asset breaks this page when it is created.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(),"fonts/SanFranciscoText-Light.otf");
        overview.setTypeface(myFont);
        inventory.setTypeface(myFont);
        products.setTypeface(myFont);

        prv.setTypeface(myFont);
        vtor.setTypeface(myFont);
        tret.setTypeface(myFont);
        cetvrt.setTypeface(myFont);

        pet.setTypeface(myFont);
        sest.setTypeface(myFont);
        beans.setTypeface(myFont);
        beans2.setTypeface(myFont);
        suggar.setTypeface(myFont);
        suggar2.setTypeface(myFont);
        milk.setTypeface(myFont);
        milk2.setTypeface(myFont);
        grain.setTypeface(myFont);
        grain2.setTypeface(myFont);
        vegetables.setTypeface(myFont);
        vegetables2.setTypeface(myFont);
        fish.setTypeface(myFont);
        fish2.setTypeface(myFont);
        thread.setTypeface(myFont);
        thread2.setTypeface(myFont);
        leather.setTypeface(myFont);
        leather2.setTypeface(myFont);
        cotton.setTypeface(myFont);
        cotton2.setTypeface(myFont);
        silver.setTypeface(myFont);
        silver2.setTypeface(myFont);
        gold.setTypeface(myFont);
        gold2.setTypeface(myFont);
        diamond.setTypeface(myFont);
        diamonds2.setTypeface(myFont);
        bricks.setTypeface(myFont);
        bricks2.setTypeface(myFont);
        cement.setTypeface(myFont);
        cement2.setTypeface(myFont);
        iron.setTypeface(myFont);
        iron2.setTypeface(myFont);
        kafe1.setTypeface(myFont);
        kafe2.setTypeface(myFont);
        kafe3.setTypeface(myFont);
        leb1.setTypeface(myFont);
        leb2.setTypeface(myFont);
        leb3.setTypeface(myFont);
        alista1.setTypeface(myFont);
        alista2.setTypeface(myFont);
        alista3.setTypeface(myFont);
        nakit1.setTypeface(myFont);
        nakit2.setTypeface(myFont);
        nakit3.setTypeface(myFont);
        kuka1.setTypeface(myFont);
        kuka2.setTypeface(myFont);
        kuka3.setTypeface(myFont);

        // Fills the labels only after every field above is assigned, which vnesi relies on.
        vnesi();

        // The click handler rereads storage through vnesi and then confirms with a short toast;
        // the toast uses getContext, so it runs only while the fragment is attached.
        Button buttonRefreshHome = (Button) v.findViewById(R.id.buttonRefreshHome);
        buttonRefreshHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                vnesi();
                Toast refreshToast = Toast.makeText(getContext(),"Refreshed",Toast.LENGTH_SHORT);
                refreshToast.show();

            }
        });




        return v;
    }

    /**
     * Reads the saved game counts and redraws every value label. A missing key reads as 1, so on a
     * fresh install each of the 30 stock keys shows 1, the stock total is 30, the worker total 6
     * and the company total 60. It calls getActivity and getString, so it needs the fragment
     * attached and onCreateView finished; otherwise those calls or the null fields throw.
     */
    public void vnesi (){
        // prefs and editor refer to the same private preferences file, so the value written below
        // is seen by later reads through prefs.
        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();


        // The pattern groups digits in threes using the default locale's separator. For example,
        // 1234567 becomes 1,234,567 in an English locale. No decimals appear because every value
        // formatted here is a whole int.
        DecimalFormat df = new DecimalFormat("#,###,###");

// DATA FROM STORAGE
        int cbeansV = prefs.getInt("cbeans", 1);
        int suggarV = prefs.getInt("suggar", 1);
        int milkV = prefs.getInt("milk", 1);
        int grainV = prefs.getInt("grain", 1);
        int vegetablesV = prefs.getInt("vegetables", 1);
        int fishV = prefs.getInt("fish", 1);
        int threadV = prefs.getInt("thread", 1);
        int leatherV = prefs.getInt("leather", 1);
        int cottonV = prefs.getInt("cotton", 1);
        int silverV = prefs.getInt("silver", 1);
        int goldV = prefs.getInt("gold", 1);
        int diamondsV = prefs.getInt("diamonds", 1);
        int bricksV = prefs.getInt("bricks", 1);
        int cementV = prefs.getInt("cement", 1);
        int ironV = prefs.getInt("iron", 1);
        int cq1V = prefs.getInt("coffeeq1", 1);
        int cq2V = prefs.getInt("coffeeq2", 1);
        int cq3V = prefs.getInt("coffeeq3", 1);
        int fq1V = prefs.getInt("foodq1", 1);
        int fq2V = prefs.getInt("foodq2", 1);
        int fq3V = prefs.getInt("foodq3", 1);
        int clothesq1V = prefs.getInt("clothesq1", 1);
        int clothesq2V = prefs.getInt("clothesq2", 1);
        int clothesq3V = prefs.getInt("clothesq3", 1);
        int jewelryq1V = prefs.getInt("jewelryq1", 1);
        int jewelryq2V = prefs.getInt("jewelryq2", 1);
        int jewelryq3V = prefs.getInt("jewelryq3", 1);
        int buildingq1V = prefs.getInt("houseq1", 1);
        int buildingq2V = prefs.getInt("houseq2", 1);
        int buildingq3V = prefs.getInt("houseq3", 1);

        // suma is the total stored units across the 15 raw materials and the 15 product entries
        // (five categories at three qualities). It is an int sum, so very large counts wrap
        // instead of raising an error.
        int suma = cbeansV+suggarV+milkV+grainV+vegetablesV+fishV+threadV+leatherV+cottonV+silverV+goldV+diamondsV+bricksV+cementV+ironV+
                                 cq1V+cq2V+cq3V+fq1V+fq2V+fq3V+clothesq1V+clothesq2V+clothesq3V+jewelryq1V+jewelryq2V+jewelryq3V+buildingq1V+buildingq2V+buildingq3V;

        // storageUp is the capacity shown next to the used amount; a missing key reads as 1 here
        // too.
        int storageUp = prefs.getInt("storage", 1);
        // The used-storage sum is saved under iskoristenStorage on every call. apply updates the
        // in-memory preferences at once and writes to disk in the background, so reads right after
        // this already see the new value.
        editor.putInt("iskoristenStorage", suma);
        editor.apply();

// WORKERS TOTAL
        int wma = prefs.getInt("workersMa", 1);
        // The six worker keys are added into a single headcount; with nothing saved the total is
        // 6.
        int wco = prefs.getInt("workersCo", 1);
        int wfo = prefs.getInt("workersFo", 1);
        int wcl = prefs.getInt("workersCl", 1);
        int wjw = prefs.getInt("workersJw", 1);
        int wbu = prefs.getInt("workersBu", 1);
        int workerstotal = wma+wco+wfo+wcl+wjw+wbu;

// COMPANY TOTAL
        int companyTotal = prefs.getInt("comBeans", 1) + prefs.getInt("comSuggar", 1) + prefs.getInt("comMilk", 1) + prefs.getInt("comGrain", 1) + prefs.getInt("comVegetables", 1) +
                          prefs.getInt("comFish", 1) + prefs.getInt("comThread", 1) + prefs.getInt("comLeather", 1) + prefs.getInt("comCotton", 1) + prefs.getInt("comSilver", 1) +
                          prefs.getInt("comGold", 1) + prefs.getInt("comDiamonds", 1) + prefs.getInt("comBricks", 1) + prefs.getInt("comCement", 1) + prefs.getInt("comIron", 1) +
                          prefs.getInt("comCoffeeq1", 1) + prefs.getInt("comCoffeeq2", 1) + prefs.getInt("comCoffeeq3",1) + prefs.getInt("comFoodq1", 1) + prefs.getInt("comFoodq2", 1) +
                          prefs.getInt("comFoodq3", 1) + prefs.getInt("comClothesq1",1) + prefs.getInt("comClothesq2", 1) + prefs.getInt("comClothesq3",1) + prefs.getInt("comJewelryq1", 1) +
                          prefs.getInt("comJewelryq2", 1) + prefs.getInt("comJewelryq3",1) + prefs.getInt("comBuildingq1",   1) + prefs.getInt("comBuildingq2", 1) + prefs.getInt("comBuildingq3",1) +
                          prefs.getInt("AktBeans", 1) + prefs.getInt("AktSuggar", 1) + prefs.getInt("AktMilk", 1) + prefs.getInt("AktGrain", 1) + prefs.getInt("AktVegetables", 1) +
                          prefs.getInt("AktFish", 1) + prefs.getInt("AktThread", 1) + prefs.getInt("AktLeather", 1) + prefs.getInt("AktCotton", 1) + prefs.getInt("AktSilver", 1) +
                          prefs.getInt("AktGold", 1) + prefs.getInt("AktDiamonds", 1) + prefs.getInt("AktBricks", 1) + prefs.getInt("AktCement", 1) + prefs.getInt("AktIron", 1) +
                          prefs.getInt("AktCoffeeq1", 1) + prefs.getInt("AktCoffeeq2", 1) + prefs.getInt("AktCoffeeq3",1) + prefs.getInt("AktFoodq1", 1) + prefs.getInt("AktFoodq2", 1) +
                          prefs.getInt("AktFoodq3", 1) + prefs.getInt("AktClothesq1",1) + prefs.getInt("AktClothesq2", 1) + prefs.getInt("AktClothesq3",1) + prefs.getInt("AktJewelryq1", 1) +
                          prefs.getInt("AktJewelryq2", 1) + prefs.getInt("AktJewelryq3",1) + prefs.getInt("AktBuildingq1",   1) + prefs.getInt("AktBuildingq2", 1) + prefs.getInt("AktBuildingq3",1);

//----- END TOTALS ----

        String cbeansZ = df.format(cbeansV);
        String suggarZ = df.format(suggarV);
        String milkZ = df.format(milkV);
        String grainZ = df.format(grainV);
        String vegetablesZ = df.format(vegetablesV);
        String fishZ = df.format(fishV);
        String threadZ = df.format(threadV);
        String leatherZ = df.format(leatherV);
        String cottonZ = df.format(cottonV);
        String silverZ = df.format(silverV);
        String goldZ = df.format(goldV);
        String diamondsZ = df.format(diamondsV);
        String bricksZ = df.format(bricksV);
        String cementZ = df.format(cementV);
        String ironZ = df.format(ironV);
        String cq1Z = df.format(cq1V);
        String cq2Z = df.format(cq2V);
        String cq3Z = df.format(cq3V);
        String fq1Z = df.format(fq1V);
        String fq2Z = df.format(fq2V);
        String fq3Z = df.format(fq3V);
        String clothesq1Z = df.format(clothesq1V);
        String clothesq2Z = df.format(clothesq2V);
        String clothesq3Z = df.format(clothesq3V);
        String jewelryq1Z = df.format(jewelryq1V);
        String jewelryq2Z = df.format(jewelryq2V);
        String jewelryq3Z = df.format(jewelryq3V);
        String buildingq1Z = df.format(buildingq1V);
        String buildingq2Z = df.format(buildingq2V);
        String buildingq3Z = df.format(buildingq3V);

        String sumaZ = df.format(suma);
        String storageUp2Z = df.format(storageUp);
        String workerstotalZ = df.format(workerstotal);
        // companyTotal adds 60 keys, one com and one Akt entry for each of the 30 goods, and each
        // missing key still adds 1.
        String companyTotalZ = df.format(companyTotal);

        // Each string resource is a format with a placeholder for the already grouped number.
        // getString runs it through String.format, so the resource must keep that placeholder;
        // without it the number is silently dropped.
        beans2.setText(getString(R.string.cbeans,cbeansZ));
        suggar2.setText(getString(R.string.suggar,suggarZ));
        milk2.setText(getString(R.string.milk,milkZ));
        grain2.setText(getString(R.string.grain,grainZ));
        vegetables2.setText(getString(R.string.vegetables,vegetablesZ));
        fish2.setText(getString(R.string.fish,fishZ));
        thread2.setText(getString(R.string.thread,threadZ));
        leather2.setText(getString(R.string.leather,leatherZ));
        cotton2.setText(getString(R.string.cotton,cottonZ));
        silver2.setText(getString(R.string.silver,silverZ));
        gold2.setText(getString(R.string.gold,goldZ));
        diamonds2.setText(getString(R.string.diamonds,diamondsZ));
        bricks2.setText(getString(R.string.bricks,bricksZ));
        cement2.setText(getString(R.string.cement,cementZ));
        iron2.setText(getString(R.string.iron,ironZ));
        // Product labels are filled q1, q2, q3 within each category, the same order in which the
        // views were bound.
        kafe1.setText(getString(R.string.kafe1,cq1Z));
        kafe2.setText(getString(R.string.kafe2,cq2Z));
        kafe3.setText(getString(R.string.kafe3,cq3Z));
        leb1.setText(getString(R.string.leb1,fq1Z));
        leb2.setText(getString(R.string.leb2,fq2Z));
        leb3.setText(getString(R.string.leb3,fq3Z));
        alista1.setText(getString(R.string.alista1,clothesq1Z));
        alista2.setText(getString(R.string.alista2,clothesq2Z));
        alista3.setText(getString(R.string.alista3,clothesq3Z));
        nakit1.setText(getString(R.string.nakit1,jewelryq1Z));
        nakit2.setText(getString(R.string.nakit2,jewelryq2Z));
        nakit3.setText(getString(R.string.nakit3,jewelryq3Z));
        kuka1.setText(getString(R.string.kuka1,buildingq1Z));
        kuka2.setText(getString(R.string.kuka2,buildingq2Z));
        kuka3.setText(getString(R.string.kuka3,buildingq3Z));

        // The summary labels take the aggregate counts: vtor gets the company total and cetvrt the
        // worker total.
        vtor.setText(getString(R.string.company2,companyTotalZ));
        cetvrt.setText(getString(R.string.workers2,workerstotalZ));
        // storage2 takes two arguments, used amount then capacity. With nothing saved this renders
        // 30 and 1, because the storage key also defaults to 1.
        sest.setText(getString(R.string.storage2,sumaZ,storageUp2Z));
    }
}
