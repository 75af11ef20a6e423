package camera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * The tree ships no model files and none are fetched. OpenCV's TrackerVit and FaceDetectorYN read theirs when
 * the screen opens, so each name gets a placeholder: a one-node ONNX graph (Identity) that loads, detects nothing.
 */
final class Models {
    private Models() {
    }

    static void placeholders() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("models");
        dir.mkdirs();
        byte[] shape = cat(field(1, varint(1, 1)), field(1, varint(1, 3)), field(1, varint(1, 8)), field(1, varint(1, 8)));
        byte[] type = field(2, field(1, cat(varint(1, 1), field(2, shape))));
        byte[] node = cat(field(1, "x".getBytes()), field(2, "y".getBytes()), field(4, "Identity".getBytes()));
        byte[] graph = cat(field(1, node), field(2, "g".getBytes()), field(11, cat(field(1, "x".getBytes()), type)),
                field(12, cat(field(1, "y".getBytes()), type)));
        byte[] model = cat(varint(1, 7), field(8, varint(2, 11)), field(7, graph));
        for (String name : new String[]{"ifootage_vision_tracking.onnx", "ifootage_vision_face_detection.onnx"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(model);
            }
        }
    }

    private static byte[] varint(int field, int value) {
        return new byte[]{(byte) (field << 3), (byte) value};
    }

    private static byte[] field(int field, byte[] body) {
        return cat(new byte[]{(byte) (field << 3 | 2), (byte) body.length}, body);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
