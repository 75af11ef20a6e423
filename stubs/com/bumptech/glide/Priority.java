// Stand-in for Glide's Priority (not served on Maven Central): requests here run in the order they are made.
package com.bumptech.glide;

public enum Priority {
    HIGH,
    NORMAL
}
