/*
 * Renders the home screen once the server's data has reached it, then dumps its visible texts to
 * standard output and draws the whole window into a 480 by 800 PNG.
 */
package zj.health.patient;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.*;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import zj.health.patient.activitys.HomeActivity;

/**
 * The README's start command: the app from its manifest against the server replacement on
 * localhost; prints what the home screen shows and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        HomeActivity home = startHome();
        String title = server.data().getJSONArray("top_pictures").getJSONObject(0).getString("title");
        // The first top picture's title appearing in the note view shows that the server's answer
        // has been applied to the screen.
        waitFor(() -> title.contentEquals(((TextView) home.findViewById(com.lanrelor.qdyk.R.id.note)).getText()));
        View root = home.getWindow().getDecorView();
        System.out.println("== home screen (server " + server.url() + ")");
        print(root);
        // Measuring and laying out at a fixed 480x800 gives the view tree a size to draw at.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/home.png");
    }

    /**
     * Prints each shown text view with its class name and descends through groups; a TableRow
     * whose first child is not a text view is reported as a count of dots.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getClass().getSimpleName().equals("TableRow") && group.getChildCount() > 0
                    && !(group.getChildAt(0) instanceof TextView)) {
                System.out.println("dots: " + group.getChildCount());
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
