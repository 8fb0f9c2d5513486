/*
 * Reads the pictures folder once, in onCreate, into a fixed array and shows it as a three-column
 * grid. Each cell decodes its file when it is bound. Works saved later appear only after the
 * activity is created again. Back restarts MainActivity and finishes the gallery.
 */
package com.renrario.photoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrario.photoeditor.R;

import java.io.File;

/** Shows the saved works: the image files in the app's pictures folder. */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_frame);
        ((TextView) findViewById(R.id.txtHeaderName)).setText(R.string.my_work);
        // listFiles gives null when the path cannot be listed, for example when it is not a
        // directory. The next line turns that into an empty array, so the grid shows nothing
        // instead of failing.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        final File[] works = files != null ? files : new File[0];
        RecyclerView recyclerView = findViewById(R.id.AppAddRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare anonymous ViewHolder is enough, because binding looks up the image by id
                // each time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item, parent, false)) {
                };
            }

            // Decodes the whole file at full size on each bind. A file that BitmapFactory cannot
            // read gives null, which leaves the cell blank.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.AddIcon)).setImageBitmap(BitmapFactory.decodeFile(works[position].getPath()));
            }

            @Override
            public int getItemCount() {
                // works never changes after onCreate, so the count stays fixed while the activity
                // lives.
                return works.length;
            }
        });
    }

    /** MainActivity was finished when the gallery opened, so Back starts it again. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the gallery off the back stack, so Back from the new MainActivity does not
        // return here.
        finish();
    }
}
