/*
 * Checks that getIconForCurrentEngineStatusAndSpeed picks the car icon of each speed band when the
 * engine status is 1, and car_off when it is 0.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.services.apiwrapper.ApiUtils.getIconForCurrentEngineStatusAndSpeed;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The map's car icon bands: engine off at any speed, then 0-20, 21-40, 41-60, 61-80, 81+ km/h. */
public class ApiUtilsTest {

    @Test
    public void iconBandsChangeBetweenTheirEdgesAndEngineOffWinsAtAnySpeed() {
        // Each band is probed at both edges, such as 20 and 21, so moving a boundary by one fails;
        // 140 probes the open top band.
        int[][] onBands = {{0, R.mipmap.car_on_0_20}, {20, R.mipmap.car_on_0_20}, {21, R.mipmap.car_on_21_40},
                {40, R.mipmap.car_on_21_40}, {41, R.mipmap.car_on_41_60}, {60, R.mipmap.car_on_41_60},
                {61, R.mipmap.car_on_61_80}, {80, R.mipmap.car_on_61_80}, {81, R.mipmap.car_on_81}, {140, R.mipmap.car_on_81}};
        for (int[] band : onBands)
            assertEquals("engine on at " + band[0], band[1], getIconForCurrentEngineStatusAndSpeed(1, band[0]));
        for (int speed : new int[]{0, 35, 81})
            assertEquals("engine off at " + speed, R.mipmap.car_off, getIconForCurrentEngineStatusAndSpeed(0, speed));
    }
}
