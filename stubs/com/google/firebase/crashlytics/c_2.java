// Stand-in for Firebase Crashlytics: reports nothing.
package com.google.firebase.crashlytics;

public class c_2 {

    public static void a() {
    }
}
