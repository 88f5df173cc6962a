/*
 * Contract for starting and stopping one task's location updates.
 */
package com.meituan.android.bus.external.web.location;

public interface LocationService {
    void stopTask(LocationTask locationTask);
    void startTask(LocationTask locationTask);

}
