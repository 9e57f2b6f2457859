package org.tensorflow.lite;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TensorFlow Lite's Interpreter (served, but native Android code that cannot load on this
 * JVM), with only the members the app calls. It runs the app's placeholder model files, which are plain
 * text, not TensorFlow Lite flatbuffers:
 * <pre>
 * input 1 224 224 3 float32 127.5 127.5   (shape, type, and for float32 the mean and std the pixels were normalised with)
 * output 1 10 float32                      (or uint8)
 * class 4F8F7A                             (one RGB prototype per output class, in output order)
 * </pre>
 * The output is computed from the input: each class's probability is its share of the summed mean
 * Gaussian closeness (sigma 60) of the input pixels to its colour.
 */
public final class Interpreter implements AutoCloseable {

    private static final double SIGMA = 60;

    public static class Options {
        int numThreads = -1;
        boolean useNNAPI;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }
    }

    private Tensor input;
    private Tensor output;
    private float mean;
    private float std = 1;
    private final List<int[]> classes = new ArrayList<>();
    private boolean closed;

    public Interpreter(ByteBuffer byteBuffer, Options options) {
        ByteBuffer buffer = byteBuffer.duplicate();
        buffer.rewind();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (buffer.hasRemaining()) {
            out.write(buffer.get());
        }
        for (String line : new String(out.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("input")) {
                input = new Tensor(new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])}, type(f[5]));
                if (input.dataType() == DataType.FLOAT32) {
                    mean = Float.parseFloat(f[6]);
                    std = Float.parseFloat(f[7]);
                }
            } else if (f[0].equals("output")) {
                output = new Tensor(new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[2])}, type(f[3]));
            } else if (f[0].equals("class")) {
                int c = Integer.parseInt(f[1], 16);
                classes.add(new int[]{c >> 16 & 0xff, c >> 8 & 0xff, c & 0xff});
            }
        }
        if (input == null || output == null || classes.size() != output.shape()[1]) {
            throw new IllegalArgumentException("The model is not a valid model file");
        }
    }

    private static DataType type(String name) {
        return name.equals("uint8") ? DataType.UINT8 : DataType.FLOAT32;
    }

    public Tensor getInputTensor(int index) {
        return input;
    }

    public Tensor getOutputTensor(int index) {
        return output;
    }

    /**
     * input: a ByteBuffer of the input shape (native order, float32 or uint8 per channel, RGB);
     * output: float[1][classes] or byte[1][classes] (0..255).
     */
    public void run(Object input, Object output) {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        ByteBuffer in = ((ByteBuffer) input).duplicate().order(ByteOrder.nativeOrder());
        in.rewind();
        int[] shape = this.input.shape();
        int pixels = shape[1] * shape[2];
        double[] sums = new double[classes.size()];
        for (int i = 0; i < pixels; i++) {
            double[] rgb = new double[3];
            for (int c = 0; c < 3; c++) {
                rgb[c] = this.input.dataType() == DataType.UINT8 ? in.get() & 0xff : in.getFloat() * std + mean;
            }
            for (int k = 0; k < sums.length; k++) {
                int[] p = classes.get(k);
                double d = (rgb[0] - p[0]) * (rgb[0] - p[0]) + (rgb[1] - p[1]) * (rgb[1] - p[1]) + (rgb[2] - p[2]) * (rgb[2] - p[2]);
                sums[k] += Math.exp(-d / (2 * SIGMA * SIGMA));
            }
        }
        double total = 0;
        for (int k = 0; k < sums.length; k++) {
            sums[k] = sums[k] / pixels + 1e-9;
            total += sums[k];
        }
        for (int k = 0; k < sums.length; k++) {
            double probability = sums[k] / total;
            if (output instanceof float[][]) {
                ((float[][]) output)[0][k] = (float) probability;
            } else {
                ((byte[][]) output)[0][k] = (byte) Math.round(probability * 255);
            }
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
