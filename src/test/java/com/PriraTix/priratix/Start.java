/*
 * Starts the main activity under Robolectric with a paused looper and native graphics, runs
 * answer() so the backend replies reach it, and then records the visible screen. collect walks the
 * view tree depth-first, so screen.txt lists texts in layout order, followed by the latest showing
 * dialog's texts after a separator line. The activity window alone is then rendered into a
 * same-sized ARGB bitmap and saved as PNG, and the texts are echoed to standard output.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command (mvn -q test -Dtest=Start): launches MainActivity with the backend stand-in, lets the backend
 * answer, and writes what the screen shows to target/start/screen.txt (texts) and target/start/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this call, views that wait on backend replies would still show their empty or
        // loading state when the screen is read.
        answer();

        View decor = activity.getWindow().getDecorView();
        // The decor may not have been laid out here, and a zero width would make
        // Bitmap.createBitmap below throw. So it is measured with EXACTLY specs at the display
        // size and laid out at the origin.
        if (decor.getWidth() == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        // A dialog has its own window, outside the activity's decor tree, so its decor view is
        // walked separately. Only the latest dialog is included, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("--- dialog ---\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }

        File dir = new File("target/start");
        // mkdirs returns false when the directory already exists; the result is not needed. Both
        // output files are overwritten on each run.
        dir.mkdirs();
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the activity's decor view is drawn, so a showing dialog appears in screen.txt but
        // not in screen.png.
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // dropped at its root without visiting its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty and whitespace-only texts are skipped. Each remaining text ends with a
            // newline, but a text that itself holds newlines takes up several lines.
            if (text != null && text.toString().trim().length() > 0) texts.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
