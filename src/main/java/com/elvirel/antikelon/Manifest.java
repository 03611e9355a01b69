/*
 * Holds the name of the C2D_MESSAGE permission as a string constant.
 */
package com.elvirel.antikelon;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.sampledev.twicekpopwallpapers.permission.C2D_MESSAGE";
    }
}
