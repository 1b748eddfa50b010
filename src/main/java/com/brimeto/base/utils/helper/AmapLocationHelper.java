package com.brimeto.base.utils.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The app's location helper: one position (or, when not a one-time location, each new position) from
 * the system location service, reported as longitude and latitude.
 */
public class AmapLocationHelper {
    public static final AmapLocationHelper instance = new AmapLocationHelper();

    /**
     * No position within this time ends the location with an error.
     */
    private static final long LOCATION_TIMEOUT = 10_000L;

    private boolean onceLocation = true;
    private ILocationListener locationListener;
    private boolean locating;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (locating) {
                ILocationListener listener = locationListener;
                stop();
                if (listener != null) {
                    listener.onError(null, null);
                }
            }
        }
    };

    /** The running Application (a test run starts a new one per test; the helper is a singleton). */
    private Context context() {
        return Utils.getContext();
    }

    private LocationManager manager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @param onceLocation true: report one position and stop; false: report every new position
     */
    public void init(Context context, boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void registerLoc(ILocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * Whether the location service (GPS or network) is switched on.
     */
    public boolean isOpen() {
        LocationManager manager = manager();
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Whether the fine or the coarse location permission is granted.
     */
    public boolean checkPermission() {
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Without permission or with the service off, reports onError(null, null) at once. A one-time
     * location takes the last known position when there is one.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        LocationManager manager = manager();
        if (manager == null || !checkPermission() || !isOpen()) {
            if (locationListener != null) {
                locationListener.onError(null, null);
            }
            return;
        }
        if (onceLocation) {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                report(last);
                return;
            }
        }
        locating = true;
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 0L, 0f, systemListener, Looper.getMainLooper());
        }
        Utils.getHandler().postDelayed(timeout, LOCATION_TIMEOUT);
    }

    private void report(Location location) {
        ILocationListener listener = locationListener;
        if (onceLocation) {
            stop();
        }
        if (listener != null) {
            listener.onLocationChanged(location.getLongitude(), location.getLatitude());
        }
    }

    private void stop() {
        locating = false;
        Utils.getHandler().removeCallbacks(timeout);
        LocationManager manager = manager();
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    /**
     * Stops locating and forgets the listener.
     */
    public void shutDown() {
        stop();
        locationListener = null;
    }

    public interface ILocationListener {
        void onError(Double longitude, Double latitude);

        void onLocationChanged(Double longitude, Double latitude);
    }
}
