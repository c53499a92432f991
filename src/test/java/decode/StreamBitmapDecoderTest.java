/*
 * Runs StreamBitmapDecoder over an encoded PNG to check it accepts the stream and returns a Bitmap
 * of the image's own size; the Downsampler it wraps shares one LruArrayPool with it and uses the
 * default header parser to read the image type.
 */
package decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric decode real image bytes, so the bitmap's size comes from
 * the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StreamBitmapDecoderTest {
  @Test
  public void decodesPngStreamToBitmapOfItsSize() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // ImageIO writes a real 7 by 5 PNG on the JVM, without Android.
    ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
    LruArrayPool arrays = new LruArrayPool();
    Downsampler downsampler = new Downsampler(
        Collections.<ImageHeaderParser>singletonList(new DefaultImageHeaderParser()),
        RuntimeEnvironment.getApplication().getResources().getDisplayMetrics(),
        new LruBitmapPool(1 << 20), arrays);
    StreamBitmapDecoder decoder = new StreamBitmapDecoder(downsampler, arrays);

    assertTrue(decoder.handles(new ByteArrayInputStream(png.toByteArray()), new Options()));
    // Asking for 7 by 5, the image's own size, leaves nothing to downsample, so the result keeps 7
    // by 5.
    Bitmap bitmap = decoder.decode(new ByteArrayInputStream(png.toByteArray()), 7, 5, new Options()).get();
    assertEquals(7, bitmap.getWidth());
    assertEquals(5, bitmap.getHeight());
  }
}
