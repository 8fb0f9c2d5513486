/*
 * Hosts the home screen and adds MainFragment to the main container on first creation only. It
 * also stores itself in a static field, so the static pickFromGallery can start the image picker
 * without being passed an activity.
 */
package com.renrario.photoeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renrario.photoeditor.R;
import com.renrario.photoeditor.fragments.MainFragment;

public class MainActivity extends FragmentActivity {
    private static final int PICK_IMAGE = 1;
    public static MainActivity activity;
    public static int Cat, counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pickFromGallery uses this reference, so it always targets the most recently created
        // MainActivity.
        activity = this;
        setContentView(R.layout.activity_main);
        // After a recreation, the fragment manager restores MainFragment by itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new MainFragment()).commit();
    }

    /** Opens the system image picker to choose the photo for the chosen theme. */
    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The chosen image comes back through onActivityResult with request code PICK_IMAGE (1).
        activity.startActivityForResult(intent, PICK_IMAGE);
    }
}
