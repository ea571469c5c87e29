/*
 * Shows a market screen where the player buys and sells fifteen raw materials and fifteen finished
 * goods, with prices, money and stock kept in the private SharedPreferences file "MY_PREFS_NAME".
 * onCreateView inflates the layout, loads two ad views, fills every price label from the stored
 * prices, then builds two rows of Buy and Sell buttons in code and gives each button its own
 * listener. Each listener parses the counts typed into its group's fields, resets those fields,
 * reads current prices, money and stock, and then either stages and applies all changes in one
 * editor or writes nothing and shows a toast. After a commit it calls MainActivity.updateMoney,
 * and setMenuVisibility passes 3 to MainActivity.checkButtons when the page is shown.
 */
package org.quavino.companysimulator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

/**
 * Must be hosted by MainActivity, because setMenuVisibility and all four click listeners cast
 * getActivity() to it, and any other host would throw ClassCastException. The fragment keeps no
 * game state of its own. Every value it shows or changes lives in the preferences file and is read
 * again on each click, so a change made elsewhere in the app between two clicks is seen by the
 * second one.
 */
public class market extends Fragment {
    /**
     * Banner found by adView5 in the inflated layout. It is assigned and given its ad request
     * while the view is built.
     */
    private AdView mAdView5;
    /**
     * Second banner, found by adView6 and loaded the same way with its own AdRequest.
     */
    private AdView mAdView6;
    /**
     * Fragment adapters call this when a page becomes the current one or stops being it. The super
     * call comes first, so the fragment's own menu flag is set before the activity is told.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // isResumed keeps out calls that arrive before the fragment is attached and resumed, when
        // getActivity() can still be null. Only a visible, resumed page reports 3 to checkButtons,
        // and hiding the page sends nothing.
        if (visible && isResumed()) {
            ((MainActivity)getActivity()).checkButtons(3);
}}
    /**
     * Builds the whole screen and its behaviour in one pass: layout, ads, fonts, label text, the
     * two button rows and their listeners. A recreated view gets fresh labels and fresh listeners
     * bound to the new widgets. The labels show the prices stored when the view was built, and
     * nothing in the listeners updates them after a trade.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        // attachToRoot is false because the Fragment machinery adds the returned view to the
        // container itself. The container is passed only so the root's layout parameters are
        // resolved against it.
        View view = inflater.inflate(R.layout.market, container, false);
        // REKLAME
        mAdView5 = view.findViewById(R.id.adView5);
        // Each banner gets its own request. loadAd starts an asynchronous load, so the view is
        // returned without waiting for an ad to arrive.
        AdRequest adRequest5 = new AdRequest.Builder().build();
        mAdView5.loadAd(adRequest5);
        mAdView6 = view.findViewById(R.id.adView6);
        AdRequest adRequest6 = new AdRequest.Builder().build();
        mAdView6.loadAd(adRequest6);
        // Heading and thirty price labels. Every one of these ids must exist in R.layout.market,
        // or findViewById returns null and the setTypeface calls below throw NullPointerException.
        TextView marketplace = view.findViewById(R.id.Marketplace);
        TextView troskovibeans = view.findViewById(R.id.marketcbeans);
        TextView troskovisuggar = view.findViewById(R.id.marketsuggar);
        TextView troskovimilk = view.findViewById(R.id.marketmilk);
        TextView troskovigrain = view.findViewById(R.id.marketgrain);
        TextView troskoviveg = view.findViewById(R.id.marketveg);
        TextView troskovifish = view.findViewById(R.id.marketfish);
        TextView troskovithread = view.findViewById(R.id.marketthread);
        TextView troskovileather = view.findViewById(R.id.marketleather);
        TextView troskovicotton = view.findViewById(R.id.marketcotton);
        TextView troskovisilver = view.findViewById(R.id.marketsilver);
        TextView troskovigold = view.findViewById(R.id.marketgold);
        TextView troskovidiamonds = view.findViewById(R.id.marketdiamonds);
        TextView troskovibricks = view.findViewById(R.id.marketbricks);
        TextView troskovicement = view.findViewById(R.id.marketcement);
        TextView troskoviiron = view.findViewById(R.id.marketiron);
        TextView troskovicoffeeq1 = view.findViewById(R.id.marketcoffeeq1);
        TextView troskovicoffeeq2 = view.findViewById(R.id.marketcoffeeq2);
        TextView troskovicoffeeq3 = view.findViewById(R.id.marketcoffeeq3);
        TextView troskovifoodq1 = view.findViewById(R.id.marketfoodq1);
        TextView troskovifoodq2 = view.findViewById(R.id.marketfoodq2);
        TextView troskovifoodq3 = view.findViewById(R.id.marketfoodq3);
        TextView troskoviclothesq1 = view.findViewById(R.id.marketclothesq1);
        TextView troskoviclothesq2 = view.findViewById(R.id.marketclothesq2);
        TextView troskoviclothesq3 = view.findViewById(R.id.marketclothesq3);
        TextView troskovijewelryq1 = view.findViewById(R.id.marketjewelryq1);
        TextView troskovijewelryq2 = view.findViewById(R.id.marketjewelryq2);
        TextView troskovijewelryq3 = view.findViewById(R.id.marketjewelryq3);
        TextView troskovibuildingq1 = view.findViewById(R.id.marketbuildingq1);
        TextView troskovibuildingq2 = view.findViewById(R.id.marketbuildingq2);
        TextView troskovibuildingq3 = view.findViewById(R.id.marketbuildingq3);
        // The font is loaded from the app's assets each time the view is created, and the one
        // Typeface object is shared by all thirty-one labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/SanFranciscoText-Light.otf");
        marketplace.setTypeface(tf);
        troskovibeans.setTypeface(tf);
        troskovisuggar.setTypeface(tf);
        troskovimilk.setTypeface(tf);
        troskovigrain.setTypeface(tf);
        troskoviveg.setTypeface(tf);
        troskovifish.setTypeface(tf);
        troskovithread.setTypeface(tf);
        troskovileather.setTypeface(tf);
        troskovicotton.setTypeface(tf);
        troskovisilver.setTypeface(tf);
        troskovigold.setTypeface(tf);
        troskovidiamonds.setTypeface(tf);
        troskovibricks.setTypeface(tf);
        troskovicement.setTypeface(tf);
        troskoviiron.setTypeface(tf);
        troskovicoffeeq1.setTypeface(tf);
        troskovicoffeeq2.setTypeface(tf);
        troskovicoffeeq3.setTypeface(tf);
        troskovifoodq1.setTypeface(tf);
        troskovifoodq2.setTypeface(tf);
        troskovifoodq3.setTypeface(tf);
        troskoviclothesq1.setTypeface(tf);
        troskoviclothesq2.setTypeface(tf);
        troskoviclothesq3.setTypeface(tf);
        troskovijewelryq1.setTypeface(tf);
        troskovijewelryq2.setTypeface(tf);
        troskovijewelryq3.setTypeface(tf);
        troskovibuildingq1.setTypeface(tf);
        troskovibuildingq2.setTypeface(tf);
        troskovibuildingq3.setTypeface(tf);
        // Private-mode preferences file. This one instance is read for display here and captured
        // by all four listeners, which read current values from it on every click rather than
        // reusing what was read now.
        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // DecimalFormat takes the grouping size from the last comma in the pattern, so digits are
        // grouped in threes: 1234567 becomes 1,234,567, with the separator taken from the default
        // locale. It is applied only to the six int prices below.
        DecimalFormat f = new DecimalFormat("#,###,###");
        // The fifteen raw-material prices and the nine coffee, food and clothes prices are stored
        // as strings and are put into the labels exactly as stored, without grouping.
        String cenaBeans = prefs.getString("cenaBeans", "");
        String cenaSuggar = prefs.getString("cenaSuggar", "");
        String cenaMilk = prefs.getString("cenaMilk", "");
        String cenaGrain = prefs.getString("cenaGrain", "");
        String cenaVegetables = prefs.getString("cenaVegetables", "");
        String cenaFish = prefs.getString("cenaFish", "");
        String cenaThread = prefs.getString("cenaThread", "");
        String cenaLeather = prefs.getString("cenaLeather", "");
        String cenaCotton = prefs.getString("cenaCotton", "");
        String cenaSilver = prefs.getString("cenaSilver", "");
        String cenaGold = prefs.getString("cenaGold", "");
        String cenaDiamonds = prefs.getString("cenaDiamonds", "");
        String cenaBricks = prefs.getString("cenaBricks", "");
        String cenaCement = prefs.getString("cenaCement", "");
        String cenaIron = prefs.getString("cenaIron", "");
        String cenaCoffeeq1 = prefs.getString("cenaCoffeeq1", "");
        String cenaCoffeeq2 = prefs.getString("cenaCoffeeq2", "");
        String cenaCoffeeq3 = prefs.getString("cenaCoffeeq3", "");
        String cenaFoodq1 = prefs.getString("cenaFoodq1", "");
        String cenaFoodq2 = prefs.getString("cenaFoodq2", "");
        String cenaFoodq3 = prefs.getString("cenaFoodq3", "");
        String cenaClothesq1 = prefs.getString("cenaClothesq1", "");
        String cenaClothesq2 = prefs.getString("cenaClothesq2", "");
        String cenaClothesq3 = prefs.getString("cenaClothesq3", "");
        // Jewelry and building prices are the only ones stored as ints, so only these six pass
        // through the formatter.
        int cenaJewelryq1 = prefs.getInt("cenaJewelryq1", 0);
        int cenaJewelryq2 = prefs.getInt("cenaJewelryq2", 0);
        int cenaJewelryq3 = prefs.getInt("cenaJewelryq3", 0);
        int cenaBuildingq1 = prefs.getInt("cenaBuildingq1", 0);
        int cenaBuildingq2 = prefs.getInt("cenaBuildingq2", 0);
        int cenaBuildingq3 = prefs.getInt("cenaBuildingq3", 0);
        // format receives each int widened to long, so 25000 becomes 25,000 and 0 stays 0.
        String cenaJewelryq1Formated = f.format(cenaJewelryq1);
        String cenaJewelryq2Formated = f.format(cenaJewelryq2);
        String cenaJewelryq3Formated = f.format(cenaJewelryq3);
        String cenaBuildingq1Formated = f.format(cenaBuildingq1);
        String cenaBuildingq2Formated = f.format(cenaBuildingq2);
        String cenaBuildingq3Formated = f.format(cenaBuildingq3);
        // Each string resource is a format whose placeholder receives the price. getString(id,
        // args) substitutes it, and a resource with no placeholder would just drop the extra
        // argument.
        troskovibeans.setText(getString(R.string.marketcbeans, cenaBeans));
        troskovisuggar.setText(getString(R.string.marketsuggar, cenaSuggar));
        troskovimilk.setText(getString(R.string.marketmilk, cenaMilk));
        troskovigrain.setText(getString(R.string.marketgrain, cenaGrain));
        troskoviveg.setText(getString(R.string.marketvegetables, cenaVegetables));
        troskovifish.setText(getString(R.string.marketfish, cenaFish));
        troskovithread.setText(getString(R.string.marketthread, cenaThread));
        troskovileather.setText(getString(R.string.marketleather, cenaLeather));
        troskovicotton.setText(getString(R.string.marketcotton, cenaCotton));
        troskovisilver.setText(getString(R.string.marketsilver, cenaSilver));
        troskovigold.setText(getString(R.string.marketgold, cenaGold));
        troskovidiamonds.setText(getString(R.string.marketdiamonds, cenaDiamonds));
        troskovibricks.setText(getString(R.string.marketbricks, cenaBricks));
        troskovicement.setText(getString(R.string.marketcement, cenaCement));
        troskoviiron.setText(getString(R.string.marketiron, cenaIron));
        troskovicoffeeq1.setText(getString(R.string.marketcoffeeq1,cenaCoffeeq1));
        troskovicoffeeq2.setText(getString(R.string.marketcoffeeq2, cenaCoffeeq2));
        troskovicoffeeq3.setText(getString(R.string.marketcoffeeq3,cenaCoffeeq3));
        troskovifoodq1.setText(getString(R.string.marketfoodq1, cenaFoodq1));
        troskovifoodq2.setText(getString(R.string.marketfoodq2, cenaFoodq2));
        troskovifoodq3.setText(getString(R.string.marketfoodq3, cenaFoodq3));
        troskoviclothesq1.setText(getString(R.string.marketclothesq1, cenaClothesq1));
        troskoviclothesq2.setText(getString(R.string.marketclothesq2, cenaClothesq2));
        troskoviclothesq3.setText(getString(R.string.marketclothesq3, cenaClothesq3));
        // The last six labels get the grouped text instead of the raw int.
        troskovijewelryq1.setText(getString(R.string.marketjewelryq1, cenaJewelryq1Formated));
        troskovijewelryq2.setText(getString(R.string.marketjewelryq2, cenaJewelryq2Formated));
        troskovijewelryq3.setText(getString(R.string.marketjewelryq3, cenaJewelryq3Formated));
        troskovibuildingq1.setText(getString(R.string.marketbuildingq1,cenaBuildingq1Formated));
        troskovibuildingq2.setText(getString(R.string.marketbuildingq2, cenaBuildingq2Formated));
        troskovibuildingq3.setText(getString(R.string.marketbuildingq3, cenaBuildingq3Formated));
        // RelativeLayout from the layout file that receives the two rows built in code. Children
        // draw in the order they were added, so rows added later draw over earlier content where
        // they overlap.
        RelativeLayout rl = view.findViewById(R.id.layMarket);
        // All sizes below are given in dp and converted to pixels using this screen's density.
        Resources r = getContext().getResources();
        // Top margin of the first button row. applyDimension multiplies by the density and the
        // cast truncates, so this is 1280 px at density 2.0 and 1680 px at density 2.625.
        final int dnow = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 640, r.getDisplayMetrics());
        // Height of both rows and of every button. For example, 50 dp at density 2.625 is 131.25,
        // truncated to 131 px.
        final int dnow2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
        // Left and right margin of each row. 5 dp gives 10 px at density 2.0.
        final int marginaS = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5 , r.getDisplayMetrics());
        // Top margin of the second row. The first row sits at 640 dp, so the second is 700 dp
        // lower. Neither row gets a RelativeLayout rule, so both margins are measured from the top
        // of the layout.
        final int separation = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1340 , r.getDisplayMetrics());
        // First row: a horizontal LinearLayout holding the raw-material Buy and Sell buttons.
        LinearLayout l1 = new LinearLayout(getContext());
        l1.setBackgroundResource(R.drawable.back);
        // The weight sum is 12 and each of the two buttons has weight 4, so the buttons fill 8/12
        // of the row and each takes one third. CENTER gravity splits the unused third evenly: a
        // row 1080 px wide gives two 360 px buttons with 180 px free on each side.
        l1.setWeightSum(12);
        l1.setGravity(Gravity.CENTER);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        // Full width and 50 dp high. The margins set next give the row its place on the screen.
        LinearLayout.LayoutParams trazilapar1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dnow2);
        // 5 dp on the left and right, 640 dp from the top, and nothing at the bottom.
        trazilapar1.setMargins(marginaS,dnow,marginaS,0);
        l1.setLayoutParams(trazilapar1);
        //-------- buy dugme
        Button buyButton1 = new Button(getContext());
        // Width 0 with weight 4, so LinearLayout gives out the row's width by weight instead of
        // measuring the button's own width first.
        LinearLayout.LayoutParams linlayparbuttonBuy = new LinearLayout.LayoutParams(0, dnow2,4);
        linlayparbuttonBuy.setMargins(0,0,0,0);
        buyButton1.setText(getResources().getString(R.string.buy));
        // Fixed ids 10000 to 10003 go to the four buttons built in code. The listeners are
        // attached directly to the button objects, so nothing here looks these buttons up by id.
        buyButton1.setId(10000);
        buyButton1.setGravity(Gravity.CENTER);
        buyButton1.setLayoutParams(linlayparbuttonBuy);
        // Buy is added before Sell, so it sits on the left.
        l1.addView(buyButton1);
        //-------- sell dugme
        Button sellButton1 = new Button(getContext());
        LinearLayout.LayoutParams linlayparbuttonSell = new LinearLayout.LayoutParams(0, dnow2,4);
        linlayparbuttonSell.setMargins(0,0,0,0);
        sellButton1.setText(getResources().getString(R.string.sell));
        sellButton1.setId(10001);
        sellButton1.setGravity(Gravity.CENTER);
        sellButton1.setLayoutParams(linlayparbuttonSell);
        // Sell takes the second third of the row, next to Buy.
        l1.addView(sellButton1);
        /// SEKUNDA
        rl.addView(l1);
        // Second row, built the same way, for the finished-goods Buy and Sell buttons.
        LinearLayout l2 = new LinearLayout(getContext());
        l2.setBackgroundResource(R.drawable.back);
        l2.setWeightSum(12);
        l2.setGravity(Gravity.CENTER);
        l2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams trazilapar2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dnow2);
        // Same side margins. The top margin is the 1340 dp separation value instead of 640 dp.
        trazilapar2.setMargins(marginaS,separation,marginaS,0);
        l2.setLayoutParams(trazilapar2);
        //-------- buy dugme
        Button buyButton2 = new Button(getContext());
        LinearLayout.LayoutParams linlayparbuttonBuy2 = new LinearLayout.LayoutParams(0, dnow2,4);
        linlayparbuttonBuy2.setMargins(0,0,0,0);
        buyButton2.setText(getResources().getString(R.string.buy));
        // Ids continue from the first row: 10002 for this Buy button and 10003 for its Sell
        // button.
        buyButton2.setId(10002);
        buyButton2.setGravity(Gravity.CENTER);
        buyButton2.setLayoutParams(linlayparbuttonBuy2);
        l2.addView(buyButton2);
        //-------- sell dugme
        Button sellButton2 = new Button(getContext());
        LinearLayout.LayoutParams linlayparbuttonSell2 = new LinearLayout.LayoutParams(0, dnow2,4);
        linlayparbuttonSell2.setMargins(0,0,0,0);
        sellButton2.setText(getResources().getString(R.string.sell));
        sellButton2.setId(10003);
        sellButton2.setGravity(Gravity.CENTER);
        sellButton2.setLayoutParams(linlayparbuttonSell2);
        l2.addView(sellButton2);
        // Both rows are added after the inflated content, so they draw on top of it wherever they
        // overlap.
        rl.addView(l2);
        // The fifteen raw-material quantity fields. They are final so the anonymous listeners
        // below can capture them. buyButton1 and sellButton1 both read and reset this same set, so
        // whichever button is pressed uses up the typed counts.
        final EditText editBeans = view.findViewById(R.id.editBeans);
        final EditText editSuggar = view.findViewById(R.id.editSuggar);
        final EditText editMilk = view.findViewById(R.id.editMilk);
        final EditText editGrain = view.findViewById(R.id.editGrain);
        final EditText editVegetables = view.findViewById(R.id.editVegetables);
        final EditText editFish = view.findViewById(R.id.editFish);
        final EditText editThread = view.findViewById(R.id.editThread);
        final EditText editLeather = view.findViewById(R.id.editLeather);
        final EditText editCotton = view.findViewById(R.id.editCotton);
        final EditText editSilver = view.findViewById(R.id.editSilver);
        final EditText editGold = view.findViewById(R.id.editGold);
        final EditText editDiamonds = view.findViewById(R.id.editDiamonds);
        final EditText editBricks = view.findViewById(R.id.editBricks);
        final EditText editCement = view.findViewById(R.id.editCement);
        final EditText editIron = view.findViewById(R.id.editIron);
        // Buys raw materials in this order: parse all fifteen counts, reset all fields, read
        // prices, money, storage and stock, then test money and free space together. Only when
        // both tests pass are money and the fifteen stock keys written and applied. Otherwise
        // nothing is written and a toast says which test failed.
        buyButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One catch covers the fifteen count parses and the fifteen price parses. A
                // NumberFormatException from either ends the click without any write.
                try {
// PROVERA KOLIKO ZELI ZA BUTONE----------------------------------------
                int BEANSCANTAKE;
                // The text is read once for the emptiness test and again for parsing. Both reads
                // happen within the same click on the UI thread, so they see the same content.
                String beancantake = editBeans.getText().toString();
                if(!beancantake.matches("")) {
                    // Empty text counts as 0, because matches("") is a full regex match against an
                    // empty pattern and is true only for "". Any other text goes to
                    // Integer.parseInt. That throws NumberFormatException for non-digit text or
                    // values above 2147483647, before any field is cleared or any preference is
                    // written, and the catch below refuses the purchase.
                    BEANSCANTAKE = Integer.parseInt(editBeans.getText().toString());
                } else {BEANSCANTAKE = 0;}
                // Sugar follows the beans rule: blank is 0, and anything else must parse as an
                // int. The thirteen fields after it follow the same rule.
                int SUGGARCANTAKE;
                String suggarcantake = editSuggar.getText().toString();
                if(!suggarcantake.matches("")) {
                    SUGGARCANTAKE = Integer.parseInt(editSuggar.getText().toString());
                } else {SUGGARCANTAKE = 0;}
                int MILKCANTAKE;
                String milkcantake = editMilk.getText().toString();
                if(!milkcantake.matches("")) {
                    MILKCANTAKE = Integer.parseInt(editMilk.getText().toString());
                } else {MILKCANTAKE = 0;}
                int GRAINCANTAKE;
                String graincantake = editGrain.getText().toString();
                if(!graincantake.matches("")) {
                    GRAINCANTAKE = Integer.parseInt(editGrain.getText().toString());
                } else {GRAINCANTAKE = 0;}
                int VEGETABLESCANTAKE;
                String vegetablescantake = editVegetables.getText().toString();
                if(!vegetablescantake.matches("")) {
                    VEGETABLESCANTAKE = Integer.parseInt(editVegetables.getText().toString());
                } else {VEGETABLESCANTAKE = 0;}
                int FISHCANTAKE;
                String fishcantake = editFish.getText().toString();
                if(!fishcantake.matches("")) {
                    FISHCANTAKE = Integer.parseInt(editFish.getText().toString());
                } else {FISHCANTAKE = 0;}
                int THREADCANTAKE;
                String threadcantake = editThread.getText().toString();
                if(!threadcantake.matches("")) {
                    THREADCANTAKE = Integer.parseInt(editThread.getText().toString());
                } else {THREADCANTAKE = 0;}
                int LEATHERCANTAKE;
                String leathercantake = editLeather.getText().toString();
                if(!leathercantake.matches("")) {
                    LEATHERCANTAKE = Integer.parseInt(editLeather.getText().toString());
                } else {LEATHERCANTAKE = 0;}
                int COTTONCANTAKE;
                String cottoncantake = editCotton.getText().toString();
                if(!cottoncantake.matches("")) {
                    COTTONCANTAKE = Integer.parseInt(editCotton.getText().toString());
                } else {COTTONCANTAKE = 0;}
                int SILVERCANTAKE;
                String silvercantake = editSilver.getText().toString();
                if(!silvercantake.matches("")) {
                    SILVERCANTAKE = Integer.parseInt(editSilver.getText().toString());
                } else {SILVERCANTAKE = 0;}
                int GOLDCANTAKE;
                String goldcantake = editGold.getText().toString();
                if(!goldcantake.matches("")) {
                    GOLDCANTAKE = Integer.parseInt(editGold.getText().toString());
                } else {GOLDCANTAKE = 0;}
                int DIAMONDSCANTAKE;
                String diamondscantake = editDiamonds.getText().toString();
                if(!diamondscantake.matches("")) {
                    DIAMONDSCANTAKE = Integer.parseInt(editDiamonds.getText().toString());
                } else {DIAMONDSCANTAKE = 0;}
                int BRICKSCANTAKE;
                String brickscantake = editBricks.getText().toString();
                if(!brickscantake.matches("")) {
                    BRICKSCANTAKE = Integer.parseInt(editBricks.getText().toString());
                } else {BRICKSCANTAKE = 0;}
                int CEMENTCANTAKE;
                String cementcantake = editCement.getText().toString();
                if(!cementcantake.matches("")) {
                    CEMENTCANTAKE = Integer.parseInt(editCement.getText().toString());
                } else {CEMENTCANTAKE = 0;}
                // Iron is the last count. Once it parses, all fifteen inputs are known, and only
                // then does the reset below run.
                int IRONCANTAKE;
                String ironcantake = editIron.getText().toString();
                if(!ironcantake.matches("")) {
                    IRONCANTAKE = Integer.parseInt(editIron.getText().toString());
                } else {IRONCANTAKE = 0;}
                // Every field gets the zaedit string, whatever it held. The reset runs before any
                // price is parsed, so if a stored price fails to parse, the fields are already
                // reset when the catch shows its toast. A rejected purchase also leaves the fields
                // reset.
                editBeans.setText(getString(R.string.zaedit));
                editSuggar.setText(getString(R.string.zaedit));
                editMilk.setText(getString(R.string.zaedit));
                editGrain.setText(getString(R.string.zaedit));
                editVegetables.setText(getString(R.string.zaedit));
                editFish.setText(getString(R.string.zaedit));
                editThread.setText(getString(R.string.zaedit));
                editLeather.setText(getString(R.string.zaedit));
                editCotton.setText(getString(R.string.zaedit));
                editSilver.setText(getString(R.string.zaedit));
                editGold.setText(getString(R.string.zaedit));
                editDiamonds.setText(getString(R.string.zaedit));
                editBricks.setText(getString(R.string.zaedit));
                editCement.setText(getString(R.string.zaedit));
                editIron.setText(getString(R.string.zaedit));
//------------------ukupno prodaje i cena--------------------------------
                int prodajnoprodaj = BEANSCANTAKE + SUGGARCANTAKE + MILKCANTAKE + GRAINCANTAKE + VEGETABLESCANTAKE + FISHCANTAKE
                        + THREADCANTAKE + COTTONCANTAKE + LEATHERCANTAKE + SILVERCANTAKE + GOLDCANTAKE + DIAMONDSCANTAKE + BRICKSCANTAKE + CEMENTCANTAKE + IRONCANTAKE;
                // The unit total computed above is what storage is checked against, for example 30
                // beans plus 15 milk make 45 units. Prices are read again here instead of taken
                // from the labels, so a price saved after the view was built is the one charged.
                String cenabeans = prefs.getString("cenaBeans", "");
                String cenasuggar = prefs.getString("cenaSuggar", "");
                String cenamilk = prefs.getString("cenaMilk", "");
                String cenagrain = prefs.getString("cenaGrain", "");
                String cenavegetables = prefs.getString("cenaVegetables", "");
                String cenafish = prefs.getString("cenaFish", "");
                String cenathread = prefs.getString("cenaThread", "");
                String cenaleather = prefs.getString("cenaLeather", "");
                String cenacotton = prefs.getString("cenaCotton", "");
                String cenasilver = prefs.getString("cenaSilver", "");
                String cenagold = prefs.getString("cenaGold", "");
                String cenadiamonds = prefs.getString("cenaDiamonds", "");
                String cenabricks = prefs.getString("cenaBricks", "");
                String cenacement = prefs.getString("cenaCement", "");
                String cenairon = prefs.getString("cenaIron", "");
                // Prices are stored as decimal text. Double.parseDouble reads '.' as the decimal
                // point in every locale, so "12.5" gives 12.5. Text it cannot parse throws
                // NumberFormatException into the catch.
                double pricePiecesofBeans = Double.parseDouble(cenabeans);
                double pricePiecesofSuggar = Double.parseDouble(cenasuggar);
                double pricePiecesofMilk = Double.parseDouble(cenamilk);
                double pricePiecesofGrain = Double.parseDouble(cenagrain);
                double pricePiecesofVegetables = Double.parseDouble(cenavegetables);
                double pricePiecesofFish = Double.parseDouble(cenafish);
                double pricePiecesofThread = Double.parseDouble(cenathread);
                double pricePiecesofLeather = Double.parseDouble(cenaleather);
                double pricePiecesofCotton = Double.parseDouble(cenacotton);
                double pricePiecesofSilver = Double.parseDouble(cenasilver);
                double pricePiecesofGold = Double.parseDouble(cenagold);
                double pricePiecesofDiamonds = Double.parseDouble(cenadiamonds);
                double pricePiecesofBricks = Double.parseDouble(cenabricks);
                double pricePiecesofCement = Double.parseDouble(cenacement);
                double pricePiecesofIron = Double.parseDouble(cenairon);
                // Money is stored as an int but held here as a double, so fractional prices can be
                // subtracted without rounding at each step. An absent key counts as 1.
                double prefmoney = prefs.getInt("money", 1);
                // Free space is storage minus used storage, so storage 100 with 60 used leaves
                // room for 40 units. Both keys default to 1, so when neither key exists free space
                // is 0 and only a purchase of zero units passes. This listener only reads these
                // two keys.
                int iskoristenstorage = prefs.getInt("iskoristenStorage", 1);
                int prefstorage = prefs.getInt("storage", 1);
                // Current stock of each material. An absent key counts as 1, so buying 5 of a
                // material that was never stored writes 6.
                int cbeans = prefs.getInt("cbeans", 1);
                int suggar = prefs.getInt("suggar", 1);
                int milk = prefs.getInt("milk", 1);
                int grain = prefs.getInt("grain", 1);
                int vegetables = prefs.getInt("vegetables", 1);
                int fish = prefs.getInt("fish", 1);
                int thread = prefs.getInt("thread", 1);
                int leather = prefs.getInt("leather", 1);
                int cotton = prefs.getInt("cotton", 1);
                int silver = prefs.getInt("silver", 1);
                int gold = prefs.getInt("gold", 1);
                int diamonds = prefs.getInt("diamonds", 1);
                int bricks = prefs.getInt("bricks", 1);
                int cement = prefs.getInt("cement", 1);
                int iron = prefs.getInt("iron", 1);
                // Changes are staged in this editor and take effect only at apply(). The failing
                // branch never calls apply, so a rejected click leaves every key as it was.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME",Context.MODE_PRIVATE).edit();
                // The money test and the space test must both pass. Cost is the sum of count times
                // price over all fifteen materials, computed in double. Example: with money 1000,
                // 10 beans at 12.5 and 4 iron at 50 cost 125 + 200 = 325, so the money test
                // passes. If free space were only 12, the 14 units would still fail the space
                // test.
                if(prefmoney >=  ((BEANSCANTAKE * pricePiecesofBeans) + (SUGGARCANTAKE * pricePiecesofSuggar) + (MILKCANTAKE * pricePiecesofMilk) + (GRAINCANTAKE * pricePiecesofGrain) + (VEGETABLESCANTAKE * pricePiecesofVegetables) + (FISHCANTAKE * pricePiecesofFish) + (THREADCANTAKE * pricePiecesofThread) + (LEATHERCANTAKE * pricePiecesofLeather)
                        + (COTTONCANTAKE * pricePiecesofCotton) + (SILVERCANTAKE * pricePiecesofSilver) + (GOLDCANTAKE * pricePiecesofGold) + (DIAMONDSCANTAKE * pricePiecesofDiamonds) + (BRICKSCANTAKE * pricePiecesofBricks) + (CEMENTCANTAKE * pricePiecesofCement) + (IRONCANTAKE * pricePiecesofIron)) && prodajnoprodaj <= prefstorage - iskoristenstorage) {
                    // money is kept as a double and truncated to int once, when it is stored
                    prefmoney -= BEANSCANTAKE * pricePiecesofBeans;
                    // Example: money 100, buying 1 beans at 2.5 and 1 sugar at 2.5. The check
                    // passes on the exact total 5.0 and 95 is stored. A fractional remainder such
                    // as 97.5 is stored as 97, so a purchase takes less than one extra unit.
                    prefmoney -= SUGGARCANTAKE * pricePiecesofSuggar;
                    prefmoney -= MILKCANTAKE * pricePiecesofMilk;
                    prefmoney -= GRAINCANTAKE * pricePiecesofGrain;
                    prefmoney -= VEGETABLESCANTAKE * pricePiecesofVegetables;
                    prefmoney -= FISHCANTAKE * pricePiecesofFish;
                    prefmoney -= THREADCANTAKE * pricePiecesofThread;
                    prefmoney -= LEATHERCANTAKE * pricePiecesofLeather;
                    prefmoney -= COTTONCANTAKE * pricePiecesofCotton;
                    prefmoney -= SILVERCANTAKE * pricePiecesofSilver;
                    prefmoney -= GOLDCANTAKE * pricePiecesofGold;
                    prefmoney -= DIAMONDSCANTAKE * pricePiecesofDiamonds;
                    prefmoney -= BRICKSCANTAKE * pricePiecesofBricks;
                    prefmoney -= CEMENTCANTAKE * pricePiecesofCement;
                    prefmoney -= IRONCANTAKE * pricePiecesofIron;
                    // New stock is old stock plus the count bought, kept as int like the stored
                    // value.
                    cbeans = cbeans + BEANSCANTAKE;
                    suggar = suggar + SUGGARCANTAKE;
                    milk = milk + MILKCANTAKE;
                    grain = grain + GRAINCANTAKE;
                    vegetables = vegetables + VEGETABLESCANTAKE;
                    fish = fish + FISHCANTAKE;
                    thread = thread + THREADCANTAKE;
                    leather = leather + LEATHERCANTAKE;
                    cotton = cotton + COTTONCANTAKE;
                    silver = silver + SILVERCANTAKE;
                    gold = gold + GOLDCANTAKE;
                    diamonds = diamonds + DIAMONDSCANTAKE;
                    bricks = bricks + BRICKSCANTAKE;
                    cement = cement + CEMENTCANTAKE;
                    iron = iron + IRONCANTAKE;
                    // Casting a double above the int range gives Integer.MAX_VALUE, because Java's
                    // narrowing conversion saturates, so money never wraps to a negative value
                    // here.
                    editor.putInt("money", (int) prefmoney);
                    editor.putInt("cbeans", cbeans);
                    editor.putInt("suggar", suggar);
                    editor.putInt("milk", milk);
                    editor.putInt("grain", grain);
                    editor.putInt("vegetables", vegetables);
                    editor.putInt("fish", fish);
                    editor.putInt("thread", thread);
                    editor.putInt("leather", leather);
                    editor.putInt("cotton", cotton);
                    editor.putInt("silver", silver);
                    editor.putInt("gold", gold);
                    editor.putInt("diamonds", diamonds);
                    editor.putInt("bricks", bricks);
                    editor.putInt("cement", cement);
                    editor.putInt("iron", iron);
                    // apply() updates the in-memory values at once and writes the file in the
                    // background. Any read of these preferences after this call already sees the
                    // new money and stock.
                    editor.apply();
                    ((MainActivity)getActivity()).updateMoney();
                    // A request of all zeros costs 0 and needs no space, so it reaches the commit
                    // branch whenever money and free space are not negative. It rewrites the stock
                    // unchanged, and an absent key becomes a stored 1, but no toast appears.
                    if(BEANSCANTAKE != 0 || SUGGARCANTAKE != 0 || MILKCANTAKE != 0 || GRAINCANTAKE != 0 || VEGETABLESCANTAKE != 0 || FISHCANTAKE != 0 || THREADCANTAKE != 0 || LEATHERCANTAKE != 0 || COTTONCANTAKE != 0 || SILVERCANTAKE != 0 || GOLDCANTAKE != 0 || DIAMONDSCANTAKE != 0 || BRICKSCANTAKE != 0 || CEMENTCANTAKE != 0 || IRONCANTAKE != 0) {
                        Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The cost is recomputed only to tell the two failures apart. Money is tested
                    // first, so when money and space both fall short only the money toast appears.
                    if(prefmoney < (BEANSCANTAKE * pricePiecesofBeans +   (SUGGARCANTAKE * pricePiecesofSuggar) +  (MILKCANTAKE * pricePiecesofMilk) +    (GRAINCANTAKE * pricePiecesofGrain)
                            +    (VEGETABLESCANTAKE * pricePiecesofVegetables) +    (FISHCANTAKE * pricePiecesofFish) +   (THREADCANTAKE * pricePiecesofThread) +    (LEATHERCANTAKE * pricePiecesofLeather)
                            +   (COTTONCANTAKE * pricePiecesofCotton) +  (SILVERCANTAKE * pricePiecesofSilver) +  (GOLDCANTAKE * pricePiecesofGold) +  (DIAMONDSCANTAKE * pricePiecesofDiamonds) +  (BRICKSCANTAKE * pricePiecesofBricks) +  (CEMENTCANTAKE * pricePiecesofCement) + (IRONCANTAKE * pricePiecesofIron))) {
                        // Shown when the money test fails, whatever the space test would say.
                        Toast.makeText(getContext(), "Not enough money", Toast.LENGTH_SHORT).show();
                    } else if(prodajnoprodaj > prefstorage - iskoristenstorage) {
                        // Reached only when money was enough and the unit total exceeds free
                        // space, for example 45 units against 40 free.
                        Toast.makeText(getContext(), "Not enough space \n Build warehouse", Toast.LENGTH_SHORT).show();
                    }
                }
                } catch (NumberFormatException e) {
                    // A count too long for an int is more than money and storage cover.
                    Toast.makeText(getContext(), "Not enough money", Toast.LENGTH_SHORT).show();
                }
            }
        });
//---------- sell dugme
        sellButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Money and the editor are taken before the try, at the start of the click. Money
                // is read as an int and widened to double so fractional proceeds can be added.
                double prefmoney = prefs.getInt("money", 1);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME",Context.MODE_PRIVATE).edit();
                // As on the buy side, count parses and price parses share this catch, and nothing
                // is written once it is reached.
                try {
// PROVERA KOLIKO ZELI ZA BUTONE----------------------------------------
                int BEANSCANTAKE;
                // Same blank-is-zero parse as in the buy listener, applied to the same fifteen
                // fields.
                String beancantake = editBeans.getText().toString();
                if(!beancantake.matches("")) {
                    BEANSCANTAKE = Integer.parseInt(editBeans.getText().toString());
                } else {BEANSCANTAKE = 0;}
                int SUGGARCANTAKE;
                String suggarcantake = editSuggar.getText().toString();
                if(!suggarcantake.matches("")) {
                    SUGGARCANTAKE = Integer.parseInt(editSuggar.getText().toString());
                } else {SUGGARCANTAKE = 0;}
                int MILKCANTAKE;
                String milkcantake = editMilk.getText().toString();
                if(!milkcantake.matches("")) {
                    MILKCANTAKE = Integer.parseInt(editMilk.getText().toString());
                } else {MILKCANTAKE = 0;}
                int GRAINCANTAKE;
                String graincantake = editGrain.getText().toString();
                if(!graincantake.matches("")) {
                    GRAINCANTAKE = Integer.parseInt(editGrain.getText().toString());
                } else {GRAINCANTAKE = 0;}
                int VEGETABLESCANTAKE;
                String vegetablescantake = editVegetables.getText().toString();
                if(!vegetablescantake.matches("")) {
                    VEGETABLESCANTAKE = Integer.parseInt(editVegetables.getText().toString());
                } else {VEGETABLESCANTAKE = 0;}
                int FISHCANTAKE;
                String fishcantake = editFish.getText().toString();
                if(!fishcantake.matches("")) {
                    FISHCANTAKE = Integer.parseInt(editFish.getText().toString());
                } else {FISHCANTAKE = 0;}
                int THREADCANTAKE;
                String threadcantake = editThread.getText().toString();
                if(!threadcantake.matches("")) {
                    THREADCANTAKE = Integer.parseInt(editThread.getText().toString());
                } else {THREADCANTAKE = 0;}
                int LEATHERCANTAKE;
                String leathercantake = editLeather.getText().toString();
                if(!leathercantake.matches("")) {
                    LEATHERCANTAKE = Integer.parseInt(editLeather.getText().toString());
                } else {LEATHERCANTAKE = 0;}
                int COTTONCANTAKE;
                String cottoncantake = editCotton.getText().toString();
                if(!cottoncantake.matches("")) {
                    COTTONCANTAKE = Integer.parseInt(editCotton.getText().toString());
                } else {COTTONCANTAKE = 0;}
                int SILVERCANTAKE;
                String silvercantake = editSilver.getText().toString();
                if(!silvercantake.matches("")) {
                    SILVERCANTAKE = Integer.parseInt(editSilver.getText().toString());
                } else {SILVERCANTAKE = 0;}
                int GOLDCANTAKE;
                String goldcantake = editGold.getText().toString();
                if(!goldcantake.matches("")) {
                    GOLDCANTAKE = Integer.parseInt(editGold.getText().toString());
                } else {GOLDCANTAKE = 0;}
                int DIAMONDSCANTAKE;
                String diamondscantake = editDiamonds.getText().toString();
                if(!diamondscantake.matches("")) {
                    DIAMONDSCANTAKE = Integer.parseInt(editDiamonds.getText().toString());
                } else {DIAMONDSCANTAKE = 0;}
                int BRICKSCANTAKE;
                String brickscantake = editBricks.getText().toString();
                if(!brickscantake.matches("")) {
                    BRICKSCANTAKE = Integer.parseInt(editBricks.getText().toString());
                } else {BRICKSCANTAKE = 0;}
                int CEMENTCANTAKE;
                String cementcantake = editCement.getText().toString();
                if(!cementcantake.matches("")) {
                    CEMENTCANTAKE = Integer.parseInt(editCement.getText().toString());
                } else {CEMENTCANTAKE = 0;}
                int IRONCANTAKE;
                String ironcantake = editIron.getText().toString();
                if(!ironcantake.matches("")) {
                    IRONCANTAKE = Integer.parseInt(editIron.getText().toString());
                } else {IRONCANTAKE = 0;}
                // Fields are reset after all counts parsed and before the stock check, so a
                // rejected sale also clears what was typed.
                editBeans.setText(getString(R.string.zaedit));
                editSuggar.setText(getString(R.string.zaedit));
                editMilk.setText(getString(R.string.zaedit));
                editGrain.setText(getString(R.string.zaedit));
                editVegetables.setText(getString(R.string.zaedit));
                editFish.setText(getString(R.string.zaedit));
                editThread.setText(getString(R.string.zaedit));
                editLeather.setText(getString(R.string.zaedit));
                editCotton.setText(getString(R.string.zaedit));
                editSilver.setText(getString(R.string.zaedit));
                editGold.setText(getString(R.string.zaedit));
                editDiamonds.setText(getString(R.string.zaedit));
                editBricks.setText(getString(R.string.zaedit));
                editCement.setText(getString(R.string.zaedit));
                editIron.setText(getString(R.string.zaedit));
//------------------ukupno prodaje i cena--------------------------------
                String cenabeans = prefs.getString("cenaBeans", "");
                // Sale value uses the same price keys the buy listener charges with, so a unit
                // sells for what it costs to buy.
                String cenasuggar = prefs.getString("cenaSuggar", "");
                String cenamilk = prefs.getString("cenaMilk", "");
                String cenagrain = prefs.getString("cenaGrain", "");
                String cenavegetables = prefs.getString("cenaVegetables", "");
                String cenafish = prefs.getString("cenaFish", "");
                String cenathread = prefs.getString("cenaThread", "");
                String cenaleather = prefs.getString("cenaLeather", "");
                String cenacotton = prefs.getString("cenaCotton", "");
                String cenasilver = prefs.getString("cenaSilver", "");
                String cenagold = prefs.getString("cenaGold", "");
                String cenadiamonds = prefs.getString("cenaDiamonds", "");
                String cenabricks = prefs.getString("cenaBricks", "");
                String cenacement = prefs.getString("cenaCement", "");
                String cenairon = prefs.getString("cenaIron", "");
                // Same parsing as on the buy side. A price that fails to parse ends the click in
                // the catch after the fields were reset.
                double pricePiecesofBeans = Double.parseDouble(cenabeans);
                double pricePiecesofSuggar = Double.parseDouble(cenasuggar);
                double pricePiecesofMilk = Double.parseDouble(cenamilk);
                double pricePiecesofGrain = Double.parseDouble(cenagrain);
                double pricePiecesofVegetables = Double.parseDouble(cenavegetables);
                double pricePiecesofFish = Double.parseDouble(cenafish);
                double pricePiecesofThread = Double.parseDouble(cenathread);
                double pricePiecesofLeather = Double.parseDouble(cenaleather);
                double pricePiecesofCotton = Double.parseDouble(cenacotton);
                double pricePiecesofSilver = Double.parseDouble(cenasilver);
                double pricePiecesofGold = Double.parseDouble(cenagold);
                double pricePiecesofDiamonds = Double.parseDouble(cenadiamonds);
                double pricePiecesofBricks = Double.parseDouble(cenabricks);
                double pricePiecesofCement = Double.parseDouble(cenacement);
                double pricePiecesofIron = Double.parseDouble(cenairon);
                // Stock for a never-stored material reads as 1, so selling one unit of it passes
                // the check and writes 0.
                int cbeans = prefs.getInt("cbeans", 1);
                int suggar = prefs.getInt("suggar", 1);
                int milk = prefs.getInt("milk", 1);
                int grain = prefs.getInt("grain", 1);
                int vegetables = prefs.getInt("vegetables", 1);
                int fish = prefs.getInt("fish", 1);
                int thread = prefs.getInt("thread", 1);
                int leather = prefs.getInt("leather", 1);
                int cotton = prefs.getInt("cotton", 1);
                int silver = prefs.getInt("silver", 1);
                int gold = prefs.getInt("gold", 1);
                int diamonds = prefs.getInt("diamonds", 1);
                int bricks = prefs.getInt("bricks", 1);
                int cement = prefs.getInt("cement", 1);
                int iron = prefs.getInt("iron", 1);
                // Every material must hold at least its count. Example: with 20 beans and 5 gold
                // in stock, selling 10 beans and 6 gold fails on gold, so the beans are not sold
                // either.
                if(cbeans >= BEANSCANTAKE && suggar >= SUGGARCANTAKE && milk >= MILKCANTAKE && grain >= GRAINCANTAKE && vegetables >= VEGETABLESCANTAKE && fish >= FISHCANTAKE && thread >= THREADCANTAKE && leather >= LEATHERCANTAKE && cotton >= COTTONCANTAKE && silver >= SILVERCANTAKE && gold >= GOLDCANTAKE && diamonds >= DIAMONDSCANTAKE && bricks >= BRICKSCANTAKE && cement >= CEMENTCANTAKE && iron >= IRONCANTAKE) {
                    // money is kept as a double and truncated to int once, when it is stored
                    prefmoney += BEANSCANTAKE * pricePiecesofBeans;
                    // Mirror example for selling: money 10, selling 1 beans at 2.5 and 1 sugar at
                    // 2.5 stores 15. A fractional total such as 12.5 is stored as 12, so a sale
                    // loses less than one unit.
                    prefmoney += SUGGARCANTAKE * pricePiecesofSuggar;
                    prefmoney += MILKCANTAKE * pricePiecesofMilk;
                    prefmoney += GRAINCANTAKE * pricePiecesofGrain;
                    prefmoney += VEGETABLESCANTAKE * pricePiecesofVegetables;
                    prefmoney += FISHCANTAKE * pricePiecesofFish;
                    prefmoney += THREADCANTAKE * pricePiecesofThread;
                    prefmoney += LEATHERCANTAKE * pricePiecesofLeather;
                    prefmoney += COTTONCANTAKE * pricePiecesofCotton;
                    prefmoney += SILVERCANTAKE * pricePiecesofSilver;
                    prefmoney += GOLDCANTAKE * pricePiecesofGold;
                    prefmoney += DIAMONDSCANTAKE * pricePiecesofDiamonds;
                    prefmoney += BRICKSCANTAKE * pricePiecesofBricks;
                    prefmoney += CEMENTCANTAKE * pricePiecesofCement;
                    prefmoney += IRONCANTAKE * pricePiecesofIron;
                    // Stock drops by the count sold. The check above means each new value is at
                    // least zero when every count is zero or more.
                    cbeans = cbeans - BEANSCANTAKE;
                    suggar = suggar - SUGGARCANTAKE;
                    milk = milk - MILKCANTAKE;
                    grain = grain - GRAINCANTAKE;
                    vegetables = vegetables - VEGETABLESCANTAKE;
                    fish = fish - FISHCANTAKE;
                    thread = thread - THREADCANTAKE;
                    leather = leather - LEATHERCANTAKE;
                    cotton = cotton - COTTONCANTAKE;
                    silver = silver - SILVERCANTAKE;
                    gold = gold - GOLDCANTAKE;
                    diamonds = diamonds - DIAMONDSCANTAKE;
                    bricks = bricks - BRICKSCANTAKE;
                    cement = cement - CEMENTCANTAKE;
                    iron = iron - IRONCANTAKE;
                    // The same saturating cast as on the buy side applies, so proceeds that push
                    // money past 2147483647 store 2147483647.
                    editor.putInt("money", (int) prefmoney);
                    editor.putInt("cbeans", cbeans);
                    editor.putInt("suggar", suggar);
                    editor.putInt("milk", milk);
                    editor.putInt("grain", grain);
                    editor.putInt("vegetables", vegetables);
                    editor.putInt("fish", fish);
                    editor.putInt("thread", thread);
                    editor.putInt("leather", leather);
                    editor.putInt("cotton", cotton);
                    editor.putInt("silver", silver);
                    editor.putInt("gold", gold);
                    editor.putInt("diamonds", diamonds);
                    editor.putInt("bricks", bricks);
                    editor.putInt("cement", cement);
                    editor.putInt("iron", iron);
                    // One apply commits money and all fifteen stock values together.
                    editor.apply();
                    ((MainActivity) getActivity()).updateMoney();
                    // An all-zero request passes the stock check whenever no stored stock is
                    // negative, commits unchanged values and shows no toast.
                    if(BEANSCANTAKE != 0 || SUGGARCANTAKE != 0 || MILKCANTAKE != 0 || GRAINCANTAKE != 0 || VEGETABLESCANTAKE != 0 || FISHCANTAKE != 0 || THREADCANTAKE != 0 || LEATHERCANTAKE != 0 || COTTONCANTAKE != 0 || SILVERCANTAKE != 0 || GOLDCANTAKE != 0 || DIAMONDSCANTAKE != 0 || BRICKSCANTAKE != 0 || CEMENTCANTAKE != 0 || IRONCANTAKE != 0) {
                        Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The failure toast is also limited to non-zero requests. An all-zero request
                    // can fail only when some stored stock is negative, and then it fails
                    // silently.
                    if(BEANSCANTAKE != 0 || SUGGARCANTAKE != 0 || MILKCANTAKE != 0 || GRAINCANTAKE != 0 || VEGETABLESCANTAKE != 0 || FISHCANTAKE != 0 || THREADCANTAKE != 0 || LEATHERCANTAKE != 0 || COTTONCANTAKE != 0 || SILVERCANTAKE != 0 || GOLDCANTAKE != 0 || DIAMONDSCANTAKE != 0 || BRICKSCANTAKE != 0 || CEMENTCANTAKE != 0 || IRONCANTAKE != 0) {
                        // Appears for any single shortfall; it does not say which material was
                        // short.
                        Toast.makeText(getContext(), "There are not enough materials", Toast.LENGTH_SHORT).show();
                    }
                }
                } catch (NumberFormatException e) {
                    // A count too long for an int is more than any stock holds.
                    Toast.makeText(getContext(), "There are not enough materials", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /// ------------- DRUGI ONLOADLISTENER---------------------------------------------------------------------------
        final EditText editCoffeeq1 = view.findViewById(R.id.editCoffeeq1);
        // The fifteen finished-goods fields, q1, q2 and q3 variants of coffee, food, clothes,
        // jewelry and houses. buyButton2 and sellButton2 both read and reset this set.
        final EditText editCoffeeq2 = view.findViewById(R.id.editCoffeeq2);
        final EditText editCoffeeq3 = view.findViewById(R.id.editCoffeeq3);
        final EditText editFoodq1 = view.findViewById(R.id.editFoodq1);
        final EditText editFoodq2 = view.findViewById(R.id.editFoodq2);
        final EditText editFoodq3 = view.findViewById(R.id.editFoodq3);
        final EditText editClothesq1 = view.findViewById(R.id.editClothesq1);
        final EditText editClothesq2 = view.findViewById(R.id.editClothesq2);
        final EditText editClothesq3 = view.findViewById(R.id.editClothesq3);
        final EditText editJewelryq1 = view.findViewById(R.id.editJewelryq1);
        final EditText editJewelryq2 = view.findViewById(R.id.editJewelryq2);
        final EditText editJewelryq3 = view.findViewById(R.id.editJewelryq3);
        final EditText editHouseq1 = view.findViewById(R.id.editHouseq1);
        final EditText editHouseq2 = view.findViewById(R.id.editHouseq2);
        final EditText editHouseq3 = view.findViewById(R.id.editHouseq3);
        // Buys finished goods in the same order as the raw-material buy: parse, reset, check,
        // commit. The difference is pricing. Coffee, food and clothes prices are decimal strings,
        // while jewelry and building prices are ints, so the cost mixes double and long terms.
        buyButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the first row, one catch covers count and price parsing. Here only the
                // nine decimal prices can throw.
                try {
// PROVERA KOLIKO ZELI ZA BUTONE--------------------------
                int COFFEEQ1CANTAKE;
                // Same blank-is-zero rule. Each count variable takes the field named in its own
                // parse call.
                String coffeeq1cantake = editCoffeeq1.getText().toString();
                if(!coffeeq1cantake.matches("")) {
                    COFFEEQ1CANTAKE = Integer.parseInt(editCoffeeq1.getText().toString());
                } else {COFFEEQ1CANTAKE = 0;}
                int COFFEEQ2CANTAKE;
                String coffeeq2cantake = editCoffeeq2.getText().toString();
                if(!coffeeq2cantake.matches("")) {
                    COFFEEQ2CANTAKE = Integer.parseInt(editCoffeeq2.getText().toString());
                } else {COFFEEQ2CANTAKE = 0;}
                int COFFEEQ3CANTAKE;
                String coffeeq3cantake = editCoffeeq3.getText().toString();
                if(!coffeeq3cantake.matches("")) {
                    COFFEEQ3CANTAKE = Integer.parseInt(editCoffeeq3.getText().toString());
                } else {COFFEEQ3CANTAKE = 0;}
                int F1CANTAKE;
                String f1cantake = editFoodq1.getText().toString();
                if(!f1cantake.matches("")) {
                    F1CANTAKE = Integer.parseInt(editFoodq1.getText().toString());
                } else {F1CANTAKE = 0;}
                int F2CANTAKE;
                String f2cantake = editFoodq2.getText().toString();
                if(!f2cantake.matches("")) {
                    F2CANTAKE = Integer.parseInt(editFoodq2.getText().toString());
                } else {F2CANTAKE = 0;}
                int F3CANTAKE;
                String f3cantake = editFoodq3.getText().toString();
                if(!f3cantake.matches("")) {
                    F3CANTAKE = Integer.parseInt(editFoodq3.getText().toString());
                } else {F3CANTAKE = 0;}
                int CL1CANTAKE;
                String cl1cantake = editClothesq1.getText().toString();
                if(!cl1cantake.matches("")) {
                    CL1CANTAKE = Integer.parseInt(editClothesq1.getText().toString());
                } else {CL1CANTAKE = 0;}
                int CL2CANTAKE;
                String cl2cantake = editClothesq2.getText().toString();
                if(!cl2cantake.matches("")) {
                    CL2CANTAKE = Integer.parseInt(editClothesq2.getText().toString());
                } else {CL2CANTAKE = 0;}
                int CL3CANTAKE;
                String cl3cantake = editClothesq3.getText().toString();
                if(!cl3cantake.matches("")) {
                    CL3CANTAKE = Integer.parseInt(editClothesq3.getText().toString());
                } else {CL3CANTAKE = 0;}
                int J1CANTAKE;
                String j1cantake = editJewelryq1.getText().toString();
                if(!j1cantake.matches("")) {
                    J1CANTAKE = Integer.parseInt(editJewelryq1.getText().toString());
                } else {J1CANTAKE = 0;}
                int J2CANTAKE;
                String j2cantake = editJewelryq2.getText().toString();
                if(!j2cantake.matches("")) {
                    J2CANTAKE = Integer.parseInt(editJewelryq2.getText().toString());
                } else {J2CANTAKE = 0;}
                int J3CANTAKE;
                String j3cantake = editJewelryq3.getText().toString();
                if(!j3cantake.matches("")) {
                    J3CANTAKE = Integer.parseInt(editJewelryq3.getText().toString());
                } else {J3CANTAKE = 0;}
                int H1CANTAKE;
                String h1cantake = editHouseq1.getText().toString();
                if(!h1cantake.matches("")) {
                    H1CANTAKE = Integer.parseInt(editHouseq1.getText().toString());
                } else {H1CANTAKE = 0;}
                int H2CANTAKE;
                String h2cantake = editHouseq2.getText().toString();
                if(!h2cantake.matches("")) {
                    H2CANTAKE = Integer.parseInt(editHouseq2.getText().toString());
                } else {H2CANTAKE = 0;}
                int H3CANTAKE;
                String h3cantake = editHouseq3.getText().toString();
                if(!h3cantake.matches("")) {
                    H3CANTAKE = Integer.parseInt(editHouseq3.getText().toString());
                } else {H3CANTAKE = 0;}
                // The reset follows all fifteen successful parses and comes before any price is
                // read, as in the first row.
                editCoffeeq1.setText(getString(R.string.zaedit));
                editCoffeeq2.setText(getString(R.string.zaedit));
                editCoffeeq3.setText(getString(R.string.zaedit));
                editFoodq1.setText(getString(R.string.zaedit));
                editFoodq2.setText(getString(R.string.zaedit));
                editFoodq3.setText(getString(R.string.zaedit));
                editClothesq1.setText(getString(R.string.zaedit));
                editClothesq2.setText(getString(R.string.zaedit));
                editClothesq3.setText(getString(R.string.zaedit));
                editJewelryq1.setText(getString(R.string.zaedit));
                editJewelryq2.setText(getString(R.string.zaedit));
                editJewelryq3.setText(getString(R.string.zaedit));
                editHouseq1.setText(getString(R.string.zaedit));
                editHouseq2.setText(getString(R.string.zaedit));
                editHouseq3.setText(getString(R.string.zaedit));
//------------------ukupno prodaje i cena--------------------------------
                int prodajnoprodaj = COFFEEQ1CANTAKE + COFFEEQ2CANTAKE + COFFEEQ3CANTAKE + F1CANTAKE + F2CANTAKE + F3CANTAKE
                        + CL1CANTAKE + CL2CANTAKE + CL3CANTAKE + J1CANTAKE + J2CANTAKE + J3CANTAKE + H1CANTAKE + H2CANTAKE + H3CANTAKE;
                // The unit total above is checked against the same storage keys the first row
                // uses, so both rows draw on one shared capacity.
                String cenacoffeeq1 = prefs.getString("cenaCoffeeq1", "");
                String cenacoffeeq2 = prefs.getString("cenaCoffeeq2", "");
                String cenacoffeeq3 = prefs.getString("cenaCoffeeq3", "");
                String cenafoodq1 = prefs.getString("cenaFoodq1", "");
                String cenafoodq2 = prefs.getString("cenaFoodq2", "");
                String cenafoodq3 = prefs.getString("cenaFoodq3", "");
                String cenaclothesq1 = prefs.getString("cenaClothesq1", "");
                String cenaclothesq2 = prefs.getString("cenaClothesq2", "");
                String cenaclothesq3 = prefs.getString("cenaClothesq3", "");
                // Jewelry and building prices are stored as ints, the other nine as decimal
                // strings. They are read as longs, so a count times a price cannot overflow. Here
                // an absent int key prices at 1, while the labels built in onCreateView show 0
                // for the same absent key.
                long cenajewelryq1 = prefs.getInt("cenaJewelryq1", 1);
                long cenajewelryq2 = prefs.getInt("cenaJewelryq2", 1);
                long cenajewelryq3 = prefs.getInt("cenaJewelryq3", 1);
                long cenabuildingq1 = prefs.getInt("cenaBuildingq1", 1);
                long cenabuildingq2 = prefs.getInt("cenaBuildingq2", 1);
                long cenabuildingq3 = prefs.getInt("cenaBuildingq3", 1);
                // The nine decimal prices are parsed as in the first row. The six int prices above
                // need no parsing.
                double pricePiecesofCoffeeq1 = Double.parseDouble(cenacoffeeq1);
                double pricePiecesofCoffeeq2 = Double.parseDouble(cenacoffeeq2);
                double pricePiecesofCoffeeq3 = Double.parseDouble(cenacoffeeq3);
                double pricePiecesofFoodq1 = Double.parseDouble(cenafoodq1);
                double pricePiecesofFoodq2 = Double.parseDouble(cenafoodq2);
                double pricePiecesofFoodq3 = Double.parseDouble(cenafoodq3);
                double pricePiecesofClothesq1 = Double.parseDouble(cenaclothesq1);
                double pricePiecesofClothesq2 = Double.parseDouble(cenaclothesq2);
                double pricePiecesofClothesq3 = Double.parseDouble(cenaclothesq3);
                // Money is again widened from int to double. Storage and used storage default to
                // 1, as in the first row.
                double prefmoney = prefs.getInt("money", 1);
                int iskoristenstorage = prefs.getInt("iskoristenStorage", 1);
                int prefstorage = prefs.getInt("storage", 1);
                // Stock for each of the fifteen goods. An absent key counts as 1.
                int coffeeq1 = prefs.getInt("coffeeq1", 1);
                int coffeeq2 = prefs.getInt("coffeeq2", 1);
                int coffeeq3 = prefs.getInt("coffeeq3", 1);
                int foodq1 = prefs.getInt("foodq1", 1);
                int foodq2 = prefs.getInt("foodq2", 1);
                int foodq3 = prefs.getInt("foodq3", 1);
                int clothesq1 = prefs.getInt("clothesq1", 1);
                int clothesq2 = prefs.getInt("clothesq2", 1);
                int clothesq3 = prefs.getInt("clothesq3", 1);
                int jewelryq1 = prefs.getInt("jewelryq1", 1);
                int jewelryq2 = prefs.getInt("jewelryq2", 1);
                int jewelryq3 = prefs.getInt("jewelryq3", 1);
                int houseq1 = prefs.getInt("houseq1", 1);
                int houseq2 = prefs.getInt("houseq2", 1);
                int houseq3 = prefs.getInt("houseq3", 1);
                // Staged only. The rejected branch never calls apply, so it leaves the preferences
                // untouched.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME",Context.MODE_PRIVATE).edit();
                // Worked example: with money 20000, 10 coffeeq1 at 3.2 and 3 jewelryq1 at 5000
                // cost 32.0 + 15000 = 15032.0. The money test passes, and the space test needs 13
                // free units. After the commit, 4968 is stored.
                if(prefmoney >= ((COFFEEQ1CANTAKE * pricePiecesofCoffeeq1) + (COFFEEQ2CANTAKE * pricePiecesofCoffeeq2) + (COFFEEQ3CANTAKE * pricePiecesofCoffeeq3) + (F1CANTAKE * pricePiecesofFoodq1) + (F2CANTAKE * pricePiecesofFoodq2) + (F3CANTAKE * pricePiecesofFoodq3) + (CL1CANTAKE * pricePiecesofClothesq1)
                        + (CL2CANTAKE * pricePiecesofClothesq2) + (CL3CANTAKE * pricePiecesofClothesq3) + (J1CANTAKE * cenajewelryq1) + (J2CANTAKE * cenajewelryq2)+ (J3CANTAKE * cenajewelryq3) + (H1CANTAKE * cenabuildingq1)
                        + (H2CANTAKE * cenabuildingq2) + (H3CANTAKE *cenabuildingq3))&& prodajnoprodaj <= prefstorage - iskoristenstorage) {
                    // money is kept as a double and truncated to int once, when it is stored
                    prefmoney -= COFFEEQ1CANTAKE * pricePiecesofCoffeeq1;
                    prefmoney -= COFFEEQ2CANTAKE * pricePiecesofCoffeeq2;
                    prefmoney -= COFFEEQ3CANTAKE * pricePiecesofCoffeeq3;
                    prefmoney -= F1CANTAKE * pricePiecesofFoodq1;
                    prefmoney -= F2CANTAKE * pricePiecesofFoodq2;
                    prefmoney -= F3CANTAKE * pricePiecesofFoodq3;
                    prefmoney -= CL1CANTAKE * pricePiecesofClothesq1;
                    prefmoney -= CL2CANTAKE * pricePiecesofClothesq2;
                    prefmoney -= CL3CANTAKE * pricePiecesofClothesq3;
                    // Jewelry and building prices are whole numbers, so these six terms are worked
                    // out in long arithmetic and subtracted exactly in one statement. The coffee,
                    // food and clothes lines above are fractional.
                    prefmoney = prefmoney - J1CANTAKE * cenajewelryq1 - J2CANTAKE * cenajewelryq2 - J3CANTAKE * cenajewelryq3 - H1CANTAKE * cenabuildingq1
                                - H2CANTAKE * cenabuildingq2 - H3CANTAKE * cenabuildingq3;
                    // Stock rises by the count for each of the fifteen goods.
                    coffeeq1 = coffeeq1 + COFFEEQ1CANTAKE;
                    coffeeq2 = coffeeq2 + COFFEEQ2CANTAKE;
                    coffeeq3 = coffeeq3 + COFFEEQ3CANTAKE;
                    foodq1 = foodq1 + F1CANTAKE;
                    foodq2 = foodq2 + F2CANTAKE;
                    foodq3 = foodq3 + F3CANTAKE;
                    clothesq1 = clothesq1 + CL1CANTAKE;
                    clothesq2 = clothesq2 + CL2CANTAKE;
                    clothesq3 = clothesq3 + CL3CANTAKE;
                    jewelryq1 = jewelryq1 + J1CANTAKE;
                    jewelryq2 = jewelryq2 + J2CANTAKE;
                    jewelryq3 = jewelryq3 + J3CANTAKE;
                    houseq1 = houseq1 + H1CANTAKE;
                    houseq2 = houseq2 + H2CANTAKE;
                    houseq3 = houseq3 + H3CANTAKE;
                    // The cast happens only after both the fractional and the whole-number
                    // subtractions are applied, so fractions are dropped once, from the final
                    // amount.
                    editor.putInt("money", (int) prefmoney);
                    editor.putInt("coffeeq1", coffeeq1);
                    editor.putInt("coffeeq2", coffeeq2);
                    editor.putInt("coffeeq3", coffeeq3);
                    editor.putInt("foodq1", foodq1);
                    editor.putInt("foodq2", foodq2);
                    editor.putInt("foodq3", foodq3);
                    editor.putInt("clothesq1", clothesq1);
                    editor.putInt("clothesq2", clothesq2);
                    editor.putInt("clothesq3", clothesq3);
                    editor.putInt("jewelryq1", jewelryq1);
                    editor.putInt("jewelryq2", jewelryq2);
                    editor.putInt("jewelryq3", jewelryq3);
                    editor.putInt("houseq1", houseq1);
                    editor.putInt("houseq2", houseq2);
                    editor.putInt("houseq3", houseq3);
                    // One apply commits money and all fifteen goods together.
                    editor.apply();
                    ((MainActivity)getActivity()).updateMoney();
                    // Silent for an all-zero request, which commits unchanged values.
                    if(COFFEEQ1CANTAKE != 0 || COFFEEQ2CANTAKE != 0 || COFFEEQ3CANTAKE != 0 || F1CANTAKE != 0 || F2CANTAKE != 0 || F3CANTAKE != 0 || CL1CANTAKE != 0 || CL2CANTAKE != 0 || CL3CANTAKE != 0 || J1CANTAKE != 0 || J2CANTAKE != 0 || J3CANTAKE != 0 || H1CANTAKE != 0 || H2CANTAKE != 0 || H3CANTAKE != 0) {
                        Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The cost is recomputed only to choose the toast. Money is tested first, so a
                    // request that fails both tests reports money.
                    if(prefmoney < ((COFFEEQ1CANTAKE * pricePiecesofCoffeeq1) + (COFFEEQ2CANTAKE * pricePiecesofCoffeeq2) + (COFFEEQ3CANTAKE * pricePiecesofCoffeeq3) + (F1CANTAKE * pricePiecesofFoodq1) + (F2CANTAKE * pricePiecesofFoodq2) + (F3CANTAKE * pricePiecesofFoodq3) + (CL1CANTAKE * pricePiecesofClothesq1)
                            + (CL2CANTAKE * pricePiecesofClothesq2) + (CL3CANTAKE * pricePiecesofClothesq3) + (J1CANTAKE * cenajewelryq1) + (J2CANTAKE * cenajewelryq2)+ (J3CANTAKE * cenajewelryq3) + (H1CANTAKE * cenabuildingq1)
                            + (H2CANTAKE * cenabuildingq2) + (H3CANTAKE *cenabuildingq3))) {
                        Toast.makeText(getContext(), "Not enough money", Toast.LENGTH_SHORT).show();
                    } else if(prodajnoprodaj > prefstorage - iskoristenstorage) {
                        // Space toast only when money was enough and the unit total exceeds free
                        // space.
                        Toast.makeText(getContext(), "Not enough space \n Build warehouse", Toast.LENGTH_SHORT).show();
                    }
                }
                } catch (NumberFormatException e) {
                    // A count too long for an int is more than money and storage cover.
                    Toast.makeText(getContext(), "Not enough money", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sells finished goods with the same parse and reset. Every stock must cover its count, or
        // nothing is sold. The sale value uses the same price keys and mixed double and long
        // arithmetic as buyButton2, and storage keys are not read.
        sellButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is taken at the start of the click, before parsing. Puts and apply
                // happen only in the success branch.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME",Context.MODE_PRIVATE).edit();
                try {
// PROVERE-------------------------------------------------------------
                int COFFEEQ1CANTAKE;
                // Same blank-is-zero parse, on the same fields buyButton2 reads.
                String coffeeq1cantake = editCoffeeq1.getText().toString();
                if(!coffeeq1cantake.matches("")) {
                    COFFEEQ1CANTAKE = Integer.parseInt(editCoffeeq1.getText().toString());
                } else {COFFEEQ1CANTAKE = 0;}
                int COFFEEQ2CANTAKE;
                String coffeeq2cantake = editCoffeeq2.getText().toString();
                if(!coffeeq2cantake.matches("")) {
                    COFFEEQ2CANTAKE = Integer.parseInt(editCoffeeq2.getText().toString());
                } else {COFFEEQ2CANTAKE = 0;}
                int COFFEEQ3CANTAKE;
                String coffeeq3cantake = editCoffeeq3.getText().toString();
                if(!coffeeq3cantake.matches("")) {
                    COFFEEQ3CANTAKE = Integer.parseInt(editCoffeeq3.getText().toString());
                } else {COFFEEQ3CANTAKE = 0;}
                int F1CANTAKE;
                String f1cantake = editFoodq1.getText().toString();
                if(!f1cantake.matches("")) {
                    F1CANTAKE = Integer.parseInt(editFoodq1.getText().toString());
                } else {F1CANTAKE = 0;}
                int F2CANTAKE;
                String f2cantake = editFoodq2.getText().toString();
                if(!f2cantake.matches("")) {
                    F2CANTAKE = Integer.parseInt(editFoodq2.getText().toString());
                } else {F2CANTAKE = 0;}
                int F3CANTAKE;
                String f3cantake = editFoodq3.getText().toString();
                if(!f3cantake.matches("")) {
                    F3CANTAKE = Integer.parseInt(editFoodq3.getText().toString());
                } else {F3CANTAKE = 0;}
                int CL1CANTAKE;
                String cl1cantake = editClothesq1.getText().toString();
                if(!cl1cantake.matches("")) {
                    CL1CANTAKE = Integer.parseInt(editClothesq1.getText().toString());
                } else {CL1CANTAKE = 0;}
                int CL2CANTAKE;
                String cl2cantake = editClothesq2.getText().toString();
                if(!cl2cantake.matches("")) {
                    CL2CANTAKE = Integer.parseInt(editClothesq2.getText().toString());
                } else {CL2CANTAKE = 0;}
                int CL3CANTAKE;
                String cl3cantake = editClothesq3.getText().toString();
                if(!cl3cantake.matches("")) {
                    CL3CANTAKE = Integer.parseInt(editClothesq3.getText().toString());
                } else {CL3CANTAKE = 0;}
                int J1CANTAKE;
                String j1cantake = editJewelryq1.getText().toString();
                if(!j1cantake.matches("")) {
                    J1CANTAKE = Integer.parseInt(editJewelryq1.getText().toString());
                } else {J1CANTAKE = 0;}
                int J2CANTAKE;
                String j2cantake = editJewelryq2.getText().toString();
                if(!j2cantake.matches("")) {
                    J2CANTAKE = Integer.parseInt(editJewelryq2.getText().toString());
                } else {J2CANTAKE = 0;}
                int J3CANTAKE;
                String j3cantake = editJewelryq3.getText().toString();
                if(!j3cantake.matches("")) {
                    J3CANTAKE = Integer.parseInt(editJewelryq3.getText().toString());
                } else {J3CANTAKE = 0;}
                int H1CANTAKE;
                String h1cantake = editHouseq1.getText().toString();
                if(!h1cantake.matches("")) {
                    H1CANTAKE = Integer.parseInt(editHouseq1.getText().toString());
                } else {H1CANTAKE = 0;}
                int H2CANTAKE;
                String h2cantake = editHouseq2.getText().toString();
                if(!h2cantake.matches("")) {
                    H2CANTAKE = Integer.parseInt(editHouseq2.getText().toString());
                } else {H2CANTAKE = 0;}
                int H3CANTAKE;
                String h3cantake = editHouseq3.getText().toString();
                if(!h3cantake.matches("")) {
                    H3CANTAKE = Integer.parseInt(editHouseq3.getText().toString());
                } else {H3CANTAKE = 0;}
                // Reset follows all successful count parses and comes before the stock check, so a
                // rejected sale also clears the fields.
                editCoffeeq1.setText(getString(R.string.zaedit));
                editCoffeeq2.setText(getString(R.string.zaedit));
                editCoffeeq3.setText(getString(R.string.zaedit));
                editFoodq1.setText(getString(R.string.zaedit));
                editFoodq2.setText(getString(R.string.zaedit));
                editFoodq3.setText(getString(R.string.zaedit));
                editClothesq1.setText(getString(R.string.zaedit));
                editClothesq2.setText(getString(R.string.zaedit));
                editClothesq3.setText(getString(R.string.zaedit));
                editJewelryq1.setText(getString(R.string.zaedit));
                editJewelryq2.setText(getString(R.string.zaedit));
                editJewelryq3.setText(getString(R.string.zaedit));
                editHouseq1.setText(getString(R.string.zaedit));
                editHouseq2.setText(getString(R.string.zaedit));
                editHouseq3.setText(getString(R.string.zaedit));
                // Prices are read with the same keys and defaults as in buyButton2, so selling a
                // unit pays what buying it costs.
                String cenacoffeeq1 = prefs.getString("cenaCoffeeq1", "");
                String cenacoffeeq2 = prefs.getString("cenaCoffeeq2", "");
                String cenacoffeeq3 = prefs.getString("cenaCoffeeq3", "");
                String cenafoodq1 = prefs.getString("cenaFoodq1", "");
                String cenafoodq2 = prefs.getString("cenaFoodq2", "");
                String cenafoodq3 = prefs.getString("cenaFoodq3", "");
                String cenaclothesq1 = prefs.getString("cenaClothesq1", "");
                String cenaclothesq2 = prefs.getString("cenaClothesq2", "");
                String cenaclothesq3 = prefs.getString("cenaClothesq3", "");
                long cenajewelryq1 = prefs.getInt("cenaJewelryq1", 1);
                long cenajewelryq2 = prefs.getInt("cenaJewelryq2", 1);
                long cenajewelryq3 = prefs.getInt("cenaJewelryq3", 1);
                long cenabuildingq1 = prefs.getInt("cenaBuildingq1", 1);
                long cenabuildingq2 = prefs.getInt("cenaBuildingq2", 1);
                long cenabuildingq3 = prefs.getInt("cenaBuildingq3", 1);
                // A decimal price that fails to parse ends the click in the catch after the fields
                // were reset.
                double pricePiecesofCoffeeq1 = Double.parseDouble(cenacoffeeq1);
                double pricePiecesofCoffeeq2 = Double.parseDouble(cenacoffeeq2);
                double pricePiecesofCoffeeq3 = Double.parseDouble(cenacoffeeq3);
                double pricePiecesofFoodq1 = Double.parseDouble(cenafoodq1);
                double pricePiecesofFoodq2 = Double.parseDouble(cenafoodq2);
                double pricePiecesofFoodq3 = Double.parseDouble(cenafoodq3);
                double pricePiecesofClothesq1 = Double.parseDouble(cenaclothesq1);
                double pricePiecesofClothesq2 = Double.parseDouble(cenaclothesq2);
                double pricePiecesofClothesq3 = Double.parseDouble(cenaclothesq3);
                // Money is widened to double so the fractional proceeds of coffee, food and
                // clothes can be added.
                double prefmoney = prefs.getInt("money", 1);
                // Stock for each good. An absent key counts as 1, so one unit of a never-stored
                // good can be sold.
                int coffeeq1 = prefs.getInt("coffeeq1", 1);
                int coffeeq2 = prefs.getInt("coffeeq2", 1);
                int coffeeq3 = prefs.getInt("coffeeq3", 1);
                int foodq1 = prefs.getInt("foodq1", 1);
                int foodq2 = prefs.getInt("foodq2", 1);
                int foodq3 = prefs.getInt("foodq3", 1);
                int clothesq1 = prefs.getInt("clothesq1", 1);
                int clothesq2 = prefs.getInt("clothesq2", 1);
                int clothesq3 = prefs.getInt("clothesq3", 1);
                int jewelryq1 = prefs.getInt("jewelryq1", 1);
                int jewelryq2 = prefs.getInt("jewelryq2", 1);
                int jewelryq3 = prefs.getInt("jewelryq3", 1);
                int houseq1 = prefs.getInt("houseq1", 1);
                int houseq2 = prefs.getInt("houseq2", 1);
                int houseq3 = prefs.getInt("houseq3", 1);
                // Example: with 8 coffeeq2 and 2 houseq1 in stock, selling 8 coffeeq2 and 3
                // houseq1 fails on houseq1, and nothing is sold.
                if(coffeeq1 >= COFFEEQ1CANTAKE && coffeeq2 >= COFFEEQ2CANTAKE && coffeeq3 >= COFFEEQ3CANTAKE && foodq1 >= F1CANTAKE && foodq2 >= F2CANTAKE && foodq3 >= F3CANTAKE && clothesq1 >= CL1CANTAKE && clothesq2 >= CL2CANTAKE && clothesq3 >= CL3CANTAKE && jewelryq1 >= J1CANTAKE && jewelryq2 >= J2CANTAKE && jewelryq3 >= J3CANTAKE && houseq1 >= H1CANTAKE && houseq2 >= H2CANTAKE && houseq3 >= H3CANTAKE) {
                    // money is kept as a double and truncated to int once, when it is stored
                    prefmoney += COFFEEQ1CANTAKE * pricePiecesofCoffeeq1;
                    prefmoney += COFFEEQ2CANTAKE * pricePiecesofCoffeeq2;
                    prefmoney += COFFEEQ3CANTAKE * pricePiecesofCoffeeq3;
                    prefmoney += F1CANTAKE * pricePiecesofFoodq1;
                    prefmoney += F2CANTAKE * pricePiecesofFoodq2;
                    prefmoney += F3CANTAKE * pricePiecesofFoodq3;
                    prefmoney += CL1CANTAKE * pricePiecesofClothesq1;
                    prefmoney += CL2CANTAKE * pricePiecesofClothesq2;
                    prefmoney += CL3CANTAKE * pricePiecesofClothesq3;
                    // When selling, the jewelry and building proceeds use the same long
                    // arithmetic. They are added exactly in one statement, while the coffee, food
                    // and clothes lines above are fractional.
                    prefmoney = prefmoney + J1CANTAKE * cenajewelryq1 + J2CANTAKE * cenajewelryq2 + J3CANTAKE * cenajewelryq3 + H1CANTAKE * cenabuildingq1 + H2CANTAKE * cenabuildingq2 + H3CANTAKE * cenabuildingq3;
                    // Stock drops by the count sold. The check above means each new value is at
                    // least zero when every count is zero or more.
                    coffeeq1 = coffeeq1 - COFFEEQ1CANTAKE;
                    coffeeq2 = coffeeq2 - COFFEEQ2CANTAKE;
                    coffeeq3 = coffeeq3 - COFFEEQ3CANTAKE;
                    foodq1 = foodq1 - F1CANTAKE;
                    foodq2 = foodq2 - F2CANTAKE;
                    foodq3 = foodq3 - F3CANTAKE;
                    clothesq1 = clothesq1 - CL1CANTAKE;
                    clothesq2 = clothesq2 - CL2CANTAKE;
                    clothesq3 = clothesq3 - CL3CANTAKE;
                    jewelryq1 = jewelryq1 - J1CANTAKE;
                    jewelryq2 = jewelryq2 - J2CANTAKE;
                    jewelryq3 = jewelryq3 - J3CANTAKE;
                    houseq1 = houseq1 - H1CANTAKE;
                    houseq2 = houseq2 - H2CANTAKE;
                    houseq3 = houseq3 - H3CANTAKE;
                    // Example: money 100, selling 4 coffeeq1 at 3.2 and 1 houseq3 at 900 gives 100
                    // + 12.8 + 900 = 1012.8, which is cast to 1012 here.
                    editor.putInt("money", (int) prefmoney);
                    editor.putInt("coffeeq1", coffeeq1);
                    editor.putInt("coffeeq2", coffeeq2);
                    editor.putInt("coffeeq3", coffeeq3);
                    editor.putInt("foodq1", foodq1);
                    editor.putInt("foodq2", foodq2);
                    editor.putInt("foodq3", foodq3);
                    editor.putInt("clothesq1", clothesq1);
                    editor.putInt("clothesq2", clothesq2);
                    editor.putInt("clothesq3", clothesq3);
                    editor.putInt("jewelryq1", jewelryq1);
                    editor.putInt("jewelryq2", jewelryq2);
                    editor.putInt("jewelryq3", jewelryq3);
                    editor.putInt("houseq1", houseq1);
                    editor.putInt("houseq2", houseq2);
                    editor.putInt("houseq3", houseq3);
                    // One apply commits money and all fifteen goods.
                    editor.apply();
                    ((MainActivity) getActivity()).updateMoney();

                    // Silent for an all-zero request, which commits unchanged values.
                    if(COFFEEQ1CANTAKE != 0 || COFFEEQ2CANTAKE != 0 || COFFEEQ3CANTAKE != 0 || F1CANTAKE != 0 || F2CANTAKE != 0 || F3CANTAKE != 0 || CL1CANTAKE != 0 || CL2CANTAKE != 0 || CL3CANTAKE != 0 || J1CANTAKE != 0 || J2CANTAKE != 0 || J3CANTAKE != 0 || H1CANTAKE != 0 || H2CANTAKE != 0 || H3CANTAKE != 0) {
                        Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The shortage toast only appears for a non-zero request and does not name the
                    // good that ran short.
                    if(COFFEEQ1CANTAKE != 0 || COFFEEQ2CANTAKE != 0 || COFFEEQ3CANTAKE != 0 || F1CANTAKE != 0 || F2CANTAKE != 0 || F3CANTAKE != 0 || CL1CANTAKE != 0 || CL2CANTAKE != 0 || CL3CANTAKE != 0 || J1CANTAKE != 0 || J2CANTAKE != 0 || J3CANTAKE != 0 || H1CANTAKE != 0 || H2CANTAKE != 0 || H3CANTAKE != 0) {
                        Toast.makeText(getContext(), "There are not enough materials", Toast.LENGTH_SHORT).show();
}}
                } catch (NumberFormatException e) {
                    // A count too long for an int is more than any stock holds.
                    Toast.makeText(getContext(), "There are not enough materials", Toast.LENGTH_SHORT).show();
                }
}});
        // The returned view carries all four listeners, and each captures the widgets and
        // preferences of this one creation.
        return view;
}}
