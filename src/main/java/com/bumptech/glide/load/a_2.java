/*
 * Asks an ordered list of image header parsers, one at a time, for an int result or an image type
 * read from a file descriptor, an input stream or a byte buffer. It returns the first answer that
 * is not the "no answer" value, which is -1 or UNKNOWN. Each public method wraps its source in a
 * small callback that rebuilds or rewinds the source around a single parser call. It then hands
 * that callback to d or h, which walk the list. Rewinding after every call lets each later parser
 * read the data from the same start.
 */
package com.bumptech.glide.load;

import pool.ByteArrayPool;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 图像头部解析工具类
 */
public abstract class a_2 {

    /**
     * Per-parser step for the int lookups; it must leave its source ready for the next parser
     * before it returns, because d calls it again for each parser in turn.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same per-parser step for the type lookups that h walks.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * 依次使用解析器读取ParcelFileDescriptor中的图片数据，返回第一个不为-1的结果
     *
     * @param parsers   解析器列表
     * @param rewinder  ParcelFileDescriptor的回绕器
     * @param byteArrayPool 字节数组缓存池
     */
    public static int a(List<ImageHeaderParser> parsers,
                        final ParcelFileDescriptorRewinder rewinder,
                        final ByteArrayPool byteArrayPool) throws IOException {
        // No stream is shared between parsers: each call opens a new FileInputStream on the
        // descriptor from rewinder.a() and puts a new pooled buffer around it, then calls
        // rewinder.a() again in finally.
        return d(
                parsers,
                new g_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                            return parser.c(is, byteArrayPool);
                        } finally {
                            if (is != null) {
                                // Runs in finally, so the pooled buffer is released even when the
                                // parser throws.
                                is.release();
                            }

                            rewinder.a();
                        }
                    }
                });
    }

    /**
     * 依次使用解析器读取输入流中的图片数据，返回第一个不为-1的结果
     *
     * 该方法需要重置输入流，只缓存5M空间
     * @param parsers  解析器列表
     * @param is  图片数据输入流
     * @param byteArrayPool 字节数组缓存池
     */
    public static int b(
            List<ImageHeaderParser> parsers,
            final InputStream is,
            final ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        final InputStream markedStream;
        // A stream that already supports mark is used as it is; any other stream gets a pooled
        // buffer so that the mark and reset calls below can work.
        if (is.markSupported()) {
            markedStream = is;
        } else {
            markedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 标记输入流，最多缓存5M
        markedStream.mark(5242880);
        // By the InputStream contract, a parser that reads past the mark limit can make reset fail
        // with an IOException, and that ends the whole lookup.
        return d(
                parsers,
                new g_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            // The finally block also runs after the parser that wins, so the
                            // caller gets the stream back at its marked start rather than past the
                            // header.
                            return parser.c(markedStream, byteArrayPool);
                        } finally {
                            // 重置输入流，以便重新读取
                            markedStream.reset();
                        }
                    }
                });
    }

    /**
     * 依次使用解析器读取ByteBuffer中的图片数据，返回第一个不为-1的结果
     *
     * @param parsers  解析器列表
     * @param buffer  图片数据
     * @param byteArrayPool 字节数组缓存池
     */
    public static int c(
            List<ImageHeaderParser> parsers,
            final ByteBuffer buffer,
            final ByteArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(
                parsers,
                new g_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            // R0.a_2.d is applied to the buffer in finally, after each parser
                            // returns or throws and before the next parser sees it.
                            return parser.d(buffer, byteArrayPool);
                        } finally {
                            R0.a_2.d(buffer);
                        }
                    }
                });

    }

    /**
     * Walks the parsers in list order and stops at the first result other than -1, so list order
     * sets priority: with results -1, 90, 180 it returns 90 and never calls the third parser. An
     * empty list gives -1, and an IOException from any callback escapes at once without trying the
     * rest.
     */
    private static int d(
            List<ImageHeaderParser> parsers, g_2 callback)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.a(parser);
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType e(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ByteArrayPool byteArrayPool)
            throws IOException {
        // Reopens the descriptor for each parser in the same way as a, but asks each parser for
        // the type through b.
        return h(
                parsers,
                new h_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                            return parser.b(is);
                        } finally {
                            if (is != null) {
                                is.release();
                            }
                            rewinder.a();
                        }
                    }
                });
    }

    /**
     * Returns the type of the image data read from the {@link InputStream} using the given list of
     * parsers and the given {@link ByteArrayPool}.
     */
    public static ImageHeaderParser.ImageType f(
            List<ImageHeaderParser> parsers,
            final InputStream is,
            final ByteArrayPool byteArrayPool)
            throws IOException {
        // A null stream gives UNKNOWN without calling any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final InputStream markedStream;
        if (is.markSupported()) {
            markedStream = is;
        } else {
            markedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark the stream so we can rewind it before passing it to the next parser.
        markedStream.mark(5242880);
        return h(
                parsers,
                new h_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.b(markedStream);
                        } finally {
                            // Reset the stream so the next parser gets the whole image header.
                            markedStream.reset();
                        }
                    }
                });
    }

    /** Returns the type of the image data in the {@link ByteBuffer}. */
    @SuppressWarnings("WeakerAccess")
    public static ImageHeaderParser.ImageType g(
            List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(
                parsers,
                new h_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            // No pool is passed here, unlike in c; the same R0.a_2.d step follows
                            // each parser.
                            return parser.a(byteBuffer);
                        } finally {
                            R0.a_2.d(byteBuffer);
                        }
                    }
                });
    }

    /**
     * Type counterpart of d: the first result other than UNKNOWN wins, so UNKNOWN followed by a
     * known type returns that type, and an empty list or all UNKNOWN results give UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(
            List<ImageHeaderParser> parsers, h_2 callback)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result = callback.a(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
