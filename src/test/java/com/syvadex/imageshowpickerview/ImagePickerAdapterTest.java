/*
 * Checks ImagePickerAdapter in a three-column grid when a picture's delete button is tapped twice
 * before the grid lays out again. picture builds an item from a URL, and LOADER creates plain
 * ImageViews without loading anything, so the test rests only on how the adapter handles its list.
 * The owner listener records each delete position it is told of.
 */
package com.syvadex.imageshowpickerview;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerAdapterTest {

    private static ImageItem picture(String url) {
        return new ImageItem() {
            @Override
            public String fetchImageUrl() {
                return url;
            }

            @Override
            public int fetchImageResId() {
                return 0;
            }
        };
    }

    private static final ImageLoaderInterface<ImageView> LOADER = new ImageLoaderInterface<ImageView>() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
        }

        @Override
        public void displayImage(Context context, Integer resId, ImageView imageView) {
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }
    };

    @Test
    public void aSecondTapOnADeletedPictureRemovesNothingMoreAndTheAddTileComesBack() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A mutable list, because the adapter removes deleted pictures from this same list.
        List<ImageItem> items = new ArrayList<>(Arrays.asList(picture("a"), picture("b"), picture("c")));
        List<Integer> deleted = new ArrayList<>();
        PickerDataListener owner = new PickerDataListener() {
            @Override
            public void onDeleteClick(int position, int remaining) {
                deleted.add(position);
            }

            @Override
            public void onAddClick(int remaining) {
            }

            @Override
            public void onImageClick(List<ImageItem> list, int position, int remaining) {
            }
        };
        RecyclerView grid = new RecyclerView(screen);
        grid.setLayoutManager(new GridLayoutManager(screen, 3));
        grid.setAdapter(new ImagePickerAdapter(screen, items, LOADER, 3, 90, true, android.R.drawable.ic_input_add,
                android.R.drawable.ic_delete, true, owner));
        screen.setContentView(grid);
        Screens.idle(0);
        // Three pictures fill the grid: three children and no add tile.
        assertEquals(3, grid.getChildCount());

        ImageView delete = grid.getChildAt(0).findViewById(R.id.iv_image_show_picker_del);
        delete.performClick();
        delete.performClick(); // again, before the grid lays out anew
        // Idling lets the grid lay out anew and any posted work run.
        Screens.idle(1000);

        // Only the first tap reports a deletion, and the adapter removed the picture from the
        // shared list itself, leaving b and c.
        assertEquals(Arrays.asList(0), deleted);
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(items.get(0).getImageUrl(), items.get(1).getImageUrl()));
        // Still three children after the relayout: the two pictures left and the add tile, which
        // returns once the grid is no longer full.
        assertEquals(3, grid.getChildCount());
    }
}
