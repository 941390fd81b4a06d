/*
 * Holds fixed integer resource ids for the bulletin view: one styleable attribute array with index
 * constants into it, and two item animation ids.
 */
package me.bakumon.library;

/**
 * library 的资源 id
 */
public final class LibraryResources {

    public static final class Styleable {
        public static final int[] BulletinView = {
                2130968686,
                2130968687,
                2130968688
        };

        /**
         * Each index picks one entry of BulletinView, so these values must follow the array's
         * order.
         */
        public static final int BulletinView_bulletinEnterAnim = 0;
        public static final int BulletinView_bulletinInterval = 1;
        public static final int BulletinView_bulletinLeaveAnim = 2;
    }

    public static final class Anim {
        public static final int bulletin_item_enter = 2130771992;
        public static final int bulletin_item_leave = 2130771993;
    }
}
