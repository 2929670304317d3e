package com.google.android.gms.maps;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int ambientEnabled = 2130968631;

        public static final int backgroundColor = 2130968656;

        public static final int cameraBearing = 2130968739;

        public static final int cameraMaxZoomPreference = 2130968740;

        public static final int cameraMinZoomPreference = 2130968741;

        public static final int cameraTargetLat = 2130968742;

        public static final int cameraTargetLng = 2130968743;

        public static final int cameraTilt = 2130968744;

        public static final int cameraZoom = 2130968745;

        public static final int latLngBoundsNorthEastLatitude = 2130969254;

        public static final int latLngBoundsNorthEastLongitude = 2130969255;

        public static final int latLngBoundsSouthWestLatitude = 2130969256;

        public static final int latLngBoundsSouthWestLongitude = 2130969257;

        public static final int liteMode = 2130969364;

        public static final int mapColorScheme = 2130969369;

        public static final int mapId = 2130969370;

        public static final int mapType = 2130969371;

        public static final int uiCompass = 2130969939;

        public static final int uiMapToolbar = 2130969940;

        public static final int uiRotateGestures = 2130969941;

        public static final int uiScrollGestures = 2130969942;

        public static final int uiScrollGesturesDuringRotateOrZoom = 2130969943;

        public static final int uiTiltGestures = 2130969944;

        public static final int uiZoomControls = 2130969945;

        public static final int uiZoomGestures = 2130969946;

        public static final int useViewLifecycle = 2130969952;

        public static final int zOrderOnTop = 2130969983;
    }

    public static final class id {
        private id() {}

        public static final int dark = 2131362132;

        public static final int follow_system = 2131362262;

        public static final int hybrid = 2131362292;

        public static final int light = 2131362457;

        public static final int none = 2131362713;

        public static final int normal = 2131362714;

        public static final int satellite = 2131362874;

        public static final int terrain = 2131363033;
    }

    public static final class styleable {
        private styleable() {}

        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_backgroundColor = 1;
        public static final int MapAttrs_cameraBearing = 2;
        public static final int MapAttrs_cameraMaxZoomPreference = 3;
        public static final int MapAttrs_cameraMinZoomPreference = 4;
        public static final int MapAttrs_cameraTargetLat = 5;
        public static final int MapAttrs_cameraTargetLng = 6;
        public static final int MapAttrs_cameraTilt = 7;
        public static final int MapAttrs_cameraZoom = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static final int MapAttrs_liteMode = 13;
        public static final int MapAttrs_mapColorScheme = 14;
        public static final int MapAttrs_mapId = 15;
        public static final int MapAttrs_mapType = 16;
        public static final int MapAttrs_uiCompass = 17;
        public static final int MapAttrs_uiMapToolbar = 18;
        public static final int MapAttrs_uiRotateGestures = 19;
        public static final int MapAttrs_uiScrollGestures = 20;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static final int MapAttrs_uiTiltGestures = 22;
        public static final int MapAttrs_uiZoomControls = 23;
        public static final int MapAttrs_uiZoomGestures = 24;
        public static final int MapAttrs_useViewLifecycle = 25;
        public static final int MapAttrs_zOrderOnTop = 26;

        public static final int[] MapAttrs = {
            2130968631, 2130968656, 2130968739, 2130968740,
            2130968741, 2130968742, 2130968743, 2130968744,
            2130968745, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969364, 2130969369, 2130969370,
            2130969371, 2130969939, 2130969940, 2130969941,
            2130969942, 2130969943, 2130969944, 2130969945,
            2130969946, 2130969952, 2130969983
        };
    }
}
