/*
 * Builds PreviewActivity from an ACTION_VIEW intent on a local video file, after registering that
 * file with ShadowMediaPlayer so it can play. It then drains the main looper and prints the view
 * model's volume, scale mode and background. print() then walks the visible view tree depth first,
 * two spaces deeper per level, and shows each view's class, resource id name and any text.
 */
package com.dradazo.www.livevideowallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradazo.www.livevideowallpaper.activity.preview.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The app's start in its host, Robolectric: opens the launcher activity on the video file given as
 * -Dvideo=FILE and prints the views the screen shows. Not a test (run only by name, see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartPreview {
    @Test
    public void start() {
        // The property defaults to video.mp4, which is resolved against the working directory and
        // made absolute.
        Uri video = Uri.fromFile(new File(System.getProperty("video", "video.mp4")).getAbsoluteFile());
        // The media info is registered for the same URI the intent carries, so the shadow player
        // can prepare this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(Intent.ACTION_VIEW, video);
        // setup() takes the activity through creation to a resumed, visible state.
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Runs queued work, such as the player's preparation, before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " on " + video);
        System.out.println("Volume " + activity.viewModel.volume.getValue() + ", scale mode "
                + activity.viewModel.scaleMode.getValue() + ", background " + activity.viewModel.backgroundType.getValue());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that has no resource entry.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException generated) {
                // an id made at run time has no name
            }
        }
        // TextView subclasses such as buttons and edit fields also print their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
