/*
 * Finds the launcher activity through the package manager's launch intent instead of naming a
 * class, then builds it with Robolectric. It steps the main looper in 15 ms slices, then walks the
 * content view recursively. For each visible view it prints one indented line: class, id name and
 * any text.
 */
package com.renrario.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The README's start command: launches the launcher activity in Robolectric and prints the home after 4 s. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // With the choreographer paused, frames and animations advance only as the looper clock
        // moves, so the loop below controls time.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // t runs 0, 15, …, 3990: 267 steps, about 4005 ms of simulated time.
        for (int t = 0; t < 4000; t += 15)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // A view without an id reports -1, which the > 0 test excludes before the resource lookup.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
