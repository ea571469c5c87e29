/*
 * Hosts a six-page ViewPager and a row of six buttons; each button moves the pager to its page and
 * calls checkButtons to highlight itself and reset the other five. On the first launch, when the
 * "prvpat" key is missing or 0, onCreate fills the "MY_PREFS_NAME" preferences with the starting
 * game state: money, storage, worker counts, material and product stocks, "com" and "Akt" flags,
 * prices, salaries and timestamps. That preferences file is the state this activity shares with
 * the rest of the program. onCreate and the public updateMoney both read "money" from it and show
 * it with thousands grouping in the R.id.pari text view.
 */
package org.quavino.companysimulator;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;

/**
 * Page positions 0 to 5 are the same numbers in three places: the order of fragments added in
 * setupViewPager, the index each button passes to setmViewPager, and the branches of checkButtons.
 * Adding or reordering a page means changing all three together.
 */
public class MainActivity extends AppCompatActivity {

    private SectionStatePagerAdapter mSectionStatePagerAdapter;
    /**
     * Set in onCreate before any click listener can run, so setmViewPager depends on onCreate
     * having finished.
     */
    private ViewPager mViewPager;
    /**
     * These six fields are looked up in onCreate and looked up again on every checkButtons call,
     * so checkButtons does not depend on the values stored here.
     */
    Button buttonHome;
    Button buttonOpen;
    Button buttonInv;
    Button buttonMar;
    Button buttonWor;
    Button buttonVid;

