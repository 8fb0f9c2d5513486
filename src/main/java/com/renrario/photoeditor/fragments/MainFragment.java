/*
 * Builds the app's home screen: a delayed icon slide-up, then a feature row and a grid of promoted
 * apps that fade in, plus four buttons. onCreateView starts loading two full-screen interstitials
 * (the Audience Network one held here, a Google one through Advertisement), then FindControls
 * wires the views, binds the grid to a Firebase Realtime Database listener on the "apps" node and
 * schedules the icon animation. onClick routes the buttons to the poster screen, the gallery
 * (shown after the interstitial when one is ready), the privacy page in a browser, or a more-apps
 * or settings screen. This fragment is the listener for every animation, so onAnimationEnd chains
 * the fades.
 */
package com.renrario.photoeditor.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renrario.photoeditor.Advertisement;
import com.renrario.photoeditor.R;
import com.renrario.photoeditor.Utils.CommonUtilities;
import com.renrario.photoeditor.Utils.ConnectionDetector;
import com.renrario.photoeditor.activities.GalleryView;
import com.renrario.photoeditor.activities.MainActivity;
import com.renrario.photoeditor.bean.POJO;
import com.renrario.photoeditor.exit.SettingActivity;
import com.renrario.photoeditor.exit.services.Common;
import com.renrario.photoeditor.gloryadapter.AdAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MainFragment extends Fragment implements View.OnClickListener, Animation.AnimationListener {
    ImageView img_square, img_mywork, img_start, img_privacy, img_ad1;
    FrameLayout MainContainer;
    RecyclerView AppAddRecyclerView;
    private Advertisement advertisement;
    private InterstitialAd fbFullAd;
    private Context context;
    private AdAdapter adp;
    /**
     * Display size in pixels, set by readDisplaySize after the views are wired.
     */
    int DisplayHeight, DisplayWidth;
    private RecyclerView recycler_view;
    /**
     * dataList holds the raw snapshot value, while allData is the same list object AdAdapter
     * reads, so it is refilled in place and never replaced.
     */
    private ArrayList<POJO> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> allData = new ArrayList<>();
    private ImageView ivIcon;
    private LinearLayout featureLinear;
    private Animation animSlideUp, animFadein, animFadeOut;

    /**
     * Needs an attached activity, so it is called only from onCreateView.
     */
    private void readDisplaySize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_1, container, false);
        // context must be set first, because Advertisement and loadFbFullAd both use it.
        context = getActivity();
        advertisement = new Advertisement(context);
        loadFbFullAd();
        advertisement.loadGoogleInterstitial();
        // FindControls also registers the Firebase listener and posts the delayed icon animation,
        // so both happen each time the view is created.
        FindControls(rootView);
        readDisplaySize();
        return rootView;
    }

    /**
     * Each call creates a new interstitial object and starts loading it, so a listener set on an
     * earlier object does not carry over.
     */
    private void loadFbFullAd() {
        fbFullAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
        fbFullAd.loadAd();
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {
            case R.id.img_start:
                PosterFragment posterFragment = new PosterFragment();
                // Replaces the content of MainContainer, and the back-stack entry makes Back
                // return to this screen.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, posterFragment).addToBackStack(null).commit();
                break;
            case R.id.img_mywork:
                // When the ad is ready it is shown and navigation waits for it to be dismissed;
                // otherwise a new ad is requested and the host activity is finished before
                // GalleryView starts.
                if (fbFullAd.isAdLoaded())
                    fbFullAd.show();
                else {
                    loadFbFullAd();
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), GalleryView.class));
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                // The listener is attached to whichever interstitial object fbFullAd holds at this
                // point.
                fbFullAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Preloads the next ad, then navigates the same way as the no-ad branch.
                        loadFbFullAd();
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), GalleryView.class));
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On an ad error the Google interstitial is shown instead and another one
                        // is requested; this branch does not open the gallery.
                        advertisement.showGoogleInterstitial();
                        advertisement.loadGoogleInterstitial();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                break;
            case R.id.img_privacy:
                // The policy page opens only when ConnectionDetector reports a connection;
                // otherwise a long toast is shown.
                ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
                if (connectionDetector.isConnectingToInternet()) {
                    Uri uri = Uri.parse("http://policy.example/privacy-policy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else
                    Toast.makeText(getActivity(), "Please check Internet!!", Toast.LENGTH_LONG).show();
                break;
            case R.id.img_ad1:
                // If all four shared lists in Common are empty, moreApps is used; otherwise
                // SettingActivity opens with the "Exit Dialog" extra and MainActivity is finished
                // through its static reference.
                if ((Common.allAppsArrayList.size() == 0) && (Common.withBannersArrayList.size() == 0) && (Common.commonAllAppsArrayList.size() == 0) && (Common.withoutBannersArrayList.size() == 0))
                    CommonUtilities.moreApps(getActivity());
                else {
                    Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                    settingIntent.putExtra("Exit Dialog", "onClick");
                    startActivity(settingIntent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    MainActivity.activity.finish();
                }

                break;

        }
    }

    private void FindControls(View rootView) {
        img_square = rootView.findViewById(R.id.imgGallerImageView);
        MainContainer = rootView.findViewById(R.id.MainContainer);
        AppAddRecyclerView = rootView.findViewById(R.id.AppAddRecyclerView);
        img_mywork = rootView.findViewById(R.id.img_mywork);
        img_start = rootView.findViewById(R.id.img_start);
        img_privacy = rootView.findViewById(R.id.img_privacy);
        img_ad1 = rootView.findViewById(R.id.img_ad1);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        featureLinear = rootView.findViewById(R.id.featureLinear);
        // Both stay hidden until the icon slide-up ends.
        recycler_view.setVisibility(View.INVISIBLE);
        featureLinear.setVisibility(View.INVISIBLE);
        ivIcon = rootView.findViewById(R.id.ivIcon);
        animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_app_icon_anim);
        animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        initGlobal();
        animateAppIcon();

        img_mywork.setOnClickListener(this);
        img_start.setOnClickListener(this);
        img_privacy.setOnClickListener(this);
        img_ad1.setOnClickListener(this);
    }

    private void initGlobal() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recycler_view.setLayoutManager(gridLayoutManager);
        // The adapter keeps the allData reference, so later refills only need a notify.
        adp = new AdAdapter(getActivity(), allData);
        recycler_view.setAdapter(adp);
        animSlideUp.setAnimationListener(this);
        animFadein.setAnimationListener(this);
        animFadeOut.setAnimationListener(this);

        // addValueEventListener fires once with the current data and again on every change to
        // "apps" while it stays registered.
        FirebaseDatabase.getInstance().getReference().child("apps").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                dataList.clear();
                allData.clear();
                // A list-shaped node arrives as a list of maps; a missing node gives null, which
                // becomes an empty list so the loop runs zero times. Example: three child entries
                // give three maps in allData and three grid cells.
                dataList = (ArrayList<POJO>) dataSnapshot.getValue();
                if (dataList == null)
                    dataList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    // Firebase delivers each entry as a map, not as a POJO
                    // Because allData was just cleared, index i matches the entry's position in
                    // the snapshot.
                    allData.add(i, (HashMap<String, String>) (Object) dataList.get(i));
                }
                // Runs after the refill so the grid redraws from the new contents.
                adp.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("TAG", "Failed to read value.", error.toException());
            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Chain: when the slide-up ends both views appear and fade in; when a fade-in ends the
        // grid fades out; when the fade-out ends the grid fades in again, so the grid keeps
        // pulsing.
        if (animation == animSlideUp) {
            featureLinear.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            featureLinear.startAnimation(animFadein);
            recycler_view.startAnimation(animFadein);

        } else if (animation == animFadeOut) {
            // Clears the finished animation before starting the next one on the same view.
            recycler_view.clearAnimation();
            recycler_view.startAnimation(animFadein);
        } else if (animation == animFadein) {
            recycler_view.clearAnimation();
            featureLinear.clearAnimation();
            recycler_view.startAnimation(animFadeOut);
        }
    }

    private void animateAppIcon() {
        // The Handler is created on the main thread during onCreateView, so the slide-up starts on
        // the UI thread 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivIcon.startAnimation(animSlideUp);
            }
        }, 2000);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
