/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package jp.ne.cybenex.mylibrary;

public final class Manifest {
    public static final class permission {
        public final static String C2D_MESSAGE="jp.ne.cybenex.oht.inhouse.permission.C2D_MESSAGE";
    }
}
