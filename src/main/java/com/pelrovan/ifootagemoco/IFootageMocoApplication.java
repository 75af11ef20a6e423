package com.pelrovan.ifootagemoco;

/**
 * The older screens' application-wide state: DEVICE_TYPE is the device family the user picked
 * (0 mini slider, 1 S1A3, 3 nano), which decides how scan records are read.
 */
public class IFootageMocoApplication {
    public static int DEVICE_TYPE;
}