    /**
     * Order matters here: the layout must be set before any findViewById call, and the
     * first-launch defaults are written before "money" is read for display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Every method here opens the preferences by this same name, so they all read and write
        // one shared store.
        SharedPreferences myPreference = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The pattern groups digits in threes, so 100000 is shown as "100,000" and 2640000 as
        // "2,640,000", using the default locale's grouping separator.
        DecimalFormat formatter = new DecimalFormat("#,###,###");



        mSectionStatePagerAdapter = new SectionStatePagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // setupViewPager builds and attaches its own adapter, so the pages come from that call.
        setupViewPager(mViewPager);

        buttonHome = (Button) findViewById(R.id.buttonHome);
        buttonInv = (Button) findViewById(R.id.buttonInv);
        buttonOpen= (Button) findViewById(R.id.buttonOpen);
        buttonMar= (Button) findViewById(R.id.buttonMar);
        buttonWor= (Button) findViewById(R.id.buttonWor);
        buttonVid= (Button) findViewById(R.id.buttonVideo);

        // Each listener passes the same index to both calls, so the visible page and the
        // highlighted button stay in step when a button is tapped.
        buttonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmViewPager(0);
                checkButtons(0);
            }
        });
        buttonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmViewPager(1);
                checkButtons(1);
            }
        });
        buttonInv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmViewPager(2);
                checkButtons(2);
            }
        });
        buttonMar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmViewPager(3);
                checkButtons(3);
            }
        });
        buttonWor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmViewPager(4);
                checkButtons(4);
            }
        });
        buttonVid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmViewPager(5);
                checkButtons(5);
            }
        });

        // A missing key reads as 0, which is how a first launch is detected; setting it to 1 below
        // stops the defaults from overwriting saved progress later.
        int prvPat = myPreference.getInt("prvpat",0);

        //INICIJALIZACIJA POCETNIH FAKTORA PRI PRVOM PALJENJU PROGRMA KAO STO JE NOVAC, SKLADISTE...
        if(prvPat == 0){
            // getSharedPreferences returns the same store for the same name, so this editor writes
            // into the store that myPreference reads.
            SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
            editor.putInt("prvpat", 1);
            // The welcome toast appears only on this first launch, since the flag written above
            // skips this block on every later start.
            Toast.makeText(MainActivity.this,"Welcome!!!", Toast.LENGTH_LONG).show();

            // Both flags, and the last production collection, hold the first-launch time in epoch
            // milliseconds.
            long now = System.currentTimeMillis();
            editor.putLong("workersFlag",now);
            editor.putLong("productionFlag",now);
            editor.putLong("productionTime",now);
            // Money is kept as an int, and the display code below reads it with getInt.
            editor.putInt("money",100000);   //Pari
            editor.putInt("storage",100000); //Skladiste
            editor.putInt("workersMa",0);    //Kol radnika
            editor.putInt("workersCo",0);
            editor.putInt("workersFo",0);
            editor.putInt("workersCl",0);
            editor.putInt("workersJw",0);
            editor.putInt("workersBu",0);
            // Raw material stocks all start at zero, so the player begins with only money and
            // storage.
            editor.putInt("cbeans",0);   //Pocetna kolicina materijala u skladistu
            editor.putInt("suggar",0);
            editor.putInt("milk",0);
            editor.putInt("grain",0);
            editor.putInt("vegetables",0);
            editor.putInt("fish",0);
            editor.putInt("thread",0);
            editor.putInt("leather",0);
            editor.putInt("cotton",0);
            editor.putInt("silver",0);
            editor.putInt("gold",0);
            editor.putInt("diamonds",0);
            editor.putInt("bricks",0);
            editor.putInt("cement",0);
            editor.putInt("iron",0);

            // Finished products come in three levels per category, q1 to q3, and each starts at
            // zero.
            editor.putInt("coffeeq1",0);    //Koliana gotovih proizvoda u skladistu
            editor.putInt("coffeeq2",0);
            editor.putInt("coffeeq3",0);
            editor.putInt("foodq1",0);
            editor.putInt("foodq2",0);
            editor.putInt("foodq3",0);
            editor.putInt("clothesq1",0);
            editor.putInt("clothesq2",0);
            editor.putInt("clothesq3",0);
            editor.putInt("jewelryq1",0);
            editor.putInt("jewelryq2",0);
            editor.putInt("jewelryq3",0);
            editor.putInt("houseq1",0);
            editor.putInt("houseq2",0);
            editor.putInt("houseq3",0);

            // Only comBeans, comSuggar, comMilk and comCoffeeq1 start at 1; every other "com" key,
            // for the remaining materials and product levels, starts at 0.
            editor.putInt("comBeans",1);
            editor.putInt("comSuggar",1);
            editor.putInt("comMilk",1);
            editor.putInt("comGrain",0);
            editor.putInt("comVegetables",0);
            editor.putInt("comFish",0);
            editor.putInt("comThread",0);
            editor.putInt("comLeather",0);
            editor.putInt("comCotton",0);
            editor.putInt("comSilver",0);
            editor.putInt("comGold",0);
            editor.putInt("comDiamonds",0);
            editor.putInt("comBricks",0);
            editor.putInt("comCement",0);
            editor.putInt("comIron",0);
            editor.putInt("comCoffeeq1",1);
            editor.putInt("comCoffeeq2",0);
            editor.putInt("comCoffeeq3",0);
            editor.putInt("comFoodq1",0);
            editor.putInt("comFoodq2",0);
            editor.putInt("comFoodq3",0);
            editor.putInt("comClothesq1",0);
            editor.putInt("comClothesq2",0);
            editor.putInt("comClothesq3",0);
            editor.putInt("comJewelryq1",0);
            editor.putInt("comJewelryq2",0);
            editor.putInt("comJewelryq3",0);
            editor.putInt("comBuildingq1",0);
            editor.putInt("comBuildingq2",0);
            editor.putInt("comBuildingq3",0);

            // Each "Akt" key pairs with one "com" key of the same item name and all start at 0.
            editor.putInt("AktBeans",0);
            editor.putInt("AktSuggar",0);
            editor.putInt("AktMilk",0);
            editor.putInt("AktGrain",0);
            editor.putInt("AktVegetables",0);
            editor.putInt("AktFish",0);
            editor.putInt("AktThread",0);
            editor.putInt("AktLeather",0);
            editor.putInt("AktCotton",0);
            editor.putInt("AktSilver",0);
            editor.putInt("AktGold",0);
            editor.putInt("AktDiamonds",0);
            editor.putInt("AktBricks",0);
            editor.putInt("AktCement",0);
            editor.putInt("AktIron",0);
            editor.putInt("AktCoffeeq1",0);
            editor.putInt("AktCoffeeq2",0);
            editor.putInt("AktCoffeeq3",0);
            editor.putInt("AktFoodq1",0);
            editor.putInt("AktFoodq2",0);
            editor.putInt("AktFoodq3",0);
            editor.putInt("AktClothesq1",0);
            editor.putInt("AktClothesq2",0);
            editor.putInt("AktClothesq3",0);
            editor.putInt("AktJewelryq1",0);
            editor.putInt("AktJewelryq2",0);
            editor.putInt("AktJewelryq3",0);
            editor.putInt("AktBuildingq1",0);
            editor.putInt("AktBuildingq2",0);
            editor.putInt("AktBuildingq3",0);

            // Most prices are stored as strings with two decimals, so readers must use getString
            // and parse them, for example "0.89" for beans.
            editor.putString("cenaBeans","0.89");   //Pocetne cene materijala i proizvoda
            editor.putString("cenaSuggar","1.63");
            editor.putString("cenaMilk","2.88");
            editor.putString("cenaGrain","2.21");
            editor.putString("cenaVegetables","3.22");
            editor.putString("cenaFish","4.33");
            editor.putString("cenaThread","5.22");
            editor.putString("cenaLeather","6.35");
            editor.putString("cenaCotton","7.30");
            editor.putString("cenaSilver","16.33");
            editor.putString("cenaGold","42.11");
            editor.putString("cenaDiamonds","702.44");
            editor.putString("cenaBricks","1.59");
            editor.putString("cenaCement","6.77");
            editor.putString("cenaIron","1.78");
            editor.putString("cenaCoffeeq1","4.20");
            editor.putString("cenaCoffeeq2","6.44");
            editor.putString("cenaCoffeeq3","11.55");
            editor.putString("cenaFoodq1","13.44");
            editor.putString("cenaFoodq2","18.88");
            editor.putString("cenaFoodq3","29.55");
            editor.putString("cenaClothesq1","31.44");
            editor.putString("cenaClothesq2","55.22");
            editor.putString("cenaClothesq3","132.55");
            // Jewelry and building prices are stored as ints rather than strings.
            // SharedPreferences throws ClassCastException when a key is read with a getter for a
            // different type, so each price key must be read with the type it was written with
            // here.
            editor.putInt("cenaJewelryq1",5400);
            editor.putInt("cenaJewelryq2",12500);
            editor.putInt("cenaJewelryq3",31555);
            editor.putInt("cenaBuildingq1",2640000);
            editor.putInt("cenaBuildingq2",5350000);
            editor.putInt("cenaBuildingq3",29500000);

            // Six salary values are stored as ints, one for each of the six "workers" counters
            // above.
            editor.putInt("salaryMaterial",564);
            editor.putInt("salaryCoffee",690);
            editor.putInt("salaryFood",730);
            editor.putInt("salaryClothes",820);
            editor.putInt("salaryJewelry",960);
            editor.putInt("salaryBuilding",990);
            // apply updates the in-memory store at once and writes to disk in the background, so
            // the getInt("money") below already sees 100000 on the first launch.
            editor.apply();

        }

        // Marks the Home button as selected to match the pager's starting page 0; without this
        // call the buttons would show no selection until the first tap.
        checkButtons(0);

        TextView pare = (TextView) findViewById(R.id.pari);
        // The font file is loaded from assets on every onCreate and applied only to the money text
        // view.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoText-Light.otf");
        pare.setTypeface(font);
        // The money value is formatted with the grouping pattern and inserted into the
        // R.string.pari template, so a first launch shows 100000 as "100,000" inside that string.
        pare.setText(getString(R.string.pari,formatter.format(myPreference.getInt("money",0))));
    }

    //UPDATE PRIKAZA PARE
    public void updateMoney(){
        // Reads the current "money" value again each time it is called, so it shows whatever was
        // last saved or applied. It uses findViewById, so it only works once onCreate has set the
        // layout, and it changes a view, so it must run on the UI thread.
        SharedPreferences myPreference = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        TextView pare = (TextView) findViewById(R.id.pari);
        pare.setText(getString(R.string.pari,formatter.format(myPreference.getInt("money",0))));
    }

    //PRAVLJENJE PREGLEDACA PROZORA
    private void setupViewPager(ViewPager viewPager){
        // A new adapter is built and attached here each time this method runs, using the
        // activity's support fragment manager.
        SectionStatePagerAdapter adapter = new SectionStatePagerAdapter(getSupportFragmentManager());
        // The fragments are added in this order, which fixes their pager positions from 0 (home)
        // to 5 (video), matching the button indices in onCreate.
        adapter.addFragment(new home());
        adapter.addFragment(new openc());
        adapter.addFragment(new inventory());
        adapter.addFragment(new market());
        adapter.addFragment(new workers());
        adapter.addFragment(new video());
        viewPager.setAdapter(adapter);
    }

    //METODA U KOJOJ SE MENJAJU TASTERI U ZAVISNOSTI KOJI JE PROZOR UPALJEN
    public void checkButtons(int numb){
        // The buttons are looked up again from the layout, which also reassigns the fields, before
        // their look is changed.
        buttonHome = (Button) findViewById(R.id.buttonHome);
        buttonOpen= (Button) findViewById(R.id.buttonOpen);
        buttonInv = (Button) findViewById(R.id.buttonInv);
        buttonMar= (Button) findViewById(R.id.buttonMar);
        buttonWor= (Button) findViewById(R.id.buttonWor);
        buttonVid= (Button) findViewById(R.id.buttonVideo);
        // Each branch gives the chosen button the "shapewhite" background and its "red" icon, and
        // gives the other five "shape" with their normal icons. For example, numb 3 highlights
        // buttonMar with ic_marketred. Any value outside 0 to 5 matches no branch and leaves the
        // buttons unchanged.
        if(numb==0){
            buttonHome.setBackgroundResource(R.drawable.shapewhite);
            buttonHome.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_homered,0,0);
            buttonOpen.setBackgroundResource(R.drawable.shape);
            buttonOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_build,0,0);
            buttonInv.setBackgroundResource(R.drawable.shape);
            buttonInv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_business,0,0);
            buttonMar.setBackgroundResource(R.drawable.shape);
            buttonMar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_market,0,0);
            buttonWor.setBackgroundResource(R.drawable.shape);
            buttonWor.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_people,0,0);
            buttonVid.setBackgroundResource(R.drawable.shape);
            buttonVid.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_money,0,0);

        }else if(numb==1){
            buttonHome.setBackgroundResource(R.drawable.shape);
            buttonHome.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
            buttonOpen.setBackgroundResource(R.drawable.shapewhite);
            buttonOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_buildred,0,0);
            buttonInv.setBackgroundResource(R.drawable.shape);
            buttonInv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_business,0,0);
            buttonMar.setBackgroundResource(R.drawable.shape);
            buttonMar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_market,0,0);
            buttonWor.setBackgroundResource(R.drawable.shape);
            buttonWor.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_people,0,0);
            buttonVid.setBackgroundResource(R.drawable.shape);
            buttonVid.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_money,0,0);
        }else if(numb==2){
            buttonHome.setBackgroundResource(R.drawable.shape);
            buttonHome.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
            buttonOpen.setBackgroundResource(R.drawable.shape);
            buttonOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_build,0,0);
            buttonInv.setBackgroundResource(R.drawable.shapewhite);
            buttonInv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_businessred,0,0);
            buttonMar.setBackgroundResource(R.drawable.shape);
            buttonMar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_market,0,0);
            buttonWor.setBackgroundResource(R.drawable.shape);
            buttonWor.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_people,0,0);
            buttonVid.setBackgroundResource(R.drawable.shape);
            buttonVid.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_money,0,0);
        }else if(numb==3){
            buttonHome.setBackgroundResource(R.drawable.shape);
            buttonHome.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
            buttonOpen.setBackgroundResource(R.drawable.shape);
            buttonOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_build,0,0);
            buttonInv.setBackgroundResource(R.drawable.shape);
            buttonInv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_business,0,0);
            buttonMar.setBackgroundResource(R.drawable.shapewhite);
            buttonMar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_marketred,0,0);
            buttonWor.setBackgroundResource(R.drawable.shape);
            buttonWor.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_people,0,0);
            buttonVid.setBackgroundResource(R.drawable.shape);
            buttonVid.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_money,0,0);
        }else if(numb==4){
            buttonHome.setBackgroundResource(R.drawable.shape);
            buttonHome.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
            buttonOpen.setBackgroundResource(R.drawable.shape);
            buttonOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_build,0,0);
            buttonInv.setBackgroundResource(R.drawable.shape);
            buttonInv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_business,0,0);
            buttonMar.setBackgroundResource(R.drawable.shape);
            buttonMar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_market,0,0);
            buttonWor.setBackgroundResource(R.drawable.shapewhite);
            buttonWor.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_peoplered,0,0);
            buttonVid.setBackgroundResource(R.drawable.shape);
            buttonVid.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_money,0,0);
        }else if(numb==5){
            buttonHome.setBackgroundResource(R.drawable.shape);
            buttonHome.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
            buttonOpen.setBackgroundResource(R.drawable.shape);
            buttonOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_build,0,0);
            buttonInv.setBackgroundResource(R.drawable.shape);
            buttonInv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_business,0,0);
            buttonMar.setBackgroundResource(R.drawable.shape);
            buttonMar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_market,0,0);
            buttonWor.setBackgroundResource(R.drawable.shape);
            buttonWor.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_people,0,0);
            buttonVid.setBackgroundResource(R.drawable.shapewhite);
            buttonVid.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_moneyred,0,0);
        }
    }

    /**
     * setCurrentItem animates to the page, and ViewPager clamps an index outside 0 to 5 to the
     * nearest page. This method does not update the buttons, which is why each caller in onCreate
     * also calls checkButtons.
     */
    public void setmViewPager(int fragmentNumber){
        mViewPager.setCurrentItem(fragmentNumber);
    }
}
