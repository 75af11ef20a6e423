// Stand-in for Firebase's FirebaseCommonRegistrar (not served on Maven Central): minimal type with its value
// cleaner (a), which the decompiler-merged version-info factory calls.
package com.google.firebase;

public class FirebaseCommonRegistrar {

    /** Makes a value safe for a user-agent entry: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
