/*
 * Keeps the Firebase Analytics instance obtained from the given app's application context.
 */
package group.deny.platform_google

import com.dorteno.app.DortenoApplication
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(
    context: DortenoApplication
) {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

}
