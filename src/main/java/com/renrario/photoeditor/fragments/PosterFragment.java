/*
 * Shows the poster themes found in the "theme" asset folder as a three-column grid, with
 * thumbnails from the "prev" folder paired by index. Picking a theme saves its asset path in
 * AppPrefs, sets MainActivity's static Cat and counter to 1 and opens the gallery picker. A smart
 * banner is requested on view creation and put into its container only after it loads, and an
 * audience ad is loaded through AddOptimization.
 */
package com.renrario.photoeditor.fragments;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renrario.photoeditor.R;
import com.renrario.photoeditor.Utils.AddOptimization;
import com.renrario.photoeditor.Utils.AppPrefs;
import com.renrario.photoeditor.Utils.CommonUtilities;
import com.renrario.photoeditor.activities.MainActivity;
import com.renrario.photoeditor.bean.DataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PosterFragment extends Fragment {
    RecyclerView AppAddRecyclerView;
    GridLayoutManager gridLayoutManager;
    RelativeLayout RL_BannerAd;
    AdView adView;
    public Context mContext;

    /**
     * Public no-arg constructor that the framework needs to recreate the fragment.
     */
    public PosterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_frame, container, false);
        mContext = getActivity();
        // Any setup failure is only logged, and the inflated root is returned anyway.
        try {
            findControls(root);
            new AddOptimization(getActivity());
            AddOptimization.loadAudienceAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    private void AppData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);

        ArrayList<DataModel> arrayList = new ArrayList<>();
        try {
            // list gives entry names only, so each is prefixed with its folder to form an asset
            // path, e.g. "a.png" becomes "theme/a.png".
            String fileList[] = getActivity().getResources().getAssets().list("theme");
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    arrayList.add(new DataModel("theme/" + fileList[i]));

                }
                PosterAdapter posterAdapter = new PosterAdapter(arrayList, getActivity());
                AppAddRecyclerView.setAdapter(posterAdapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void findControls(View root) {
        RL_BannerAd = root.findViewById(R.id.adViewContainer);
        AppAddRecyclerView = root.findViewById(R.id.AppAddRecyclerView);
        TextView txtHeaderName = root.findViewById(R.id.txtHeaderName);

        // The banner is built in code and kept out of the layout until it has loaded.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        AdRequest adRequestUser = new AdRequest.Builder().build();
        adView.loadAd(adRequestUser);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing first means a repeated load does not add the same AdView twice,
                    // since a view that already has a parent cannot be added again.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

        AppData();
    }

    public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.MyViewHolder> {

        /**
         * arrayList holds theme paths and arrayListprev holds preview paths, both matched by
         * position.
         */
        ArrayList<DataModel> arrayList, arrayListprev;
        Context mContext;
        AppPrefs appPrefs;

        public PosterAdapter(ArrayList<DataModel> arrayList, Context mContext) {
            this.arrayList = arrayList;
            this.mContext = mContext;
            appPrefs = new AppPrefs(mContext);

            try {
                arrayListprev = new ArrayList<>();
                // Preview names are read once, when the adapter is built.
                String fileListprev[] = getActivity().getResources().getAssets().list("prev");
                if (fileListprev != null) {
                    for (int i = 0; i < fileListprev.length; i++) {
                        arrayListprev.add(new DataModel("prev/" + fileListprev[i]));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewIcon;

            public MyViewHolder(View view) {
                super(view);
                imageViewIcon = view.findViewById(R.id.AddIcon);
            }
        }


        @Override
        public int getItemCount() {
            // The cell count comes from the themes only.
            return arrayList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // If "prev" has fewer entries than "theme", get throws and the catch below leaves
                // the cell blank with no click listener.
                holder.imageViewIcon.setImageBitmap(getBitmapFromAsset(arrayListprev.get(position).getDirName()));
                holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The saved path is the theme at this position, not its preview image.
                            appPrefs.setPipName(arrayList.get(position).getDirName());
                            MainActivity.Cat = 1;
                            MainActivity.counter = 1;
                            MainActivity.pickFromGallery();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * An open failure is only logged, and decoding then runs on a null stream; the stream is
         * closed after decoding.
         */
        private Bitmap getBitmapFromAsset(String strName) {
            AssetManager assetManager = mContext.getAssets();
            InputStream istr = null;
            try {
                istr = assetManager.open(strName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            try {
                if (istr != null)
                    istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }
}
