/*
 * Builds the app's entry screen. It picks the Compose navigation start routes, installs the splash
 * screen and logs a splash event carrying the user's premium value. It sends the launch intent,
 * and every later intent, through intentRouter. It attaches an auth-state listener that onDestroy
 * detaches, requests consent info and decides whether to open the mandatory-permissions route or
 * hold the splash. Every injected lateinit field is read inside onCreate, so it must be set by
 * then or access throws.
 */
package id.caller.viewcaller.ui

import Aa.UserRepository
import Bd.PermissionsHelper
import K9.DoubleClickExitAppHelper
import Qa.AuthStateListener
import Qa.FirebaseAuthentication
import Zc.AppHelper
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import cc.UserStorage
import ea.Settings
import ha.AppSettings
import hi.AppNavigator
import id.BaseActivity
import id.InitCoroutine
import id.NavigationAction
import id.NeedLoginCallback
import id.ResultCallback
import id.SplashCondition
import id.StartupCoroutine
import id.UserVerifiedCallback
import ih.Analytics
import javax.inject.Inject
import jh.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nd.CallIntentHandler
import nd.IntentRouter
import ob.Destinations
import ob.GraphDestinationProvider
import ob.MainGraphDestinationProvider
import pd.ComposeScaffold
import wc.MessageStore
import wh.ConsentRepository
import y9.a_2

class MainActivity : BaseActivity() {
    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var startingGraphDestinationProvider: GraphDestinationProvider

    @Inject
    lateinit var startingMainGraphDestinationProvider: MainGraphDestinationProvider

    @Inject
    lateinit var permissionsHelper: a_2<PermissionsHelper>

    @Inject
    lateinit var userStorage: a_2<UserStorage>

    @Inject
    lateinit var appSettings: a_2<AppSettings>

    @Inject
    lateinit var consentRepo: a_2<ConsentRepository>

    @Inject
    lateinit var analytics: a_2<Analytics>

    @Inject
    lateinit var userRepo: a_2<UserRepository>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // The handler gets the launcher created by the field initializer, which registered it at
        // construction, before the activity starts, as registerForActivityResult requires.
        callIntentHandler.launcher = launcher

        // The callback is always enabled and tied to this activity's lifecycle, so every back
        // press goes to doubleClickExitAppHelper instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                doubleClickExitAppHelper.exit()
            }
        })

        // The start route is Onboarding only when the onboarding state reports isRequired(), and
        // Home otherwise. The splash-hold check further down compares against this value.
        val startDestination = if (startingGraphDestinationProvider.onboardingState.get().isRequired()) {
            Destinations.Onboarding.route
        } else {
            Destinations.Home.route
        }
        val mainGraphDestination = startingMainGraphDestinationProvider.providesDestination()
        // The splash handle is kept so that setKeepOnScreenCondition can be set on it below.
        val splashScreen = installSplashScreen()
        val isPremium = userRepo.get().premium.value()
        analytics.get().track(Event.create(name = "splash_screen", params = mapOf("user_premium" to isPremium)))

        setContent {
            ComposeScaffold(
                Modifier.fillMaxSize()
            ) {
                NavigationGraph(startScreen = startDestination, mainGraphStartScreen = mainGraphDestination)
            }
        }

        intentRouter.route(this, intent, lifecycleScope)

        val needLoginCallback = NeedLoginCallback(this)
        val userVerifiedCallback = UserVerifiedCallback(this)
        val auth = firebaseAuthentication.firebaseAuth()
        // The listener is stored in a field so that onDestroy removes this exact instance.
        // Otherwise the auth object would keep the callbacks, which hold this activity, after it
        // is destroyed.
        val authStateListener = AuthStateListener(needLoginCallback, userVerifiedCallback)
        this.authStateListener = authStateListener
        auth.addAuthStateListener(authStateListener)

        // InitCoroutine runs in the injected applicationScope rather than lifecycleScope, so
        // destroying the activity does not cancel it.
        applicationScope.launch(block = InitCoroutine(this))
        val consentRepository = consentRepo.get()
        // Consent info is updated first, then the form is shown only if the repository decides it
        // is required.
        consentRepository.requestConsentInfoUpdate(this)
        consentRepository.showConsentFormIfRequired(this)

        // permissions
        if (permissionsHelper.get().hasRequired() && userStorage.get().isNew()) {
            // This branch wins whenever required permissions exist and the user is new, so the
            // splash hold below never applies in that case.
            appNavigator.tryNavigateTo("MANDATORY_PERMISSIONS/true", NavigationAction(0))
        } else if (startDestination == Destinations.Onboarding.route && mainGraphDestination == Destinations.MainGraph.routeFor(0)) {
            val data = intent.data
            val isFromDeepLink = data != null && data.scheme == "https" && data.host == "phonebook.example"
            // Intents opened from an https link to the checked host, or from an sms/smsto URI,
            // skip the hold so they are not delayed.
            val isFromSms = data != null && (data.scheme == "sms" || data.scheme == "smsto")

            if (!isFromDeepLink && !isFromSms) {
                val currentTimeMillis = System.currentTimeMillis()
                // The condition receives the time at this point and this activity. The splash
                // stays visible for as long as it returns true.
                splashScreen.setKeepOnScreenCondition(SplashCondition(currentTimeMillis, this))
            }
        }

        val fromDialer = intent.getBooleanExtra("OPENED_FROM_DIALER", false)
        val userStorageRepo = userStorage.get()
        // Incremented on every onCreate, including a recreation after a configuration change,
        // since savedInstanceState is not checked.
        userStorageRepo.setLaunchCount(userStorageRepo.launchCount() + 1)

        if (fromDialer) {
            val isMainAction = Intent.ACTION_MAIN == intent.action
            // Null or empty categories count the same as an explicit launcher category.
            val isLauncherCategoryOrEmpty = intent.hasCategory(Intent.CATEGORY_LAUNCHER) ||
                    intent.categories == null ||
                    intent.categories.isEmpty()
            val noData = intent.data == null
            val noExtras = intent.extras == null || intent.extras?.isEmpty == true

            if (isMainAction && isLauncherCategoryOrEmpty && noData && noExtras) {
                userStorageRepo.setDialerFlag(false)
            }
        } else {
            // With no OPENED_FROM_DIALER extra, or with that extra set to false, the dialer flag
            // is always cleared.
            userStorageRepo.setDialerFlag(false)
        }

        // Unlike InitCoroutine, this coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = StartupCoroutine(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as the data checks in onCreate's logic, see
        // the new intent and not the original launch one.
        setIntent(intent)
        intentRouter.route(this, intent, lifecycleScope)
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy, and the field is cleared so a second
        // call does nothing.
        authStateListener?.let { firebaseAuthentication.firebaseAuth().removeAuthStateListener(it) }
        authStateListener = null
        super.onDestroy()
    }

    private var authStateListener: AuthStateListener? = null

    /**
     * Registered in a field initializer, so it exists before onCreate hands it to
     * callIntentHandler. Results are delivered to ResultCallback(this).
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this)
    )

    companion object {
        const val defaultIndex = 0
    }

    @Inject
    lateinit var settings: a_2<Settings>

    @Inject
    lateinit var messageStore: a_2<MessageStore>

    @Inject
    lateinit var appHelper: AppHelper

    @Inject
    lateinit var doubleClickExitAppHelper: DoubleClickExitAppHelper

    @Inject
    lateinit var firebaseAuthentication: FirebaseAuthentication

    @Inject
    lateinit var callIntentHandler: CallIntentHandler

    @Inject
    lateinit var intentRouter: IntentRouter

    @Inject
    lateinit var applicationScope: CoroutineScope

}
