/*
 * Holds the name of one custom permission as a string constant.
 */
package com.lannetor.bubblefish;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lannetor.bubblefish.permission.JPUSH_MESSAGE";
    }

}
