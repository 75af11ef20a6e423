// Stand-in for a Material time-picker view under its shrunk name (not served on Maven Central): minimal type for the
// decompiler-merged task that asks it to update (p); this stand-in shows no picker.
package com.google.android.material.timepicker;

public class e_2 {

    public void p() {
    }
}
