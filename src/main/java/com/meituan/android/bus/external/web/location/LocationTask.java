/*
 * Mutable description of one location request, filled by callers and read by the manager, service
 * and session.
 */
package com.meituan.android.bus.external.web.location;

public class LocationTask {
    /**
     * Serves as the sessions map key; a task started without one is given a no-op callback.
     */
    public BaseLocationCallBack locationListener;
    public String provider;
    /**
     * Matched by remove and removeById.
     */
    public String id;
    /**
     * When true, updates continue after the first delivered fix.
     */
    public boolean isMonitor;
    public LocationTask(){
        super();
    }
    public LocationTask(boolean isMonitor){
        super();
        this.isMonitor=isMonitor;
    }
    public LocationTask(BaseLocationCallBack baseLocationCallBack, boolean isMonitor) {
        super();
        this.locationListener = baseLocationCallBack;
        this.isMonitor = isMonitor;
    }

    @Override
    public String toString() {
        return "LocationTask{provider='" + this.provider + '\'' + ", id='" + this.id + '\'' + ", locationListener=" + this.locationListener + ", isMonitor=" + this.isMonitor + '}';
    }
}
