/*
 * Turns sensor readings into a tilt value for page scrolling: one axis is clamped, scaled and
 * filtered into TiltModel, then the home pages and dock are redrawn while Home is active.
 */
package com.weldator.iosapp.kulauncher;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;

final class TiltSensorListener implements SensorEventListener
{
    final TiltModel controller;

    TiltSensorListener(TiltModel model)
    {
        controller = model;
    }

    public final void onAccuracyChanged(Sensor sensor, int i)
    {
    }

    public final void onSensorChanged(SensorEvent sensorevent)
    {
        // landscapeFlag and portraitFlag pick which indices of the sensor values array feed lastX
        // and lastY.
        controller.lastX = sensorevent.values[controller.landscapeFlag];
        controller.lastY = sensorevent.values[controller.portraitFlag];
        // clamp both axes to +/-9
        if(controller.lastX > 9F)
            controller.lastX = 9F;
        else
        if(controller.lastX < -9F)
            controller.lastX = -9F;
        if(controller.lastY > 9F)
            controller.lastY = 9F;
        else
        if(controller.lastY < -9F)
            controller.lastY = -9F;
        // After clamping, startX lies in -1..1; for example lastX 4.5 gives 0.5, and with
        // rotationSign 1 startY becomes -5.
        controller.startX = controller.lastX / 9F;
        controller.startY = -10F * controller.startX * controller.rotationSign;
        controller.filter.update(controller.startY);
        // Redraws only when home exists and DeviceUtils reports its Home active.
        if(controller.home != null && DeviceUtils.isHomeActive(controller.home.getHome()))
        {
            controller.home.updatePageScroll();
            if(controller.home.launcher.dock != null)
                controller.home.launcher.dock.invalidate();
        }
    }
}
