// Stand-in for the game's image: ARGB pixels in memory, read from PNG data.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;
    private final int[] pixels;

    /**
     * The clear flag is ignored: the array always starts zeroed, while the game's image leaves its
     * memory unset unless clear is true.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** read */
    public static NativeImage m_85058_(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null) throw new IOException("Not an image");
        NativeImage out = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) out.pixels[y * out.width + x] = image.getRGB(x, y);
        return out;
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }
    /** getPixelRGBA */
    public int m_84985_(int x, int y) { return pixels[y * width + x]; }
    /** setPixelRGBA */
    public void m_84988_(int x, int y, int color) { pixels[y * width + x] = color; }

    /**
     * This stub frees nothing here, while the game's image releases its native pixel memory on
     * close.
     */
    @Override public void close() {}
}
