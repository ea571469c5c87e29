/*
 * Offers six rewards for watching a rewarded video ad, with two banner ads on the same page. Each
 * watch button records its reward in flag and shows the loaded video; if no video is loaded yet,
 * it shows a toast and requests one. When the ad SDK reports the reward, onRewarded reads flag,
 * updates the matching values in the MY_PREFS_NAME preferences file, and sets flag back to -1. The
 * workers and production rewards store a deadline 24 hours ahead instead of an amount.
 * workers.java lowers salaries while the workers deadline lies in the future.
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class video extends Fragment implements RewardedVideoAdListener {


    /**
     * Which reward the next earned video grants: 0 money, 1 storage, 2 fifty of each worker kind,
     * 3 resource bundle, 4 workers deadline, 5 production deadline. With -1 no branch in
     * onRewarded matches, so nothing is granted.
     */
    public int flag=-1;
    /**
     * Created in onCreateView, so the click handlers and loadRewardedVideoAd rely on onCreateView
     * having run first.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView9;
    private AdView mAdView10;

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && isResumed()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.checkButtons(5);

        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.video, container, false);

        // The listener is attached before the first load so that load and reward callbacks reach
        // this fragment. A video is requested at once so it can be ready by the time a button is
        // tapped.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Each banner gets its own freshly built, empty AdRequest.
        mAdView9 = (AdView) view.findViewById(R.id.adView9);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView9.loadAd(adRequest);
        mAdView10 = (AdView) view.findViewById(R.id.adView10);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView10.loadAd(adRequest1);




        final TextView overviewVideo= (TextView) view.findViewById(R.id.overviewAB);
        final TextView bonusMoney=(TextView) view.findViewById(R.id.bonusmoney);
        final TextView bonusWorker= (TextView) view.findViewById(R.id.bonusworker);
        final TextView bonusWorker2= (TextView) view.findViewById(R.id.bonusworker2);
        final TextView bonusStorage= (TextView) view.findViewById(R.id.bonusstorage);
        final TextView bonusKompanii= (TextView) view.findViewById(R.id.bonuskompanii);


        // One typeface from the app's assets is applied to all six text views.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SanFranciscoText-Light.otf");
        overviewVideo.setTypeface(typeface);
        bonusMoney.setTypeface(typeface);
        bonusWorker.setTypeface(typeface);
        bonusWorker2.setTypeface(typeface);
        bonusStorage.setTypeface(typeface);
        bonusKompanii.setTypeface(typeface);

        Button buttonWatchMoney=(Button) view.findViewById(R.id.buttonWatchMoney);
        Button buttonWatchStorage=(Button) view.findViewById(R.id.buttonWatchStorage);
        Button buttonWatchWorker2= (Button) view.findViewById(R.id.buttonWatchWorker2);
        Button buttonWatchWorker= (Button) view.findViewById(R.id.buttonWatchWroker);
        Button buttonWatchMystery=(Button) view.findViewById(R.id.buttonWatchMystery);
        Button buttonWatchKompanii=(Button) view.findViewById(R.id.buttonWatchKompanii);

        // All six buttons follow one pattern and differ only in the flag value they set. flag must
        // be set before show(), because onRewarded reads it to pick the reward. A tap while no
        // video is loaded leaves flag unchanged.
        buttonWatchMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRewardedVideoAd.isLoaded()==true)
                {   flag=0;
                    mRewardedVideoAd.show();
                }
                else
                {
                    Toast.makeText(getContext(), "Loading video... Try again after 2-3 seconds!", Toast.LENGTH_SHORT).show();
                    // A tap that finds no loaded video is what requests the next one.
                    loadRewardedVideoAd();
                }

            }
        });

        buttonWatchStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRewardedVideoAd.isLoaded()==true) {
                    flag=1;
                    mRewardedVideoAd.show();
                }
                else
                {
                    Toast.makeText(getContext(), "Loading video... Try again after 2-3 seconds!", Toast.LENGTH_SHORT).show();
                    loadRewardedVideoAd();
                }
            }
        });

        buttonWatchWorker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRewardedVideoAd.isLoaded()==true)
                {  flag=2;
                    mRewardedVideoAd.show();
                }
                else
                {
                    Toast.makeText(getContext(), "Loading video... Try again after 2-3 seconds!", Toast.LENGTH_SHORT).show();
                    loadRewardedVideoAd();
                }

            }
        });
        buttonWatchMystery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRewardedVideoAd.isLoaded()==true)
                {
                    flag=3;
                    mRewardedVideoAd.show();
                }
                else
                {
                    Toast.makeText(getContext(), "Loading video... Try again after 2-3 seconds!", Toast.LENGTH_SHORT).show();
                    loadRewardedVideoAd();
                }

            }
        });

        buttonWatchWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRewardedVideoAd.isLoaded()==true)
                {
                    flag=4;
                    mRewardedVideoAd.show();
                }
                else
                {
                    Toast.makeText(getContext(), "Loading video... Try again after 2-3 seconds!", Toast.LENGTH_SHORT).show();
                    loadRewardedVideoAd();
                }

            }
        });

        buttonWatchKompanii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRewardedVideoAd.isLoaded()==true)
                {
                    flag=5;
                    mRewardedVideoAd.show();
                }
                else
                {
                    Toast.makeText(getContext(), "Loading video... Try again after 2-3 seconds!", Toast.LENGTH_SHORT).show();
                    loadRewardedVideoAd();
                }

            }

        });
        return view;
    }

    /**
     * Requests a video for the fixed ad unit with an empty AdRequest; the outcome arrives through
     * the listener callbacks below.
     */
    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {

        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();

       if(flag==0)
        {
            // Absent money counts as 0; for example, 50,000 becomes 250,000. Only this branch
            // calls MainActivity.updateMoney, after apply.
            int storedMoney = prefs.getInt("money", 0);
            editor.putInt("money", storedMoney+200000);
            editor.apply();
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.updateMoney();
            Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
        }
        else if(flag==1)
        {
            // Storage capacity grows by 50,000, starting from 0 when the key is absent.
            int storedStorage = prefs.getInt("storage", 0);
            storedStorage+=50000;
            editor.putInt("storage",storedStorage) ;
            editor.apply();
            Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();

        }
        else if(flag==2)
        {
            // All six worker counts grow by 50. Absent keys start at 0 here, while workers.java
            // reads the same keys with a default of 1.
            int workersMa = prefs.getInt("workersMa", 0);
            int workersCo = prefs.getInt("workersCo", 0);
            int workersFo = prefs.getInt("workersFo", 0);
            int workersCl = prefs.getInt("workersCl", 0);
            int workersJw = prefs.getInt("workersJw", 0);
            int workersBu = prefs.getInt("workersBu", 0);
            workersMa+=50;
            workersCo+=50;
            workersFo+=50;
            workersCl+=50;
            workersJw+=50;
            workersBu+=50;
            editor.putInt("workersMa",workersMa) ;
            editor.putInt("workersCo",workersCo) ;
            editor.putInt("workersFo",workersFo) ;
            editor.putInt("workersCl",workersCl) ;
            editor.putInt("workersJw",workersJw) ;
            editor.putInt("workersBu",workersBu) ;
            editor.apply();

            Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
        }
        else if(flag==3)
        {
            // Resources default to 1 when absent, while storage and the used-storage count
            // iskoristenStorage default to 0.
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
            int bricks= prefs.getInt("bricks", 1);
            int cement= prefs.getInt("cement", 1);
            int iron=prefs.getInt("iron", 1);

            int storage=prefs.getInt("storage", 0);
            int iskoristenStorage2=prefs.getInt("iskoristenStorage",0);

            // Grants only if free storage (storage minus iskoristenStorage) exceeds 397,000. The
            // increments below sum to 396,500 (30,000 + 90,000 + 7,000 + 4,000 + 500 + 100,000 +
            // 150,000 + 15,000), exactly what is added to iskoristenStorage. Example: storage
            // 500,000 with 100,000 used leaves 400,000 free, so the bundle is granted and used
            // storage becomes 496,500.
            if((storage-iskoristenStorage2)>397000)
            {
                cbeans+=10000;
                suggar+=10000;
                milk+=10000;
                grain+=15000;
                vegetables+=15000;
                fish+=15000;
                thread+=15000;
                leather+=15000;
                cotton+=15000;
                silver+=7000;
                gold+=4000;
                diamonds+=500;
                iron+=100000;
                bricks+=150000;
                cement+=15000;
                iskoristenStorage2+=396500;
                Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getContext(), "You need 400k Storage for resources!", Toast.LENGTH_SHORT).show();
            }

            // These puts run on both paths. On refusal they write back the values just read, so a
            // resource key that was absent is stored as 1.
            editor.putInt("iskoristenStorage",iskoristenStorage2) ;
            editor.putInt("cbeans",cbeans) ;
            editor.putInt("suggar",suggar) ;
            editor.putInt("milk",milk) ;
            editor.putInt("grain",grain) ;
            editor.putInt("vegetables",vegetables) ;
            editor.putInt("fish",fish) ;
            editor.putInt("thread",thread) ;
            editor.putInt("leather",leather) ;
            editor.putInt("cotton",cotton) ;
            editor.putInt("silver",silver) ;
            editor.putInt("gold",gold) ;
            editor.putInt("diamonds",diamonds) ;
            editor.putInt("bricks",bricks) ;
            editor.putInt("cement",cement) ;
            editor.putInt("iron",iron) ;

            editor.apply();
        }
        else if(flag==4)
        {

            // Stores a deadline 86,400,000 ms (24 hours) from now; workers.java discounts salaries
            // while the current time is before it. Taking the reward again restarts the 24 hours
            // from the new time instead of extending the remaining time.
            editor.putLong("workersFlag",System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            editor.apply();

            Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
        }
        else if(flag==5)
        {

            // Same 24-hour deadline, stored under productionFlag.
            editor.putLong("productionFlag",System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            editor.apply();

            Toast.makeText(getContext(), "Successful!", Toast.LENGTH_SHORT).show();
        }



        // Reset so a later reward callback grants nothing until a button sets flag again.
        flag=-1;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
