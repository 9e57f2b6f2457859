package org.tensorflow.lite;

/**
 * Stand-in for TensorFlow Lite's DataType (the interpreter is native Android code that cannot load on
 * this JVM): the two element types the app's models use.
 */
public enum DataType {
    FLOAT32,
    UINT8
}
