/*
 * Decodes an image InputStream into a Bitmap resource for Glide. The stream is wrapped in a pooled
 * buffered stream, a stream that records read errors and a mark-checking stream, then handed to
 * the Downsampler. Callbacks fix the buffer's mark limit once bounds are read. After decoding they
 * turn a recorded read error into a thrown IOException. Wrappers taken from pools are released in
 * finally, whether decoding succeeds or fails.
 */
package decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * 解码Stream数据为Bitmap
 */

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  private final Downsampler downsampler;
  private final ArrayPool byteArrayPool;

  public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
    this.downsampler = downsampler;
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public Resource<Bitmap> decode(InputStream source, int width, int height, Options options)
      throws IOException {
    final RecyclableBufferedInputStream bufferedStream;
    // Whether the buffered stream was created here and has to be released here
    final boolean ownsBufferedStream;
    // An already buffered stream is reused to avoid double buffering; it belongs to the caller, so
    // it is not released here.
    if (source instanceof RecyclableBufferedInputStream) {
      bufferedStream = (RecyclableBufferedInputStream) source;
      ownsBufferedStream = false;
    } else {
      bufferedStream = new RecyclableBufferedInputStream(source, byteArrayPool);
      ownsBufferedStream = true;
    }

    // Read errors are recorded here instead of thrown, so the decoder sees the data end early and
    // onDecodeComplete can rethrow the saved IOException.
    final ExceptionCatchingInputStream exceptionStream =
        ExceptionCatchingInputStream.obtain(bufferedStream);
    // Use to read data.
    final MarkEnforcingInputStream invalidatingStream =
        new MarkEnforcingInputStream(exceptionStream);
    // The callbacks get the buffered stream for mark fixing and the exception stream for error
    // checks, not the outer wrapper.
    DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, exceptionStream);
    try {
      return downsampler.decode(invalidatingStream, width, height, options, callbacks);
    } finally {
      // The pooled exception stream is returned first; the buffered stream follows only if it was
      // created here.
      exceptionStream.release();
      if (ownsBufferedStream) {
          // 释放在此InputStream中所需的所有RecyclableBufferedInputStream资源
        bufferedStream.release();
      }
    }
  }

  @Override
  public boolean handles(InputStream source, Options options) {
    // Whether a stream is accepted depends only on the Downsampler; options are not consulted.
    return downsampler.handles(source);
  }

  static class DecodeCallbacks implements Downsampler.DecodeCallbacks {

    private final RecyclableBufferedInputStream stream;
    private final ExceptionCatchingInputStream exceptionStream;

    DecodeCallbacks(RecyclableBufferedInputStream stream,
        ExceptionCatchingInputStream exceptionStream) {
      this.stream = stream;
      this.exceptionStream = exceptionStream;
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
      // If reading the stream failed, give the bitmap back to the pool and rethrow
      IOException e = exceptionStream.getException();
      // For example, if the connection drops mid-image, the partly decoded bitmap goes back to the
      // pool and the error is thrown instead.
      if (e != null) {
        if (downsampled != null) {
          bitmapPool.put(downsampled);
        }
        throw e;
      }
    }

    @Override
    public void onObtainBounds() {
      // Once the header is read, the mark limit is pinned to the current buffer, so the buffer
      // stops growing during the full decode.
      stream.fixMarkLimit();
    }
  }
}
