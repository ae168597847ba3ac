package com.tordanor.gullystar.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * STAND-IN media host: files put here by the other calls (uploads) are served as they are; any
 * other name is generated from its extension: a one-second tone WAV for sounds, a PNG for images,
 * a small placeholder file for videos.
 */
public final class Media {

    private static final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    private Media() {
    }

    public static void put(String name, byte[] bytes) {
        stored.put(name, bytes);
    }

    static byte[] file(String name) {
        byte[] bytes = stored.get(name);
        if (bytes != null) {
            return bytes;
        }
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return png(name);
        }
        if (lower.endsWith(".wav") || lower.endsWith(".mp3") || lower.endsWith(".aac")) {
            return wav();
        }
        if (lower.isEmpty()) {
            return null;
        }
        return ("video placeholder " + name).getBytes();
    }

    static String type(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/png";
        }
        if (lower.endsWith(".wav") || lower.endsWith(".mp3") || lower.endsWith(".aac")) {
            return "audio/wav";
        }
        return "video/mp4";
    }

    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a 440 Hz tone, 8 kHz mono 16-bit PCM. */
    private static byte[] wav() {
        int rate = 8000;
        int samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return b.array();
    }
}
