/*
 * Merges the four static Common lists into one new list and shows it four per row through
 * AdAdapter. The policy button adds PrivacyPolicyFragment over settingContainer and puts it on the
 * back stack. Back therefore first pops the policy; only a Back with an empty stack ends the
 * activity.
 */
package com.renrario.photoeditor.exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrario.photoeditor.R;
import com.renrario.photoeditor.activities.MainActivity;
import com.renrario.photoeditor.exit.services.Common;
import com.renrario.photoeditor.fragments.PrivacyPolicyFragment;
import com.renrario.photoeditor.gloryadapter.AdAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Shows the apps of the four Common lists and the privacy policy. */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Copies into a fresh list so that adding the others does not grow
        // Common.allAppsArrayList. The order is all apps, with banners, common, then without
        // banners, and entries repeated across lists stay repeated.
        ArrayList<HashMap<String, String>> apps = new ArrayList<>(Common.allAppsArrayList);
        apps.addAll(Common.withBannersArrayList);
        apps.addAll(Common.commonAllAppsArrayList);
        apps.addAll(Common.withoutBannersArrayList);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new AdAdapter(this, apps));
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addToBackStack lets Back remove the policy before onBackPressed reaches the exit
                // check.
                getSupportFragmentManager().beginTransaction().add(R.id.settingContainer, new PrivacyPolicyFragment()).addToBackStack(null).commit();
            }
        });
    }

    /** Opened from the home's More Apps, MainActivity was finished, so Back from the list starts it again. */
    @Override
    public void onBackPressed() {
        // The stack is checked before super runs. With the policy open the count is 1, so Back
        // only pops it. Calling equals on the literal means a missing extra (null) just skips the
        // restart.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && "onClick".equals(getIntent().getStringExtra("Exit Dialog")))
            startActivity(new Intent(this, MainActivity.class));
        // Pops the policy fragment if one is open; otherwise finishes this activity.
        super.onBackPressed();
    }
}
