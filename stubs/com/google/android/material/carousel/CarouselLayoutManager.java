// Stand-in for Material's CarouselLayoutManager (not served on Maven Central): minimal type for the
// decompiler-merged task that asks it to work out its keylines again (X0); this stand-in lays out no carousel.
package com.google.android.material.carousel;

public class CarouselLayoutManager {

    public void X0() {
    }
}
