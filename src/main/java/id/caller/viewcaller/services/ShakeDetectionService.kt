/*
 * Opens EventTrackingActivity when the device is shaken. onCreate looks up the accelerometer,
 * onStartCommand registers this service as its listener, and onDestroy unregisters it. Each
 * reading folds the change in acceleration magnitude into a decaying score; crossing the threshold
 * launches the activity and resets the score.
 */
package id.caller.viewcaller.services

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import id.caller.viewcaller.screen.EventTrackingActivity
import kotlin.math.sqrt
import oc.BaseShakeDetectionService

class ShakeDetectionService : BaseShakeDetectionService(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private var accelerometerSensor: Sensor? = null

    private var shakeScore = 0f;
    /**
     * Both start at gravity, so a device at rest gives deltas near zero.
     */
    private var currentAcceleration = SensorManager.GRAVITY_EARTH
    private var previousAcceleration = SensorManager.GRAVITY_EARTH

    private val shakeThreshold = 12f


    override fun onBind(intent: Intent?): IBinder? {
        // This is a started service, not a bound service, so we return null.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Reset on creation; starting at 10 leaves the score near the threshold, but at rest it
        // decays by 10% per reading.
        shakeScore = 10f
        currentAcceleration = SensorManager.GRAVITY_EARTH
        previousAcceleration = SensorManager.GRAVITY_EARTH
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager.unregisterListener(this)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Without an accelerometer nothing is registered and the service stays idle.
        accelerometerSensor?.also { accelerometer ->
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }

        return START_REDELIVER_INTENT
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            val x = it.values[0]
            val y = it.values[1]
            val z = it.values[2]

            previousAcceleration = currentAcceleration
            currentAcceleration = sqrt(x * x + y * y + z * z)

            val delta = currentAcceleration - previousAcceleration
            // Example: a score of 10 with magnitude rising from 9.8 to 13.8 gives 10×0.9 + 4 = 13,
            // which is above 12, so the activity opens.
            shakeScore = shakeScore * 0.9f + delta

            if (shakeScore > shakeThreshold) {
                val newIntent = Intent(this, EventTrackingActivity::class.java)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(newIntent)
                // Resetting to 0 requires a fresh build-up before the next launch.
                shakeScore = 0f
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not needed
    }
}
