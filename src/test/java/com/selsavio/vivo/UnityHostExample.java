/*
 * Runs one play session through AppActivity with no assertions, printing what happens: an
 * interstitial, a payment against a local order server, then a confirmed exit. Stub SDK logs and
 * game messages go to standard output, so the run reads as a transcript.
 */
package com.selsavio.vivo;

import static com.selsavio.vivo.AppActivityTest.awaitToast;
import static com.selsavio.vivo.AppActivityTest.idle;

import android.content.DialogInterface;

import com.vivo.pay.VivoOrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's part: Android launches AppActivity, then the game calls it as Unity's C# does. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheGame() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        activity.showInterAd();
        idle();
        System.out.println("interstitial showing: " + ShadowDialog.getLatestDialog().isShowing());

        // Started after the ad and before doPay; with no setPaidForTest call the stub SDK answers
        // unpaid.
        VivoOrderServer orderServer = new VivoOrderServer();
        Constans.VIVO_ORDER_URL = orderServer.url();
        AppActivity.doPay(1);
        System.out.println("toast: " + awaitToast());
        orderServer.stop();

        AppActivity.exitMyGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
