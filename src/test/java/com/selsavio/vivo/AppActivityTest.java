/*
 * Robolectric tests that drive AppActivity through the stub vivo and Unity classes and check what
 * reaches the game: a bottom-centred banner, pay outcomes, order-server errors, the interstitial
 * and the exit dialog. Each test gets a fresh activity and a fresh local order server, and the
 * server's URL goes into Constans before the activity is built. Results are read back from toasts,
 * dialogs and ShadowLog entries under the tags Unity, VivoUnionSDK and TAG.
 */
package com.selsavio.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vivo.pay.VivoOrderServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private VivoOrderServer orderServer;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        orderServer = new VivoOrderServer();
        Constans.VIVO_ORDER_URL = orderServer.url();
        // setup() takes the activity through create, start and resume, so the banner and SDK state
        // exist before any test step runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Logs from setup are cleared so assertions see only what the test itself triggers.
        ShadowLog.reset();
    }

    @After
    public void stop() {
        orderServer.stop();
        // The paid flag is static in the stub SDK, so it is turned off here or a paid test would
        // leak into the next one.
        VivoUnionSDK.setPaidForTest(false);
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as dialog shows and posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until a toast shows (the order request answers on Volley's threads). */
    static String awaitToast() throws InterruptedException {
        // Polls at most 1000 times with a 10 ms sleep, about 10 seconds, then returns the latest
        // toast text as it stands; because any toast stops it, callers reset ShadowToast before
        // each request they await.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> logs(String tag) {
        // Only the message texts are kept, in logging order, so tests can compare them with
        // List.of(...).
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void bannerStandsBottomCentredOverTheGameUntilDestroyed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the stub game view and child 1 is the banner container added over it.
        assertEquals(2, content.getChildCount());
        FrameLayout container = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());

        controller.destroy();
        // After destroy the container must hold no views, so the banner view has been removed.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void doPayReachesTheVivoCallOfItsTypeAndTellsTheGameUnpaid() throws Exception {
        // Indexed by type - 1: type 1 expects pay, type 2 payNow(1) and type 3 payNow(2), matching
        // the stub's log prefix of call plus " order ".
        String[] calls = {"pay order ", "payNow(1) order ", "payNow(2) order "};
        for (int type = 1; type <= 3; type++) {
            // Toasts and logs are cleared each round so awaitToast and get(0) see only this
            // round's call.
            ShadowToast.reset();
            ShadowLog.reset();
            AppActivity.doPay(type);
            assertEquals("支付失败", awaitToast());
            assertTrue(logs("VivoUnionSDK").get(0).startsWith(calls[type - 1]));
            // Without setPaidForTest the stub answers unpaid, and the game must get paypResult
            // with 2 exactly once.
            assertEquals(List.of("vivoSDKManager.paypResult(2)"), logs("Unity"));
        }
    }

    @Test
    public void doPayPaidTellsTheGamePaid() throws Exception {
        VivoUnionSDK.setPaidForTest(true);
        AppActivity.doPay(1);
        assertEquals("支付成功", awaitToast());
        // A paid answer sends 1 to the game, against 2 for unpaid in the test above.
        assertEquals(List.of("vivoSDKManager.paypResult(1)"), logs("Unity"));
    }

    @Test
    public void orderServerUnreachableOrNotJsonIsToasted() throws Exception {
        // Binding port 0 on loopback picks a free port; closing it right after leaves a URL where
        // connections are refused, which is the unreachable case.
        ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        Constans.VIVO_ORDER_URL = "http://127.0.0.1:" + free.getLocalPort() + "/";
        free.close();
        AppActivity.doPay(1);
        assertEquals("获取参数错误", awaitToast());

        // This server answers 200 with the four bytes busy, a body that is not JSON.
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        busy.start();
        Constans.VIVO_ORDER_URL = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
        // Clears the first toast, or awaitToast would return it at once.
        ShadowToast.reset();
        AppActivity.doPay(1);
        assertEquals("获取订单错误", awaitToast());
        busy.stop(0);
        // Neither failure may send anything to the game.
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void interstitialIsShownOnceReadyAndFailsQuietlyWithoutPosition() {
        // The first call uses Constans' own position id, which must be non-empty for the stub to
        // report ready and show its dialog.
        activity.showInterAd();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        // Cleared so the null check below proves the second call opened no dialog.
        ShadowDialog.reset();
        // Constans fields are static and shared by all tests, so the id is restored in finally
        // even if the call throws.
        String position = Constans.VIVO_INTERSTIAL_ID;
        Constans.VIVO_INTERSTIAL_ID = "";
        try {
            activity.showInterAd();
            idle();
        } finally {
            Constans.VIVO_INTERSTIAL_ID = position;
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The stub's error text must reach the log under tag TAG after the prefix Inter reason:.
        assertTrue(logs("TAG").contains("Inter reason: empty position id"));
    }

    @Test
    public void exitConfirmTellsTheGameToQuitAndCancelDoesNothing() {
        AppActivity.exitMyGame();
        idle();
        // Cancel comes first: the stub's negative button calls onExitCancel, which must send
        // nothing to the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logs("Unity").isEmpty());

        AppActivity.exitMyGame();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Confirm must then send exactly one appQuit message.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("vivoSDKManager.appQuit()"), logs("Unity"));
    }
}
