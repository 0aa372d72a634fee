/*
 * Tests XWGifView's frame timing against a shadow that replaces Movie's decoder. The shadow reads
 * the GIF's logical size and sums its frame delays into a duration, and it records the last time
 * the view sets. The test moves the main looper's clock and checks three things. onDraw asks for
 * elapsed play time modulo the duration. Time spent paused is not counted. After a resume, a pause
 * still leaves message 0 queued on the view's handler.
 */
package com.xw.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/** XWGifView plays the GIF it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XWGifViewTest.GifMovie.class)
public class XWGifViewTest {

    /** Movie has no decoder under Robolectric: this reads a GIF's size and frame delays, and records the time set. */
    @Implements(Movie.class)
    public static class GifMovie {
        /**
         * time starts at -1, so the test can tell "never set" from a frame time of 0.
         */
        int width, height, duration, time = -1;

        @Implementation
        protected static Movie decodeStream(InputStream stream) throws IOException {
            DataInputStream in = new DataInputStream(stream);
            // Skips the six-byte GIF signature and version.
            in.skipBytes(6);
            GifMovie gif = new GifMovie();
            // The GIF stores width and height as 16-bit little-endian values: bytes 2 then 0 give
            // 2, the measured width the test expects.
            gif.width = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            gif.height = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            int packed = in.readUnsignedByte();
            // The 2 covers the background index and aspect bytes. When the high bit of packed is
            // set, a global colour table of 3·2^(n+1) bytes follows, where n is the low three
            // bits: 0x80 gives 6 bytes and 0x87 gives 768.
            in.skipBytes(2 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0));
            // Reads block introducers until the trailer 0x3B: 0x2C starts an image descriptor, and
            // anything else is an extension whose label is read next.
            for (int block; (block = in.readUnsignedByte()) != 0x3B; ) {
                if (block == 0x2C) {
                    // Skips left, top, width and height, then one LZW code-size byte plus any
                    // local colour table; the image's data sub-blocks are skipped by the loop
                    // below.
                    in.skipBytes(8);
                    int local = in.readUnsignedByte();
                    in.skipBytes(1 + ((local & 0x80) != 0 ? 3 << ((local & 7) + 1) : 0));
                } else if (in.readUnsignedByte() == 0xF9) {
                    in.skipBytes(2);
                    // For a graphic control extension, the block-size and flags bytes are skipped
                    // and the delay is read in hundredths of a second, so a delay of 20 adds 200
                    // ms. After the transparent index is skipped, the next byte is the terminator
                    // 0, which ends the sub-block loop at once.
                    gif.duration += 10 * (in.readUnsignedByte() | in.readUnsignedByte() << 8);
                    in.skipBytes(1);
                }
                // Each data sub-block begins with its length, and a length of 0 ends the chain.
                for (int size; (size = in.readUnsignedByte()) != 0; ) {
                    in.skipBytes(size);
                }
            }
            // The parsed values sit on a plain GifMovie bound to no Movie. So a Movie is built by
            // reflection through its long constructor, and the values are copied onto the shadow
            // Robolectric attaches to it.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
            GifMovie shadow = Shadow.extract(movie);
            shadow.width = gif.width;
            shadow.height = gif.height;
            shadow.duration = gif.duration;
            return movie;
        }

        @Implementation protected int width() { return width; }
        @Implementation protected int height() { return height; }
        @Implementation protected int duration() { return duration; }

        @Implementation
        protected boolean setTime(int t) {
            time = t;
            return true;
        }

        /**
         * Draws nothing; only the time the view sets matters.
         */
        @Implementation protected void draw(Canvas canvas, float x, float y) { }
    }

    static void advance(int ms) {
        // Advances the main looper's clock and runs anything that falls due; the view's elapsed
        // time is measured against this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void frameTimeFollowsElapsedTimeModuloDurationAndPauseKeepsIt() throws IOException {
        XWGifView view = new XWGifView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        Movie movie = Movie.decodeStream(getClass().getResourceAsStream("/gif/two.gif"));
        view.setMovie(movie);
        GifMovie gif = Shadow.extract(movie);
        assertEquals(400, gif.duration);
        // Both measure specs are 0 (UNSPECIFIED), so the view is expected to take the GIF's own
        // width of 2.
        view.measure(0, 0);
        assertEquals(2, view.getMeasuredWidth());
        Canvas canvas = new Canvas();
        view.onDraw(canvas);
        assertEquals(0, gif.time);
        advance(900);
        view.onDraw(canvas);
        // 900 ms have elapsed and 900 mod 400 = 100.
        assertEquals(100, gif.time);
        view.setPaused(true);
        advance(200);
        view.onDraw(canvas);
        assertEquals(100, gif.time);
        view.setPaused(false);
        advance(50);
        view.onDraw(canvas);
        // The 200 ms spent paused are not counted: play time is 900 + 50 = 950, and 950 mod 400 =
        // 150.
        assertEquals(150, gif.time);

        view.resume();
        advance(100);
        view.setPaused(true);
        advance(100);
        assertTrue(view.handler.hasMessages(0));
    }
}
