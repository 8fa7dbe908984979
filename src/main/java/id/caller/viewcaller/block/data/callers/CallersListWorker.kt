/*
 * WorkManager job that refreshes the callers list for the device's country. doWork detects the
 * country, then runs a check task on the repository's dispatcher. Only when an update is needed
 * and the user is premium does it run the download task. It returns Result.retry() when there is
 * no country, when the download fails, or on an exception caught in the try block, and
 * Result.success() otherwise, including for non-premium users, who get no download.
 */
package id.caller.viewcaller.block.data.callers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import callers.CallersListCheckTask
import callers.CallersListDownloadTask
import callers.CallersListRepository
import ji.a_2
import kotlinx.coroutines.withContext
import phone.PhoneNumberHelper
import user.UserRepository

/**
 * The constructor needs three arguments beyond context and parameters, so WorkManager's default
 * factory cannot build this worker; a custom WorkerFactory must supply them.
 */
class CallersListWorker(
    ctx: Context,
    params: WorkerParameters,
    private val callersListRepository: CallersListRepository,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val userRepo: UserRepository
) : CoroutineWorker(ctx, params) {

    init {
        a_2.a.n("CallersListWorker")
        a_2.a.b("Worker has been initialized")
    }

    override suspend fun doWork(): Result {
        a_2.a.n("CallersListWorker")
        a_2.a.b("Starting callers list update worker")

        // A null detector result and a null countryCode both give null here, which leads to retry
        // rather than failure, so WorkManager schedules another attempt.
        val country = this.phoneNumberHelper.countryDetector.detectCountry()?.countryCode

        if (country == null) {
            a_2.a.n("CallersListWorker")
            a_2.a.c("Failed to get device country code")
            return Result.retry()
        }

        // Country detection sits outside this try, so an exception thrown there is not turned into
        // a retry by the catch below.
        try {
            a_2.a.n("CallersListWorker")
            a_2.a.b("Checking callers list for country: $country")

            // First, check whether the callers list needs an update
            val needsUpdate = withContext(
                callersListRepository.dispatcher,
                CallersListCheckTask(null, callersListRepository, country)
            )

            if (!needsUpdate) {
                a_2.a.n("CallersListWorker")
                a_2.a.b("Callers list is already up to date")
                return Result.success()
            }

            // If an update is needed, check if user is premium
            val isPremiumUser = userRepo.subscription.isPremium()

            if (isPremiumUser) {
                a_2.a.n("CallersListWorker")
                a_2.a.b("Premium user - downloading callers list update")

                // The download runs the same way as the check; a false result means retry, so
                // WorkManager tries again later.
                val downloadSuccess = withContext(
                    callersListRepository.dispatcher,
                    CallersListDownloadTask(null, callersListRepository, country)
                )

                if (downloadSuccess) {
                    a_2.a.n("CallersListWorker")
                    a_2.a.b("Callers list update completed successfully")
                    return Result.success()
                } else {
                    a_2.a.n("CallersListWorker")
                    a_2.a.l("Callers list update failed")
                    return Result.retry()
                }
            } else {
                a_2.a.n("CallersListWorker")
                a_2.a.b("Non-premium user - status updated without download")
                return Result.success()
            }
        } catch (e: Exception) {
            a_2.a.n("CallersListWorker")
            a_2.a.e(e, "Error in callers list update worker")
            return Result.retry()
        }
    }
}
