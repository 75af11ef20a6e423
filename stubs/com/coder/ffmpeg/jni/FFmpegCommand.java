// Stand-in for FFmpegCommand's FFmpegCommand (not served on Maven Central): runs the one command the app gives,
// numbered images into a video ("-framerate F -i dir/%06d.jpg -s WxH ... target"), on jcodec's encoder.
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.jcodec.api.awt.AWTSequenceEncoder;

public class FFmpegCommand {

    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        callBack.onStart();
        int fps = 25;
        int width = 0;
        int height = 0;
        String input = null;
        // Only -framerate, -i and -s are read, and the last argument is taken as the output; every
        // other option, such as a codec or bitrate, is ignored, while FFmpeg would act on it.
        for (int i = 0; i + 1 < cmd.length; i++) {
            if (cmd[i].equals("-framerate")) {
                fps = Integer.parseInt(cmd[i + 1]);
            } else if (cmd[i].equals("-i")) {
                input = cmd[i + 1];
            } else if (cmd[i].equals("-s")) {
                String[] size = cmd[i + 1].split("x");
                width = Integer.parseInt(size[0]);
                height = Integer.parseInt(size[1]);
            }
        }
        List<File> frames = new ArrayList<>();
        for (int n = 0; input != null; n++) {
            File frame = new File(String.format(input, n));
            if (frame.isFile()) {
                frames.add(frame);
            } else if (n > 0) {
                break;
            }
        }
        if (frames.isEmpty() || width <= 0 || height <= 0) {
            callBack.onError(1, "no input frames for " + String.join(" ", cmd));
            return;
        }
        try {
            AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(new File(cmd[cmd.length - 1]), fps);
            for (int i = 0; i < frames.size(); i++) {
                BufferedImage image = new BufferedImage(width & ~1, height & ~1, BufferedImage.TYPE_3BYTE_BGR);
                Graphics2D graphics = image.createGraphics();
                graphics.drawImage(ImageIO.read(frames.get(i)), 0, 0, image.getWidth(), image.getHeight(), null);
                graphics.dispose();
                encoder.encodeImage(image);
                callBack.onProgress((i + 1) * 100 / frames.size(), i * 1000000L / fps);
            }
            encoder.finish();
            callBack.onComplete();
        } catch (Exception e) {
            callBack.onError(1, String.valueOf(e.getMessage()));
        }
    }
}
