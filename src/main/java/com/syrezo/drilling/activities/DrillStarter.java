/*
 * Receives broadcasts and opens the matching screen by comparing the intent action against five
 * fixed strings: drilling, more, settings, tapping and reaming. A receiver's context is not an
 * activity, so every launch adds FLAG_ACTIVITY_NEW_TASK. An action that matches none of the
 * strings starts nothing.
 */
package com.syrezo.drilling.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DrillStarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(
                "com.syrezo.drilling.activities.DrillingStarter")) {
            // Only the drilling and more starters also add FLAG_ACTIVITY_CLEAR_TOP, which closes
            // the screens above an existing instance. The settings, tapping and reaming starters
            // do not clear anything above their target.
            final Intent intentDrilling = new Intent(context,
                    DrillingActivity.class);
            intentDrilling.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentDrilling.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentDrilling);

        }else if (intent.getAction().equals(
                "com.syrezo.drilling.activities.DrillMoreStarter")) {
            final Intent intentMore = new Intent(context,
                    MoreActivity.class);
            intentMore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentMore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentMore);

        }   else if (intent.getAction().equals(
                "com.syrezo.drilling.activities.DrillSettingsStarter")) {
            final Intent intentSettings = new Intent(context, MoreSettings.class);
            intentSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentSettings);

        }   else if (intent.getAction().equals(
                "com.syrezo.drilling.activities.TappingStarter")) {
            final Intent intentTapping = new Intent(context,
                    TappingActivity.class);
            intentTapping.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentTapping);

        }  else if (intent.getAction().equals(
                "com.syrezo.drilling.activities.ReamingStarter")) {
            final Intent intentReaming = new Intent(context,
                    ReamingActivity.class);
            intentReaming.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentReaming);

        }
    }
}
