// Stand-in for datatransport's CctBackendFactory (not served on Maven Central): minimal type that the
// decompiler-merged backend registry looks up and instantiates by name.
package com.google.android.datatransport.cct;

/**
 * Unlike datatransport's, this implements no BackendFactory and creates no backend.
 */
public class CctBackendFactory {

    public CctBackendFactory() {
    }
}
