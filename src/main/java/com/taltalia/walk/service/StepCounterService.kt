/*
 * Runs as a foreground service with a low-importance notification and listens to the step counter
 * sensor. Each reading becomes the steps taken since the previous reading. Positive counts go to
 * one background thread, which adds them to the local database row for the current date and hour.
 * That thread then uploads all of today's rows through walkSave and, on success, posts refreshWalk
 * and refreshWalkStat on EventBus.
 */
package com.taltalia.walk.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import com.taltalia.walk.AppApplication
import com.taltalia.walk.R
import com.taltalia.walk.dao.WalkEntity
import com.taltalia.walk.model.requests.EventRequest
import com.taltalia.walk.model.requests.WalkRequest
import com.taltalia.walk.network.ApiCallback
import com.taltalia.walk.network.ApiClient
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Counts steps in the foreground: the step sensor's counts become steps per date and hour in Room,
 * today's rows are uploaded, then the home and walk tabs are told to reload.
 */
class StepCounterService : Service(), SensorEventListener {
    private val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
    private val apiClient = ApiClient()
    /**
     * One thread runs each save in turn, so two readings never read and update the same hour's row
     * at once.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * The sensor's count since the device booted, at the last reading; -1 before the first one,
     * which is only the baseline.
     */
    private var lastCount = -1f

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("step", "步数统计", NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, "step")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在记录步数")
            .build()
        startForeground(1, notification)
        val sensorManager = getSystemService(SensorManager::class.java)
        // On a device without a step counter nothing is registered, and the service only shows its
        // notification.
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // For example, a last count of 1000 and a reading of 1012 give 12 steps, the first reading
        // gives 0, and a reading of 30 after 1000 gives 30.
        val count = event.values[0]
        // A count below the last one means the counter restarted from zero (a reboot).
        val steps = when {
            lastCount < 0 -> 0f
            count < lastCount -> count
            else -> count - lastCount
        }.toInt()
        lastCount = count
        if (steps > 0) executor.execute { save(steps) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun save(steps: Int) {
        val now = Calendar.getInstance()
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now.time)
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val walkDao = (application as AppApplication).database.walkDao()
        val row = walkDao.getWalk(date, hour)
        if (row == null) {
            walkDao.insert(WalkEntity(date = date, hour = hour, walk = steps))
        } else {
            row.walk += steps
            walkDao.updateWalk(row)
        }
        // The whole day's rows are sent each time, not just the new steps, so rows from a failed
        // upload go out again with the next save.
        val requests = walkDao.getAllWalkDate(date).map {
            WalkRequest().apply { this.steps = it.walk; this.date = it.date; this.hour = it.hour }
        }
        apiClient.call(apiService.walkSave(requests), object : ApiCallback<Any> {
            override fun onSuccess(data: Any?, msg: String) {
                EventBus.getDefault().post(EventRequest("refreshWalk"))
                EventBus.getDefault().post(EventRequest("refreshWalkStat"))
            }

            override fun onFailure(code: Int, msg: String) {}
        })
    }

    override fun onDestroy() {
        // The listener is removed before the executor shuts down, so no reading can queue a save
        // on a shut-down executor, which would throw RejectedExecutionException.
        getSystemService(SensorManager::class.java).unregisterListener(this)
        apiClient.clear()
        executor.shutdown()
        super.onDestroy()
    }
}
