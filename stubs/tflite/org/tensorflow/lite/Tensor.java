package org.tensorflow.lite;

/**
 * Stand-in for TensorFlow Lite's Tensor (see Interpreter): shape and element type of a model input
 * or output.
 */
public final class Tensor {

    private final int[] shape;
    private final DataType dataType;

    Tensor(int[] shape, DataType dataType) {
        this.shape = shape;
        this.dataType = dataType;
    }

    public int[] shape() {
        return shape.clone();
    }

    public DataType dataType() {
        return dataType;
    }
}
